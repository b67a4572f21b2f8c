/*
 * Holds an elliptic-curve private key as the scalar d plus its curve parameters, and converts it
 * to and from a DER-encoded PrivateKeyInfo structure. A key can be built from a decoded
 * PrivateKeyInfo, another ECPrivateKey, a key spec, or engine-level key parameters. Every
 * constructor fills params and privateExponent, and all but the PrivateKeyInfo one also set
 * algorithm. getEncoded rebuilds the structure from the curve name and d, so only keys whose
 * params name a curve can be exported. Attributes read from an input structure are kept and
 * written back on encoding.
 */
package eldelor.jce.provider.key;

import com.oss.asn1.AbstractBinary;
import com.oss.asn1.AbstractObjectIdentifier;
import com.oss.asn1.Coder;
import com.oss.asn1.OpenType;
import com.oss.util.ASN1ObjidFormat;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

import eldelor.jce.crypto.params.ECDomainParameters;
import eldelor.jce.crypto.params.ECPrivateKeyParameters;
import eldelor.jce.crypto.specs.ECNamedCurveParameterSpec;
import eldelor.jce.crypto.specs.ECParameterSpec;
import eldelor.jce.crypto.specs.ECPrivateKeySpec;
import eldelor.jce.provider.ec.spec.ECNamedCurveTable;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.pkix1algorithms88.EcpkParameters;
import eldelor.pkix1.pkix1algorithms88.PKIX1Algorithms88;
import eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier;
import eldelor.pkix1.pkix1explicit88.Attributes;
import eldelor.pkix1.pkix1explicit88.PrivateKey;
import eldelor.pkix1.pkix1explicit88.PrivateKeyAlgorithmIdentifier;
import eldelor.pkix1.pkix1explicit88.PrivateKeyInfo;
import eldelor.pkix1.pkix1explicit88.Version;
import eldelor.pkix1.pkix1implicit88.ObjectID;

public class EldeLorECPrivateKey implements ECPrivateKey {
	private ECParameterSpec params;
	private BigInteger privateExponent;
	/**
	 * Only the PrivateKeyInfo constructor leaves this initial value in place; every other
	 * constructor overwrites it.
	 */
	private String algorithm = decodeString("");

	/**
	 * Stays null unless set through the PrivateKeyInfo constructor or setAttribute; getEncoded
	 * writes attributes only when this is non-null.
	 */
	Attributes attribute = null;

	/**
	 * Requires the algorithm parameters to decode as EcpkParameters whose chosen value is a curve
	 * OID. The curve spec then comes from ECNamedCurveTable, so a key read here always carries a
	 * named-curve spec.
	 */
	public EldeLorECPrivateKey(PrivateKeyInfo _PrivateKeyInfo) {
		Coder coder = Pkix1.getDERCoder();

		AlgorithmIdentifier privateKeyAlgo = null;
		AbstractBinary privateKey = null;
		EcpkParameters ecParam = null;
		try {
			privateKeyAlgo = _PrivateKeyInfo.getPrivateKeyAlgorithm();
			privateKey = _PrivateKeyInfo.getPrivateKey();

			ecParam = (EcpkParameters)coder.decode(privateKeyAlgo.getParameters().getEncodedValueAsStream(), new EcpkParameters());

			ASN1ObjidFormat.formatOID(((AbstractObjectIdentifier)privateKeyAlgo.getAlgorithm()).byteArrayValue(), false, true);
			// Signum 1 reads the bytes as an unsigned magnitude, so a single byte 0x80 gives 128
			// rather than -128.
			this.privateExponent = new BigInteger(1, privateKey.byteArrayValue());
			// The cast fails when the parameters hold anything other than an ObjectID. That
			// failure, like a decode error or a null parameter field, lands in the catch below.
			this.params = ECNamedCurveTable.getParameterSpecFromCurveOID(ASN1ObjidFormat.formatOID(((ObjectID)ecParam.getChosenValue()).byteArrayValue(), false, true));

			if (_PrivateKeyInfo.hasAttributes()) {
				setAttribute(_PrivateKeyInfo.getAttributes());
			}
		} catch (Exception localException2) {
			// Wraps every failure in an unchecked exception whose message ends with the original
			// exception's text.
			throw new RuntimeException(String.valueOf(decodeString("")) + localException2.toString());
		}
	}

