/*
 * Represents an affine point on an ECCurveFp. Addition and doubling apply the chord and tangent
 * formulas, subtraction adds the negated point, and scalarMultiplication walks the scalar with
 * doublings plus additions or subtractions of the base. The coordinates (0,0) stand for the point
 * at infinity: addition returns the other operand when one side is (0,0), and doubling a point
 * with y = 0 or adding opposite points yields it. The class also encodes points, decodes them like
 * ECCurveFp, and validates a public key against the group order. A static flag in ECFieldElementFp
 * selects between paths in getEncoded and scalarMultiplication.
 */
package eldelor.jce.provider.ec.Fp;

import java.math.BigInteger;

import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.jce.provider.ec.ECConstants;
import eldelor.jce.provider.ec.ECPoint;
import eldelor.jce.util.JCEUtil;

public class ECPointFp extends ECPoint
{
  ECCurveFp curve;
  private ECFieldElementFp xCoord;
  private ECFieldElementFp yCoord;

  public ECPointFp(ECCurveFp paramECCurveFp, ECFieldElementFp paramECFieldElementFp1, ECFieldElementFp paramECFieldElementFp2)
  {
    this.curve = paramECCurveFp;
    this.xCoord = paramECFieldElementFp1;
    this.yCoord = paramECFieldElementFp2;
  }

  /**
   * Takes the group order n and returns true only if P is not (0,0), both coordinates are below p,
   * y² = x³ + a·x + b holds, and n·P is (0,0). Each failure prints a message first.
   */
  public boolean ValidationPublicKeyFp(BigInteger paramBigInteger)
  {
    Fp localFp = new Fp(this.curve.getP(), BigInteger.ZERO);
    if ((this.xCoord.equals(localFp)) && (this.yCoord.equals(localFp)))
    {
      System.out.println(decodeString(""));
      return false;
    }
    if ((this.xCoord.toBigInteger().compareTo(this.curve.getP()) < 0) && (this.yCoord.toBigInteger().compareTo(this.curve.getP()) < 0))
    {
      ECFieldElementFp localECFieldElementFp = this.xCoord.multiply(this.xCoord.square()).add(this.curve.getA().multiply(this.xCoord)).add(this.curve.getB());
      if (!this.yCoord.square().equals(localECFieldElementFp))
      {
        System.out.println(decodeString(""));
        return false;
      }
      // n·P equal to (0,0) shows that the order of P divides n.
      ECPointFp localECPointFp = scalarMultiplication(paramBigInteger);
      if ((localECPointFp.xCoord.equals(localFp)) && (localECPointFp.yCoord.equals(localFp)))
        return true;
      System.out.println(decodeString(""));
      return false;
    }
    System.out.println(decodeString(""));
    return false;
  }

  /**
   * Cases before the general formula: (0,0) on either side returns the other operand, and equal
   * points are doubled. Equal x with unequal y means Q = −P, which gives (0,0).
   */
  public ECPointFp addition(ECPointFp paramECPointFp)
  {
    if ((this.xCoord.toBigInteger().equals(ECConstants.ZERO)) && (this.yCoord.toBigInteger().equals(ECConstants.ZERO)))
      return paramECPointFp;
    if ((paramECPointFp.xCoord.toBigInteger().equals(ECConstants.ZERO)) && (paramECPointFp.yCoord.toBigInteger().equals(ECConstants.ZERO)))
      return this;
    if (this.xCoord.equals(paramECPointFp.xCoord))
    {
      if (this.yCoord.equals(paramECPointFp.yCoord))
        return doubling();
      Fp localFp = new Fp(this.curve.getP(), BigInteger.ZERO);
      return new ECPointFp(this.curve, localFp, new Fp(this.curve.getP(), BigInteger.ZERO));
    }
    // λ = (y1 − y2)/(x1 − x2), x3 = λ² − x1 − x2, y3 = λ(x1 − x3) − y1. E.g. on y² = x³ + 2x + 2
    // over p = 17, (5,1) + (6,3) gives λ = 2, x3 = 10, y3 = 6.
    ECFieldElementFp localECFieldElementFp1 = this.yCoord.subtract(paramECPointFp.yCoord).divide(this.xCoord.subtract(paramECPointFp.xCoord));
    ECFieldElementFp localECFieldElementFp2 = localECFieldElementFp1.square().subtract(this.xCoord).subtract(paramECPointFp.xCoord);
    ECFieldElementFp localECFieldElementFp3 = localECFieldElementFp1.multiply(this.xCoord.subtract(localECFieldElementFp2)).subtract(this.yCoord);
    return new ECPointFp(this.curve, localECFieldElementFp2, localECFieldElementFp3);
  }

