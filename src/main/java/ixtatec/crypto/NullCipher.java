/*
 * Cipher backed by a NullCipherSpi, whose update and final steps copy bytes through unchanged and
 * whose init methods ignore keys and parameters.
 */
package ixtatec.crypto;

public class NullCipher extends Cipher {
   
  
  /**
   * Passes a new spi, built with a null marker, plus null and a name from xorDecode to the Cipher
   * constructor.
   */
  public NullCipher() {
    super( new NullCipherSpi(null), null, xorDecode(""));
  }
  



    /**
     * XORs each char with one of five key values, chosen by index modulo 5.
     */
    private static String xorDecode(String encoded) {
        char ca[] = encoded.toCharArray();
        for (int i=0,n=ca.length; i < n; i++) {
            int x;
            switch (i % 5) {
            case 0: x = 116; break;
            case 1: x = 127; break;
            case 2: x = 96; break;
            case 3: x = 109; break;
            case 4: x = 3; break;
            default: throw new IllegalStateException();
            }
            ca[i] ^= (char) x;
        }
        return new String(ca);
    }
}
