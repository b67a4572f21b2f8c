/*
 * RSA key factory built on the base class decoders: private keys come from PKCS#8 bytes, from a
 * bare DER RSAPrivateKey structure when PKCS#8 parsing fails, or from RSA private specs; public
 * keys come from X.509 bytes or RSAPublicKeySpec. The encoded paths dispatch on the embedded OID,
 * so a PKCS#8 or X.509 spec for DSA, KCDSA or EC yields that algorithm's key type rather than an
 * RSA key.
 */
package eldelor.jce.provider.keyfactory;

import com.oss.asn1.Coder;

import java.io.ByteArrayInputStream;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import eldelor.jce.provider.key.EldeLorRSAPrivateCrtKey;
import eldelor.jce.provider.key.EldeLorRSAPrivateKey;
import eldelor.jce.provider.key.EldeLorRSAPublicKey;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.pkix1explicit88.RSAPrivateKey;

public class RSAFactory extends EldeLorKeyFactory {

  /**
   * Spec types are checked in order and the first match wins; unsupported spec types throw
   * InvalidKeySpecException.
   */
  protected PrivateKey engineGeneratePrivate(KeySpec keySpec)
    throws InvalidKeySpecException {
    if (keySpec instanceof PKCS8EncodedKeySpec) {
      try {
        return decodePrivateKey(new ByteArrayInputStream(((PKCS8EncodedKeySpec) keySpec).getEncoded()));
      } catch (Exception e) {
        // The same encoded bytes are parsed again as a bare RSAPrivateKey structure; if this also
        // fails, only this second error is reported and the PKCS#8 error is dropped.
        try {
          Coder coder = Pkix1.getDERCoder();

          RSAPrivateKey rsaPrivateKey = (RSAPrivateKey) coder.decode(new ByteArrayInputStream(((PKCS8EncodedKeySpec) keySpec).getEncoded()),
                                                                     new RSAPrivateKey());
          return new EldeLorRSAPrivateCrtKey(rsaPrivateKey);
        } catch (Exception e1) {
          throw new InvalidKeySpecException(e1.toString());
        }
      }
    } else if (keySpec instanceof RSAPrivateCrtKeySpec) {
      return new EldeLorRSAPrivateCrtKey((RSAPrivateCrtKeySpec) keySpec);
    } else if (keySpec instanceof RSAPrivateKeySpec) {
      return new EldeLorRSAPrivateKey((RSAPrivateKeySpec) keySpec);
    } else {
      throw new InvalidKeySpecException(decodeString9(""));
    }
  }

  protected PublicKey engineGeneratePublic(KeySpec keySpec)
    throws InvalidKeySpecException {
    // X.509 decoding has no fallback; any parse or OID failure surfaces as InvalidKeySpecException
    // with the cause's text.
    if (keySpec instanceof X509EncodedKeySpec) {
      try {
        return decodePublicKey(new ByteArrayInputStream(((X509EncodedKeySpec) keySpec).getEncoded()));
      } catch (Exception e) {
        throw new InvalidKeySpecException(e.toString());
      }
    } else if (keySpec instanceof RSAPublicKeySpec) {
      return new EldeLorRSAPublicKey((RSAPublicKeySpec) keySpec);
    }
    throw new InvalidKeySpecException(decodeString9(""));
  }

  // XORs each character with a repeating five-value key.
  private static String decodeString9(String input) {
    char[] encode = input.toCharArray();
    int encode_length = encode.length;

    boolean flag = !(encode_length == 1);

    int i = 0;
    while (true) {
      if (flag) {
        if (i >= encode_length) {
          return new String(encode);
        }
        flag = false;
        continue;
      }
      int j = encode[i];
      switch(i % 5) {
        case 0:
          j ^= 31;break;
        case 1:
          j ^= 116;break;
        case 2:
          j ^= 36;break;
        case 3:
          j ^= 37;break;
        default:
          j ^= 70;
        }

      encode[i] = (char) (j);i++;
      flag = true;
    }
  }
}
