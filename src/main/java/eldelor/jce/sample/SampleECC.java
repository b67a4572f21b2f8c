/*
 * Times elliptic-curve scalar multiplication over a prime field. Static fields parse hex text into
 * the field prime, curve coefficients, order, base point coordinates and a scalar. main builds the
 * curve and the affine base point, then times ten multiplications with timestamps before and
 * after. It then converts the point to projective coordinates and times ten more, so the two
 * intervals compare the coordinate forms.
 */
package eldelor.jce.sample;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Date;

import eldelor.jce.provider.ec.Fp.ECCurveFp;
import eldelor.jce.provider.ec.Fp.ECPointFp;
import eldelor.jce.provider.ec.Fp.ECPointFpProjective;
import eldelor.jce.provider.ec.Fp.Fp;

public class SampleECC {
  /**
   * These are parsed during class initialization. Malformed hex therefore fails before main runs,
   * as an ExceptionInInitializerError.
   */
  public static BigInteger P_7 = new BigInteger(decodeString(""), 16);
  public static BigInteger a_7 = new BigInteger(decodeString(""), 16);
  public static BigInteger b_7 = new BigInteger(decodeString(""), 16);
  public static BigInteger order_7 = new BigInteger(decodeString(""), 16);
  public static BigInteger Gx = new BigInteger(decodeString(""), 16);
  public static BigInteger Gy = new BigInteger(decodeString(""), 16);
  public static BigInteger seed = new BigInteger(decodeString(""), 16);


  public static void main(String[] args) throws IOException {
    boolean debug = SampleRSA._DEBUG;

    try {
      new SampleECC();
      ECCurveFp C = new ECCurveFp(P_7, a_7, b_7, order_7);
      ECPointFp P = new ECPointFp(C, new Fp(P_7, Gx), new Fp(P_7, Gy));
      ECPointFp R = null;

      System.out.println(decodeString("") + new Date(System.currentTimeMillis()));

      // The same point and scalar are used on every pass, and R is overwritten each time, so the
      // loop repeats identical work purely for timing.
      for (int i = 0; i < 10; i++) {
        R = P.scalarMultiplication(seed);
        System.out.println(decodeString("") + i);
      }

      System.out.println(decodeString("") + new Date(System.currentTimeMillis()));

      // Resets R to the base point so the projective run starts from G, not from the last product.
      R = P;

      if (!debug) {
        ECPointFpProjective proj = R.affineToProjective();
        System.out.println(decodeString("") + new Date(System.currentTimeMillis()));

        if (!debug) for (int i = 0; i < 10; i++) {
          // The product is discarded; only the elapsed time matters.
          proj.scalarMultiplication(seed);

          System.out.println(decodeString("") + i);
        }

        System.out.println(decodeString("") + new Date(System.currentTimeMillis()));
      }

    }
    catch (Exception e) {
      e.printStackTrace();
      System.out.println(decodeString("") + e);
    }

  }
  
  // XOR-decodes an obfuscated string literal
  private static String decodeString(String s) {
    char[] c = s.toCharArray();
    for(int i=0,l=c.length;i<l;i++) {
      int k = 0;
      switch(i%5) {
        case 0: k=0x34; break;
        case 1: k=0x6d; break;
        case 2: k=0x7d; break;
        case 3: k=0x7b; break;
        default: k=0x1e; break;
      }
      c[i] ^= k;
    }
    return new String(c);
  }
}
