/*
 * Pairs the public/private flag of AsymKeyParameter with EC domain parameters, from which
 * ECDSASigner builds its BouncyCastle curve.
 */
package eldelor.jce.crypto.params;

public class ECKeyParameters extends AsymKeyParameter
{
    private ECDomainParameters params;

    public ECKeyParameters(boolean privateKey, ECDomainParameters params)
    {
        super(privateKey);
        this.params = params;
    }

    public ECDomainParameters getParameters()
    {
        return params;
    }
}
