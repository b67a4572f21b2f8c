/*
 * Abstract KeyFactorySpi base that turns DER-encoded PKCS#8 and X.509 key structures into this
 * provider's key objects, exports keys back into encoded specs, and wraps other key
 * implementations. decodePrivateKey and decodePublicKey parse a stream with the Pkix1 DER coder
 * and hand the result to toPrivateKey or toPublicKey, which pick RSA, DSA, KCDSA or EC key classes
 * by algorithm OID. Subclasses supply engineGeneratePrivate and engineGeneratePublic on top of
 * these helpers. The static keyCounter and AsymKeyParameter.stateFlag are shared by every
 * instance: EC public decoding can raise the counter, and EC private decoding can flip the flag.
 */
package eldelor.jce.provider.keyfactory;

import com.oss.asn1.AbstractData;
import com.oss.asn1.Coder;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import eldelor.jce.crypto.interfaces.KCDSAPrivateKey;
import eldelor.jce.crypto.interfaces.KCDSAPublicKey;
import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.jce.provider.key.ECPrivateKey;
import eldelor.jce.provider.key.ECPublicKey;
import eldelor.jce.provider.key.EldeLorDSAPrivateKey;
import eldelor.jce.provider.key.EldeLorDSAPublicKey;
import eldelor.jce.provider.key.EldeLorECPrivateKey;
import eldelor.jce.provider.key.EldeLorECPublicKey;
import eldelor.jce.provider.key.EldeLorKCDSAPrivateKey;
import eldelor.jce.provider.key.EldeLorKCDSAPublicKey;
import eldelor.jce.provider.key.EldeLorRSAPrivateCrtKey;
import eldelor.jce.provider.key.EldeLorRSAPrivateKey;
import eldelor.jce.provider.key.EldeLorRSAPublicKey;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.pkix1algorithms88.PKIX1Algorithms88;
import eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier;
import eldelor.pkix1.pkix1explicit88.PrivateKeyInfo;
import eldelor.pkix1.pkix1explicit88.SubjectPublicKeyInfo;
import eldelor.pkix1.pkix1implicit88.ObjectID;

public abstract class EldeLorKeyFactory extends KeyFactorySpi {
  /**
   * Spec classes are loaded lazily on first use in engineGetKeySpec and cached here; null means
   * not yet loaded, and the unsynchronized check lets concurrent first calls each load it.
   */
  static Class x509KeySpecClass = null;
  static Class pkcs8KeySpecClass = null;

  /**
   * Turns the checked ClassNotFoundException into an error so the lookup can sit inside the
   * conditional expressions of engineGetKeySpec.
   */
  static Class localClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * A spec is returned only when the requested class is a supertype of the spec class and the
   * key's format string matches; the key's own encoding is wrapped as-is, not re-parsed. Any other
   * pairing throws RuntimeException.
   */
  protected KeySpec engineGetKeySpec(Key key, Class keySpec)
    throws InvalidKeySpecException {
    if (keySpec.isAssignableFrom((pkcs8KeySpecClass != null) ? pkcs8KeySpecClass : (pkcs8KeySpecClass = localClass(decodeString("")))) && key.getFormat()
                                                                                                                                                               .equals(decodeString(""))) {
      return new PKCS8EncodedKeySpec(key.getEncoded());
    } else if (keySpec.isAssignableFrom((x509KeySpecClass != null) ? x509KeySpecClass
                                                                   : (x509KeySpecClass = localClass(decodeString("")))) && key.getFormat()
                                                                                                                                                           .equals(decodeString(""))) {
      return new X509EncodedKeySpec(key.getEncoded());
    } else {
      throw new RuntimeException(decodeString("") + key + " " + keySpec);
    }
  }

  protected Key engineTranslateKey(Key key) throws InvalidKeyException {
    if (key instanceof RSAPublicKey) {
      return new EldeLorRSAPublicKey((RSAPublicKey) key);
    }

    // The CRT check must come before the plain RSAPrivateKey check, because a CRT key is also an
    // RSAPrivateKey and the first matching branch wins.
    if (key instanceof RSAPrivateCrtKey) {
      return new EldeLorRSAPrivateCrtKey((RSAPrivateCrtKey) key);
    }

    if (key instanceof RSAPrivateKey) {
      return new EldeLorRSAPrivateKey((RSAPrivateKey) key);
    }

    if (key instanceof DSAPublicKey) {
      return new EldeLorDSAPublicKey((DSAPublicKey) key);
    }

    if (key instanceof DSAPrivateKey) {
      return new EldeLorDSAPrivateKey((DSAPrivateKey) key);
    }

    if (key instanceof KCDSAPublicKey) {
      return new EldeLorKCDSAPublicKey((KCDSAPublicKey) key);
    }

    if (key instanceof KCDSAPrivateKey) {
      return new EldeLorKCDSAPrivateKey((KCDSAPrivateKey) key);
    }

    if (key instanceof ECPrivateKey) {
      return new EldeLorECPrivateKey((ECPrivateKey) key);
    }

    if (key instanceof ECPublicKey) {
      // Unlike the other wrappers, the EC public key wrapper also receives a string argument.
      return new EldeLorECPublicKey(decodeString(""), (ECPublicKey) key);
    }

    // Keys matching none of the interfaces above are rejected here.
    throw new InvalidKeyException(decodeString(""));
  }

