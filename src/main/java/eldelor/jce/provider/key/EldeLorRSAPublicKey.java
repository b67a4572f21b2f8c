/*
 * Represents an RSA public key as its modulus and public exponent, and converts to and from a DER
 * SubjectPublicKeyInfo that names rsaEncryption. Equality and the hash code depend only on those
 * two numbers, so this key compares equal to any RSAPublicKey implementation that holds the same
 * values. Its strings come from a local XOR-based decodeString.
 */
package eldelor.jce.provider.key;

import com.oss.asn1.AbstractBinary;
import com.oss.asn1.BitString;
import com.oss.asn1.Coder;
import com.oss.asn1.HugeInteger;
import com.oss.asn1.INTEGER;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

import eldelor.jce.rsa.params.RSAKeyParameters;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.pkix1algorithms88.PKIX1Algorithms88;
import eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier;
import eldelor.pkix1.pkix1explicit88.SubjectPublicKeyInfo;

public class EldeLorRSAPublicKey implements RSAPublicKey {

	private BigInteger modulus;
	private BigInteger publicExponent;

	/**
	 * Decodes the subject public key bit string's bytes as an ASN.1 RSAPublicKey. Any failure,
	 * whether in decoding or reading fields, becomes an IllegalArgumentException that does not
	 * carry the cause.
	 */
	public EldeLorRSAPublicKey(SubjectPublicKeyInfo keyInfo) {
		Coder coder = Pkix1.getDERCoder();

		eldelor.pkix1.pkix1explicit88.RSAPublicKey key = null;
		try {
			AbstractBinary binary = (AbstractBinary) keyInfo.getSubjectPublicKey();
			ByteArrayInputStream is = new ByteArrayInputStream(binary.byteArrayValue());
			key = (eldelor.pkix1.pkix1explicit88.RSAPublicKey) coder.decode(is,
					new eldelor.pkix1.pkix1explicit88.RSAPublicKey());

			this.modulus = key.getModulus().bigIntegerValue();
			// The ASN.1 exponent is read as a Java long and widened to BigInteger; for example,
			// 65537 round-trips unchanged.
			this.publicExponent = BigInteger.valueOf(key.getPublicExponent());
		} catch (Exception e) {
			throw new IllegalArgumentException(decodeString(""));
		}
	}

	public EldeLorRSAPublicKey(RSAPublicKey key) {
		this.modulus = key.getModulus();
		this.publicExponent = key.getPublicExponent();
	}

	public EldeLorRSAPublicKey(RSAPublicKeySpec keySpec) {
		this.modulus = keySpec.getModulus();
		this.publicExponent = keySpec.getPublicExponent();
	}

	public EldeLorRSAPublicKey(RSAKeyParameters params) {
		this.modulus = params.getModulus();
		this.publicExponent = params.getExponent();
	}

	/**
	 * The instanceof test comes first, so null returns false before any cast. Other
	 * implementations are compared through their getters.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof RSAPublicKey)) {
			return false;
		}
		if (o == this) {
			return true;
		}
		RSAPublicKey other = (RSAPublicKey) o;

		return getModulus().equals(other.getModulus()) && getPublicExponent().equals(other.getPublicExponent());
	}

	/**
	 * Equal keys have equal modulus and exponent, so they produce the same XOR of hashes, which
	 * keeps this consistent with equals.
	 */
	public int hashCode() {
		return getModulus().hashCode() ^ getPublicExponent().hashCode();
	}

	public String getAlgorithm() {
		return decodeString("");
	}

	/**
	 * The exponent passes through longValue, matching the long read in the decoding constructor.
	 * The stream holds the inner RSAPublicKey encoding first, then is reset and reused for the
	 * outer SubjectPublicKeyInfo, so only the outer encoding is returned.
	 */
	public byte[] getEncoded() {
		Coder coder = Pkix1.getDERCoder();
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		SubjectPublicKeyInfo info = new SubjectPublicKeyInfo();

		try {
			eldelor.pkix1.pkix1explicit88.RSAPublicKey key = new eldelor.pkix1.pkix1explicit88.RSAPublicKey(new HugeInteger(getModulus()),
					new INTEGER(getPublicExponent().longValue()));
			AlgorithmIdentifier algo = new AlgorithmIdentifier(PKIX1Algorithms88.rsaEncryption, null);

			coder.encode(key, os);
			BitString bs = new BitString(os.toByteArray());
			info.setAlgorithm(algo);
			info.setSubjectPublicKey(bs);

			os.reset();
			coder.encode(info, os);
		} catch (Exception e) {
			throw new RuntimeException(decodeString("") + e.toString());
		}

		return os.toByteArray();
	}

	public String getFormat() {
		return decodeString("");
	}

	public BigInteger getModulus() {
		return this.modulus;
	}

	public BigInteger getPublicExponent() {
		return this.publicExponent;
	}

	public String toString() {
		StringBuffer ret = new StringBuffer();
		// The line separator is fixed here rather than read from a system property.
		String nl = "\n";

		ret.append(decodeString("") + nl);
		ret.append(decodeString("") + getModulus().toString(16) + nl);
		ret.append(decodeString("") + getPublicExponent().toString(16) + nl);
		return ret.toString();
	}


	/**
	 * Each character is XORed with one of five constants chosen by index mod 5, and applying the
	 * method twice returns the original string.
	 */
	private static String decodeString(String s) {
		char[] cc = s.toCharArray();
		int i = 0;
		for (; i < cc.length; ++i) {
			switch (i % 5) {
			case 0:
				cc[i] = (char) (cc[i] ^ 83);
				break;
			case 1:
				cc[i] = (char) (cc[i] ^ 41);
				break;
			case 2:
				cc[i] = (char) (cc[i] ^ 89);
				break;
			case 3:
				cc[i] = (char) (cc[i] ^ 30);
				break;
			case 4:
				cc[i] = (char) (cc[i] ^ 24);
				break;
			}
		}
		return new String(cc);
	}
}
