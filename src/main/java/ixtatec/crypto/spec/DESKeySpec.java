package ixtatec.crypto.spec;

import java.security.InvalidKeyException;

/**
 * A DES key (the first 8 bytes of the given array).
 */
public class DESKeySpec extends javax.crypto.spec.DESKeySpec
{
    public DESKeySpec(byte[] key) throws InvalidKeyException
    {
        super(key);
    }
}
