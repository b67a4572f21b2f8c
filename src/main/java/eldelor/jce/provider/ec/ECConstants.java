/*
 * Shared BigInteger constants for the EC code. Classes implement the interface to use them
 * unqualified, as ECDomainParameters does with ONE for its cofactor.
 */
package eldelor.jce.provider.ec;

import java.math.BigInteger;

public interface ECConstants
{
    public static final BigInteger ZERO = BigInteger.valueOf(0);
    public static final BigInteger ONE = BigInteger.valueOf(1);
    public static final BigInteger TWO = BigInteger.valueOf(2);
    public static final BigInteger THREE = BigInteger.valueOf(3);
    public static final BigInteger FIVE = BigInteger.valueOf(5);
    public static final BigInteger EIGHT = BigInteger.valueOf(8);
}
