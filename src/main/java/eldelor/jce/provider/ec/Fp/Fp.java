/*
 * Arithmetic on elements of a prime field: each operation combines this element's value with
 * another's through BigInteger, reduces mod this element's modulus and returns a new Fp, so no
 * instance is changed. The other operand's modulus is never checked; results always take this
 * element's modulus. sqrt picks one of two root formulas by the modulus's residue and uses square
 * to check its candidate.
 */
package eldelor.jce.provider.ec.Fp;

import java.math.BigInteger;

import eldelor.jce.provider.ec.ECConstants;

public class Fp extends ECFieldElementFp
  {
    public Fp(BigInteger q, BigInteger x)
    {
      super(q, x);
    }

    /**
     * BigInteger.mod always returns a value in [0, modulus), so results stay reduced even when an
     * operand is not.
     */
    public ECFieldElementFp add(ECFieldElementFp b)
    {
      return new Fp(this.modulus, this.value.add(b.value).mod(this.modulus));
    }

    /**
     * Multiplies by the modular inverse of b; BigInteger.modInverse throws ArithmeticException
     * when b has no inverse, for example when it is zero.
     */
    public ECFieldElementFp divide(ECFieldElementFp b)
    {
      return new Fp(this.modulus, this.value.multiply(b.value.modInverse(this.modulus)).mod(this.modulus));
    }

    public String getFieldName()
    {
    	return decodeString2("");
    }

    public ECFieldElementFp inverse()
    {
      return new Fp(this.modulus, this.value.modInverse(this.modulus));
    }

    public ECFieldElementFp multiply(ECFieldElementFp b)
    {
      return new Fp(this.modulus, this.value.multiply(b.value).mod(this.modulus));
    }

    public ECFieldElementFp negate()
    {
      // Negating gives a negative value, and mod brings it back into range: 3 mod 7 becomes -3,
      // then 4.
      return new Fp(this.modulus, this.value.negate().mod(this.modulus));
    }

    public ECFieldElementFp shiftLeft(int shift)
    {
      return new Fp(this.modulus, this.value.shiftLeft(shift).mod(this.modulus));
    }

    public ECFieldElementFp shiftRight(int shift)
    {
      // A plain integer shift, not halving in the field: 5 shifted right by 1 is 2 for any
      // modulus.
      return new Fp(this.modulus, this.value.shiftRight(shift).mod(this.modulus));
    }



    /**
     * Returns a root, null when the value has none, and throws for moduli that fit neither branch.
     */
    public ECFieldElementFp sqrt()
    {
        // Bit 1 set means p ≡ 3 mod 4 for an odd p, so the candidate is a^((p+1)/4), kept only if
        // it squares back to a; with p=7 and a=2, 2^2=4 and 4^2=16≡2, so 4 is returned.
        if (this.modulus.testBit(1))
        {
            Fp z0 = new Fp(this.modulus, this.value.modPow(this.modulus.add(ECConstants.ONE).shiftRight(2), this.modulus));
            if (z0.square().equals(this))
                return z0;
            else
                return null;
        }
        else if (this.modulus.mod(ECConstants.EIGHT).equals(ECConstants.FIVE))
        {
        	BigInteger A;
        	BigInteger A1;
        	A=this.modulus;
        	A1=ECConstants.ONE;
            // q1 is (p-1)/4, so for a square a the power a^q1 is 1 or p-1.
            BigInteger q1 = (A.subtract(A1)).shiftRight(2);

        	A=this.value;
        	A1=this.modulus;
            BigInteger sqrtQ1 = A.modPow(q1, A1);
            
            // With p=13 and a=3, 3^3=27≡1, so p1=(13+3)/8=2 and the root is 3^2=9, since 81≡3.
            if (sqrtQ1.equals(ECConstants.ONE) || sqrtQ1.equals(ECConstants.ZERO))
            {
            	A=this.modulus.add(ECConstants.THREE);
                BigInteger p1 = A.shiftRight(3);
                return new Fp(this.modulus, this.value.modPow(p1, this.modulus));
            }
            else
            {
            	// With p=13 and a=4, 4^3=64≡12=p-1, so t4=16^1≡3, t1=8 and the root is 24≡11,
            	// since 121≡4.
            	if (sqrtQ1.equals((this.modulus.subtract(ECConstants.ONE))))
                {
                	BigInteger t1=this.value.shiftLeft(1);
                	BigInteger t2=this.value.shiftLeft(2);
                    
                    BigInteger p2 = (this.modulus.subtract(ECConstants.FIVE)).shiftRight(3);
                    BigInteger t4=t2.modPow(p2,this.modulus);
                    
                    return new Fp(this.modulus, 
                    		t1
                    		.multiply(
                    				t4
                    				)
                    		.mod(this.modulus));
                }
                else
                {
                    // Any other power means a is not a square mod p.
                    return null;
                }        	
            }            
        }
        else
        {
            throw new RuntimeException(decodeString2("")); 
        }
    }


    
    public ECFieldElementFp square()
    {
      return new Fp(this.modulus, this.value.multiply(this.value).mod(this.modulus));
    }

    public ECFieldElementFp subtract(ECFieldElementFp b)
    {
      return new Fp(this.modulus, this.value.subtract(b.value).mod(this.modulus));
    }
    
    /**
     * XORs each character with a key that repeats every five positions; the output has the input's
     * length.
     */
    private static String decodeString2(String encodedStr) {
    	char[] encodedChs=encodedStr.toCharArray();
    	boolean done=false;
    	int length=encodedChs.length;
    	int idx=0;
    	while(!done) {
    		if(idx>=length) break;
    		
    		int keyVal=0;
    		switch(idx%5) {
    		case 0:
    			keyVal=123;
    			break;
    		case 1:
    			keyVal=53;
    			break;
    		case 2:
    			keyVal=56;
    			break;
    		case 3:
    			keyVal=63;
    			break;
    		case 4:
    		default:
    			keyVal=31;
    			break;
    		}
    		encodedChs[idx]=(char)(encodedChs[idx]^keyVal);
    		done=idx!=length?false:true;
    		idx++;
    	}
    	return new String(encodedChs);
    }
  }
