package eldelor.jce.crypto.params;

public class KCDSAKeyParameters extends AsymKeyParameter
{
    private KCDSAParameters params;

    public KCDSAKeyParameters(KCDSAParameters params)
    {
        this.params = params;
    }

    public KCDSAParameters getParameters()
    {
        return params;
    }
}
