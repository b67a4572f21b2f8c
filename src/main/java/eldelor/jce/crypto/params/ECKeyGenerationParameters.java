/*
 * Bundles EC domain parameters with a random source for key generation. The strength given to the
 * base class is the bit length of the order n, for example 256 for a 256-bit order.
 */
package eldelor.jce.crypto.params;

import java.security.SecureRandom;

import eldelor.jce.crypto.common.KeyGenerationParameters;

public class ECKeyGenerationParameters extends KeyGenerationParameters
{
    private ECDomainParameters domainParams;

    public ECKeyGenerationParameters(ECDomainParameters domainParams, SecureRandom random)
    {
        super(random, domainParams.getOrder().bitLength());
        this.domainParams = domainParams;
    }

    public ECDomainParameters getDomainParameters()
    {
        return domainParams;
    }
}
