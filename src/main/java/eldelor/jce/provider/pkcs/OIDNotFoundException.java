/*
 * Checked exception with an optional detail message and no added behaviour.
 */
package eldelor.jce.provider.pkcs;

public class OIDNotFoundException extends Exception 
{
    public OIDNotFoundException(String message)
    {
        super(message);
    }

    public OIDNotFoundException() {}
}