  /**
   * Static and shared across all factories; read on entry to both to* methods and written only by
   * toPublicKey.
   */
  static int keyCounter;

  /**
   * Any failure, including the RuntimeException toPrivateKey throws for an unknown OID, is
   * rethrown as IOException carrying the original exception text.
   */
  protected PrivateKey decodePrivateKey(InputStream inputStream)
    throws IOException {

    Coder coder = Pkix1.getDERCoder();

    try {
      return toPrivateKey((PrivateKeyInfo) coder.decode(inputStream, new PrivateKeyInfo()));
    } catch (Exception e) {
      throw new IOException(decodeString("") + e.toString());
    }
  }

  protected PrivateKey toPrivateKey(PrivateKeyInfo privateKey) {
    // kp snapshots the counter on entry, so later changes to keyCounter during this call are not
    // seen.
    int kp = keyCounter;
    byte[] kcdsaOidBytes = {};

    AlgorithmIdentifier algorithm = privateKey.getPrivateKeyAlgorithm();
    if (((AbstractData) algorithm.getAlgorithm()).equals(PKIX1Algorithms88.rsaEncryption)) {
      // RSA PKCS#8 keys always become CRT keys, never plain RSA private keys.
      return new EldeLorRSAPrivateCrtKey(privateKey);
    } else if (((AbstractData) algorithm.getAlgorithm()).equals(PKIX1Algorithms88.id_dsa)) {
      return new EldeLorDSAPrivateKey(privateKey);
    } else if (((AbstractData) algorithm.getAlgorithm()).equals(new ObjectID(kcdsaOidBytes))) {
      return new EldeLorKCDSAPrivateKey(privateKey);
    } else if (((AbstractData) algorithm.getAlgorithm()).equals(PKIX1Algorithms88.id_ecPublicKey)) {
      EldeLorECPrivateKey result = new EldeLorECPrivateKey(privateKey);
      // The key is built before the flag changes; with kp 1 and stateFlag true on entry, the flag
      // ends false, and with kp 0 it is left alone.
      if (kp != 0) {
        AsymKeyParameter.stateFlag = !AsymKeyParameter.stateFlag;
      }
      return result;
    }
    throw new RuntimeException(decodeString(""));
  }

  protected PublicKey decodePublicKey(InputStream inputStream)
    throws IOException {
    Coder coder = Pkix1.getDERCoder();

    try {
      return toPublicKey((SubjectPublicKeyInfo) coder.decode(inputStream, new SubjectPublicKeyInfo()));
    } catch (Exception e) {
      throw new IOException(decodeString("") + e.toString());
    }
  }

  /**
   * Same OID dispatch as toPrivateKey, with two KCDSA comparisons: one against an ObjectID from
   * kcdsaOidBytes, one against id_kcdsa.
   */
  protected PublicKey toPublicKey(SubjectPublicKeyInfo publicKey) {
    int kp = keyCounter;
    byte[] kcdsaOidBytes = {};
    ObjectID id_kcdsa = null;
    try {
      id_kcdsa = new ObjectID(decodeString(""));
    } catch (Exception e) {
      System.out.println(decodeString("") + e.toString());
    }

    AlgorithmIdentifier algorithm = publicKey.getAlgorithm();
    boolean result = ((AbstractData) algorithm.getAlgorithm()).equals(PKIX1Algorithms88.rsaEncryption);
    if (result) {
      return new EldeLorRSAPublicKey(publicKey);
    }
    result = ((AbstractData) algorithm.getAlgorithm()).equals(PKIX1Algorithms88.id_dsa);

    if (result) {
      return new EldeLorDSAPublicKey(publicKey);
    }
    result = ((AbstractData) algorithm.getAlgorithm()).equals(new ObjectID(kcdsaOidBytes));

    if (result) {
      return new EldeLorKCDSAPublicKey(publicKey);
    }
    result = ((AbstractData) algorithm.getAlgorithm()).equals(id_kcdsa);

    if (result) {
      return new EldeLorKCDSAPublicKey(publicKey);
    }
    result = ((AbstractData) algorithm.getAlgorithm()).equals(PKIX1Algorithms88.id_ecPublicKey);

    if (result) {
      EldeLorECPublicKey pk = new EldeLorECPublicKey(publicKey);
      // The counter is set from the entry snapshot, not incremented in place: kp 0 gives 1, and
      // updates made by other calls in between are overwritten.
      if (AsymKeyParameter.stateFlag) {
        keyCounter = kp + 1;
      }
      return pk;
    }
    throw new RuntimeException(decodeString(""));
  }

  // XORs each character with a repeating five-value key.
  private static String decodeString(String input) {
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
          j ^= 61;break;
        case 1:
          j ^= 16;break;
        case 2:
          j ^= 10;break;
        case 3:
          j ^= 52;break;
        default:
          j ^= 105;
        }

      encode[i] = (char) (j);i++;
      flag = true;
    }
  }
}
