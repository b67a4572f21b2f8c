package ixtatec.crypto.spec;

import java.security.InvalidKeyException;

/**
 * A DES-EDE (triple DES) key (the first 24 bytes of the given array).
 */
public class DESedeKeySpec extends javax.crypto.spec.DESedeKeySpec
{
    public DESedeKeySpec(byte[] key) throws InvalidKeyException
    {
        super(key);
    }
}
