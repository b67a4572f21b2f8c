/*
 * A Signature engine for this provider's EC keys. Updates feed digest; sign and verify finish the
 * hash and hand it to ecDsa, with (r, s) carried as a DER ECDSA-Sig-Value. The init methods build
 * EC domain parameters from the key, reset the digest and set ecDsa to sign or verify mode, so
 * they must come before updates. Subclasses such as ECKCDSA override the update, sign and verify
 * steps but reuse init and the encoding helpers.
 */
package eldelor.jce.provider.signer;

import com.oss.asn1.Coder;
import com.oss.asn1.HugeInteger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;

import eldelor.jce.crypto.common.DSA;
import eldelor.jce.crypto.common.EldeLorDigest;
import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.jce.crypto.params.ECDomainParameters;
import eldelor.jce.crypto.params.ECPrivateKeyParameters;
import eldelor.jce.crypto.params.ECPublicKeyParameters;
import eldelor.jce.crypto.params.ParametersWithRandom;
import eldelor.jce.crypto.specs.ECParameterSpec;
import eldelor.jce.provider.key.ECKey;
import eldelor.jce.provider.key.ECPrivateKey;
import eldelor.jce.provider.key.ECPublicKey;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.pkix1algorithms88.ECDSA_Sig_Value;

public class EldeLorECSignature extends Signature
{
	/**
	 * Protected so subclasses can reach it; ECKCDSA hands it to its signer instead of updating it.
	 */
	protected EldeLorDigest digest;
	protected DSA ecDsa;

	/**
	 * Set only by the two-argument engineInitSign and never cleared, so a later one-argument init
	 * on the same object still uses it.
	 */
	private SecureRandom random;
	
	public EldeLorECSignature(String algorithm, EldeLorDigest digest, DSA dsa)
	{
		super(algorithm);
		
        this.digest = digest;
        this.ecDsa = dsa;
	}

	/**
	 * Reads r into index 0 and s into index 1. Any failure becomes an IOException carrying the
	 * cause's text.
	 */
	protected BigInteger[] decodeSignature(byte[] encoding)
	    throws IOException
	{
		Coder coder = Pkix1.getDERCoder();
		BigInteger[] sig = new BigInteger[2];
		try{
			ECDSA_Sig_Value obj = (ECDSA_Sig_Value)coder.decode(new ByteArrayInputStream(encoding), new ECDSA_Sig_Value());
			sig[0] = obj.getR().bigIntegerValue();
			sig[1] = obj.getS().bigIntegerValue();
		}catch(Exception ex) {
			throw new IOException(decryptString("")+ex.toString());
		}
		return sig;
	}

	/**
	 * Builds the ECDSA-Sig-Value form that decodeSignature reads back.
	 */
	protected byte[] encodeSignature(BigInteger r, BigInteger s)
	    throws IOException
	{
		ByteArrayOutputStream ostream = new ByteArrayOutputStream();
		Coder coder = Pkix1.getDERCoder();
		ECDSA_Sig_Value obj = new ECDSA_Sig_Value(new HugeInteger(r), new HugeInteger(s));
		
		try{
			coder.encode(obj, ostream);
		}catch(Exception ex){
			throw new IOException(decryptString("")+ex.toString());
		}

		return ostream.toByteArray();
	}
	
	/**
	 * Named parameters are not supported; get and set both throw UnsupportedOperationException.
	 */
	protected Object engineGetParameter(String param)
		throws InvalidParameterException 
	{
		throw new UnsupportedOperationException(decryptString(""));
	}
	
