/*
 * A DSA private value x with its domain parameters, always flagged private; DSASigner casts to
 * this type for signing.
 */
package eldelor.jce.crypto.params;

import java.math.BigInteger;

public class DSAPrivateKeyParameters extends DSAKeyParameters
{
    private BigInteger x;

    public DSAPrivateKeyParameters(BigInteger x, DSAParameters params)
    {
        super(true, params);
        this.x = x;
    }

    public BigInteger getX()
    {
        return x;
    }
}
