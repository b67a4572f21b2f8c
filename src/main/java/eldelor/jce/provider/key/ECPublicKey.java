/*
 * An EC public key: the domain parameters from ECKey plus the point Q.
 */
package eldelor.jce.provider.key;

import java.security.PublicKey;

import eldelor.jce.provider.ec.ECPoint;

public interface ECPublicKey extends ECKey, PublicKey
{
	public ECPoint getQ();
}
