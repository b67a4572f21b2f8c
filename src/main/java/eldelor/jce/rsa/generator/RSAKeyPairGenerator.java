/*
 * Wraps BouncyCastle's RSA key-pair generator. init copies the local generation parameters into
 * BouncyCastle's form, and generateKeyPair converts the resulting pair back into the local
 * RSAKeyParameters and RSAPrivateCrtKeyParameters. Each object holds one BouncyCastle generator,
 * which generateKeyPair uses with the settings from the latest init.
 */
package eldelor.jce.rsa.generator;

import eldelor.jce.crypto.common.AsymCipherKeyPair;
import eldelor.jce.crypto.common.AsymCipherKeyPairGenerator;
import eldelor.jce.crypto.common.KeyGenerationParameters;
import eldelor.jce.rsa.params.RSAKeyGenerationParameters;
import eldelor.jce.rsa.params.RSAKeyParameters;
import eldelor.jce.rsa.params.RSAPrivateCrtKeyParameters;

/**
 * RSA key pairs from BouncyCastle's RSA key-pair generator.
 */
public class RSAKeyPairGenerator
    implements AsymCipherKeyPairGenerator
{
    private org.bouncycastle.crypto.generators.RSAKeyPairGenerator generator = new org.bouncycastle.crypto.generators.RSAKeyPairGenerator();

    public void init(KeyGenerationParameters parameters)
    {
        // Any other KeyGenerationParameters subclass fails here with ClassCastException.
        RSAKeyGenerationParameters p = (RSAKeyGenerationParameters)parameters;
        generator.init(new org.bouncycastle.crypto.params.RSAKeyGenerationParameters(
            p.getPublicExponent(), p.getSecureRandom(), p.getStrength(), p.getCertainty()));
    }

    public AsymCipherKeyPair generateKeyPair()
    {
        org.bouncycastle.crypto.AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        // Both casts rely on BouncyCastle returning a plain public key and a CRT private key.
        org.bouncycastle.crypto.params.RSAKeyParameters pub = (org.bouncycastle.crypto.params.RSAKeyParameters)pair.getPublic();
        org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters priv = (org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters)pair.getPrivate();
        // The public half is flagged non-private. The private half keeps every CRT value alongside
        // the private exponent.
        return new AsymCipherKeyPair(
            new RSAKeyParameters(false, pub.getModulus(), pub.getExponent()),
            new RSAPrivateCrtKeyParameters(priv.getModulus(), priv.getPublicExponent(), priv.getExponent(),
                priv.getP(), priv.getQ(), priv.getDP(), priv.getDQ(), priv.getQInv()));
    }
}
