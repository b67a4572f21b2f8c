package eldelor.jce.crypto.common;

import eldelor.jce.crypto.exception.DataLengthException;
import eldelor.jce.crypto.exception.InvalidCipherTextException;

/**
 * Runs a block cipher over data of any length, keeping back the bytes of an unfinished block.
 * Without padding: doFinal fails unless the data filled whole blocks.
 * The work is done by BouncyCastle's buffered cipher; its exceptions come out as this package's.
 */
public class BufferedBlockCipher
{
    protected org.bouncycastle.crypto.BufferedBlockCipher cipher;
    protected BlockCipher sourceCipher;

    protected BufferedBlockCipher()
    {
    }

    /**
     * @param cipher the block cipher (engine or mode)
     * @param name the padding name the caller chose (no padding)
     */
    public BufferedBlockCipher(BlockCipher cipher, String name)
    {
        this.sourceCipher = cipher;
        this.cipher = new org.bouncycastle.crypto.DefaultBufferedBlockCipher(cipher);
    }

    public BlockCipher getSourceCipher()
    {
        return sourceCipher;
    }

    public void init(boolean forEncryption, EldeLorCipherParameters params) throws IllegalArgumentException
    {
        cipher.init(forEncryption, params);
    }

    public int getBlockSize()
    {
        return cipher.getBlockSize();
    }

    public int getOutputSize(int len)
    {
        return cipher.getOutputSize(len);
    }

    public int getUpdateOutputSize(int len)
    {
        return cipher.getUpdateOutputSize(len);
    }

    /**
     * Processes len bytes of in; writes the whole blocks done to out.
     * @return the number of bytes written
     */
    public int calcBytes(byte[] in, int inOff, int len, byte[] out, int outOff)
        throws DataLengthException, IllegalStateException
    {
        try
        {
            return cipher.processBytes(in, inOff, len, out, outOff);
        }
        catch (org.bouncycastle.crypto.DataLengthException e)
        {
            throw new DataLengthException(e.getMessage());
        }
    }

    /**
     * Processes the bytes kept back (padding or unpadding them) and resets.
     * @return the number of bytes written
     */
    public int doFinal(byte[] out, int outOff)
        throws DataLengthException, IllegalStateException, InvalidCipherTextException
    {
        try
        {
            return cipher.doFinal(out, outOff);
        }
        catch (org.bouncycastle.crypto.DataLengthException e)
        {
            throw new DataLengthException(e.getMessage());
        }
        catch (org.bouncycastle.crypto.InvalidCipherTextException e)
        {
            throw new InvalidCipherTextException(e.getMessage());
        }
    }
}
