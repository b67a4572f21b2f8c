/*
 * Demonstrates EC Diffie-Hellman and EC key encoding round trips after registering
 * EldeLorProvider. main takes a named curve's parameters and generates two key pairs. It runs a
 * single-phase agreement in each direction and compares the two secrets. It then rebuilds key pair
 * 1's public key from its X.509 encoding and its private key from PKCS#8 through a KeyFactory. It
 * compares point Q or scalar D and the curve order N with the originals, printing a message on
 * mismatch. Any Exception is printed.
 */
package eldelor.jce.sample;

import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import ixtatec.crypto.KeyAgreement;

import eldelor.jce.crypto.specs.ECNamedCurveParameterSpec;
import eldelor.jce.provider.EldeLorProvider;
import eldelor.jce.provider.ec.spec.ECNamedCurveTable;
import eldelor.jce.provider.key.ECPrivateKey;
import eldelor.jce.provider.key.ECPublicKey;

public class SampleECDH extends SampleECDSA {
  public static void main(String[] args) throws IOException {
    boolean debug = SampleRSA._DEBUG;

    Security.addProvider(new EldeLorProvider());

    SecureRandom s = new SecureRandom();
    BigInteger privateKeyT1 = null;
    BigInteger privateKeyT2 = null;

    try {
      ECNamedCurveParameterSpec parameterSpec =
          ECNamedCurveTable.getParameterSpec(decodeString(""));
      KeyPairGenerator keyGen =
          KeyPairGenerator.getInstance(decodeString(""), decodeString(""));
      System.out.println(decodeString(""));
      // Both key pairs come from this one generator, so they share the curve that ECDH needs on
      // both sides.
      keyGen.initialize(parameterSpec, new SecureRandom());

      KeyPair keyPair1 = keyGen.generateKeyPair();
      KeyAgreement keyAgreement1 =
          KeyAgreement.getInstance(decodeString(""), decodeString(""));
      keyAgreement1.init(keyPair1.getPrivate());

      KeyPair keyPair2 = keyGen.generateKeyPair();
      KeyAgreement keyAgreement2 =
          KeyAgreement.getInstance(decodeString(""), decodeString(""));
      keyAgreement2.init(keyPair2.getPrivate());

      // Each side combines its own private key with the other's public key. With lastPhase set to
      // true, each agreement can then produce its secret.
      keyAgreement1.doPhase(keyPair2.getPublic(), true);
      keyAgreement2.doPhase(keyPair1.getPublic(), true);

      // The secrets are read as signed two's-complement values. Equal byte arrays give equal
      // numbers, but so do {0x00,0x01} and {0x01}.
      privateKeyT1 = new BigInteger(keyAgreement1.generateSecret());
      privateKeyT2 = new BigInteger(keyAgreement2.generateSecret());

      if (!debug) {
        if (!privateKeyT1.equals(privateKeyT2)) {
          System.out.println(decodeString(""));
        }
        System.out.println(decodeString(""));
      }

      // Verify ECPublicKey
      byte[] x509Key = keyPair1.getPublic().getEncoded();
      KeyFactory keyFactory =
          KeyFactory.getInstance(decodeString(""), decodeString(""));
      ECPublicKey publicKey1 =
          (ECPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(x509Key));
      boolean verified;
      // When debug is false, verified is reassigned by the N comparison before the check below.
      // That check then reflects N; with debug set, it reflects Q.
      verified = publicKey1.getQ().equals(((ECPublicKey) keyPair1.getPublic()).getQ());
      if (!debug) {
        if (!verified) {
          System.out.println(decodeString(""));
        }

        verified =
            publicKey1.getParams().getN().equals(((ECPublicKey) keyPair1.getPublic()).getParams()
                .getN());
      }

      if (!verified) {
        System.out.println(decodeString(""));
      }

      System.out.println(decodeString(""));

      // Verify ECPrivateKey
      byte[] pkcs8Key = keyPair1.getPrivate().getEncoded();
      ECPrivateKey privateKey1 =
          (ECPrivateKey) keyFactory.generatePrivate(new PKCS8EncodedKeySpec(pkcs8Key));
      // The private-key check follows the same pattern: D is checked only inside the non-debug
      // branch, and the later test sees the N result.
      verified = privateKey1.getD().equals(((ECPrivateKey) keyPair1.getPrivate()).getD());
      if (!debug) {
        if (!verified) {
          System.out.println(decodeString(""));
        }

        verified =
            privateKey1.getParams().getN()
                .equals(((ECPrivateKey) keyPair1.getPrivate()).getParams().getN());
      }

      if (!verified) {
        System.out.println(decodeString(""));
      }

      System.out.println(decodeString(""));
    }
    catch (Exception e) {
      System.out.println(decodeString("") + e);
    }

  }
  
  // XOR-decodes an obfuscated string literal
  private static String decodeString(String s) {
    char[] c = s.toCharArray();
    for(int i=0,l=c.length;i<l;i++) {
      int k = 0;
      switch(i%5) {
        case 0: k=0x47; break;
        case 1: k=0x44; break;
        case 2: k=0x63; break;
        case 3: k=0x1e; break;
        default: k=0x3a; break;
      }
      c[i] ^= k;
    }
    return new String(c);
  }
}
