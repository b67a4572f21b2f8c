/*
 * Holds an RSA private key in CRT form: the modulus, the public and private exponents, both
 * primes, their exponents and the CRT coefficient. It extends the plain private key class, which
 * owns the modulus, the private exponent and the optional PKCS#8 attributes. The constructors
 * accept a decoded ASN.1 RSAPrivateKey, a DER PrivateKeyInfo, a JCA key or spec, or a provider
 * parameter object. getEncoded goes the other way: it DER-encodes an RSAPrivateKey structure and
 * wraps it in a version-0 PrivateKeyInfo that names rsaEncryption and carries any attributes. Its
 * strings come from its own decodeString3.
 */
package eldelor.jce.provider.key;

import com.oss.asn1.AbstractBinary;
import com.oss.asn1.Coder;
import com.oss.asn1.HugeInteger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.RSAPrivateCrtKeySpec;

import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.jce.rsa.params.RSAPrivateCrtKeyParameters;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.pkix1algorithms88.PKIX1Algorithms88;
import eldelor.pkix1.pkix1explicit88.PrivateKey;
import eldelor.pkix1.pkix1explicit88.PrivateKeyAlgorithmIdentifier;
import eldelor.pkix1.pkix1explicit88.PrivateKeyInfo;
import eldelor.pkix1.pkix1explicit88.RSAPrivateKey;
import eldelor.pkix1.pkix1explicit88.Version;

public class EldeLorRSAPrivateCrtKey extends EldeLorRSAPrivateKey implements RSAPrivateCrtKey {

	private BigInteger publicExponent;
	private BigInteger primeP;
	private BigInteger primeQ;
	private BigInteger primeExponentP;
	private BigInteger primeExponentQ;
	private BigInteger crtCoefficient;

	/**
	 * The base class's no-argument constructor runs implicitly, so every field is set here. The
	 * ASN.1 version field is not read, and attributes stay null.
	 */
	public EldeLorRSAPrivateCrtKey(RSAPrivateKey key) {
		this.modulus = key.getModulus().bigIntegerValue();
		this.publicExponent = key.getPublicExponent().bigIntegerValue();
		this.privateExponent = key.getPrivateExponent().bigIntegerValue();
		this.primeP = key.getPrime1().bigIntegerValue();
		this.primeQ = key.getPrime2().bigIntegerValue();
		this.primeExponentP = key.getExponent1().bigIntegerValue();
		this.primeExponentQ = key.getExponent2().bigIntegerValue();
		this.crtCoefficient = key.getCoefficient().bigIntegerValue();
	}

	/**
	 * Only the decode step is inside the try, so a decode failure becomes a RuntimeException
	 * carrying the cause's text. Exceptions from the field copies below propagate unwrapped.
	 */
	public EldeLorRSAPrivateCrtKey(PrivateKeyInfo keyInfo) {
		Coder coder = Pkix1.getDERCoder();
		RSAPrivateKey key = null;

		try {
			AbstractBinary binary = (AbstractBinary) keyInfo.getPrivateKey();
			ByteArrayInputStream is = new ByteArrayInputStream(binary.byteArrayValue());
			key = (RSAPrivateKey) coder.decode(is, new RSAPrivateKey());
		} catch (Exception e) {
			throw new RuntimeException(decodeString3("") + e.toString());
		}

		this.modulus = key.getModulus().bigIntegerValue();
		this.publicExponent = key.getPublicExponent().bigIntegerValue();
		this.privateExponent = key.getPrivateExponent().bigIntegerValue();
		this.primeP = key.getPrime1().bigIntegerValue();
		this.primeQ = key.getPrime2().bigIntegerValue();
		this.primeExponentP = key.getExponent1().bigIntegerValue();
		this.primeExponentQ = key.getExponent2().bigIntegerValue();
		this.crtCoefficient = key.getCoefficient().bigIntegerValue();

		// Attributes are copied only when present; otherwise the inherited field stays null, and
		// getEncoded then leaves them out.
		if (keyInfo.hasAttributes()) {
			setAttribute(keyInfo.getAttributes());
		}
	}

	/**
	 * Copies the eight components through the interface getters by reference; attributes are not
	 * copied from the source key.
	 */
	public EldeLorRSAPrivateCrtKey(RSAPrivateCrtKey key) {
		this.modulus = key.getModulus();
		this.publicExponent = key.getPublicExponent();
		this.privateExponent = key.getPrivateExponent();
		this.primeP = key.getPrimeP();
		this.primeQ = key.getPrimeQ();
		this.primeExponentP = key.getPrimeExponentP();
		this.primeExponentQ = key.getPrimeExponentQ();
		this.crtCoefficient = key.getCrtCoefficient();
	}

	/**
	 * The base constructor already sets the modulus and private exponent from the spec, so the
	 * modulus assignment below stores the same value again.
	 */
	public EldeLorRSAPrivateCrtKey(RSAPrivateCrtKeySpec keySpec) {
		super(keySpec);
		this.modulus = keySpec.getModulus();
		this.publicExponent = keySpec.getPublicExponent();
		this.primeP = keySpec.getPrimeP();
		this.primeQ = keySpec.getPrimeQ();
		this.primeExponentP = keySpec.getPrimeExponentP();
		this.primeExponentQ = keySpec.getPrimeExponentQ();
		this.crtCoefficient = keySpec.getCrtCoefficient();
	}

