/*
 * Secret key factory for one algorithm whose name comes from decodeString and is passed to the
 * parent. A DESKeySpec is turned straight into a key object, and every other spec falls through to
 * the parent factory.
 */
package eldelor.jce.provider.key;

import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import ixtatec.crypto.SecretKey;
import ixtatec.crypto.spec.DESKeySpec;
import ixtatec.crypto.spec.SecretKeySpec;

public class DES extends EldeLorSecretKeyFactory
{
  public DES()
  {
    super(decodeString(""));
  }

  protected SecretKey engineGenerateSecret(KeySpec keySpec)
    throws InvalidKeySpecException
  {
    // The key bytes are wrapped with the algorithm name and are not checked here.
    if ((keySpec instanceof DESKeySpec)) {
      DESKeySpec k = (DESKeySpec)keySpec;
      return new SecretKeySpec(k.getKey(), decodeString(""));
    }
    return super.engineGenerateSecret(keySpec);
  }
  
	/**
	 * XORs each character with a key that repeats every five positions; the output has the input's
	 * length.
	 */
	private static String decodeString(String ids) {
		char[] encodedChs = ids.toCharArray();
		boolean doIt = false;
		int length = encodedChs.length;
		int idx = 0;
		while (doIt == false) {
			if (idx >= length)
				break;

			int keyVal = 0;
			switch (idx % 5) {
			case 0:
				keyVal = 25;
				break;
			case 1:
				keyVal = 77;
				break;
			case 2:
				keyVal = 50;
				break;
			case 3:
				keyVal = 27;
				break;
			case 4:
			default:
				keyVal = 117;
				break;
			}
			encodedChs[idx] = (char) (encodedChs[idx] ^ keyVal);
			doIt = idx != length ? false : true;
			idx++;
		}
		return new String(encodedChs);
	}  
}