	/**
	 * Shares the source key's params object rather than building a new spec.
	 */
	public EldeLorECPrivateKey(ECPrivateKey _privateKey) {
		this.privateExponent = _privateKey.getD();
		this.algorithm = _privateKey.getAlgorithm();
		this.params = _privateKey.getParams();
	}

	public EldeLorECPrivateKey(String _algorithm, ECPrivateKeySpec _keySpec) {
		this.privateExponent = _keySpec.getD();
		this.algorithm = _algorithm;
		this.params = _keySpec.getParams();
	}

	public EldeLorECPrivateKey(String _algorithm, ECPrivateKeyParameters _privateKeyParam, ECParameterSpec _spec) {
		ECDomainParameters localECDomainParameters = _privateKeyParam.getParameters();
		this.privateExponent = _privateKeyParam.getD();
		this.algorithm = _algorithm;
		// Without a caller spec, one is assembled from the engine domain parameters; a spec built
		// this way is not a named-curve spec, so getEncoded returns null for it.
		if (_spec == null) {
			this.params = new ECParameterSpec(localECDomainParameters.getCurve(), localECDomainParameters.getG(), localECDomainParameters.getOrder(), localECDomainParameters.getCofactor(), localECDomainParameters.getSeed());
		}
		else
			this.params = _spec;
	}

	public String getAlgorithm() {
		return this.algorithm;
	}

	public Attributes getAttribute() {
		return this.attribute;
	}

	public byte[] getEncoded() {
		// only a named curve has an encoding here
		if (!(this.params instanceof ECNamedCurveParameterSpec))
			return null;
		ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
		PrivateKeyInfo localPrivateKeyInfo = new PrivateKeyInfo();
		// Maps the curve name back to its OID string for the named-curve parameter.
		String curveOID = ECNamedCurveTable.getNamedCurvedOID(((ECNamedCurveParameterSpec)this.params).getName());
		Coder localCoder = Pkix1.getDERCoder();
		try {
			// toByteArray is two's complement, so d = 255 yields {0x00, 0xFF}; the unsigned read
			// in the PrivateKeyInfo constructor turns that back into 255.
			PrivateKey localPrivateKey = new PrivateKey(getD().toByteArray());

			// The algorithm is id-ecPublicKey with the curve carried as a named-curve parameter,
			// the same layout EldeLorECPublicKey writes.
			ObjectID localObjectID = PKIX1Algorithms88.id_ecPublicKey;
			EcpkParameters localEcpkParameters = new EcpkParameters();
			localEcpkParameters.setNamedCurve(new ObjectID(curveOID));
			PrivateKeyAlgorithmIdentifier localPrivateKeyAlgorithmIdentifier = new PrivateKeyAlgorithmIdentifier(localObjectID, new OpenType(localEcpkParameters, localCoder));
			localPrivateKeyInfo.setPrivateKey(localPrivateKey);
			localPrivateKeyInfo.setPrivateKeyAlgorithm(localPrivateKeyAlgorithmIdentifier);
			localPrivateKeyInfo.setVersion(new Version(1));
			if (getAttribute() != null)
				localPrivateKeyInfo.setAttributes(getAttribute());
			// DER-encodes the finished structure into the buffer that the method returns.
			localCoder.encode(localPrivateKeyInfo, localByteArrayOutputStream);
		} catch (Exception localException) {
			throw new RuntimeException(String.valueOf(decodeString("")) + localException.toString());
		}
		return localByteArrayOutputStream.toByteArray();
	}

	public String getFormat() {
		return decodeString("");
	}

	public ECParameterSpec getParams()
	{
		return this.params;
	}

	public BigInteger getD() {
		return this.privateExponent;
	}

	public void setAttribute(Attributes _attribute) {
		this.attribute = _attribute;
	}

	// Strings of this class are stored XOR-masked with a repeating five-value mask
	private static String decodeString(String s) {
		// XORs each character with the mask chosen by its index modulo 5. Because XOR undoes
		// itself, applying the method twice returns the input.
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			// Index 7 takes the case 2 mask because 7 % 5 = 2.
			switch (i % 5) {
			case 0:
				mask = 73;
				break;
			case 1:
				mask = 74;
				break;
			case 2:
				mask = 60;
				break;
			case 3:
				mask = 63;
				break;
			default:
				mask = 41;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars);
	}
}
