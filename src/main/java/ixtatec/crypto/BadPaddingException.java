/*
 * Checked exception extending GeneralSecurityException, built with or without a detail message.
 */
package ixtatec.crypto;

import java.security.GeneralSecurityException;

public class BadPaddingException extends GeneralSecurityException
 {
  public BadPaddingException(String s)
   {
    super(s);
   }

  public BadPaddingException()
   {
   }
 }
