/*
 * Implements a signature engine that collects every byte passed to update in an in-memory buffer
 * and hands the whole message to the signer object dsa only at sign or verify time. Signing turns
 * the signer's (r, s) pair into a DER-encoded KCDSASignatureValue, and verification decodes that
 * structure back into two BigIntegers before checking. A sign call whose signing step returns, and
 * a verify call whose signature decodes, both reset the buffer so the next message starts empty.
 */
package eldelor.jce.provider.signer;

import com.oss.asn1.AbstractBinary;
import com.oss.asn1.BitString;
import com.oss.asn1.Coder;
import com.oss.asn1.HugeInteger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.SignatureException;

import eldelor.jce.crypto.digests.SHA1EldeLorDigest;
import eldelor.jce.crypto.signers.KCDSASigner;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.kcdsa.KCDSASignatureValue;

public class SHA1WithKCDSA extends EldeLorDSASigner
{
    /**
     * Holds the raw message between update calls and grows with every write until sign or verify
     * resets it.
     */
    protected ByteArrayOutputStream

	buffer = new ByteArrayOutputStream();

    public SHA1WithKCDSA()
    {
	// The superclass gets one SHA1EldeLorDigest and the signer gets a second, separate instance
	// below, so the two never share digest state.
	super(decodeString(""), new SHA1EldeLorDigest(), 
	      new KCDSASigner());
	
	dsa.setHash(new SHA1EldeLorDigest());
    }

    protected BigInteger[] decodeSignature(byte[] ber) 
	throws IOException
    {
	Coder coder = Pkix1.getDERCoder();
	BigInteger[] sig = new BigInteger[2];
	
	try
	    {
		KCDSASignatureValue value = (KCDSASignatureValue)coder.decode
		    (new ByteArrayInputStream(ber), 
		     new KCDSASignatureValue());
		
		// r is carried as a bit string, so its bytes are read as an unsigned magnitude: for r =
		// 200 the encoder writes 0x00 0xC8 and this yields 200 again.
		sig[0] = new BigInteger(1, ((AbstractBinary)value.getR()).byteArrayValue());
		sig[1] = value.getS().bigIntegerValue();
		
		return sig;
	    }
	catch (Exception ex)
	    {
		// Any decode failure, including a decoded object of the wrong type, surfaces as
		// IOException carrying the cause's text.
		throw new IOException(decodeString(
		  "").concat(ex.toString()));
	    }
    }

    protected byte[] encodeSignature(BigInteger r, BigInteger s) 
	throws IOException
    {
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Coder coder = Pkix1.getDERCoder();
	// r.toByteArray() is two's-complement, so an r with its top bit set gains a leading zero byte,
	// which the unsigned read in decodeSignature discards.
	KCDSASignatureValue value = 
	    new KCDSASignatureValue(new BitString(r.toByteArray()),
				    new HugeInteger(s));
	
	try 
	    {
		coder.encode(value, out);
		return out.toByteArray();
	    }
	catch (Exception ex)
	    {
		throw new IOException(decodeString
		  ("").concat(ex.toString()));
	    }
    }

    protected byte[] engineSign() 
	throws SignatureException
    {
	try
	    {
		// The whole buffered message goes to the signer in one call, which returns r at index 0
		// and s at index 1.
		BigInteger[] sig = dsa.signSignature(buffer.toByteArray());
		
		// Reset before encoding, so an encoding failure still leaves the buffer clear for the next
		// message.
		buffer.reset();

		return encodeSignature(sig[0], sig[1]);
	    }
	catch (Exception ex)
	    {
		// Every failure, checked or unchecked, is rethrown with only the cause's text and not the
		// cause object.
		throw new SignatureException(ex.toString());
	    }	
    }

    protected void engineUpdate(byte[] b, int off, int len) 
	throws SignatureException
    {
	buffer.write(b, off, len);
    }

    protected void engineUpdate(byte b) 
	throws SignatureException
    {
	buffer.write(b);
    }

    protected boolean engineVerify(byte[] sigBytes) 
	throws SignatureException
    {
	BigInteger[] sig;

	try 
	    { 
		sig = decodeSignature(sigBytes); 
	    } 
	catch (Exception ex) 
	    { 
		// The decoding error's text is not passed on, and since the reset below is skipped the
		// buffered message stays in place.
		throw new SignatureException(decodeString
		  (""));
	    }

	boolean  valid = dsa.verifySignature
	    (buffer.toByteArray(), sig[0], sig[1]);

	// Reset after checking so the same object can verify or sign another message.
	buffer.reset();

	return valid;
    }

    /**
     * XOR-decodes an embedded string constant.
     */
    private static String decodeString(String s)
    {
	char[] chars = s.toCharArray();

	for (int i = 0; i < chars.length; i++)
	    {
		int key;

		// The key cycles every five characters: index 7 uses 7 % 5 = 2, key 51; XOR is its own
		// inverse, so applying this twice returns the input.
		switch (i % 5)
		    {
		    case 0: key = 49; break;
		    case 1: key = 10; break;
		    case 2: key = 51; break;
		    case 3: key = 19; break;
		    default: key = 101; break;
		    }

		chars[i] = (char)(chars[i] ^ key);
	    }

	return new String(chars);
    }
}
