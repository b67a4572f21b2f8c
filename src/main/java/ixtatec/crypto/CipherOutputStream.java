/*
 * Wraps an output stream so that each write goes through the cipher's update and any bytes it
 * returns are forwarded to the underlying stream. On close, doFinal supplies the remaining bytes,
 * which are written before the stream is flushed and closed. The cipher must already be
 * initialized for encryption or decryption, or update throws IllegalStateException.
 */
package ixtatec.crypto;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CipherOutputStream extends FilterOutputStream
 {
  private Cipher cipher;           // Cipher to use
  /**
   * Reused by every write(int) call so that a one-byte array is not allocated per byte.
   */
  private byte[] singleByte = new byte[1]; // Byte buffer used by 'write(int)'

  protected CipherOutputStream(OutputStream output)
   {
    this(output,new NullCipher());
   }

  public CipherOutputStream(OutputStream output,Cipher cipher)
   {
    super(output);
    this.cipher=cipher;
   }

  public void close()throws IOException
   {
    byte extra[];
    try
     {
      // Any cipher failure is rethrown as an IOException carrying the cause's text.
      extra=cipher.doFinal();
      if (extra!=null) out.write(extra,0,extra.length);
     }
    catch (Exception e)
     {throw new IOException(decodeString("")+e.toString());
    }
    flush();
    super.close();
   }

 public void flush()throws IOException
  {
   super.flush();
  }

  public void write(byte b[],int off,int len)throws IOException
   {
    byte cipherText[]=cipher.update(b,off,len);
    // Update returns null for a zero length, so nothing is written then.
    if (cipherText!=null) out.write(cipherText,0,cipherText.length);
   }

  public void write(byte b[])throws IOException
   {
    write(b,0,b.length);
   }

  public void write(int b)throws IOException
   {
    byte data[];
    singleByte[0]=(byte)b;         // Store byte in array
    data=cipher.update(singleByte,0,1); // And write using array
    if (data!=null) out.write(data,0,data.length);
   }

  // XOR-decodes an obfuscated string literal
  private static String decodeString(String s)
   {
    char theString[] = s.toCharArray();
    int len=theString.length;
    int i=0;
    while (i<len)
     {
      theString[i]^=(i%5==0?(char)0x00000051:(i%5==1?(char)0x00000011:(i%5==2?(char)0x00000056:(i%5==3?(char)0x0000003c:(char)0x00000055))));
      i++;
     }
    return new String(theString);
   }

 }
