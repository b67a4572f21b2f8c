package ixtatec.crypto.spec;

import java.security.spec.KeySpec;

import ixtatec.crypto.SecretKey;

/**
 * A secret key held as its raw bytes; both a key spec and a key of this API.
 */
public class SecretKeySpec extends javax.crypto.spec.SecretKeySpec implements KeySpec, SecretKey
{
    public SecretKeySpec(byte[] key, String algorithm)
    {
        super(key, algorithm);
    }
}
