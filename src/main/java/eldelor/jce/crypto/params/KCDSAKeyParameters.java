/*
 * Pairs the public/private flag of AsymKeyParameter with KCDSA domain parameters, shared by the
 * KCDSA private and public key parameters.
 */
package eldelor.jce.crypto.params;

public class KCDSAKeyParameters extends AsymKeyParameter
{
    private KCDSAParameters params;

    public KCDSAKeyParameters(boolean privateKey, KCDSAParameters params)
    {
        super(privateKey);
        this.params = params;
    }

    public KCDSAParameters getParameters()
    {
        return params;
    }
}
