/*
 * Pairs the public/private flag of AsymKeyParameter with DSA domain parameters, from which
 * DSASigner reads p, q and g.
 */
package eldelor.jce.crypto.params;

public class DSAKeyParameters extends AsymKeyParameter
{
    private DSAParameters params;

    public DSAKeyParameters(boolean privateKey, DSAParameters params)
    {
        super(privateKey);
        this.params = params;
    }

    public DSAParameters getParameters()
    {
        return params;
    }
}
