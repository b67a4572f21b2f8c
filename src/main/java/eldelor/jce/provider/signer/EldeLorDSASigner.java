/*
 * A Signature engine that accepts standard DSA or KCDSA keys and drives one DSA-style engine. Each
 * init turns the key into the matching parameter object, resets the digest and puts dsa into sign
 * or verify mode. Updates feed the digest. Sign and verify finish the hash and pass it to dsa,
 * with the (r, s) pair carried as a DER Dss-Sig-Value.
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
import java.security.interfaces.DSAKey;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;

import eldelor.jce.crypto.common.DSA;
import eldelor.jce.crypto.common.EldeLorDigest;
import eldelor.jce.crypto.interfaces.KCDSAKey;
import eldelor.jce.crypto.interfaces.KCDSAPrivateKey;
import eldelor.jce.crypto.interfaces.KCDSAPublicKey;
import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.jce.crypto.params.DSAParameters;
import eldelor.jce.crypto.params.DSAPrivateKeyParameters;
import eldelor.jce.crypto.params.DSAPublicKeyParameters;
import eldelor.jce.crypto.params.KCDSAParameters;
import eldelor.jce.crypto.params.KCDSAPrivateKeyParameters;
import eldelor.jce.crypto.params.KCDSAPublicKeyParameters;
import eldelor.jce.crypto.params.ParametersWithRandom;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.pkix1algorithms88.Dss_Sig_Value;

/**
 * Signature engine for DSA and KCDSA keys.
 */
public class EldeLorDSASigner extends Signature
{
	/**
	 * Set at construction; holds the key and mode from the last init call.
	 */
	protected DSA dsa;
	/**
	 * Accumulates all data fed since the last init or finished signature; dsa only ever sees its
	 * final hash.
	 */
	protected EldeLorDigest digest;

	private SecureRandom random;
	
	public EldeLorDSASigner(String algorithm, EldeLorDigest digest, DSA dsa)
	{
		super(algorithm);
		
        this.digest = digest;
        this.dsa = dsa;
	}

	/**
	 * DER-decodes into r at index 0 and s at index 1. Any decoding or cast failure is rethrown as
	 * IOException carrying the cause's text.
	 */
	protected BigInteger[] decodeSignature(byte[] encoding)
	    throws IOException
	{
		Coder coder = Pkix1.getDERCoder();
		BigInteger[] sig = new BigInteger[2];
		try{
			Dss_Sig_Value obj = (Dss_Sig_Value)coder.decode(new ByteArrayInputStream(encoding), new Dss_Sig_Value());
			sig[0] = obj.getR().bigIntegerValue();
			sig[1] = obj.getS().bigIntegerValue();
		}catch(Exception ex) {
			throw new IOException(decryptString("")+ex.toString());
		}
		return sig;
	}

	/**
	 * Produces the Dss-Sig-Value form that decodeSignature reads back.
	 */
	protected byte[] encodeSignature(BigInteger r, BigInteger s)
	    throws IOException
	{
		ByteArrayOutputStream ostream = new ByteArrayOutputStream();
		Coder coder = Pkix1.getDERCoder();
		Dss_Sig_Value obj = new Dss_Sig_Value(new HugeInteger(r), new HugeInteger(s));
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
    	AsymKeyParameter param = null;

    	// DSA keys are checked before KCDSA keys. A key of the right family that is not private is
    	// rejected. A key of neither family leaves param null when dsa.init is reached.
    	if (privateKey instanceof DSAKey) {
    		if ( ! (privateKey instanceof DSAPrivateKey) ) {
    			throw new InvalidKeyException(decryptString(""));
    		}

    		DSAPrivateKey k = (DSAPrivateKey) privateKey;
    		param = new DSAPrivateKeyParameters(k.getX(),
    			new DSAParameters(k.getParams().getP(), k.getParams().getQ(), k.getParams().getG()));
    	}
    	else if (privateKey instanceof KCDSAKey) {
    		if ( ! (privateKey instanceof KCDSAPrivateKey) ) {
    			throw new InvalidKeyException(decryptString(""));
    		}

    		KCDSAPrivateKey k = (KCDSAPrivateKey) privateKey;
    		param = new KCDSAPrivateKeyParameters(k.getX(),
    			new KCDSAParameters(k.getParams().getP(), k.getParams().getQ(), k.getParams().getG()));
    	}
		
		// Drops bytes fed before this init, so the next signature covers only new data.
		this.digest.reset();
		
		// When present, the SecureRandom reaches dsa wrapped with the key parameters; otherwise
		// dsa gets the bare key.
		if (this.random != null) {
			this.dsa.init(true, new ParametersWithRandom(param, this.random));
		}
		else {
			this.dsa.init(true, param);
		}
	}
	
