/*
 * Checked exception with an optional detail message and no added behaviour.
 */
package eldelor.jce.provider.pkcs;

public class OSSException extends Exception 
{
    public OSSException(String message)
    {
        super(message);
    }

    public OSSException() {}
}
