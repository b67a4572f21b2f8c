package ixtatec.crypto.spec;

/**
 * Salt and iteration count for password-based encryption.
 */
public class PBEParameterSpec extends javax.crypto.spec.PBEParameterSpec
{
    public PBEParameterSpec(byte[] salt, int iterationCount)
    {
        super(salt, iterationCount);
    }
}
