/*
 * An EC private key: the domain parameters from ECKey plus the scalar d.
 */
package eldelor.jce.provider.key;

import java.math.BigInteger;
import java.security.PrivateKey;

public interface ECPrivateKey extends ECKey, PrivateKey
{
	public BigInteger getD();
}
