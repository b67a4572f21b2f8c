/*
 * Carries key parameters together with a SecureRandom. DSASigner and ECDSASigner split the two
 * apart during init.
 */
package eldelor.jce.crypto.params;

import java.security.SecureRandom;

import eldelor.jce.crypto.common.EldeLorCipherParameters;

/**
 * Parameters with the source of randomness to use with them.
 */
public class ParametersWithRandom extends org.bouncycastle.crypto.params.ParametersWithRandom implements EldeLorCipherParameters
{
    public ParametersWithRandom(EldeLorCipherParameters parameters, SecureRandom random)
    {
        super(parameters, random);
    }

    /**
     * Same result as getRandom(), under the name the signers call.
     */
    public SecureRandom getSecureRandom()
    {
        return getRandom();
    }

    /**
     * The cast holds because the constructor accepts only EldeLorCipherParameters.
     */
    public EldeLorCipherParameters getParameters()
    {
        return (EldeLorCipherParameters) super.getParameters();
    }
}