  public ECPointFpProjective affineToProjective()
  {
    // y is doubled as a plain integer, not reduced mod p, and is passed with x and Z = 1 to
    // ECPointFpProjective.
    BigInteger localBigInteger = this.yCoord.toBigInteger().shiftLeft(1);
    return new ECPointFpProjective(this.curve, this.xCoord.toBigInteger(), localBigInteger, BigInteger.ONE);
  }

  public ECPointFp doubling()
  {
    // A zero y gives a vertical tangent, so 2P is (0,0); this also covers doubling (0,0) itself.
    if (this.yCoord.toBigInteger().equals(BigInteger.ZERO))
    {
      ECCurveFp localECCurveFp = this.curve;
      BigInteger localBigInteger2 = this.curve.prime;
      Fp localFp = new Fp(localBigInteger2, ECConstants.ZERO);
      BigInteger localBigInteger3 = this.curve.prime;
      return new ECPointFp(localECCurveFp, localFp, new Fp(localBigInteger3, ECConstants.ZERO));
    }
    // λ = (3x² + a)/(2y), with 3 lifted into the field by BigIntegerToFp. E.g. for (5,1) on y² =
    // x³ + 2x + 2 over 17: λ = 9/2 = 13, x3 = 6, y3 = 3.
    ECFieldElementFp localECFieldElementFp6 = this.curve.BigIntegerToFp(ECConstants.THREE).multiply(this.xCoord.square()).add(this.curve.getA()).divide(this.yCoord.shiftLeft(1));
    ECFieldElementFp localECFieldElementFp7 = localECFieldElementFp6.square().subtract(this.xCoord.shiftLeft(1));
    ECFieldElementFp localECFieldElementFp8 = localECFieldElementFp6.multiply(this.xCoord.subtract(localECFieldElementFp7)).subtract(this.yCoord);
    return new ECPointFp(this.curve, localECFieldElementFp7, localECFieldElementFp8);
  }

  /**
   * Compares coordinates only, not the curve objects; ECFieldElementFp.equals still requires the
   * same modulus.
   */
  public boolean equals(Object paramObject)
  {
    if (paramObject == this)
      return true;
    if (!(paramObject instanceof ECPointFp))
      return false;
    ECPointFp localECPointFp = (ECPointFp)paramObject;
    return (getX().equals(localECPointFp.getX())) && (getY().equals(localECPointFp.getY()));
  }

  public ECCurveFp getCurve()
  {
    return this.curve;
  }

  /**
   * Same decoding as ECCurveFp.getDecoded, using this point's curve; the receiver's own
   * coordinates play no part.
   */
  public ECPointFp getDecoded(byte[] paramArrayOfByte)
  {
    if (paramArrayOfByte.length == 0)
      throw new IllegalArgumentException("Empty point encoding");
    boolean bool = ECFieldElementFp.toggle;
    ECPointFp localObject;
    switch (paramArrayOfByte[0])
    {
    case 2:
    case 3:
    {
      int i = 0x1 & paramArrayOfByte[0];
      byte[] arrayOfByte1 = new byte[-1 + paramArrayOfByte.length];
      System.arraycopy(paramArrayOfByte, 1, arrayOfByte1, 0, arrayOfByte1.length);
      ECFieldElementFp localECFieldElementFp = new Fp(this.curve.getP(), new BigInteger(1, arrayOfByte1));
      ECFieldElementFp localECFieldElement = localECFieldElementFp.multiply(localECFieldElementFp.square()).add(localECFieldElementFp.multiply(this.curve.coefA).add(this.curve.coefB)).sqrt();
      if (localECFieldElement == null)
        throw new RuntimeException(decodeString(""));
      if ((localECFieldElement.toBigInteger().testBit(0) ? 1 : 0) == i)
      {
        ECPointFp localECPointFp2 = new ECPointFp(this.curve, localECFieldElementFp, localECFieldElement);
        localObject = localECPointFp2;
        break;
      }
      ECPointFp localECPointFp1 = new ECPointFp(this.curve, localECFieldElementFp, new Fp(this.curve.getP(), this.curve.getP().subtract(localECFieldElement.toBigInteger())));
      localObject = localECPointFp1;
      break;
    }
    case 4:
    {
      if ((paramArrayOfByte.length < 3) || ((paramArrayOfByte.length - 1) % 2 != 0))
        throw new IllegalArgumentException("Invalid uncompressed point length");
      byte[] arrayOfByte3 = new byte[(paramArrayOfByte.length - 1) / 2];
      byte[] arrayOfByte4 = new byte[(paramArrayOfByte.length - 1) / 2];
      System.arraycopy(paramArrayOfByte, 1, arrayOfByte3, 0, arrayOfByte3.length);
      System.arraycopy(paramArrayOfByte, 1 + arrayOfByte3.length, arrayOfByte4, 0, arrayOfByte4.length);
      ECPointFp localECPointFp3 = new ECPointFp(this.curve, new Fp(this.curve.getP(), new BigInteger(1, arrayOfByte3)), new Fp(this.curve.getP(), new BigInteger(1, arrayOfByte4)));
      // Uses this class's isOnCurve, which accepts (0,0) as the point at infinity.
      if (!isOnCurve(localECPointFp3.xCoord, localECPointFp3.yCoord))
        throw new IllegalArgumentException("Point is not on the curve");
      localObject = localECPointFp3;
      break;
    }
    default:
      throw new RuntimeException(decodeString("") + Integer.toString(paramArrayOfByte[0], 16));
    }
    if (AsymKeyParameter.toggle)
      ECFieldElementFp.toggle = !bool;
    return localObject;
  }

