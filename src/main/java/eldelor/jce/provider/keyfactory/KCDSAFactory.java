/*
 * Converts KCDSA key specifications into this provider's key objects, routing by the spec's
 * runtime type. PKCS#8 and X.509 encodings are streamed to the inherited decodePrivateKey or
 * decodePublicKey. Any exception from those decoders becomes an InvalidKeySpecException holding
 * that exception's toString. KCDSAPrivateKeySpec and KCDSAPublicKeySpec are passed directly to the
 * EldeLorKCDSA key constructors, and any other spec type, or null, is rejected.
 */
package eldelor.jce.provider.keyfactory;

import java.io.ByteArrayInputStream;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import eldelor.jce.crypto.specs.KCDSAPrivateKeySpec;
import eldelor.jce.crypto.specs.KCDSAPublicKeySpec;
import eldelor.jce.provider.key.EldeLorKCDSAPrivateKey;
import eldelor.jce.provider.key.EldeLorKCDSAPublicKey;

/**
 * @see EldeLorKeyFactory
 */
public class KCDSAFactory extends EldeLorKeyFactory {

	@Override
	protected PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
		// A null spec matches neither instanceof test and falls through to the final throw.
		if (keySpec instanceof PKCS8EncodedKeySpec) {
			try {
				PKCS8EncodedKeySpec pkcsKey = (PKCS8EncodedKeySpec) keySpec;
				return decodePrivateKey(new ByteArrayInputStream(pkcsKey.getEncoded()));
			} catch (Exception localException) {
				// Every decoder exception is reported as InvalidKeySpecException, so callers need
				// to handle only the one declared type.
				throw new InvalidKeySpecException(localException.toString());
			}
		} else if (keySpec instanceof KCDSAPrivateKeySpec) {
			return new EldeLorKCDSAPrivateKey((KCDSAPrivateKeySpec) keySpec);
		}
		throw new InvalidKeySpecException(decodeString(""));
	}

	@Override
	protected PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
		// Public keys follow the same two routes as private keys: an encoded form goes to the
		// inherited decoder, and raw KCDSA values go to a direct constructor.
		if (keySpec instanceof X509EncodedKeySpec) {
			try {
				X509EncodedKeySpec x509Key = (X509EncodedKeySpec) keySpec;
				return decodePublicKey(new ByteArrayInputStream(x509Key.getEncoded()));
			} catch (Exception localException1) {
				throw new InvalidKeySpecException(localException1.toString());
			}
		} else if (keySpec instanceof KCDSAPublicKeySpec) {
			return new EldeLorKCDSAPublicKey((KCDSAPublicKeySpec) keySpec);
		}
		throw new InvalidKeySpecException(decodeString(""));
	}

	// XOR-decodes an obfuscated string with a repeating five-value key
	private static String decodeString(String encString) {
		// Slot j % 5 selects the constant, so index 8 takes the case 3 value. The XOR is its own
		// inverse, and an empty string passes through unchanged.
		char[] arr = encString.toCharArray();
		int length = arr.length;
		int j = 0;
		while (j < length) {
			int key;
			switch (j % 5) {
			case 0:
				key = 81;
				break;
			case 1:
				key = 10;
				break;
			case 2:
				key = 87;
				break;
			case 3:
				key = 61;
				break;
			default:
				key = 26;
				break;
			}
			arr[j] = (char) (arr[j] ^ key);
			j++;
		}
		return new String(arr);
	}
}
