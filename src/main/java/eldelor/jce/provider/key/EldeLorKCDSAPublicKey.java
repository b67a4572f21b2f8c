/*
 * Represents a KCDSA public key as the value y plus the domain parameters p, q and g, and converts
 * between that form and a DER-encoded SubjectPublicKeyInfo through the Pkix1 DER coder. The
 * constructors fill both fields either by decoding a SubjectPublicKeyInfo or by copying from a key
 * spec, a parameter object or another key. getEncoded reverses the decoding path: the DER encoding
 * of y goes inside the bit string, and the parameters go inside the algorithm identifier. Strings
 * are produced by decodeString, which XORs each character with a position-dependent constant.
 */
package eldelor.jce.provider.key;

import com.oss.asn1.AbstractBinary;
import com.oss.asn1.BitString;
import com.oss.asn1.Coder;
import com.oss.asn1.HugeInteger;
import com.oss.asn1.OpenType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

import eldelor.jce.crypto.interfaces.KCDSAParams;
import eldelor.jce.crypto.interfaces.KCDSAPublicKey;
import eldelor.jce.crypto.params.KCDSAPublicKeyParameters;
import eldelor.jce.crypto.specs.KCDSAParameterSpec;
import eldelor.jce.crypto.specs.KCDSAPublicKeySpec;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.kcdsa.KCDSAParameters;
import eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier;
import eldelor.pkix1.pkix1explicit88.SubjectPublicKeyInfo;
import eldelor.pkix1.pkix1implicit88.ObjectID;

public class EldeLorKCDSAPublicKey implements KCDSAPublicKey {

	/**
	 * Domain parameters; the decoding and copying constructors build a fresh KCDSAParameterSpec,
	 * while the spec and key-copy constructors store the given object itself.
	 */
	private KCDSAParams params;
	private BigInteger y;

	/**
	 * Decodes in two independent stages: the subject public key bit string's bytes are DER-decoded
	 * as the ASN.1 KCDSA public key integer, and the algorithm identifier's parameters, held as an
	 * open type, are decoded separately as KCDSAParameters. Any exception in either stage is
	 * rethrown as a RuntimeException whose message ends with the cause's text.
	 */
	public EldeLorKCDSAPublicKey(SubjectPublicKeyInfo keyInfo) {
		Coder coder = Pkix1.getDERCoder();

		try {
			AlgorithmIdentifier id = keyInfo.getAlgorithm();
			AbstractBinary subjectPublicKey = keyInfo.getSubjectPublicKey();
			ByteArrayInputStream is = new ByteArrayInputStream(subjectPublicKey.byteArrayValue());

			eldelor.pkix1.kcdsa.KCDSAPublicKey publicKey = (eldelor.pkix1.kcdsa.KCDSAPublicKey) coder
					.decode(is, new eldelor.pkix1.kcdsa.KCDSAPublicKey());
			KCDSAParameters kcdsaParams = (KCDSAParameters) coder.decode(id.getParameters()
					.getEncodedValueAsStream(), new KCDSAParameters());

			// Both fields are assigned only after both decodes have succeeded.
			y = publicKey.bigIntegerValue();
			params = new KCDSAParameterSpec(kcdsaParams.getP().bigIntegerValue(), kcdsaParams.getQ().bigIntegerValue(),
					kcdsaParams.getG().bigIntegerValue());
		} catch (Exception e) {
			throw new RuntimeException(decodeString("") + e.toString());
		}
	}

	/**
	 * Stores the caller's spec object by reference, so later changes to it are seen through
	 * getParams.
	 */
	public EldeLorKCDSAPublicKey(BigInteger y, KCDSAParameterSpec kcdsaSpec) {
		this.y = y;
		this.params = kcdsaSpec;
	}

	public EldeLorKCDSAPublicKey(KCDSAPublicKeyParameters params) {
		this.y = params.getY();
		this.params = new KCDSAParameterSpec(params.getParameters().getP(), params.getParameters().getQ(), params.getParameters().getG());
	}

	/**
	 * Shares the other key's y and parameter object by reference rather than rebuilding them.
	 */
	public EldeLorKCDSAPublicKey(KCDSAPublicKey key) {
		this.y = key.getY();
		this.params = key.getParams();
	}

	public EldeLorKCDSAPublicKey(KCDSAPublicKeySpec keySpec) {
		this.y = keySpec.getY();
		this.params = new KCDSAParameterSpec(keySpec.getP(), keySpec.getQ(), keySpec.getG());
	}

	public String getAlgorithm() {
		return decodeString("");
	}

	/**
	 * The one stream is used twice: first it receives the inner encoding of y, whose bytes become
	 * the bit string, and then it is reset and receives the outer SubjectPublicKeyInfo. Without
	 * the reset, the returned bytes would start with the inner encoding. Each call builds a new
	 * array.
	 */
	public byte[] getEncoded() {
		Coder coder = Pkix1.getDERCoder();
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		SubjectPublicKeyInfo info = new SubjectPublicKeyInfo();
		byte[] oid = { };

		try {
			KCDSAParameters kcdsaParams = new KCDSAParameters(new HugeInteger(this.params.getP()), new HugeInteger(this.params.getQ()),
					new HugeInteger(this.params.getG()));
			AlgorithmIdentifier algo = new AlgorithmIdentifier(new ObjectID(oid), new OpenType(kcdsaParams, coder));
			coder.encode(new eldelor.pkix1.kcdsa.KCDSAPublicKey(getY()), os);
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

	public KCDSAParams getParams() {
		return this.params;
	}

	public BigInteger getY() {
		return this.y;
	}

	public String toString() {
		StringBuffer ret = new StringBuffer();
		String nl = System.getProperty(decodeString(""));

		ret.append(decodeString("") + nl);
		ret.append(decodeString("") + getY().toString(16) + nl);
		return ret.toString();
	}


	/**
	 * XORs each character with one of five fixed values chosen by its index mod 5; for example,
	 * index 7 gives 7 % 5 = 2, so the case 2 value is used. Because XOR undoes itself, applying
	 * the method twice returns the input, and the length never changes.
	 */
	private static String decodeString(String s) {
		char[] cc = s.toCharArray();
		int i = 0;
		for (; i < cc.length; ++i) {
			switch (i % 5) {
			case 0:
				cc[i] = (char) (cc[i] ^ 98);
				break;
			case 1:
				cc[i] = (char) (cc[i] ^ 61);
				break;
			case 2:
				cc[i] = (char) (cc[i] ^ 54);
				break;
			case 3:
				cc[i] = (char) (cc[i] ^ 58);
				break;
			case 4:
				cc[i] = (char) (cc[i] ^ 26);
				break;
			}
		}
		return new String(cc);
	}
}
