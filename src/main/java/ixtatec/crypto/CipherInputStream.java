package ixtatec.crypto;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CipherInputStream extends FilterInputStream
 {
  private Cipher cipher;           // Cipher to use
  private byte[] outBuffer;        // Output buffer
  private byte[] inBuffer;         // Input buffer
  private boolean finished;        // True after EOF
  private int outPos;              // Position in outBuffer
  private int outLen;              // Length of outBuffer
  private static final int BUFFER_SIZE = 2048; // Buffer size

  protected CipherInputStream(InputStream input)
   {
    this(input,new NullCipher());
   }

  public CipherInputStream(InputStream input,Cipher cipher)
   {
    super(input);                  // Call super
    this.cipher=cipher;            // Save cipher
    this.outBuffer=new byte[cipher.getOutputSize(BUFFER_SIZE)];
    this.inBuffer=new byte[BUFFER_SIZE]; // Create buffers
   }

  public int available()throws IOException
   {
    return outLen-outPos;
   }

  public void close()throws IOException
   {
    super.close();
   }

  public boolean markSupported()
   {
    return (false);
   }

  // Reads more input through the cipher; returns -1 at end of stream
  private int fillBuffer()throws IOException
   {
    int inLen;
    inLen=super.available();
    if (inLen<=0) inLen=1;
    if (inLen>inBuffer.length) inLen=super.read(inBuffer,0,inBuffer.length);
    else inLen=super.read(inBuffer,0,inLen);
    if (inLen>=0)
     {
      outPos=0;
      try { this.outLen=cipher.update(inBuffer,0,inLen,outBuffer,0); }
      catch (Exception e) { throw new IOException(decodeString("")+e.toString()); }
      if (this.outLen!=0) return this.outLen;
      else return fillBuffer();    // Fill buffer from stream
     }
    else                           // If EOF
     {
      if (!finished)
       {
        try { outBuffer=cipher.doFinal(); }
        catch (Exception e) { throw new IOException(decodeString("")+e.toString()); }
        outPos=0;
        if (outBuffer!=null) { outLen=outBuffer.length; }
        else outLen=0;
        finished=true;             // Note that we're finished
        if (outPos!=outLen) return outLen;
       }
      return -1;                   // Indicate EOF
     }
   }

  public int read(byte b[],int off,int len)throws IOException
   {
    int size;
    if (outPos==outLen)            // If buffer is empty
      if (fillBuffer()<0) return -1; // Fill it up
    size=outLen-outPos;            // Get amount available
    if (len>size)                  // If can't fill completely
     {
      System.arraycopy(outBuffer,outPos,b,off,size); // Copy available
      outPos=outLen;               // Buffer is empty
      return size;                 // Return what we got
     }
    else                           // Can fill completely
     {
      System.arraycopy(outBuffer,outPos,b,off,len); // So fill it
      outPos+=len;                 // Update position variable
      return len;                  // And return length we got
     }
   }

  public int read(byte b[])throws IOException
   {
    return read(b,0,b.length);     // Call with full array size
   }

  public int read()throws IOException
   {
    if (outPos==outLen)            // If no data left in output
      if (fillBuffer()<0) return -1; // Read more if possible
    return ((int)outBuffer[outPos++])&0xff; // Return it if there
   }

  public long skip(long n)throws IOException
   {
    int size;
    if (n<=0) return 0;            // We will skip none
    size=outLen-outPos;            // Number in output
    if (n>size) { outPos=outLen; return size; } // Skip rest if n big
    else { outPos+=(int)n; return (int)n; } // Skip all of n
   }

  // XOR-decodes an obfuscated string literal
  private static String decodeString(String s)
   {
    char theString[] = s.toCharArray();
    int len=theString.length;
    int i=0;
    while (i<len)
     {
      theString[i]^=(i%5==0?(char)0x00000033:(i%5==1?(char)0x00000012:(i%5==2?(char)0x00000066:(i%5==3?(char)0x00000042:(char)0x00000007))));
      i++;
     }
    return new String(theString);
   }

 }
