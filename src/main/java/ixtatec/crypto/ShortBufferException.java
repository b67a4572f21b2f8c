/*
 * Checked security exception; NullCipherSpi throws it when output has fewer bytes after
 * outputOffset than the input length.
 */
package ixtatec.crypto;

import java.security.GeneralSecurityException;

public class ShortBufferException
  extends GeneralSecurityException
{

  public ShortBufferException()
  {
    super();
  }


  public ShortBufferException( String msg )
  {
    super( msg );
  }
}
