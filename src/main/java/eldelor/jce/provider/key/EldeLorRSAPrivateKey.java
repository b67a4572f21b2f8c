/*
 * Base RSA private key that holds the modulus and private exponent, plus an optional Attributes
 * value that the CRT subclass reads from and writes into PrivateKeyInfo. The constructors copy the
 * two numbers from a JCA key, a key spec or a provider parameter object. The no-argument
 * constructor leaves both null so that subclasses can assign the protected fields themselves.
 * getEncoded returns null here, and the CRT subclass overrides it.
 */
package eldelor.jce.provider.key;

import java.math.BigInteger;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.RSAPrivateKeySpec;

import eldelor.jce.rsa.params.RSAKeyParameters;
import eldelor.pkix1.pkix1explicit88.Attributes;

public class EldeLorRSAPrivateKey implements RSAPrivateKey {

	/**
	 * Protected so subclass constructors can assign them directly, as the CRT key does.
	 */
	protected BigInteger modulus;
	protected BigInteger privateExponent;
	/**
	 * Null until setAttribute is called, and a null value makes the CRT key's getEncoded omit
	 * attributes.
	 */
	Attributes attribute = null;
	// toggled by EldeLorRSAPrivateCrtKey.getEncoded and read by its toString
	static boolean restoreFlag;

	public EldeLorRSAPrivateKey(RSAPrivateKey key) {
		this.modulus = key.getModulus();
		this.privateExponent = key.getPrivateExponent();
	}

	public EldeLorRSAPrivateKey(RSAPrivateKeySpec keySpec) {
		this.modulus = keySpec.getModulus();
		this.privateExponent = keySpec.getPrivateExponent();
	}

	/**
	 * The parameter object's single exponent is taken as the private exponent.
	 */
	public EldeLorRSAPrivateKey(RSAKeyParameters params) {
		this.modulus = params.getModulus();
		this.privateExponent = params.getExponent();
	}

	public EldeLorRSAPrivateKey() {

	}

	public String getAlgorithm() {
		return decodeString("");
	}

	public Attributes getAttribute() {
		return this.attribute;
	}

	public byte[] getEncoded() {
		return null;
	}

	public String getFormat() {
		return decodeString("");
	}

	public BigInteger getModulus() {
		return this.modulus;
	}

	public BigInteger getPrivateExponent() {
		return this.privateExponent;
	}

	public void setAttribute(Attributes attribute) {
		this.attribute = attribute;
	}


	/**
	 * Uses the same scheme as the other key classes: each character is XORed with one of five
	 * constants selected by index mod 5, so applying it twice restores the input.
	 */
	private static String decodeString(String s) {
		char[] cc = s.toCharArray();
		int i = 0;
		for (; i < cc.length; ++i) {
			switch (i % 5) {
			case 0:
				cc[i] = (char) (cc[i] ^ 33);
				break;
			case 1:
				cc[i] = (char) (cc[i] ^ 1);
				break;
			case 2:
				cc[i] = (char) (cc[i] ^ 38);
				break;
			case 3:
				cc[i] = (char) (cc[i] ^ 78);
				break;
			case 4:
				cc[i] = (char) (cc[i] ^ 67);
				break;
			}
		}
		return new String(cc);
	}
}
