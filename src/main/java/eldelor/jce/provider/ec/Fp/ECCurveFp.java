/*
 * Models the curve y² = x³ + a·x + b over the prime field of p. It keeps a and b as field elements
 * made by BigIntegerToFp and keeps the group order as given. getDecoded turns a point encoding
 * into an ECPointFp. Prefix 2 or 3 rebuilds y from x with a field square root and picks the root
 * whose low bit matches the prefix. Prefix 4 splits the rest into equal x and y halves and checks
 * them with isOnCurve.
 */
package eldelor.jce.provider.ec.Fp;

import java.math.BigInteger;

import eldelor.jce.provider.ec.ECCurve;

public class ECCurveFp extends ECCurve
{
  ECFieldElementFp coefA;
  ECFieldElementFp coefB;
  BigInteger order;
  BigInteger prime;

  /**
   * Arguments are p, a, b and the order, in that order. p must be stored first because
   * BigIntegerToFp reads it when a and b are converted.
   */
  public ECCurveFp(BigInteger paramBigInteger1, BigInteger paramBigInteger2, BigInteger paramBigInteger3, BigInteger paramBigInteger4)
  {
    this.prime = paramBigInteger1;
    this.coefA = BigIntegerToFp(paramBigInteger2);
    this.coefB = BigIntegerToFp(paramBigInteger3);
    this.order = paramBigInteger4;
  }

  public ECFieldElementFp BigIntegerToFp(BigInteger paramBigInteger)
  {
    return new Fp(this.prime, paramBigInteger);
  }

  public ECFieldElementFp getA()
  {
    return this.coefA;
  }

  public ECFieldElementFp getB()
  {
    return this.coefB;
  }

  public ECPointFp getDecoded(byte[] paramArrayOfByte)
  {
    if (paramArrayOfByte.length == 0)
      throw new IllegalArgumentException("Empty point encoding");
    ECPointFp localObject;
    switch (paramArrayOfByte[0])
    {
    case 2:
    case 3:
    {
      // Prefix 2 gives 0 (even y) and prefix 3 gives 1 (odd y).
      int i = 0x1 & paramArrayOfByte[0];
      // All bytes after the prefix form x as an unsigned big-endian number, whatever their count.
      byte[] arrayOfByte1 = new byte[-1 + paramArrayOfByte.length];
      System.arraycopy(paramArrayOfByte, 1, arrayOfByte1, 0, arrayOfByte1.length);
      ECFieldElementFp localECFieldElementFp = new Fp(getP(), new BigInteger(1, arrayOfByte1));
      // Right-hand side x·x² + (x·a + b), then its field square root; a null result is taken to
      // mean no y exists for this x.
      ECFieldElementFp localECFieldElement = localECFieldElementFp.multiply(localECFieldElementFp.square()).add(localECFieldElementFp.multiply(this.coefA).add(this.coefB)).sqrt();
      if (localECFieldElement == null)
        throw new RuntimeException(decodeString(""));
      if ((localECFieldElement.toBigInteger().testBit(0) ? 1 : 0) == i)
      {
        ECPointFp localECPointFp2 = new ECPointFp(this, localECFieldElementFp, localECFieldElement);
        localObject = localECPointFp2;
        break;
      }
      // Since p is odd, p − y has the other parity. E.g. p = 23, root 5 and prefix 2: 5 is odd, so
      // y becomes 18.
      ECPointFp localECPointFp1 = new ECPointFp(this, localECFieldElementFp, new Fp(getP(), getP().subtract(localECFieldElement.toBigInteger())));
      localObject = localECPointFp1;
      break;
    }
    case 4:
    {
      // Needs at least one byte per coordinate and an even count after the prefix; e.g. 65 bytes
      // give two 32-byte halves.
      if ((paramArrayOfByte.length < 3) || ((paramArrayOfByte.length - 1) % 2 != 0))
        throw new IllegalArgumentException("Invalid uncompressed point length");
      byte[] arrayOfByte3 = new byte[(paramArrayOfByte.length - 1) / 2];
      byte[] arrayOfByte4 = new byte[(paramArrayOfByte.length - 1) / 2];
      System.arraycopy(paramArrayOfByte, 1, arrayOfByte3, 0, arrayOfByte3.length);
      System.arraycopy(paramArrayOfByte, 1 + arrayOfByte3.length, arrayOfByte4, 0, arrayOfByte4.length);
      ECPointFp localECPointFp3 = new ECPointFp(this, new Fp(getP(), new BigInteger(1, arrayOfByte3)), new Fp(getP(), new BigInteger(1, arrayOfByte4)));
      if (!isOnCurve(localECPointFp3.getX(), localECPointFp3.getY()))
        throw new IllegalArgumentException("Point is not on the curve");
      localObject = localECPointFp3;
      break;
    }
    default:
      // Any other prefix, 0 included, is rejected with the prefix appended in hex. A byte above
      // 0x7F is signed, so 0x85 prints as -7b.
      throw new RuntimeException(decodeString("") + Integer.toString(paramArrayOfByte[0], 16));
    }
    return localObject;
  }

  public BigInteger getOrder()
  {
    return this.order;
  }

  public BigInteger getP()
  {
    return this.prime;
  }

  /**
   * (0,0) counts as on the curve because ECPointFp uses it for the point at infinity. Otherwise y²
   * is compared with x³ + a·x + b through ECFieldElementFp.equals.
   */
  private boolean isOnCurve(ECFieldElementFp paramX, ECFieldElementFp paramY)
  {
    if ((paramX.toBigInteger().signum() == 0) && (paramY.toBigInteger().signum() == 0))
      return true;
    ECFieldElementFp localRhs = paramX.multiply(paramX.square()).add(this.coefA.multiply(paramX)).add(this.coefB);
    return paramY.square().equals(localRhs);
  }

  // XORs each character with a repeating five-value key.
  private static String decodeString(String paramString)
  {
    // XOR with the same key undoes itself, so applying this twice returns the input. The caller's
    // string is unchanged because toCharArray copies.
    char[] arrayOfChar = paramString.toCharArray();
    int i = arrayOfChar.length;
    int k = 0;
    while (k < i)
    {
      int m;
      switch (k % 5)
      {
      case 0:
        m = 81;
        break;
      case 1:
        m = 91;
        break;
      case 2:
        m = 111;
        break;
      case 3:
        m = 11;
        break;
      default:
        m = 64;
        break;
      }
      arrayOfChar[k] = ((char)(arrayOfChar[k] ^ m));
      k++;
    }
    return new String(arrayOfChar);
  }
}
