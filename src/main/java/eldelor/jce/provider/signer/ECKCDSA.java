/*
 * A Signature engine pairing a HAS-160 digest with ECKCDSASigner. It reuses the inherited EC key
 * setup and DER (r, s) encoding, but does not hash input itself. Updates collect the raw message
 * in buffer, and sign or verify hand the whole message to the signer, which received the digest
 * through setHash.
 */
package eldelor.jce.provider.signer;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.SignatureException;

import eldelor.jce.crypto.digests.HAS160EldeLorDigest;
import eldelor.jce.crypto.signers.ECKCDSASigner;

/**
 * ECKCDSA with HAS-160
 * 
 */
public class ECKCDSA extends EldeLorECSignature {
	/**
	 * Holds every byte fed since the last sign or verify; engineSign and engineVerify empty it.
	 */
	protected ByteArrayOutputStream buffer;
	
	public ECKCDSA() {
        super(decryptString3(""), new HAS160EldeLorDigest(), new ECKCDSASigner());
		this.buffer = new ByteArrayOutputStream();
        // This must run after super, because that is where the digest field is set. The signer
        // applies this digest to the buffered message.
        this.ecDsa.setHash(this.digest);
	}
	
	protected byte[] engineSign() throws SignatureException {
		try{
			BigInteger[] sig = this.ecDsa.signSignature(
					buffer.toByteArray());
			// Emptying the buffer lets the same object sign a new message without old bytes
			// carried into it.
			buffer.reset();
			return this.encodeSignature(sig[0], sig[1]);
		}catch(Exception ex) {
			throw new SignatureException(ex.toString());
		}
	}
	
   protected void engineUpdate(byte[] input, int offset, int length) 
            throws SignatureException {
        buffer.write(input, offset, length);
    }

   protected void engineUpdate(byte input) throws SignatureException {
       buffer.write(input);
   }
 
   protected boolean engineVerify(byte[] digest) 
            throws SignatureException {
		BigInteger[] sig;
		try{
			sig = this.decodeSignature(digest);
		}catch(Exception ex) {
			throw new SignatureException(decryptString3(""));
		}
		
        boolean valid = this.ecDsa.verifySignature(
        		buffer.toByteArray(), sig[0], sig[1]);

        buffer.reset();
        
        return valid;
    }

   // Decodes an obfuscated literal by XOR-ing each char with a 5-byte repeating key
   private static String decryptString3(String str) {
		char[] chars = str.toCharArray();
		final int strlen = chars.length;
		int i = 0;
		while (i < strlen) {
			int k;
			switch (i % 5) {
			case 0:
				k = 50;
				break;
			case 1:
				k = 80;
				break;
			case 2:
				k = 43;
				break;
			case 3:
				k = 6;
				break;
			default:
				k = 66;
			}
			chars[i] = (char) (chars[i] ^ k);
			i++;
		}
		return new String(chars);
	}
}
