package eldelor.jce.crypto.params;

import eldelor.jce.crypto.common.EldeLorCipherParameters;

/**
 * Key parameters with an initialisation vector; getIV() and getParameters() give them back.
 */
public class KeyParameterWithIV extends org.bouncycastle.crypto.params.ParametersWithIV implements EldeLorCipherParameters
{
    public KeyParameterWithIV(EldeLorCipherParameters parameters, byte[] iv)
    {
        super(parameters, iv);
    }
}
