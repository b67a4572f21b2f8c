/*
 * Configures a DSA signature engine by giving EldeLorDSASigner a SHA1EldeLorDigest and a
 * DSASigner; unlike the KCDSA engines beside it, it adds no buffering or signature encoding and
 * leaves all of that to the superclass.
 */
package eldelor.jce.provider.signer;

import eldelor.jce.crypto.digests.SHA1EldeLorDigest;
import eldelor.jce.crypto.signers.DSASigner;

public class stdDSA extends EldeLorDSASigner
{
    public stdDSA()
    { 
	super(decodeString(""), new SHA1EldeLorDigest(), 
	      new DSASigner()); 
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

		// The key index is i % 5, so the sixth character (i = 5) wraps back to key 4.
		switch (i % 5)
		    {
		    case 0: key = 4; break;
		    case 1: key = 83; break;
		    case 2: key = 45; break;
		    case 3: key = 28; break;
		    default: key = 75; break;
		    }

		chars[i] = (char)(chars[i] ^ key);
	    }

	return new String(chars);
    }
}
