/*
 * Common view of EC public and private keys, both of which expose their ECParameterSpec.
 */
package eldelor.jce.provider.key;

import eldelor.jce.crypto.specs.ECParameterSpec;

public interface ECKey
{
	public ECParameterSpec getParams();
}
