/*
 * Wraps the standard JCE IV spec under this API's package.
 */
package ixtatec.crypto.spec;

/**
 * An initialisation vector.
 */
public class IvParameterSpec extends javax.crypto.spec.IvParameterSpec
{
    public IvParameterSpec(byte[] iv)
    {
        super(iv);
    }
}
