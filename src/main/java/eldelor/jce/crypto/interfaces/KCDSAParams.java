/*
 * Exposes the three group parameters G, P and Q as BigIntegers.
 */
package eldelor.jce.crypto.interfaces;

import java.math.BigInteger;

public interface KCDSAParams {
 
	public BigInteger getG();
	public BigInteger getP();
	public BigInteger getQ();
}
