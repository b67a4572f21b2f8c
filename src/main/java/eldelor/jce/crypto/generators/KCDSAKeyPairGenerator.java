/*
 * Generates KCDSA key pairs in a prime-order subgroup. init stores the
 * KCDSAKeyGenerationParameters, and generateKeyPair must be called after it. generateKeyPair picks
 * a private x in 1..q-1 and returns it with the public value y = g^(x^-1 mod q) mod p, both tied
 * to the same domain parameters.
 */
package eldelor.jce.crypto.generators;

import java.math.BigInteger;
import java.security.SecureRandom;

import eldelor.jce.crypto.common.AsymCipherKeyPair;
import eldelor.jce.crypto.common.AsymCipherKeyPairGenerator;
import eldelor.jce.crypto.common.KeyGenerationParameters;
import eldelor.jce.crypto.params.KCDSAKeyGenerationParameters;
import eldelor.jce.crypto.params.KCDSAParameters;
import eldelor.jce.crypto.params.KCDSAPrivateKeyParameters;
import eldelor.jce.crypto.params.KCDSAPublicKeyParameters;

public class KCDSAKeyPairGenerator
    implements AsymCipherKeyPairGenerator
{

    private static BigInteger zero = BigInteger.valueOf(0L);

    private KCDSAKeyGenerationParameters keyGenerationParameters;

    public AsymCipherKeyPair generateKeyPair()
    {
        KCDSAParameters params = keyGenerationParameters.getParameters();
        SecureRandom secRandom = keyGenerationParameters.getSecureRandom();
        BigInteger p = params.getP();
        BigInteger q = params.getQ();
        BigInteger g = params.getG();
        BigInteger x;
        do
        {
            // The draw is uniform below 2^bitLength(q) and is repeated until 0 < x < q.
            x = new BigInteger(params.getQ().bitLength(), secRandom);
        } while(x.equals(zero) || x.compareTo(q) >= 0);
        // modInverse throws ArithmeticException if x shares a factor with q, which cannot occur
        // when q is prime and 0 < x < q.
        BigInteger y = g.modPow(x.modInverse(q), p);
        AsymCipherKeyPair ak = new AsymCipherKeyPair(
                new KCDSAPublicKeyParameters(y,params),
                new KCDSAPrivateKeyParameters(x,params));
        return ak;
    }

    public void init(KeyGenerationParameters parameters)
    {
        // Any other parameter subtype makes this cast throw ClassCastException.
        keyGenerationParameters = (KCDSAKeyGenerationParameters)parameters;
    }
}
