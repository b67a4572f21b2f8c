/*
 * Checked exception with an optional detail message and no added behaviour.
 */
package eldelor.jce.provider.pkcs;

public class PKCS7Exception extends Exception 
{
    public PKCS7Exception(String message)
    {
        super(message);
    }

    public PKCS7Exception() {}
}