	protected void engineInitSign(PrivateKey privateKey) 
		throws InvalidKeyException 
	{
		AsymKeyParameter cipherParam = null;
		// Keys outside ECKey, and EC keys that are not ECPrivateKey, are both refused with
		// InvalidKeyException.
		if ( ! (privateKey instanceof ECKey) ) {
			throw new InvalidKeyException(decryptString(""));
		} else {
			if ((privateKey instanceof ECPrivateKey)) {
				ECPrivateKey key = (ECPrivateKey)privateKey;

	    		ECParameterSpec ecParams = key.getParams();
	    		// Only the curve, generator G and order N go into the domain parameters.
	    		ECDomainParameters cipherParams = new ECDomainParameters(ecParams.getCurve(), ecParams.getG(), ecParams.getN());

				cipherParam = new ECPrivateKeyParameters(key.getD(), cipherParams);
			} else
				throw new InvalidKeyException(decryptString(""));
		}
				
		// Drops bytes hashed before this init, so the new signature starts from an empty hash.
		this.digest.reset();
		
		// A stored SecureRandom travels to ecDsa wrapped with the key; otherwise ecDsa gets the
		// bare key.
		if (this.random != null) {
			this.ecDsa.init(true, new ParametersWithRandom(cipherParam, this.random));
		}
		else {
			this.ecDsa.init(true, cipherParam);
		}
	}

	protected void engineInitSign(PrivateKey privateKey, SecureRandom param) 
			throws InvalidKeyException {
		// Stored before delegating, so the one-argument engineInitSign finds it and wraps the key
		// with it.
		this.random = param;
		engineInitSign(privateKey);
	}
	
	protected void engineInitVerify(PublicKey publicKey) 
        throws InvalidKeyException {
		AsymKeyParameter cipherParam = null;
		if ( ! (publicKey instanceof ECKey) ) {
			throw new InvalidKeyException(decryptString(""));
		} else {
			// Mirrors engineInitSign, but requires ECPublicKey and takes the point Q instead of D.
			if ((publicKey instanceof ECPublicKey)) {
				ECPublicKey key = (ECPublicKey)publicKey;

				ECParameterSpec ecParams = key.getParams();
	    		ECDomainParameters cipherParams = new ECDomainParameters(ecParams.getCurve(), ecParams.getG(), ecParams.getN());

				cipherParam = new ECPublicKeyParameters(key.getQ(), cipherParams);
			} else
				throw new InvalidKeyException(decryptString(""));
		}

	  	this.digest.reset();
	  	// Verification never uses random; the public key parameters go in bare.
	  	this.ecDsa.init(false, cipherParam);
	}
	
	protected void engineSetParameter(String param, Object value) 
        throws InvalidParameterException {
		throw new UnsupportedOperationException(decryptString(""));
	}

	protected byte[] engineSign() 
		throws SignatureException {
		// Sized from the digest; doFinal writes the hash of everything fed since init.
		byte[] digest = new byte[this.digest.getDigestSize()];
		this.digest.doFinal(digest, 0);
		
		try{
			BigInteger[] sig = this.ecDsa.signSignature(digest);
			return this.encodeSignature(sig[0], sig[1]);
		}catch(Exception ex){
			throw new SignatureException(ex.toString());
		}
	}
	
	protected void engineUpdate(byte[] input, int offset, int length) 
			throws SignatureException {
		this.digest.update(input, offset, length);
	}

	protected void engineUpdate(byte input) 
			throws SignatureException {
		this.digest.update(input);
	}
	
	/**
	 * The argument is the encoded signature. The hash is finished before decoding, so the data is
	 * consumed even if decoding fails.
	 */
	protected boolean engineVerify(byte[] digest) 
			throws SignatureException {
		byte[] digest2 = new byte[this.digest.getDigestSize()];
		this.digest.doFinal(digest2, 0);
		
        BigInteger[] sig;
		try{
			sig = this.decodeSignature(digest);
		}catch(Exception ex){
			throw new SignatureException(decryptString(""));
		}
		
        return this.ecDsa.verifySignature(digest2, sig[0], sig[1]);
    }

	// Decodes an obfuscated literal by XOR-ing each char with a 5-byte repeating key
	private static String decryptString(String str) {
		char[] chars = str.toCharArray();
		final int strlen = chars.length;
		int i = 0;
		while (i < strlen) {
			int k;
			// Each char is XORed with one of five constants chosen by its index modulo five, so
			// applying the method twice restores the input.
			switch (i % 5) {
			case 0:
				k = 75;
				break;
			case 1:
				k = 38;
				break;
			case 2:
				k = 65;
				break;
			case 3:
				k = 56;
				break;
			default:
				k = 72;
			}
			chars[i] = (char) (chars[i] ^ k);
			i++;
		}
		return new String(chars);
	}
}