	protected void engineInitVerify(PublicKey publicKey) 
        throws InvalidKeyException 
	{
    	AsymKeyParameter param = null;

    	// Same dispatch as engineInitSign, but it requires public keys and takes Y instead of X.
    	if (publicKey instanceof DSAKey) {
    		if ( ! (publicKey instanceof DSAPublicKey) ) {
    			throw new InvalidKeyException(decryptString(""));
    		}

    		DSAPublicKey k = (DSAPublicKey) publicKey;
    		param = new DSAPublicKeyParameters(k.getY(),
    			new DSAParameters(k.getParams().getP(), k.getParams().getQ(), k.getParams().getG()));
    	}
    	else if (publicKey instanceof KCDSAKey) {
    		if ( ! (publicKey instanceof KCDSAPublicKey) ) {
    			throw new InvalidKeyException(decryptString(""));
    		}

    		KCDSAPublicKey k = (KCDSAPublicKey) publicKey;
    		param = new KCDSAPublicKeyParameters(k.getY(),
    			new KCDSAParameters(k.getParams().getP(), k.getParams().getQ(), k.getParams().getG()));
    	}

   	   	this.digest.reset();
   		this.dsa.init(false, param);
	}
	
	protected void engineSetParameter(String param, Object value) 
        throws InvalidParameterException 
	{
		throw new UnsupportedOperationException(decryptString(""));
	}

	protected byte[] engineSign() 
		throws SignatureException 
	{
		// Sized from the digest, e.g. 20 bytes for a 160-bit hash; doFinal fills it from offset 0.
		byte[] digest = new byte[this.digest.getDigestSize()];
		this.digest.doFinal(digest, 0);
		try{
			BigInteger[] sig = this.dsa.signSignature(digest);
			return this.encodeSignature(sig[0], sig[1]);
		}catch(Exception ex){
			throw new SignatureException(ex.toString());
		}
	}
	
	protected void engineUpdate(byte[] input, int offset, int length) 
			throws SignatureException 
	{
		this.digest.update(input, offset, length);
	}

	protected void engineUpdate(byte input) 
			throws SignatureException 
	{
		this.digest.update(input);
	}
	
	/**
	 * The argument is the encoded signature, not a hash. The digest is finished first, so the
	 * hashed data is consumed even if decoding then fails.
	 */
	protected boolean engineVerify(byte[] digest) 
			throws SignatureException 
	{
		byte[] digest2 = new byte[this.digest.getDigestSize()];
		this.digest.doFinal(digest2, 0);

        BigInteger[] sig;
		try{
			sig = this.decodeSignature(digest);
		}catch(Exception ex){
			throw new SignatureException(decryptString(""));
		}

        return this.dsa.verifySignature(digest2, sig[0], sig[1]);
    }

	/**
	 * Gives the big-endian bytes of a positive value without the sign byte. For 255, bitLength is
	 * 8 and toByteArray gives 00 FF, so the result is FF. For 127 the single byte 7F comes back
	 * unchanged.
	 */
	protected byte[] stripLeadingZero(BigInteger val){
		byte[] orignal = val.toByteArray();
		if (val.bitLength() % 8 != 0)
			return orignal;
		else{
			byte[] returnval = new byte[val.bitLength()/8];
			System.arraycopy(orignal,1,returnval,0,returnval.length);
			return returnval;
		}
	}

	// Decodes an obfuscated literal by XOR-ing each char with a 5-byte repeating key
	private static String decryptString(String str) {
		char[] chars = str.toCharArray();
		final int strlen = chars.length;
		int i = 0;
		while (i < strlen) {
			int k;
			// Each char is XORed with one of five constants chosen by its index modulo five, so
			// applying the method twice returns the input.
			switch (i % 5) {
			case 0:
				k = 74;
				break;
			case 1:
				k = 114;
				break;
			case 2:
				k = 72;
				break;
			case 3:
				k = 77;
				break;
			default:
				k = 42;
			}
			chars[i] = (char) (chars[i] ^ k);
			i++;
		}
		return new String(chars);
	}
}
