package eldelor.jce.crypto.params;

public class DSAKeyParameters extends AsymKeyParameter
{
    private DSAParameters params;

    public DSAKeyParameters(DSAParameters params)
    {
        this.params = params;
    }

    public DSAParameters getParameters()
    {
        return params;
    }
}
