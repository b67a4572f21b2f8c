/*
 * Runs a console demonstration of message digests and MACs. main calls JCEUtil.initProvider,
 * hashes the contents of a file with two algorithm/provider pairs, hashes a fixed message under
 * several algorithms, computes HMACs of it with a raw key, and then computes password-based MACs.
 * Each print helper catches any Exception, prints it and returns false, so one unavailable
 * algorithm does not stop the later steps. main prints each helper's boolean result after its
 * label. decodeString turns every stored literal into the label, algorithm, provider or data text
 * that is actually used.
 */
package eldelor.jce.sample;

import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import ixtatec.crypto.Mac;
import ixtatec.crypto.SecretKey;
import ixtatec.crypto.SecretKeyFactory;
import ixtatec.crypto.spec.PBEKeySpec;
import ixtatec.crypto.spec.PBEParameterSpec;
import ixtatec.crypto.spec.SecretKeySpec;

import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.jce.util.JCEUtil;

public class SampleDigestAndHMac {

  /**
   * Gets the digest from a named provider and hashes the whole input in one update. It prints the
   * raw digest bytes as chars and the digest length, and returns true only when no exception was
   * thrown.
   */
  private static boolean printDigest(byte input[], String algo) {
    boolean debug = SampleRSA._DEBUG;
    try {
      System.out.println(decodeString("") + algo);
      MessageDigest md = MessageDigest.getInstance(algo, decodeString(""));
      md.update(input);
      byte[] digest = md.digest();
      System.out.println(decodeString("")
          + new String(digest) + decodeString("") + digest.length);
    }
    catch (Exception e) {
      System.out.println(decodeString("") + e.toString());
      
      if (debug) return false;
      return false;
    }
    return true;
  }

  /**
   * Digests the whole input with a provider the caller names, then prints the digest as unsigned
   * hex. BigInteger(1, digest) keeps a leading high bit from making the value negative.
   * toString(16) drops leading zero nibbles, so a digest starting 0x00 0x0F prints starting "f".
   */
  private static boolean printDigestWithProvider(byte[] input, String algo,
                                                 String provider) {
    boolean debug = SampleRSA._DEBUG;
    BigInteger bi = null;

    try {
      System.out.println(decodeString("") + provider);
      MessageDigest md = MessageDigest.getInstance(algo, provider);
      md.update(input, 0, input.length);
      byte[] digest = md.digest();
      bi = new BigInteger(1, digest);
      System.out.println(decodeString("") + bi.toString(16));
      // Prints each byte as a signed decimal, so 0xFF appears as -1. This runs only when debug is
      // false.
      if (!debug) for (int i = 0; i < digest.length; i++)
        System.out.print(digest[i] + " ");
      System.out.println();
      System.out.println(decodeString("")
          + new String(digest) + decodeString("") + digest.length);
    }
    catch (Exception e) {
      System.out.println(decodeString("") + e.toString());
      return false;
    }
    return true;
  }

  /**
   * Derives a key from the password chars with a SecretKeyFactory of the same algorithm name, then
   * MACs the byte array passed as digest. main passes the plain message here.
   */
  private static boolean printPbeMac(char[] input, byte[] salt, int count,
                                     byte[] digest, String algorithm) {
    boolean debug = SampleRSA._DEBUG;
    SecretKey sk;
    Mac mac;

    try {
      System.out.println(decodeString(""));
      mac = Mac.getInstance(algorithm, decodeString(""));
      SecretKeyFactory skf = SecretKeyFactory.getInstance(algorithm, decodeString(""));
      PBEParameterSpec pbeps = new PBEParameterSpec(salt, count);
      sk = skf.generateSecret(new PBEKeySpec(input));
      // The salt and iteration count reach the Mac only here, through the PBEParameterSpec,
      // because the PBEKeySpec holds just the password.
      mac.init(sk, pbeps);
      mac.update(digest);

      byte[] macValue = mac.doFinal();
      System.out.println(decodeString("")
          + new String(macValue) + decodeString("") + macValue.length);
    }
    catch (Exception e) {
      System.out.println(decodeString("") + e.toString());
      
      if (debug) return false;
      return false;
    }
    return true;
  }

