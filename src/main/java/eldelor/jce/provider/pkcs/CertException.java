/*
 * Checked exception with an optional detail message and no added behaviour.
 */
package eldelor.jce.provider.pkcs;

public class CertException extends Exception 
{
    public CertException(String message)
    {
        super(message);
    }

    public CertException() {}
}
