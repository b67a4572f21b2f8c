/*
 * Checked exception with an optional detail message and no added behaviour.
 */
package eldelor.jce.provider.pkcs;

public class VIDException extends Exception 
{
    /**
     * Checked exception with an optional detail message and no added behaviour.
     */
    public VIDException() {} 

    public VIDException(String message)
    {
        super(message);
    }
}
