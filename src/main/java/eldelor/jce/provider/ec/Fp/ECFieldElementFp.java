/*
 * Abstract prime-field element holding a modulus and a value, with the arithmetic left to concrete
 * subclasses such as Fp. The constructor enforces value < modulus. equals requires both fields to
 * match, so equal values from different fields are unequal.
 */
package eldelor.jce.provider.ec.Fp;

import java.math.BigInteger;

import eldelor.jce.provider.ec.ECConstants;

public abstract class ECFieldElementFp
  implements ECConstants
{
  BigInteger modulus;
  BigInteger value;
  /**
   * Shared by all elements; ECPointFp reads it to choose between paths in getEncoded and
   * scalarMultiplication.
   */
  static boolean toggle;

  public ECFieldElementFp(BigInteger paramBigInteger1, BigInteger paramBigInteger2)
  {
    // E.g. modulus 23 accepts 22 but rejects 23 and 30; the sign of the value is not checked.
    if (paramBigInteger2.compareTo(paramBigInteger1) >= 0)
      throw new IllegalArgumentException(decodeString(""));
    this.modulus = paramBigInteger1;
    this.value = paramBigInteger2;
  }

  public abstract ECFieldElementFp add(ECFieldElementFp paramECFieldElementFp);

  public abstract ECFieldElementFp divide(ECFieldElementFp paramECFieldElementFp);

  public boolean equals(Object paramObject)
  {
    if (paramObject == this)
      return true;
    if (!(paramObject instanceof ECFieldElementFp))
      return false;
    ECFieldElementFp localECFieldElementFp = (ECFieldElementFp)paramObject;
    return (this.modulus.equals(localECFieldElementFp.modulus)) && (this.value.equals(localECFieldElementFp.value));
  }

  public abstract String getFieldName();

  public abstract ECFieldElementFp inverse();

  public abstract ECFieldElementFp multiply(ECFieldElementFp paramECFieldElementFp);

  public abstract ECFieldElementFp negate();

  public abstract ECFieldElementFp shiftLeft(int paramInt);

  /**
   * Callers in ECCurveFp and ECPointFp take a null result to mean no square root exists.
   */
  public abstract ECFieldElementFp sqrt();

  public abstract ECFieldElementFp square();

  public abstract ECFieldElementFp subtract(ECFieldElementFp paramECFieldElementFp);

  public BigInteger toBigInteger()
  {
    return this.value;
  }

  // XORs each character with a repeating five-value key.
  private static String decodeString(String paramString)
  {
    // Same scheme as the helpers in ECCurveFp and ECPointFp, with its own key values.
    char[] arrayOfChar = paramString.toCharArray();
    int i = arrayOfChar.length;
    int k = 0;
    while (k < i)
    {
      int m;
      switch (k % 5)
      {
      case 0:
        m = 65;
        break;
      case 1:
        m = 79;
        break;
      case 2:
        m = 84;
        break;
      case 3:
        m = 73;
        break;
      default:
        m = 67;
        break;
      }
      arrayOfChar[k] = ((char)(arrayOfChar[k] ^ m));
      k++;
    }
    return new String(arrayOfChar);
  }
}
