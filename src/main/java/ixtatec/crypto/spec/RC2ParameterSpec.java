package ixtatec.crypto.spec;

/**
 * Effective key bits and optional IV for RC2.
 */
public class RC2ParameterSpec extends javax.crypto.spec.RC2ParameterSpec
{
    public RC2ParameterSpec(int effectiveKeyBits, byte[] iv)
    {
        super(effectiveKeyBits, iv);
    }
}