  /**
   * With the ECFieldElementFp flag clear, the prefix is 2 for even y and 3 for odd y, followed by
   * x.
   */
  public byte[] getEncoded()
  {
    boolean bool1 = ECFieldElementFp.toggle;
    int j = getY().toBigInteger().testBit(0) ? 1 : 0;
    int k;
    if (!bool1)
      k = (j != 0) ? 3 : 2;
    else
      k = j;
    // toByteArray gives minimal two's-complement bytes, so x has no fixed width and gains a
    // leading zero byte when its top bit is set; e.g. x = 0x80 encodes as the prefix, then 00 80.
    // getDecoded reads every remaining byte as x, so this still decodes.
    byte[] arrayOfByte1 = getX().toBigInteger().toByteArray();
    byte[] arrayOfByte2 = new byte[arrayOfByte1.length + 1];
    arrayOfByte2[0] = ((byte)k);
    System.arraycopy(arrayOfByte1, 0, arrayOfByte2, 1, arrayOfByte1.length);
    return arrayOfByte2;
  }

  public byte[] getUnCompressedBytesFromECPoint()
  {
    // i is the byte width of p plus one. E.g. a 256-bit p gives i = 33 and a 65-byte result: 0x04,
    // then x and y right-aligned in 32-byte fields with zero padding.
    int i = 1 + (7 + this.curve.getP().bitLength()) / 8;
    byte[] arrayOfByte1 = new byte[2 * (i - 1) + 1];
    byte[] arrayOfByte2 = JCEUtil.BigToBytes(getX().toBigInteger());
    byte[] arrayOfByte3 = JCEUtil.BigToBytes(getY().toBigInteger());
    arrayOfByte1[0] = 4;
    // Offsets assume BigToBytes returns at most i − 1 bytes; a longer array makes arraycopy throw
    // on a negative offset.
    System.arraycopy(arrayOfByte2, 0, arrayOfByte1, i - arrayOfByte2.length, arrayOfByte2.length);
    System.arraycopy(arrayOfByte3, 0, arrayOfByte1, 2 * (i - 1) + 1 - arrayOfByte3.length, arrayOfByte3.length);
    return arrayOfByte1;
  }

  public ECFieldElementFp getX()
  {
    return this.xCoord;
  }

  public ECFieldElementFp getY()
  {
    return this.yCoord;
  }

  /**
   * Reflects the point in the x-axis; used by subtraction and by scalarMultiplication for negative
   * scalars.
   */
  private ECPointFp negate()
  {
    return new ECPointFp(this.curve, this.xCoord, this.yCoord.negate());
  }

