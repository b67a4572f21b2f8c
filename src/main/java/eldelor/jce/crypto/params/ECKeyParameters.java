package eldelor.jce.crypto.params;

public class ECKeyParameters extends AsymKeyParameter
{
    private ECDomainParameters params;

    public ECKeyParameters(ECDomainParameters params)
    {
        this.params = params;
    }

    public ECDomainParameters getParameters()
    {
        return params;
    }
}
