/*
 * Common view of KCDSA public and private keys, both of which expose their domain parameters.
 */
package eldelor.jce.crypto.interfaces;

public interface KCDSAKey {

	public KCDSAParams getParams();
}
