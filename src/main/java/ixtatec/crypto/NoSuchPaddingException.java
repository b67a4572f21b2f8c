/*
 * Checked security exception with an optional message; SealedObject catches it from
 * Cipher.getInstance and rethrows it as NoSuchAlgorithmException with the same message.
 */
package ixtatec.crypto;

import java.security.GeneralSecurityException;

public class NoSuchPaddingException
  extends GeneralSecurityException
{

  public NoSuchPaddingException() {
    super();
  }


  public NoSuchPaddingException(String msg) {
    super(msg);
  }

}