	/**
	 * Each base constructor that could accept this argument sets the modulus and the private
	 * exponent, so only the remaining six components are assigned here.
	 */
	public EldeLorRSAPrivateCrtKey(RSAPrivateCrtKeyParameters params) {
		super(params);
		this.publicExponent = params.getPublicExponent();
		this.primeP = params.getP();
		this.primeQ = params.getQ();
		this.primeExponentP = params.getDP();
		this.primeExponentQ = params.getDQ();
		this.crtCoefficient = params.getQInv();
	}

	public BigInteger getCrtCoefficient() {
		return this.crtCoefficient;
	}

	/**
	 * Builds the inner RSAPrivateKey with version 0 and all eight components, then DER-encodes it
	 * into the stream. Those bytes become the PrivateKey octets inside a version-0 PrivateKeyInfo
	 * whose algorithm identifier names rsaEncryption with no parameters. The stream is reset
	 * before the outer encoding so that only the PrivateKeyInfo is returned. Any coder exception
	 * becomes a RuntimeException with the cause's text appended.
	 */
	public byte[] getEncoded() {
		boolean restoreNeeds = EldeLorRSAPrivateKey.restoreFlag;
		
		Coder coder = Pkix1.getDERCoder();
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		PrivateKeyInfo info = new PrivateKeyInfo();

		try {
			RSAPrivateKey key = new RSAPrivateKey();
			key.setVersion(new Version(0));
			key.setPublicExponent(new HugeInteger(getPublicExponent()));
			key.setPrivateExponent(new HugeInteger(getPrivateExponent()));
			key.setPrime1(new HugeInteger(getPrimeP()));
			key.setPrime2(new HugeInteger(getPrimeQ()));
			key.setModulus(new HugeInteger(getModulus()));
			key.setExponent1(new HugeInteger(getPrimeExponentP()));
			key.setExponent2(new HugeInteger(getPrimeExponentQ()));
			key.setCoefficient(new HugeInteger(this.crtCoefficient));
			coder.encode(key, os);

			PrivateKeyAlgorithmIdentifier algo = new PrivateKeyAlgorithmIdentifier(PKIX1Algorithms88.rsaEncryption, null);
			PrivateKey pKey = new PrivateKey(os.toByteArray());
			info.setPrivateKeyAlgorithm(algo);
			info.setPrivateKey(pKey);
			info.setVersion(new Version(0));

			// The optional attributes are written only when the key carries them, matching the
			// decoding constructor, which reads them only when present.
			if (getAttribute() != null)
				info.setAttributes(getAttribute());

			os.reset();
			coder.encode(info, os);
		} catch (Exception e) {
			throw new RuntimeException(decodeString3("") + e.toString());
		}

		if (AsymKeyParameter.b)
			EldeLorRSAPrivateKey.restoreFlag = !restoreNeeds;
		
		return os.toByteArray();
	}

	public String getFormat() {
		return decodeString3("");
	}

	public BigInteger getPrimeExponentP() {
		return this.primeExponentP;
	}

	public BigInteger getPrimeExponentQ() {
		return this.primeExponentQ;
	}

	public BigInteger getPrimeP() {
		return this.primeP;
	}

	public BigInteger getPrimeQ() {
		return this.primeQ;
	}

	public BigInteger getPublicExponent() {
		return this.publicExponent;
	}

	/**
	 * Builds one line per component, each showing a label from decodeString3 and then the value in
	 * base 16. Every line ends in the value of a system property whose name also comes from
	 * decodeString3.
	 */
	public String toString() {
		boolean restoreNeeds = EldeLorRSAPrivateKey.restoreFlag;
		
		StringBuffer ret = new StringBuffer();
		String nl = System.getProperty(decodeString3(""));

		ret.append(decodeString3("") + nl);
		ret.append(decodeString3("") + getModulus().toString(16) + nl);
		ret.append(decodeString3("") + getPublicExponent().toString(16) + nl);
		ret.append(decodeString3("") + getPrivateExponent().toString(16) + nl);
		ret.append(decodeString3("") + getPrimeP().toString(16) + nl);
		ret.append(decodeString3("") + getPrimeQ().toString(16) + nl);
		ret.append(decodeString3("") + getPrimeExponentP().toString(16) + nl);
		ret.append(decodeString3("") + getPrimeExponentQ().toString(16) + nl);
		ret.append(decodeString3("") + getCrtCoefficient().toString(16) + nl);
		String temp = ret.toString();
		
		if (restoreNeeds)
			AsymKeyParameter.b = !AsymKeyParameter.b;
			
		return temp;
	}


	/**
	 * Applies the same per-position XOR scheme as the other key classes, with its own five
	 * constants cycling by index mod 5; for example, index 4 uses the case 4 value. Applying it
	 * twice returns the input.
	 */
	private static String decodeString3(String s) {
		char[] cc = s.toCharArray();
		int i = 0;
		for (; i < cc.length; ++i) {
			switch (i % 5) {
			case 0:
				cc[i] = (char) (cc[i] ^ 24);
				break;
			case 1:
				cc[i] = (char) (cc[i] ^ 19);
				break;
			case 2:
				cc[i] = (char) (cc[i] ^ 3);
				break;
			case 3:
				cc[i] = (char) (cc[i] ^ 3);
				break;
			case 4:
				cc[i] = (char) (cc[i] ^ 119);
				break;
			}
		}
		return new String(cc);
	}
}
