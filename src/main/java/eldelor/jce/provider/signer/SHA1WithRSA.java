/*
 * Configures an RSA signature engine by passing a SHA1EldeLorDigest and an RSAEngine wrapped in
 * PKCS1Padding to EldeLorRSASignature, which performs the signing and verification.
 */
package eldelor.jce.provider.signer;

import eldelor.jce.crypto.digests.SHA1EldeLorDigest;
import eldelor.jce.rsa.engine.RSAEngine;
import eldelor.jce.rsa.padding.PKCS1Padding;

public class SHA1WithRSA extends EldeLorRSASignature 
{
    public SHA1WithRSA()
    { 
	
	super(decodeString(""), new SHA1EldeLorDigest(), 
	      new PKCS1Padding(new RSAEngine())); 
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

		// The key repeats with period five, so character 6 is XORed with 61 because 6 % 5 = 1.
		switch (i % 5)
		    {
		    case 0: key = 104; break;
		    case 1: key = 61; break;
		    case 2: key = 108; break;
		    case 3: key = 44; break;
		    default: key = 30; break;
		    }

		chars[i] = (char)(chars[i] ^ key);
	    }

	return new String(chars);
    }
}
