package ixtatec.crypto;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.StringTokenizer;

public class Cipher
 {
  public static final int DECRYPT_MODE = 2;
  public static final int ENCRYPT_MODE = 1;
  public static final int PRIVATE_KEY = 2;
  public static final int PUBLIC_KEY = 1;
  public static final int SECRET_KEY = 3;
  private static final int UNINITIALIZED_MODE = 0;
  public static final int UNWRAP_MODE = 4;
  public static final int WRAP_MODE = 3;
  private CipherSpi spi;           // CipherSpi object
  private int opmode = UNINITIALIZED_MODE;
  private Provider provider;       // Provider
  private String transformation;   // Full transformation

  protected Cipher(CipherSpi spi,Provider provider,String transformation)
   {
    this.spi=spi;                   // Save CipherSpi object
    this.provider=provider;         // Save provider
    this.transformation=transformation;
   }

  public final int doFinal(byte input[],int inputOffset,int inputLen,byte output[],int outputOffset)throws IllegalStateException,ShortBufferException,IllegalBlockSizeException,BadPaddingException
   {
    int result;
    if (opmode==ENCRYPT_MODE||opmode==DECRYPT_MODE)
     {
      if (input!=null)
       {
        if (inputLen<0||inputOffset<0||inputLen>(input.length-inputOffset))
         throw new IllegalArgumentException(decodeString(""));
        if (output!=null)
         {
          if (outputOffset < 0||outputOffset>=output.length)
           throw new IllegalArgumentException(decodeString(""));
          result=spi.doFinalInto(input,inputOffset,inputLen,output,outputOffset);
         }
        else throw new IllegalArgumentException(decodeString(""));
       }
      else throw new IllegalArgumentException(decodeString(""));
     }
    else throw new IllegalStateException(decodeString(""));
    return(result);
   }

  public final int doFinal(byte input[],int inputOffset,int inputLen,byte output[])throws IllegalStateException,ShortBufferException,IllegalBlockSizeException,BadPaddingException
   {
    int result;
    if (opmode==ENCRYPT_MODE||opmode==DECRYPT_MODE)
     {
      if (input!=null)
       {
        if (inputLen<0||inputOffset<0||inputLen>(input.length-inputOffset))
         throw new IllegalArgumentException(decodeString(""));
        else if (output!=null)
         {
          result=spi.doFinalInto(input,inputOffset,inputLen,output,0);
         }
        else throw new IllegalArgumentException(decodeString(""));
       }
      else throw new IllegalArgumentException(decodeString(""));
     }
    else throw new IllegalStateException(decodeString(""));
    return(result);
   }

  public final byte[] doFinal(byte input[],int inputOffset,int inputLen)throws IllegalStateException,IllegalBlockSizeException,BadPaddingException
   {
    byte result[];
    if (opmode==ENCRYPT_MODE||opmode==DECRYPT_MODE)
     {
      if (input!=null)
       {
        if (inputLen<0||inputOffset<0||inputLen>(input.length-inputOffset))
         throw new IllegalArgumentException(decodeString(""));
        else result=spi.doFinal(input,inputOffset,inputLen);
       }
      else throw new IllegalArgumentException(decodeString(""));
     }
    else throw new IllegalStateException(decodeString(""));
    return(result);
   }

  public final byte[] doFinal(byte buf[])throws IllegalStateException,IllegalBlockSizeException,BadPaddingException
   {
    byte ret[];
    if (opmode==ENCRYPT_MODE||opmode==DECRYPT_MODE)
     {
      if (buf!=null)
       ret=spi.doFinal(buf,0,buf.length);
      else throw new IllegalArgumentException(decodeString(""));
     }
    else throw new IllegalStateException(decodeString(""));
    return(ret);
   }

  public final int doFinal(byte output[],int outputOffset)throws IllegalStateException,IllegalBlockSizeException,ShortBufferException,BadPaddingException
   {
    int ret;
    if (opmode==ENCRYPT_MODE||opmode==DECRYPT_MODE)
     {
      if (output!=null)
       {
        if (outputOffset>=0&&outputOffset<output.length)
         {
          ret=spi.doFinalInto(null,0,0,output,outputOffset);
         }
        else throw new IllegalArgumentException(decodeString(""));
       }
      else throw new IllegalArgumentException(decodeString(""));
     }
    else throw new IllegalStateException(decodeString(""));
    return ret;
   }

  public final byte[] doFinal()throws IllegalStateException,IllegalBlockSizeException,BadPaddingException
   {
    byte result[];

    if (opmode==ENCRYPT_MODE||opmode==DECRYPT_MODE) result=spi.doFinal(null,0,0);
    else throw new IllegalStateException(decodeString(""));
    return result;
  }

  /**
    Returns the algorithm name of this <code>Cipher</code> object.
    <p>This is the same algorithm name specified by one of the
    <code>getInstance</code> calls that created this <code>Cipher</code>
    object, the algorithm name is the transformation.
    @return the algorithm name of this <code>Cipher</code> object.
   */
  public final String getAlgorithm() {return transformation;}

  /**
    Returns the block size (in byte)
    @return the block size (in bytes)
   */
  public final int getBlockSize(){return spi.getBlockSize();}

/**
  Returns an ExemptionMechanism object.
  @return always <code>null</code>
  @see ExemptionMechanism
 */
  public final ExemptionMechanism getExemptionMechanism(){return null;}

  /**
    Returns the initialization vector
    @return the initialization vector.
   */
  public final byte[] getIV(){return spi.getIv();}

  /**
    Creates a <code>Cipher</code> object.
    @param transformation the name of the transformation
    @param providerName the provider name
    @return a <code>Cipher</code> object.
    @exception NoSuchAlgorithmException if no implementation is found
    for the transformation or its algorithm.
   */
  public static final Cipher getInstance(String transformation,String providerName)throws NoSuchAlgorithmException,NoSuchProviderException,NoSuchPaddingException
   {
    Cipher result;
    ProviderImplementation pi=EldeLorUtil.getImplementation(decodeString(""),transformation,providerName);
    if (pi!=null)
     result=new Cipher((CipherSpi)pi.getObject(),pi.getProvider(),transformation);
    else
     {
      StringTokenizer parser=new StringTokenizer(transformation,"");
      String algorithm=parser.nextToken();              // Get algorithm
      pi=EldeLorUtil.getImplementation(decodeString(""),algorithm,providerName);
      if (pi!=null)
       {
        CipherSpi theSpi=(CipherSpi)pi.getObject();
        if (parser.hasMoreTokens())                    // Is mode specified ?
         if (!transformation.regionMatches(algorithm.length(),decodeString(""),0,2)) theSpi.setMode(parser.nextToken());
        if (parser.hasMoreTokens())                    // Is padding specified ?
         theSpi.setPadding(parser.nextToken());
        result=new Cipher(theSpi,pi.getProvider(),transformation);
       }
      else throw new NoSuchAlgorithmException(transformation+decodeString(""));
     }
    return result;
   }


  /**
    Creates a <code>Cipher</code> object.
    @param transformation the name of the transformation
    @return a <code>Cipher</code> object.
    @exception NoSuchAlgorithmException if the <code>Cipher</code>
    cannot be created for the transformation.
   */
  public static final Cipher getInstance(String transformation)throws NoSuchAlgorithmException,NoSuchPaddingException
   {
    Cipher result;
    try
     {
      ProviderImplementation pi=EldeLorUtil.getImplementation(decodeString(""),transformation,null);
      if (pi!=null)
       result=new Cipher((CipherSpi)pi.getObject(),pi.getProvider(),transformation);
      else
       {
        StringTokenizer parser=new StringTokenizer(transformation,"");
        String algorithm=parser.nextToken();              // Get algorithm
        pi=EldeLorUtil.getImplementation(decodeString(""),algorithm,null);
        if (pi!=null)
         {
          CipherSpi theSpi=(CipherSpi)pi.getObject();
          if (parser.hasMoreTokens())                    // Is mode specified ?
           if (!transformation.regionMatches(algorithm.length(),decodeString(""),0,2)) theSpi.setMode(parser.nextToken());
          if (parser.hasMoreTokens())                    // Is padding specified ?
           theSpi.setPadding(parser.nextToken());
          result=new Cipher(theSpi,pi.getProvider(),transformation);
         }
        else throw new NoSuchAlgorithmException(transformation+decodeString(""));
       }
     }
    catch (Exception e)
     {throw new NoSuchAlgorithmException(transformation+decodeString(""));
  }
    return result;
}

/**
  Returns the size (in bytes) of the output of this <code>Cipher</code>
  object
  @param inputLen the input length (in bytes)
  @return the size (in bytes) of the output of this <code>Cipher</code>
  object
  @exception IllegalStateException if this <code>Cipher</code> is not
  initialized for encryption or decryption.
 */
  public final int getOutputSize(int inputLen)throws IllegalStateException
   {
    int ret;
    if (opmode==ENCRYPT_MODE||opmode==DECRYPT_MODE)
     {
      ret=spi.getOutputSize(inputLen);
     }
    else throw new IllegalStateException(decodeString(""));
    return ret;
   }

/**
  Returns the AlgorithmParameters used by this <code>Cipher</code>
     object.
  @return the AlgorithmParameters used by this <code>Cipher</code>
     object
  @see AlgorithmParameters
 */
  public final AlgorithmParameters getParameters(){return spi.getParameters();}

/**
  Returns the provider instance.
  @return the provider instance
  @see Provider
 */
  public final Provider getProvider(){return provider;}

/**
  Initializes the <code>Cipher</code>
  with the specified mode, certificate and source of random
  @param mode the mode of the <code>Cipher</code>
  @param certificate the certificate
  @param sr the source of random
  @exception InvalidKeyException if the key is not valid.
 */
  public final void init(int mode,Certificate certificate,SecureRandom sr)throws InvalidKeyException
   {
    spi.init(mode,certificate.getPublicKey(),sr);
    opmode=mode;
   }

/**
  Initializes the <code>Cipher</code> with the specified mode and key.
  @param mode the mode of the <code>Cipher</code>
  @param certificate the certificate
  @exception InvalidKeyException if the key is not valid.
 */
  public final void init(int mode,Certificate certificate)throws InvalidKeyException
   {
    spi.init(mode,certificate.getPublicKey(),new SecureRandom());
    opmode=mode;
   }

 /**
  Initializes the <code>Cipher</code> with the specified mode, key
  parameters and source of random
  @param opmode the mode of the <code>Cipher</code>
  @param key the key for this <code>Cipher</code>
  @param params the algorithm parameters
  @param sr the source of random
  @exception InvalidKeyException if the key is not valid.
  @exception InvalidAlgorithmParameterException if the parameters
  are not valid.
 */
  public final void init(int opmode,Key key,AlgorithmParameters params,SecureRandom sr) throws InvalidKeyException,InvalidAlgorithmParameterException
   {
    spi.init(opmode,key,params,sr);
    this.opmode=opmode;
   }

/**
  Initializes the <code>Cipher</code> with the specified mode, key
  and parameters
  @param opmode the mode of the <code>Cipher</code>
  @param key the key for this <code>Cipher</code>
  @param params the algorithm parameters
  @exception InvalidKeyException if the key is not valid.
  @exception InvalidAlgorithmParameterException if the parameters
   are not valid.
 */
  public final void init(int opmode,Key key,AlgorithmParameters params) throws InvalidKeyException,InvalidAlgorithmParameterException
   {
    spi.init(opmode,key,params,new SecureRandom());
    this.opmode=opmode;
   }


 /**
  Initializes the <code>Cipher</code> with the specified mode, key
  parameters and source of random
  @param opmode the mode of the <code>Cipher</code>
  @param key the key for this <code>Cipher</code>
  @param params the algorithm parameters
  @param sr the source of random
  @exception InvalidKeyException if the key is not valid.
  @exception InvalidAlgorithmParameterException if the parameters
  are not valid.
 */
  public final void init(int opmode,Key key,AlgorithmParameterSpec params,SecureRandom sr)throws InvalidKeyException,InvalidAlgorithmParameterException
   {
    spi.init(opmode,key,params,sr);
    this.opmode=opmode;
   }

/**
  Initializes the <code>Cipher</code> with the specified mode, key
  and parameters
  @param opmode the mode of the <code>Cipher</code>
  @param key the key for this <code>Cipher</code>
  @param params the algorithm parameters
  @exception InvalidKeyException if the key is not valid.
  @exception InvalidAlgorithmParameterException if the parameters
  are not valid.
 */
  public final void init(int opmode,Key key,AlgorithmParameterSpec params)throws InvalidKeyException,InvalidAlgorithmParameterException
   {
    spi.init(opmode,key,params,new SecureRandom());
    this.opmode=opmode;
   }

 /**
  Initializes the <code>Cipher</code> with the specified mode, key and
  source of random
  @param opmode the mode of the <code>Cipher</code>
  @param key the key for this <code>Cipher</code>
  @param sr the source of random
  @exception InvalidKeyException if the key is not valid.
 */
  public final void init(int opmode,Key key,SecureRandom sr) throws InvalidKeyException
   {
    spi.init(opmode,key,sr);
    this.opmode=opmode;
   }

/**
  Initializes the <code>Cipher</code> with the specified mode and key
  @param opmode the mode of the <code>Cipher</code>
  @param key the key for this <code>Cipher</code>
  @exception InvalidKeyException if the key is not valid.
 */
  public final void init(int opmode,Key key) throws InvalidKeyException
   {
    spi.init(opmode,key,new SecureRandom());
    this.opmode=opmode;
   }

  public final Key unwrap(byte wrappedKey[],String wrappedKeyAlgorithm,int wrappedKeyType)throws IllegalStateException,InvalidKeyException,NoSuchAlgorithmException
   {
    Key ret;
    if (opmode==UNWRAP_MODE)
     {
      if (wrappedKeyType==SECRET_KEY||wrappedKeyType==PUBLIC_KEY||wrappedKeyType==PRIVATE_KEY)
       {
        if (wrappedKey!=null)
         {
          if (wrappedKeyAlgorithm!=null)
           {
            ret=spi.unwrap(wrappedKey,wrappedKeyAlgorithm,wrappedKeyType);
           }
          else throw new IllegalArgumentException(decodeString(""));
         }
        else throw new IllegalArgumentException(decodeString(""));
       }
      else throw new IllegalArgumentException(decodeString(""));
     }
    else throw new IllegalStateException(decodeString(""));
    return ret;
   }

/**
  Continues a multiple-part encryption or decryption operation
  @param input the input buffer
  @param inputOffset the offset in <code>input</code> where the input
  starts
  @param inputLen the input length
  @param output the buffer for the result
  @param outputOffset the offset in <code>output</code> where the result
  is stored
  @return the number of bytes stored in <code>output</code>
  @exception IllegalStateException if <code>Cipher</code> is not initialized
  @exception ShortBufferException if <code>output</code> is too short
 */
  public final int update(byte[] input,int inputOffset,int inputLen,byte[] output,int outputOffset)throws IllegalStateException,ShortBufferException
   {
    int result=0;
    if (opmode==ENCRYPT_MODE||opmode==DECRYPT_MODE)
     {
      if (input!=null)
       {
        if (inputLen<0||inputOffset<0||inputLen>(input.length-inputOffset))
         throw new IllegalArgumentException(decodeString(""));
        else if (output!=null)
         {
          if (outputOffset < 0||outputOffset >= output.length)
           throw new IllegalArgumentException(decodeString(""));
          else if (inputLen!=0) result=spi.updateInto(input,inputOffset,inputLen,output,outputOffset);
         }
        else throw new IllegalArgumentException(decodeString(""));
       }
      else throw new IllegalArgumentException(decodeString(""));
     }
    else throw new IllegalStateException(decodeString(""));
    return result;
   }

/**
  Continues a multiple-part encryption or decryption operation
  @param input the input buffer
  @param inputOffset the offset in <code>input</code> where the input
  starts
  @param inputLen the input length
  @param output the buffer for the result
  @return the number of bytes stored in <code>output</code>
  @exception IllegalStateException if <code>Cipher</code> is not initialized
  @exception ShortBufferException if <code>output</code> is too short
 */
  public final int update(byte[] input,int inputOffset,int inputLen,byte[] output)throws IllegalStateException,ShortBufferException
   {
    int result;
    if (opmode==ENCRYPT_MODE||opmode==DECRYPT_MODE)
     {
      if (input!=null)
       {
        if (inputLen<0||inputOffset<0||inputLen>(input.length-inputOffset))
         throw new IllegalArgumentException(decodeString(""));
        else if (output!=null)
         {
          if (inputLen!=0) result=spi.updateInto(input,inputOffset,inputLen,output,0);
          else result=0;
         }
        else throw new IllegalArgumentException(decodeString(""));
       }
      else throw new IllegalArgumentException(decodeString(""));
     }
    else throw new IllegalStateException(decodeString(""));
    return result;
   }

/**
  Continues a multiple-part encryption or decryption operation
  @param input the input buffer
  @param inputOffset the offset in <code>input</code> where the input
  starts
  @param inputLen the input length
  @return the resulting bytes or <code>null</code> if
  <code>inputLen</code> is zero
  @exception IllegalStateException if <code>Cipher</code> is not initialized
 */
  public final byte[] update(byte[] input,int inputOffset,int inputLen)throws IllegalStateException
   {
    byte result[];
    if (opmode==ENCRYPT_MODE||opmode==DECRYPT_MODE)
     {
      if (input!=null)
       {
        if (inputLen<0||inputOffset<0||inputLen>(input.length-inputOffset))
         throw new IllegalArgumentException(decodeString(""));
        else
         {
          if (inputLen!=0) result=spi.update(input,inputOffset,inputLen);
          else result=null;
         }
       }
      else throw new IllegalArgumentException(decodeString(""));
     }
    else throw new IllegalStateException(decodeString(""));
    return result;
   }

/**
  Continues a multiple-part encryption or decryption operation
  @param input the input buffer
  @return the resulting bytes or <code>null</code> if
  <code>input</code> is empty
  @exception IllegalStateException if <code>Cipher</code> is not initialized
 */
  public final byte[] update(byte input[])throws IllegalStateException
   {
    byte result[];
    if (opmode==ENCRYPT_MODE||opmode==DECRYPT_MODE)
     {
      if (input!=null)
       {
        if (input.length!=0) result=spi.update(input,0,input.length);
        else result=null;
       }
      else throw new IllegalArgumentException(decodeString(""));
     }
    else throw new IllegalStateException(decodeString(""));
    return result;
   }

/**
  Wraps a key.
  @param key the key to be wrapped
  @return the wrapped key
  @exception IllegalStateException if the <code>Cipher</code> is not
  initialized for wrapping
 */
  public final byte[] wrap(Key key)throws IllegalStateException,IllegalBlockSizeException,InvalidKeyException
   {
    byte ret[];
    if (opmode==WRAP_MODE)
     {
      if (key!=null) ret=spi.wrap(key);
      else throw new IllegalArgumentException(decodeString(""));
     }
    else throw new IllegalStateException(decodeString(""));
    return ret;
   }

  // XOR-decodes an obfuscated string literal
  private static String decodeString(String s)
   {
    char theString[] = s.toCharArray();
    int len=theString.length;
    int i=0;
    while (i<len)
     {
      theString[i]^=(i%5==0?(char)0x00000033:(i%5==1?(char)0x00000007:(i%5==2?(char)0x0000007a:(i%5==3?(char)0x0000004c:(char)0x00000062))));
      i++;
     }
    return new String(theString);
   }

 }
