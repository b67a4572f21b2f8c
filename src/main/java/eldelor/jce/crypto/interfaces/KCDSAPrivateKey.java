/*
 * A KCDSA private key: the domain parameters from KCDSAKey plus the private value x.
 */
package eldelor.jce.crypto.interfaces;

import java.math.BigInteger;
import java.security.PrivateKey;

public interface KCDSAPrivateKey extends KCDSAKey, PrivateKey {

	public BigInteger getX();
}
