/*
 * Seals a Serializable object by Java-serializing it to bytes and running those bytes through the
 * doFinal of a cipher the caller supplies. It keeps the ciphertext, the cipher's algorithm name
 * and, if the cipher has them, its encoded parameters. Opening reverses this: getObject(Key)
 * forwards to getObject(Key, String), which looks up a Cipher by the stored name, sets it to
 * decrypt with the key and restored parameters, and passes it to getObject(Cipher) to decrypt and
 * deserialize. The four fields are the whole sealed state and are written out with the instance by
 * default serialization.
 */
package ixtatec.crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

public class SealedObject
  implements Serializable
{

  private byte[] encryptedData;

  private String algorithm;

  private byte[] encodedParams;

  private String paramsAlgorithm;


  /**
   * The cipher must already be set up for encryption, since only doFinal is called on it; a
   * padding failure is rethrown as IOException carrying its message.
   */
  public SealedObject(Serializable object, Cipher cipher)
    throws IOException, IllegalBlockSizeException
  {
  
  
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    ObjectOutputStream oos = new ObjectOutputStream(baos);
    oos.writeObject(object);
    oos.close();
    byte[] dataToSeal = baos.toByteArray();

  
    if ( cipher == null )
      throw new IllegalArgumentException(xorDecode(""));
 

   
    try {
      encryptedData = cipher.doFinal(dataToSeal);
    } catch ( BadPaddingException e ) {
      throw new IOException( e.getMessage());
    }

  
    // The stored name is later passed to Cipher.getInstance, so lookup must accept it.
    algorithm = cipher.getAlgorithm();
    AlgorithmParameters params = cipher.getParameters();
    // Without parameters, both param fields stay null, and a null paramsAlgorithm later selects
    // key-only initialization.
    if ( params != null ) {
      encodedParams = params.getEncoded();
      paramsAlgorithm = params.getAlgorithm();
    }
  }


  public final String getAlgorithm() {
    return algorithm;
  }


  public final Object getObject( Key key )
    throws IOException, ClassNotFoundException,
    NoSuchAlgorithmException, InvalidKeyException
  {



   
    if ( key == null ) 
      throw new IllegalArgumentException(xorDecode(""));
  

    try {
      // A null provider name takes the default lookup path; a provider failure is reported as
      // NoSuchAlgorithmException.
      return this.getObject(key, null);
    } catch ( NoSuchProviderException nspe ) {
      throw new NoSuchAlgorithmException( nspe.getMessage());
    }
  }


  public final Object getObject( Key key, String providerName )
    throws IOException, ClassNotFoundException,
    NoSuchAlgorithmException, NoSuchProviderException, InvalidKeyException
  {



    Cipher cipher;

    if ( key == null ) 
      throw new IllegalArgumentException(xorDecode(""));
   
    try {
      // A NoSuchPaddingException from either lookup is rethrown as NoSuchAlgorithmException with
      // the same message.
      if (providerName != null)
          cipher = Cipher.getInstance(algorithm, providerName);
      else
          cipher = Cipher.getInstance(algorithm);
    } catch ( NoSuchPaddingException nspe ) {
      throw new NoSuchAlgorithmException( nspe.getMessage());
    }


    if ( paramsAlgorithm == null ) {



      // 2 = decrypt mode
      cipher.init(2, key);
    } else {


      AlgorithmParameters params;
      // Restores the parameters from their stored encoding by using the recorded parameter
      // algorithm name, so the decrypting cipher receives the values the encrypting cipher
      // reported.
      params = AlgorithmParameters.getInstance(paramsAlgorithm);
      params.init(encodedParams);

      try {
        cipher.init(2, key, params);
      } catch ( InvalidAlgorithmParameterException iape ) {
        throw new IOException( iape.getMessage() );
      }
    }

    // Decryption failures from padding or block size are turned into IOException, keeping only the
    // message.
    try {
      return this.getObject(cipher);
    } catch ( BadPaddingException e ) {
      throw new IOException( e.getMessage());
    } catch ( IllegalBlockSizeException e ) {
      throw new IOException(e.getMessage());
    }
  }


  /**
   * The cipher must be set up to decrypt with the matching key and parameters. The whole
   * ciphertext goes through a single doFinal, and readObject raises ClassNotFoundException if the
   * object's class cannot be loaded.
   */
  public final Object getObject( Cipher cipher )
    throws IOException, ClassNotFoundException,
    IllegalBlockSizeException, BadPaddingException
  {

  
    if ( cipher == null ) 
      throw new IllegalArgumentException(xorDecode(""));
  

    byte[] serializedObject = cipher.doFinal(encryptedData);
  
    ByteArrayInputStream bais = new ByteArrayInputStream(serializedObject);
    ObjectInputStream ois = new ObjectInputStream(bais);
    return ois.readObject();
  }


    /**
     * XORs each char with one of five key values, chosen by index modulo 5.
     */
    private static String xorDecode(String encoded) {
        char ca[] = encoded.toCharArray();
        for (int i=0,n=ca.length; i < n; i++) {
            int x;
            switch (i % 5) {
            case 0: x = 123; break;
            case 1: x = 115; break;
            case 2: x = 122; break;
            case 3: x = 90; break;
            case 4: x = 16; break;
            default: throw new IllegalStateException();
            }
            ca[i] ^= (char) x;
        }
        return new String(ca);
    }
}
