/*
 * Converts DSA key specifications into this provider's key objects, choosing the route by the
 * spec's runtime type. Encoded specs (PKCS#8 for private keys, X.509 for public keys) go as a byte
 * stream to the inherited decodePrivateKey or decodePublicKey. Any exception there is rethrown as
 * an InvalidKeySpecException whose message is that exception's toString. DSAPrivateKeySpec and
 * DSAPublicKeySpec go straight to the matching EldeLorDSA key constructor, and every other spec
 * type ends in an InvalidKeySpecException.
 */
package eldelor.jce.provider.keyfactory;

import java.io.ByteArrayInputStream;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import eldelor.jce.provider.key.EldeLorDSAPrivateKey;
import eldelor.jce.provider.key.EldeLorDSAPublicKey;

/**
 * @see EldeLorKeyFactory
 */
public class DSAFactory extends EldeLorKeyFactory {

	@Override
	protected PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
		// instanceof is false for null, so a null spec skips both branches and reaches the final
		// throw.
		if (keySpec instanceof PKCS8EncodedKeySpec) {
			try {
				PKCS8EncodedKeySpec pkcsKey = (PKCS8EncodedKeySpec) keySpec;
				return decodePrivateKey(new ByteArrayInputStream(pkcsKey.getEncoded()));
			} catch (Exception localException) {
				// The new exception gets only the text of the original, so callers see one
				// exception type whatever the decoder threw.
				throw new InvalidKeySpecException(localException.toString());
			}
		} else if (keySpec instanceof DSAPrivateKeySpec) {
			return new EldeLorDSAPrivateKey((DSAPrivateKeySpec) keySpec);
		}
		throw new InvalidKeySpecException(decodeString(""));
	}

	@Override
	protected PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
		// This mirrors the private path: encoded bytes go to the inherited decoder, and raw DSA
		// parameters go to a direct constructor.
		if (keySpec instanceof X509EncodedKeySpec) {
			try {
				X509EncodedKeySpec x509Key = (X509EncodedKeySpec) keySpec;
				return decodePublicKey(new ByteArrayInputStream(x509Key.getEncoded()));
			} catch (Exception localException1) {
				throw new InvalidKeySpecException(localException1.toString());
			}
		} else if (keySpec instanceof DSAPublicKeySpec) {
			return new EldeLorDSAPublicKey((DSAPublicKeySpec) keySpec);
		}
		throw new InvalidKeySpecException(decodeString(""));
	}

	// XOR-decodes an obfuscated string with a repeating five-value key
	private static String decodeString(String encString) {
		// Index j uses key slot j % 5, so index 7 takes the case 2 constant. XOR with the same
		// sequence a second time gives back the input, and an empty input skips the loop.
		char[] arr = encString.toCharArray();
		int length = arr.length;
		int j = 0;
		while (j < length) {
			int key;
			switch (j % 5) {
			case 0:
				key = 27;
				break;
			case 1:
				key = 61;
				break;
			case 2:
				key = 3;
				break;
			case 3:
				key = 89;
				break;
			default:
				key = 126;
				break;
			}
			arr[j] = (char) (arr[j] ^ key);
			j++;
		}
		return new String(arr);
	}
}
