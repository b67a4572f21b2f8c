/*
 * A KCDSA public value y with its domain parameters, always flagged public by the constructor.
 */
package eldelor.jce.crypto.params;

import java.math.BigInteger;

public class KCDSAPublicKeyParameters extends KCDSAKeyParameters
{
    private BigInteger y;

    public KCDSAPublicKeyParameters(BigInteger y, KCDSAParameters params)
    {
        super(false, params);
        this.y = y;
    }

    public BigInteger getY()
    {
        return y;
    }
}
