/*
 * Supplies fixed DSA domain parameters both as a DSAParameterSpec instance and through static
 * getters that rebuild each value from the same private byte arrays. Every value is read as an
 * unsigned big-endian magnitude, so the instance and the getters always agree.
 */
package eldelor.jce.provider.signer.spec;

import java.math.BigInteger;
import java.security.spec.DSAParameterSpec;

public class DSADefaultSpec extends DSAParameterSpec  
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

    public DSADefaultSpec() 
    { 
	super(new BigInteger(1, DSADefaultSpec.prime), 
	      new BigInteger(1, DSADefaultSpec.subPrime),
	      new BigInteger(1, DSADefaultSpec.generator));
    }

    public static BigInteger getGG() 
    { 
	// A fresh BigInteger is built on each call; BigInteger is immutable, so callers cannot change
	// what later calls return.
	return (new BigInteger(1, DSADefaultSpec.generator));
    }
 

    public static BigInteger getPP() 
    { 
	return (new BigInteger(1, DSADefaultSpec.prime));
    }

    public static BigInteger getQQ() 
    { 
	return (new BigInteger(1, DSADefaultSpec.subPrime));
    }
}
