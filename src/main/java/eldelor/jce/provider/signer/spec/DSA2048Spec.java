/*
 * Fixed DSA domain parameters p, q and g, each built from its byte array as an unsigned big-endian
 * magnitude, so a leading byte of 0x80 or more never makes a value negative.
 */
package eldelor.jce.provider.signer.spec;

import java.math.BigInteger;
import java.security.spec.DSAParameterSpec;

public class DSA2048Spec extends DSAParameterSpec  
{
    private static final byte[]

    prime = 
    {
    };

    private static final byte[]

    subPrime = 
    {
    };

    private static final byte[]

    generator = 
    {
    };	

    public DSA2048Spec() 
    { 
	super(new BigInteger(1, DSA2048Spec.prime), 
	      new BigInteger(1, DSA2048Spec.subPrime),
	      new BigInteger(1, DSA2048Spec.generator));
    }
}
