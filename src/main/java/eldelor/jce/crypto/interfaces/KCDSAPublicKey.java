/*
 * A KCDSA public key: the domain parameters from KCDSAKey plus the public value y.
 */
package eldelor.jce.crypto.interfaces;

import java.math.BigInteger;
import java.security.PublicKey;

public interface KCDSAPublicKey extends KCDSAKey, PublicKey {

	public BigInteger getY();
}