  /**
   * Wraps the raw key bytes under the MAC algorithm name, so one name selects both the key type
   * and the Mac.
   */
  private static boolean printHmac(byte[] key, byte[] input, String algo) {
    boolean debug = SampleRSA._DEBUG;
    SecretKey sk;
    Mac mac;

    try {
      sk = new SecretKeySpec(key, algo);
      System.out.println(decodeString(""));
      mac = Mac.getInstance(algo, decodeString(""));
      mac.init(sk);
      mac.update(input);
      byte[] macValue = mac.doFinal();
      System.out.println(decodeString("")
          + new String(macValue) + decodeString("") + macValue.length);

    }
    catch (Exception e) {
      System.out.println(decodeString("") + e.toString());
      
      if (debug) return false;
      return false;
    }
    return true;
  }

  public static void main(String[] args) {
    boolean debug = SampleRSA._DEBUG;

    JCEUtil.initProvider();

    String messageStr = decodeString("");
    String hmacKeyStr = decodeString("");

    byte[] message = messageStr.getBytes();
    byte[] hmacKey = hmacKeyStr.getBytes();
    char[] pbeKey = decodeString("").toCharArray();
    byte[] pbeSalt = decodeString("").getBytes();
    // Iteration count shared by both PBE MAC calls.
    int pbeCount = 1024;

    try {
      // Buffers the whole file, sizing the buffer from available(). Any exception in this block,
      // such as a missing file, is caught, so the fixed-message steps below still run.
      FileInputStream fis = new FileInputStream(decodeString(""));
      System.out.println(decodeString("") + fis.available());

      byte[] t = new byte[fis.available()];
      fis.read(t);
      fis.close();

      decodeString("").getBytes();

      printDigestWithProvider(t, decodeString(""), decodeString(""));
      printDigestWithProvider(t, decodeString(""), decodeString(""));
    }
    catch (Exception e1) {
      // A failure of the file step is otherwise ignored. Only when debug is set does it flip
      // AsymKeyParameter.toggleFlag.
      if (debug) AsymKeyParameter.toggleFlag = !AsymKeyParameter.toggleFlag;
    }

    System.out.println(decodeString(""));

    // Each line ends with the helper's result, so it reads false when that algorithm or provider
    // was unavailable.
    System.out.println(decodeString("") + printDigest(message,
        (decodeString(""))) + "\n");
    System.out.println(decodeString("")
        + printDigest(message,
        (decodeString(""))) + "\n");
    System.out.println(decodeString("") + printDigest(message,
        (decodeString(""))) + "\n");
    System.out.println(decodeString("")
        + printDigest(message,
        (decodeString(""))) + "\n");
    System.out.println(decodeString("")
        + printDigest(message,
        (decodeString(""))) + "\n");

    System.out.println(decodeString(""));

    System.out.println(decodeString("") + printHmac(hmacKey, message,
        (decodeString(""))) + "\n");
    System.out.println(decodeString("")
        + printHmac(hmacKey, message,
        (decodeString(""))) + "\n");
    System.out.println(decodeString("") + printHmac(hmacKey, message,
        (decodeString(""))) + "\n");
    System.out.println(decodeString("") + printHmac(hmacKey, message,
        (decodeString(""))) + "\n");

    System.out.println(decodeString(""));

    // Both PBE MAC calls use the same password, salt and count. Only the algorithm name differs.
    System.out.println(decodeString("")
        + printPbeMac(pbeKey, pbeSalt, pbeCount, message,
        (decodeString(""))) + "\n");
    System.out.println(decodeString("") + printPbeMac(pbeKey, pbeSalt, pbeCount, message,
        (decodeString(""))) + "\n");

  }
  
  // XOR-decodes an obfuscated string literal
  private static String decodeString(String s) {
    // XORs each char with one of five constants chosen by position mod 5. For example, index 7
    // gives 7 % 5 = 2 and uses 0x4d. XOR is its own inverse, and the length is unchanged.
    char[] c = s.toCharArray();
    for(int i=0,l=c.length;i<l;i++) {
      int k = 0;
      switch(i%5) {
        case 0: k=0x53; break;
        case 1: k=0x1f; break;
        case 2: k=0x4d; break;
        case 3: k=0x5e; break;
        default: k=0x02; break;
      }
      c[i] ^= k;
    }
    return new String(c);
  }

}
