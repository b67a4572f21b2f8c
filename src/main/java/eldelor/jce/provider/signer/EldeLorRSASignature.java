/*
 * Signs and verifies with RSA under PKCS#1 v1.5. Update calls feed the digest; sign and verify
 * then finalize it, wrap the hash in a DER DigestInfo and pass that through the padding. The
 * constructor supplies the digest and padding, which are reused across operations. Each init
 * resets the digest and rekeys the padding, for private-key encryption when signing or public-key
 * decryption when verifying, so an init must come before any update.
 */
package eldelor.jce.provider.signer;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;
import org.bouncycastle.asn1.x509.X509ObjectIdentifiers;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;

import eldelor.jce.crypto.common.EldeLorDigest;
import eldelor.jce.rsa.padding.PKCS1Padding;
import eldelor.jce.rsa.params.RSAKeyParameters;

/**
 * Signature engine for RSA keys: PKCS#1 v1.5 (RSASSA-PKCS1-v1_5) over the DigestInfo of the message hash.
 * The one subclass, SHA1WithRSA, hashes with SHA-1.
 */
public class EldeLorRSASignature extends Signature
{
	/**
	 * This holds the running hash of all bytes given to update since the last init or
	 * finalization.
	 */
	protected EldeLorDigest digest;
	protected PKCS1Padding padding;

	/**
	 * This identifier goes into every DigestInfo built here, with an explicit NULL as its
	 * parameters.
	 */
	private static final AlgorithmIdentifier SHA1_ALGORITHM = new AlgorithmIdentifier(X509ObjectIdentifiers.id_SHA1, DERNull.INSTANCE);

	public EldeLorRSASignature(String algorithm, EldeLorDigest digest, PKCS1Padding padding)
	{
		super(algorithm);

		this.digest = digest;
		this.padding = padding;
	}

	protected void engineInitSign(PrivateKey privateKey)
		throws InvalidKeyException
	{
		// Only a java.security RSAPrivateKey is accepted. A CRT key also passes, but only its
		// modulus and private exponent are read.
		if (!(privateKey instanceof RSAPrivateKey))
			throw new InvalidKeyException();

		RSAPrivateKey k = (RSAPrivateKey)privateKey;
		// Resetting drops bytes hashed before a re-init, so the signature covers only data fed
		// after this call.
		this.digest.reset();
		this.padding.init(true, new RSAKeyParameters(true, k.getModulus(), k.getPrivateExponent()));
	}

	protected void engineInitVerify(PublicKey publicKey)
		throws InvalidKeyException
	{
		if (!(publicKey instanceof RSAPublicKey))
			throw new InvalidKeyException();

		RSAPublicKey k = (RSAPublicKey)publicKey;
		this.digest.reset();
		this.padding.init(false, new RSAKeyParameters(false, k.getModulus(), k.getPublicExponent()));
	}

	protected void engineUpdate(byte input)
		throws SignatureException
	{
		this.digest.update(input);
	}

	protected void engineUpdate(byte[] input, int offset, int length)
		throws SignatureException
	{
		this.digest.update(input, offset, length);
	}

	protected byte[] engineSign()
		throws SignatureException
	{
		// Any failure, including a DigestInfo too long for the modulus, becomes a
		// SignatureException that carries the cause's text.
		try {
			byte[] info = digestInfo();
			// With a 1024-bit key, the padding builds a 128-byte block of 00 01, then 90 bytes of
			// FF, then 00, then the 35-byte SHA-1 DigestInfo, and raises it to the private
			// exponent.
			return this.padding.processBlock(info, 0, info.length);
		} catch (Exception ex) {
			throw new SignatureException(ex.toString());
		}
	}

	protected boolean engineVerify(byte[] sigBytes)
		throws SignatureException
	{
		byte[] info;
		try {
			// The hash is finalized before the signature is examined, so the digest state is used
			// up even when verification then fails.
			info = digestInfo();
		} catch (IOException ex) {
			throw new SignatureException(ex.toString());
		}
		try {
			// Decrypting with the public key strips the type 1 padding and recovers the signer's
			// DigestInfo, which must equal the local one byte for byte.
			return Arrays.equals(info, this.padding.processBlock(sigBytes, 0, sigBytes.length));
		} catch (InvalidCipherTextException | DataLengthException ex) {
			return false;
		}
	}

	private byte[] digestInfo()
		throws IOException
	{
		// doFinal writes getDigestSize() bytes, for example 20 for SHA-1, which gives a 35-byte
		// DER DigestInfo.
		byte[] hash = new byte[this.digest.getDigestSize()];
		this.digest.doFinal(hash, 0);
		return new DigestInfo(SHA1_ALGORITHM, hash).getEncoded(ASN1Encoding.DER);
	}

	protected void engineSetParameter(String param, Object value)
		throws InvalidParameterException
	{
		// Named parameters are not supported, and callers get UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

	protected Object engineGetParameter(String param)
		throws InvalidParameterException
	{
		throw new UnsupportedOperationException();
	}
}
