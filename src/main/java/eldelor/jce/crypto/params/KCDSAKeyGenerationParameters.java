/*
 * Bundles KCDSA domain parameters with a random source for key generation. The strength passed on
 * is the bit length of p, for example 2048 for a 2048-bit p.
 */
package eldelor.jce.crypto.params;

import java.security.SecureRandom;

import eldelor.jce.crypto.common.KeyGenerationParameters;

public class KCDSAKeyGenerationParameters extends KeyGenerationParameters
{
    private KCDSAParameters params;

    public KCDSAKeyGenerationParameters(SecureRandom random, KCDSAParameters params)
    {
        super(random, params.getP().bitLength());
        this.params = params;
    }

    public KCDSAParameters getParameters()
    {
        return params;
    }
}
