package eldelor.jce.provider.ec;

/**
 * An elliptic curve; ECCurveFp is the curve over a prime field.
 */
public abstract class ECCurve
{
}
