/*
 * Holds a KCDSA private key as the integer x together with the domain values p, q and g, and
 * converts it to and from a DER-encoded PrivateKeyInfo structure. Every constructor ends with
 * params as a KCDSAParameterSpec built from p, q and g, except the copy constructor, which reuses
 * the source key's params. The PrivateKey field in the structure is itself a DER-encoded integer,
 * so both decoding and encoding pass through the coder twice. Attributes read from an input
 * structure are kept and written back by getEncoded.
 */
package eldelor.jce.provider.key;

import com.oss.asn1.AbstractBinary;
import com.oss.asn1.Coder;
import com.oss.asn1.HugeInteger;
import com.oss.asn1.OpenType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

import eldelor.jce.crypto.interfaces.KCDSAParams;
import eldelor.jce.crypto.interfaces.KCDSAPrivateKey;
import eldelor.jce.crypto.params.KCDSAPrivateKeyParameters;
import eldelor.jce.crypto.specs.KCDSAParameterSpec;
import eldelor.jce.crypto.specs.KCDSAPrivateKeySpec;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.kcdsa.KCDSAParameters;
import eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier;
import eldelor.pkix1.pkix1explicit88.Attributes;
import eldelor.pkix1.pkix1explicit88.PrivateKey;
import eldelor.pkix1.pkix1explicit88.PrivateKeyAlgorithmIdentifier;
import eldelor.pkix1.pkix1explicit88.PrivateKeyInfo;
import eldelor.pkix1.pkix1explicit88.Version;
import eldelor.pkix1.pkix1implicit88.ObjectID;

public class EldeLorKCDSAPrivateKey implements KCDSAPrivateKey {
	BigInteger x;
	KCDSAParams params;
	BigInteger spareValue;

	/**
	 * Stays null unless set from a PrivateKeyInfo or through setAttribute; getEncoded includes
	 * attributes only when this is non-null.
	 */
	Attributes attribute = null;

	public EldeLorKCDSAPrivateKey(KCDSAPrivateKey _privateKey) {
		this.x = _privateKey.getX();
		this.params = _privateKey.getParams();
	}

	public EldeLorKCDSAPrivateKey(KCDSAPrivateKeySpec _keySpec) {
		this.x = _keySpec.getX();
		// Rebuilds the parameter object from the spec's p, q and g rather than keeping a spec
		// object.
		this.params = new KCDSAParameterSpec(_keySpec.getP(), _keySpec.getQ(), _keySpec.getG());
	}

	public EldeLorKCDSAPrivateKey(KCDSAPrivateKeyParameters _privateKeyParam) {
		this.x = _privateKeyParam.getX();
		this.params = new KCDSAParameterSpec(_privateKeyParam.getParameters().getP(), _privateKeyParam.getParameters().getQ(), _privateKeyParam.getParameters().getG());
	}

	/**
	 * Reads x and the p, q, g triple from the structure. Any decode or cast failure becomes an
	 * unchecked exception with the original text appended.
	 */
	public EldeLorKCDSAPrivateKey(PrivateKeyInfo _PrivateKeyInfo) {
		AlgorithmIdentifier privateKeyAlgo;
		AbstractBinary privateKey;
		Coder coder;
		privateKeyAlgo = null;
		privateKey = null;
		coder = Pkix1.getDERCoder();
		try {
			privateKeyAlgo = _PrivateKeyInfo.getPrivateKeyAlgorithm();
			privateKey = _PrivateKeyInfo.getPrivateKey();

			// The private key octets hold a separately DER-encoded integer, so they are decoded
			// again here instead of being read as raw bytes.
			eldelor.pkix1.kcdsa.KCDSAPrivateKey localKCDSAPrivateKey = (eldelor.pkix1.kcdsa.KCDSAPrivateKey)coder.decode(new ByteArrayInputStream(privateKey.byteArrayValue()), new eldelor.pkix1.kcdsa.KCDSAPrivateKey());
			KCDSAParameters localKCDSAParameters = (KCDSAParameters)coder.decode(privateKeyAlgo.getParameters().getEncodedValueAsStream(), new KCDSAParameters());

			this.x = localKCDSAPrivateKey.bigIntegerValue();
			// Converts each HugeInteger parameter to a BigInteger for the spec.
			this.params = new KCDSAParameterSpec(localKCDSAParameters.getP().bigIntegerValue(), localKCDSAParameters.getQ().bigIntegerValue(), localKCDSAParameters.getG().bigIntegerValue());

			if (_PrivateKeyInfo.hasAttributes()) {
				setAttribute(_PrivateKeyInfo.getAttributes());
			}
		} catch (Exception localException1) {
			throw new RuntimeException(String.valueOf(decodeString("")) + localException1.toString());
		}
	}

	/**
	 * The name is a fixed value rather than a field, so no constructor affects it.
	 */
	public String getAlgorithm() {
		return decodeString("");
	}

	public Attributes getAttribute() {
		return this.attribute;
	}

	public byte[] getEncoded() {
		Coder localCoder = Pkix1.getDERCoder();
		ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
		PrivateKeyInfo localPrivateKeyInfo = new PrivateKeyInfo();
		byte[] arrayOfByte = new byte[] {};

		PrivateKeyAlgorithmIdentifier localPrivateKeyAlgorithmIdentifier = null;
		try {
			KCDSAParameters localKCDSAParameters = new KCDSAParameters(new HugeInteger(this.params.getP()), new HugeInteger(this.params.getQ()), new HugeInteger(this.params.getG()));

			localPrivateKeyAlgorithmIdentifier = new PrivateKeyAlgorithmIdentifier(new ObjectID(arrayOfByte), new OpenType(localKCDSAParameters, localCoder));
			// Encodes x first into the shared buffer; those bytes then become the content of the
			// PrivateKey field.
			localCoder.encode(new eldelor.pkix1.kcdsa.KCDSAPrivateKey(getX()), localByteArrayOutputStream);

			PrivateKey localPrivateKey = new PrivateKey(localByteArrayOutputStream.toByteArray());
			localPrivateKeyInfo.setPrivateKeyAlgorithm(localPrivateKeyAlgorithmIdentifier);
			localPrivateKeyInfo.setPrivateKey(localPrivateKey);
			// Uses version 0, while EldeLorECPrivateKey writes version 1.
			localPrivateKeyInfo.setVersion(new Version(0));
			// The buffer still holds the encoded x. Without this reset, the outer encoding would
			// be appended after it and the returned bytes would start with the inner integer.
			localByteArrayOutputStream.reset();
			if (getAttribute() != null) {
				localPrivateKeyInfo.setAttributes(getAttribute());
			}
			localCoder.encode(localPrivateKeyInfo, localByteArrayOutputStream);
		} catch (Exception localException) {
			throw new RuntimeException(String.valueOf(decodeString("")) + localException.toString());
		}
		return localByteArrayOutputStream.toByteArray();
	}

	public String getFormat() {
		return decodeString("");
	}

	public KCDSAParams getParams()
	{
		return this.params;
	}

	public BigInteger getX() {
		return this.x;
	}

	public void setAttribute(Attributes _attribute) {
		this.attribute = _attribute;
	}

	// Strings of this class are stored XOR-masked with a repeating five-value mask
	private static String decodeString(String s) {
		// XORs each character with the mask chosen by its index modulo 5. Index 6 reuses the
		// index-1 mask because 6 % 5 = 1.
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 11;
				break;
			case 1:
				mask = 118;
				break;
			case 2:
				mask = 67;
				break;
			case 3:
				mask = 97;
				break;
			default:
				mask = 106;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars);
	}
}
