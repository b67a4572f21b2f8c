/*
 * Checked exception with an optional detail message and no added behaviour.
 */
package eldelor.jce.provider.pkcs;

public class PrivateKeyException extends Exception 
{
    public PrivateKeyException(String message)
    {
        super(message);
    }

    public PrivateKeyException() {}
}
