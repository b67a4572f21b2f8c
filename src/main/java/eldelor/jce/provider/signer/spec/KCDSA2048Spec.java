/*
 * Fixed KCDSA domain parameters passed to KCDSAParameterSpec from the prime, subPrime and
 * generator arrays in that order, each read as an unsigned big-endian magnitude.
 */
package eldelor.jce.provider.signer.spec;

import java.math.BigInteger;

import eldelor.jce.crypto.specs.KCDSAParameterSpec;

public class KCDSA2048Spec extends KCDSAParameterSpec  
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

    public KCDSA2048Spec() 
    { 
	super(new BigInteger(1, KCDSA2048Spec.prime), 
	      new BigInteger(1, KCDSA2048Spec.subPrime),
	      new BigInteger(1, KCDSA2048Spec.generator));
    }
}
