/*
 * Builds EC key objects for ECDH from key specifications, choosing the route by the spec's runtime
 * type. A PKCS#8 private spec first goes to the inherited decodePrivateKey. If that throws
 * anything, the same bytes are DER-decoded as a PrivateKeyInfo through Pkix1's coder and wrapped
 * in an EldeLorECPrivateKey. An X.509 public spec has no such fallback. Raw ECPrivateKeySpec and
 * ECPublicKeySpec values are paired with the algorithmName fixed in the constructor, and any other
 * spec type raises InvalidKeySpecException.
 */
package eldelor.jce.provider.keyfactory;

import com.oss.asn1.Coder;

import java.io.ByteArrayInputStream;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import eldelor.jce.crypto.specs.ECPrivateKeySpec;
import eldelor.jce.crypto.specs.ECPublicKeySpec;
import eldelor.jce.provider.key.EldeLorECPrivateKey;
import eldelor.jce.provider.key.EldeLorECPublicKey;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.pkix1explicit88.PrivateKeyInfo;

public class ECDHFactory extends EldeLorKeyFactory {

	/**
	 * Set once by the constructor and read only by the raw-spec branches; the encoded branches
	 * never pass it on.
	 */
	String algorithmName;

	public ECDHFactory() {
		algorithmName = decodeString("");
	}

	protected PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
		if (keySpec instanceof PKCS8EncodedKeySpec) {
			try {
				PKCS8EncodedKeySpec pkcsKey = (PKCS8EncodedKeySpec) keySpec;
				return decodePrivateKey(new ByteArrayInputStream(pkcsKey.getEncoded()));
			} catch (Exception innerEx) {
				// A fresh stream over the encoded bytes lets the second attempt start at the first
				// byte, whatever the failed decoder consumed.
				try {
					Coder coder = (Coder) Pkix1.getDERCoder();
					PrivateKeyInfo pki = (PrivateKeyInfo) coder.decode(
							new ByteArrayInputStream(((PKCS8EncodedKeySpec) keySpec).getEncoded()),
							new PrivateKeyInfo());
					// This constructor receives only the decoded PrivateKeyInfo, not
					// algorithmName.
					return new EldeLorECPrivateKey(pki);
				} catch (Exception ex) {
					// The reported message comes from this second failure, so the exception from
					// decodePrivateKey is not visible to the caller.
					throw new InvalidKeySpecException(ex.toString());
				}
			}
		} else if (keySpec instanceof ECPrivateKeySpec) {
			return new EldeLorECPrivateKey(algorithmName, (ECPrivateKeySpec) keySpec);
		}
		// Null and unsupported spec types end here, because instanceof is false for null.
		throw new InvalidKeySpecException(decodeString(""));
	}

	protected PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
		if (keySpec instanceof X509EncodedKeySpec) {
			try {
				X509EncodedKeySpec x509Key = (X509EncodedKeySpec) keySpec;
				// If the inherited public-key decoder fails, the key spec is rejected at once with
				// no DER fallback.
				return decodePublicKey(new ByteArrayInputStream(x509Key.getEncoded()));
			} catch (Exception localException1) {
				throw new InvalidKeySpecException(localException1.toString());
			}
		} else if (keySpec instanceof ECPublicKeySpec) {
			return new EldeLorECPublicKey(algorithmName, (ECPublicKeySpec) keySpec);
		}
		throw new InvalidKeySpecException(decodeString(""));

	}

	// XOR-decodes an obfuscated string with a repeating five-value key
	private static String decodeString(String encString) {
		// Index j uses key slot j % 5, so index 6 takes the case 1 constant. Repeating the XOR
		// restores the input, and an empty input returns at once.
		char[] arr = encString.toCharArray();
		int length = arr.length;
		int j = 0;
		while (j < length) {
			int key;
			switch (j % 5) {
			case 0:
				key = 28;
				break;
			case 1:
				key = 58;
				break;
			case 2:
				key = 3;
				break;
			case 3:
				key = 91;
				break;
			default:
				key = 81;
				break;
			}
			arr[j] = (char) (arr[j] ^ key);
			j++;
		}
		return new String(arr);
	}
}
