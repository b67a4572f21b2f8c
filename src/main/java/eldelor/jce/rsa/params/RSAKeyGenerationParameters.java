/*
 * Carries the public exponent and a primality certainty for RSA key generation, on top of the
 * random source and bit length kept by KeyGenerationParameters. RSAKeyPairGenerator reads all
 * four.
 */
package eldelor.jce.rsa.params;

import java.math.BigInteger;
import java.security.SecureRandom;

import eldelor.jce.crypto.common.KeyGenerationParameters;

public class RSAKeyGenerationParameters extends KeyGenerationParameters
{
    private BigInteger publicExponent;
    private int certainty;

    /**
     * bits goes to the superclass as the strength, for example 2048 for a 2048-bit modulus.
     */
    public RSAKeyGenerationParameters(BigInteger publicExponent, SecureRandom random, int bits, int certainty)
    {
        super(random, bits);
        this.publicExponent = publicExponent;
        this.certainty = certainty;
    }

    public BigInteger getPublicExponent()
    {
        return publicExponent;
    }

    public int getCertainty()
    {
        return certainty;
    }
}
