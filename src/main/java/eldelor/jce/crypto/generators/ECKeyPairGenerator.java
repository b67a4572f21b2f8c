/*
 * Generates EC key pairs over prime-field curves. init stores the random source and domain
 * parameters taken from an ECKeyGenerationParameters, and generateKeyPair must be called after it.
 * generateKeyPair draws a private scalar d in 1..n-1 and returns it with the public point d times
 * the base point. Both halves of the pair refer to the same domain parameters object.
 */
package eldelor.jce.crypto.generators;

import java.math.BigInteger;
import java.security.SecureRandom;

import eldelor.jce.crypto.common.AsymCipherKeyPair;
import eldelor.jce.crypto.common.AsymCipherKeyPairGenerator;
import eldelor.jce.crypto.common.KeyGenerationParameters;
import eldelor.jce.crypto.params.ECDomainParameters;
import eldelor.jce.crypto.params.ECKeyGenerationParameters;
import eldelor.jce.crypto.params.ECPrivateKeyParameters;
import eldelor.jce.crypto.params.ECPublicKeyParameters;
import eldelor.jce.provider.ec.ECConstants;
import eldelor.jce.provider.ec.Fp.ECPointFp;

public class ECKeyPairGenerator
    implements AsymCipherKeyPairGenerator, ECConstants
{
    /**
     * Set only by init; generateKeyPair dereferences domainParameters, so it throws
     * NullPointerException if init was never called.
     */
    SecureRandom            random;
    ECDomainParameters      domainParameters;

    public void init(
        KeyGenerationParameters parameters)
    {
        // Any other parameter subtype makes this cast throw ClassCastException.
        ECKeyGenerationParameters p = (ECKeyGenerationParameters) parameters;

        this.random = p.getSecureRandom();
        this.domainParameters = p.getDomainParameters();
    }

    public AsymCipherKeyPair generateKeyPair()
    {
        BigInteger n = this.domainParameters.getOrder();

        // Base points other than ECPointFp are rejected with a RuntimeException, because the
        // multiplication below relies on ECPointFp's projective-coordinate methods.
        if(!(domainParameters.getG() instanceof ECPointFp))
            throw new RuntimeException(decodeString(""));

        BigInteger d;
        do
        {
            // Draws uniformly below 2^bitLength(n) and repeats on 0 or on values >= n, so d ends
            // up uniform over 1..n-1.
            d = new BigInteger(n.bitLength(), random);
        }
        while (d.equals(ZERO) || d.compareTo(n) >= 0);

        // The public point is d times G, computed in projective coordinates and converted to
        // affine form before it is stored.
        ECPointFp vP = ((ECPointFp) this.domainParameters.getG()).affineToProjective().scalarMultiplication(d).projectiveToAffine();

        AsymCipherKeyPair ak = new AsymCipherKeyPair(
                new ECPublicKeyParameters(vP,this.domainParameters),
                new ECPrivateKeyParameters(d,this.domainParameters));
        return ak;
    }

    // XOR-decodes an obfuscated string literal
    private static String decodeString(String s)
    {
        // The method works on a copy of the characters and XORs each one with one of five keys
        // chosen by index modulo 5; because XOR is its own inverse, a second pass undoes the
        // first.
        char cs[] = s.toCharArray();
        int length = cs.length;
        int i = 0;
        while (i < length)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 73;
                    break;
                case 1:
                    key = 122;
                    break;
                case 2:
                    key = 122;
                    break;
                case 3:
                    key = 78;
                    break;
                default:
                    key = 11;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
            i++;
        }
        return new String(cs);
    }
}