  /**
   * Same test as ECCurveFp.isOnCurve, against this point's curve.
   */
  private boolean isOnCurve(ECFieldElementFp paramX, ECFieldElementFp paramY)
  {
    if ((paramX.toBigInteger().signum() == 0) && (paramY.toBigInteger().signum() == 0))
      return true;
    ECFieldElementFp localRhs = paramX.multiply(paramX.square()).add(this.curve.getA().multiply(paramX)).add(this.curve.getB());
    return paramY.square().equals(localRhs);
  }

  public void printECPointFpDecimal()
  {
    // Writes x and y in base 10 to standard output, between decodeString pieces.
    System.out.println(decodeString("") + this.xCoord.toBigInteger() + decodeString("") + this.yCoord.toBigInteger() + decodeString(""));
  }

  public void printECPointFpHex()
  {
    // Same as printECPointFpDecimal but with both coordinates in base 16.
    System.out.println(decodeString("") + this.xCoord.toBigInteger().toString(16) + decodeString("") + this.yCoord.toBigInteger().toString(16) + decodeString(""));
  }

  public ECPointFp scalarMultiplication(BigInteger paramBigInteger)
  {
    ECPointFp localECPointFp1 = this;
    boolean bool = ECFieldElementFp.toggle;
    // With the flag clear, k = 0 prints a message and returns (0,0), and a negative k is handled
    // as |k| times −P.
    if (!bool)
    {
      if (paramBigInteger.equals(BigInteger.ZERO))
      {
        System.out.println(decodeString(""));
        return new ECPointFp(this.curve, new Fp(this.curve.prime, BigInteger.ZERO), new Fp(this.curve.prime, BigInteger.ZERO));
      }
      if (paramBigInteger.compareTo(BigInteger.ZERO) < 0)
      {
        paramBigInteger = paramBigInteger.negate();
        localECPointFp1 = negate();
      }
    }
    ECPointFp localECPointFp2 = localECPointFp1;
    // Signed-digit walk: compares the bits of 3k with those of k.
    BigInteger localBigInteger1 = ECConstants.THREE.multiply(paramBigInteger);
    // Starting from P covers the top bit of 3k, and bit 0 is skipped because 3k and k always share
    // it. E.g. k = 5, 3k = 15: m = 2 doubles to 2P. m = 1 doubles to 4P and, since bit 1 of 15 is
    // set and bit 1 of 5 is not, adds P to give 5P.
    int m = -2 + localBigInteger1.bitLength();
    if (!bool)
    {
      for (; m >= 1; m--)
      {
        localECPointFp2 = localECPointFp2.doubling();
        // A bit set in 3k but not in k is a +1 digit, and the reverse is a −1 digit. E.g. k = 3,
        // 3k = 9: at m = 1 the point is 4P and P is subtracted, giving 3P.
        if ((localBigInteger1.testBit(m)) && (!paramBigInteger.testBit(m)))
          localECPointFp2 = localECPointFp2.addition(localECPointFp1);
        else if ((!localBigInteger1.testBit(m)) && (paramBigInteger.testBit(m)))
          localECPointFp2 = localECPointFp2.subtraction(localECPointFp1);
      }
      return localECPointFp2;
    }
    // With the shared toggle set the walk has no exit; it ends when testBit gets a negative index.
    localECPointFp2 = localECPointFp2.doubling();
    while (true)
    {
      if (localBigInteger1.testBit(m))
        localECPointFp2 = localECPointFp2.subtraction(localECPointFp1);
      m--;
      if (m >= 1)
        localECPointFp2 = localECPointFp2.doubling();
    }
  }

  public ECPointFp subtraction(ECPointFp paramECPointFp)
  {
    // For Q = P with y ≠ 0, this lands in addition's equal-x, unequal-y case and returns (0,0).
    return addition(paramECPointFp.negate());
  }

  // XORs each character with a repeating five-value key.
  private static String decodeString(String paramString)
  {
    // Key values differ from the copies in ECCurveFp and ECFieldElementFp; XOR makes the helper
    // its own inverse.
    char[] arrayOfChar = paramString.toCharArray();
    int i = arrayOfChar.length;
    int k = 0;
    while (k < i)
    {
      int m;
      switch (k % 5)
      {
      case 0:
        m = 91;
        break;
      case 1:
        m = 51;
        break;
      case 2:
        m = 26;
        break;
      case 3:
        m = 106;
        break;
      default:
        m = 94;
        break;
      }
      arrayOfChar[k] = ((char)(arrayOfChar[k] ^ m));
      k++;
    }
    return new String(arrayOfChar);
  }
}
