/*
 * Engine wrapper for secret-key factories. getInstance looks up an implementation by algorithm,
 * and optionally by provider, through EldeLorUtil.getImplementation, casts its object to
 * SecretKeyFactorySpi, and wraps it with its provider and the requested algorithm name.
 * generateSecret, getKeySpec and translateKey forward straight to the spi, so their results and
 * exceptions are the spi's. The three fields are set by the constructor and read by the getters.
 */
package ixtatec.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

public class SecretKeyFactory
{

  String algorithm;
  SecretKeyFactorySpi spi;
  Provider provider;



  /**
   * Protected, so subclasses can pair their own spi with a provider and a name.
   */
  protected SecretKeyFactory( SecretKeyFactorySpi spi,
                              Provider provider,
                              String algorithm )
  {
    this.spi = spi;
    this.provider = provider;
    this.algorithm = algorithm;
  }




  public final SecretKey generateSecret( KeySpec keySpec )
    throws InvalidKeySpecException
  {
    return spi.engineGenerateSecret( keySpec );
  }


 
  public final String getAlgorithm()
  {
    return algorithm;
  }


  /**
   * Requires a provider name and throws IllegalArgumentException for null. A null lookup result
   * becomes NoSuchAlgorithmException whose message starts with the algorithm name. An object of
   * the wrong type surfaces as ClassCastException, because this overload does not catch it.
   */
  public final static SecretKeyFactory getInstance( 
      String algorithm, 
      String provider )
    throws NoSuchAlgorithmException, NoSuchProviderException
  {



    if ( provider == null ) {
      throw new IllegalArgumentException(
        xorDecode(""));
     }

    ProviderImplementation impl;
    impl = EldeLorUtil.getImplementation( xorDecode(""), algorithm, provider );

    if ( impl == null ) {
      throw new NoSuchAlgorithmException( algorithm +
                                          xorDecode(""));
    }

    return new SecretKeyFactory(
      (SecretKeyFactorySpi)impl.getObject(), impl.getProvider(), algorithm );
  }


  /**
   * Searches with a null provider. Every failure inside, including a missing implementation, a
   * ClassCastException from the cast or an exception from the lookup, is rethrown as one
   * NoSuchAlgorithmException built from the algorithm name.
   */
  public final static SecretKeyFactory getInstance( String algorithm )
    throws NoSuchAlgorithmException
  {



    try {
      ProviderImplementation impl;
      impl = EldeLorUtil.getImplementation( xorDecode(""), algorithm, null );
      if ( impl == null ) { 
        throw new NoSuchAlgorithmException( algorithm +
                                            xorDecode(""));
      }

      return new SecretKeyFactory(
        (SecretKeyFactorySpi)impl.getObject(), impl.getProvider(), algorithm );
    } catch ( Exception e ) {
      throw new NoSuchAlgorithmException ( algorithm +
                                           xorDecode(""));
    }
  }


  /**
   * keySpec names the class of spec wanted; the spi decides which classes it can produce.
   */
  public final KeySpec getKeySpec( SecretKey key, Class keySpec )
    throws InvalidKeySpecException
  {
    return spi.engineGetKeySpec( key, keySpec );
  }

  public final Provider getProvider()
  {
    return provider;
  }

  public final SecretKey translateKey( SecretKey key )
    throws InvalidKeyException
  {
    return spi.engineTranslateKey( key );
  }

		

	/**
	 * XORs each char with one of five key characters, chosen by index modulo 5.
	 */
	private static String xorDecode(String s) {
		char ac[] = s.toCharArray();
		for (int j = 0, l = ac.length; j < l; ++j) {
			int k;
			switch (j % 5) {
			case 0:
				k = '}';
				break;

			case 1:
				k = '\013';
				break;

			case 2:
				k = 'b';
				break;

			case 3:
				k = 'm';
				break;

			case 4:
				k = 'j';
				break;

			default:
				throw new IllegalStateException();
			}
			ac[j] = (char) (ac[j] ^ k);
		}

		return new String(ac);
	}
}
