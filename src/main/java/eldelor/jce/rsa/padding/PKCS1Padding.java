package eldelor.jce.rsa.padding;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.encodings.PKCS1Encoding;

import eldelor.jce.rsa.engine.RSAEngine;
import eldelor.jce.rsa.params.RSAKeyParameters;

/**
 * PKCS#1 v1.5 block padding (type 1 with a private key, type 2 with a public key) around an RSA engine,
 * done by BouncyCastle's PKCS1Encoding.
 */
public class PKCS1Padding
{
    private PKCS1Encoding encoding;

    public PKCS1Padding(RSAEngine engine)
    {
        this.encoding = new PKCS1Encoding(engine);
    }

    public void init(boolean forEncryption, RSAKeyParameters key)
    {
        encoding.init(forEncryption, new org.bouncycastle.crypto.params.RSAKeyParameters(key.isPrivate(), key.getModulus(), key.getExponent()));
    }

    public byte[] processBlock(byte[] in, int inOff, int inLen)
        throws InvalidCipherTextException
    {
        return encoding.processBlock(in, inOff, inLen);
    }
}
