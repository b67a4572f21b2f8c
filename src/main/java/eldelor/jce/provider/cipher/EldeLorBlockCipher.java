/*
 * Adapts a block cipher engine to the cipher hooks inherited from WrapCipherSpi, with a
 * BufferedBlockCipher doing all data processing. setMode and setPadding each replace
 * bufferedCipher with a new wrapper around the same source cipher, so they shape the pipeline
 * before initialisation. One of the init methods then turns a key plus an optional spec,
 * AlgorithmParameters or SecureRandom into a chain of cipher parameters, and initialises the
 * buffer for encryption or decryption. updateBytes, updateInto, doFinalBytes and doFinalInto
 * stream data through that buffer. The IV chosen or generated during init is kept in keyWithIV for
 * getIV2 and getParameters.
 */
package eldelor.jce.provider.cipher;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import ixtatec.crypto.BadPaddingException;
import ixtatec.crypto.IllegalBlockSizeException;
import ixtatec.crypto.NoSuchPaddingException;
import ixtatec.crypto.ShortBufferException;
import ixtatec.crypto.spec.IvParameterSpec;
import ixtatec.crypto.spec.RC2ParameterSpec;

import eldelor.jce.crypto.common.BlockCipher;
import eldelor.jce.crypto.common.BufferedBlockCipher;
import eldelor.jce.crypto.common.EldeLorCipherParameters;
import eldelor.jce.crypto.exception.DataLengthException;
import eldelor.jce.crypto.exception.InvalidCipherTextException;
import eldelor.jce.crypto.modes.CBCBlockCipher;
import eldelor.jce.crypto.paddings.PKCS7Padding;
import eldelor.jce.crypto.paddings.PaddedBufferedBlockCipher;
import eldelor.jce.crypto.params.KeyParameter;
import eldelor.jce.crypto.params.KeyParameterWithIV;
import eldelor.jce.crypto.params.ParametersWithRandom;
import eldelor.jce.crypto.params.RC2Parameters;
import eldelor.jce.provider.pbe.EldeLorPBE;
import eldelor.jce.provider.pbe.EldeLorPBEKey;
import eldelor.jce.provider.pbe.MakePBEUtil;

public class EldeLorBlockCipher
    extends WrapCipherSpi
    implements EldeLorPBE
{
    /**
     * Spec classes tried in order by initWithParams; each is loaded once and cached in a static
     * field, so later instances reuse it.
     */
    private Class[] specClasses;
    private BlockCipher baseCipher;
    private BufferedBlockCipher bufferedCipher;
    /**
     * pbeType, keySize, iterationCount and ivSize are passed unchanged to MakePBEUtil when the key
     * is an EldeLorPBEKey.
     */
    private int pbeType;
    private int keySize;
    private int ivSize;
    /**
     * IV length the current mode needs: 0 means no IV, and setMode sets it to the block size for
     * the chaining branch.
     */
    private int ivLength;
    private int iterationCount;
    
    
    /**
     * Last key/IV pair built during init; null until an init path creates a KeyParameterWithIV.
     */
    private KeyParameterWithIV keyWithIV;
    /**
     * Either the caller's parameters from initWithParams or ones built lazily by getParameters.
     */
    private AlgorithmParameters algParams;
    /**
     * When false, a caller's SecureRandom is not wrapped into the parameters; only the unpadded
     * branch of setPadding clears it.
     */
    private boolean randomEnabled;

    /**
     * Defaults to pbeType 2, keySize 1, no IV and a padded buffer around the bare engine;
     * iterationCount and ivSize stay 0, so PBE keys get no IV here.
     */
    protected EldeLorBlockCipher(
        BlockCipher cipher)
    {
    	this.specClasses = new Class[] {
            		(paramSpecClass1 == null ? (paramSpecClass1=loadClass(decodeString(""))) : paramSpecClass1),
            		(paramSpecClass2 == null ? (paramSpecClass2=loadClass(decodeString(""))) : paramSpecClass2),
            		(paramSpecClass3 == null ? (paramSpecClass3=loadClass(decodeString(""))) : paramSpecClass3)
            	};
        pbeType = 2;
        keySize = 1;

        ivLength = 0;
        algParams = null;
        randomEnabled = true;

        baseCipher = cipher;
        bufferedCipher = new PaddedBufferedBlockCipher(cipher);
    }

    protected EldeLorBlockCipher(
        BlockCipher cipher,
        int pbeType,
        int keySize,
        int iterationCount,
        int ivSize)
    {
    	this.specClasses = new Class[] {
            		(paramSpecClass1 == null ? (paramSpecClass1=loadClass(decodeString(""))) : paramSpecClass1),
            		(paramSpecClass2 == null ? (paramSpecClass2=loadClass(decodeString(""))) : paramSpecClass2),
            		(paramSpecClass3 == null ? (paramSpecClass3=loadClass(decodeString(""))) : paramSpecClass3)
            	};
        this.pbeType = 2;
        this.keySize = 1;

        ivLength = 0;
        algParams = null;
        randomEnabled = true;

        baseCipher = cipher;
        bufferedCipher = new PaddedBufferedBlockCipher(cipher);

        // Replaces the defaults set above with the caller's PBE settings.
        this.pbeType = pbeType;
        this.keySize = keySize;
        this.iterationCount = iterationCount;
        this.ivSize = ivSize;
    }
    
    static Class paramSpecClass1;

    static Class paramSpecClass2;
    
    static Class paramSpecClass3;

    /**
     * Turns the checked ClassNotFoundException into an Error, so a missing spec class fails
     * construction without a checked exception.
     */
    static Class loadClass(String sym){
    	try {
			return Class.forName(sym);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
    }
    
    protected byte[] doFinalBytes(
        byte[]   input,
        int      inputOffset,
        int      inputLength)
        throws IllegalBlockSizeException, BadPaddingException
    {
        int         length = 0;
        // Sized by the buffer's output estimate, which can exceed the real result (for example
        // when decryption strips padding), so the bytes are trimmed to length at the end.
        byte[] fin = new byte[getOutputSizeFor(inputLength)];

        // Empty input skips calcBytes, but doFinal still flushes buffered bytes and handles
        // padding.
        if (inputLength > 0)
        {
            length = bufferedCipher.calcBytes(input, inputOffset, inputLength, fin, 0);
        }

        try {
            // doFinal writes just after the bytes calcBytes produced, and length becomes the total
            // of both.
            length += bufferedCipher.doFinal(fin, length);
        }
        catch (DataLengthException e)
        {
            // Engine errors map to the checked types the SPI declares: length problems become
            // IllegalBlockSizeException, bad cipher text becomes BadPaddingException.
            throw new IllegalBlockSizeException(e.getMessage());
        }
        catch (InvalidCipherTextException e)
        {
            throw new BadPaddingException(e.getMessage());
        }

        byte[]  out = new byte[length];

        System.arraycopy(fin, 0, out, 0, length);

        return out;
    }

    /**
     * Writes straight into the caller's array from outputOffset and returns the total bytes
     * written by calcBytes and doFinal together.
     */
    protected int doFinalInto(
        byte[]   input,
        int      inputOffset,
        int      inputLength,
        byte[]   output,
        int      outputOffset)
        throws ShortBufferException, IllegalBlockSizeException, BadPaddingException
    {
        int length = 0;

        if (inputLength > 0)
        {
            length = bufferedCipher.calcBytes(input, inputOffset, inputLength, output, outputOffset);
        }

        try {
            length += bufferedCipher.doFinal(output, outputOffset + length);
        }
        catch (DataLengthException e)
        {
            throw new IllegalBlockSizeException(e.getMessage());
        }
        catch (InvalidCipherTextException e)
        {
            throw new BadPaddingException(e.getMessage());
        }

        return length;
    }

    protected int blockSize()
    {
        return bufferedCipher.getBlockSize();
    }

    protected byte[] getIV2()
    {
        return keyWithIV != null ? keyWithIV.getIV() : null;
    }

    protected int getKeyLength(Key key) {
    	// Measured in bytes of the encoded form, not bits.
    	return key.getEncoded().length;
	}
    
    protected int getOutputSizeFor(
        int inputLength)
    {
        return bufferedCipher.getOutputSize(inputLength);
    }

    protected AlgorithmParameters getParameters()
    {
        // Built once and then cached, and only when an IV exists; without one, null is returned.
        if (algParams == null)
        {
            if (keyWithIV != null)
            {
                // Anything from the first '/' on is cut, so a name like "X/CBC" becomes "X" for
                // the parameters lookup.
                String  name = bufferedCipher.getSourceCipher().getAlgorithmName();

                if (name.indexOf('/') >= 0)
                {
                    name = name.substring(0, name.indexOf('/'));
                }

                try {
                    algParams = AlgorithmParameters.getInstance(name, decodeString(""));
                    algParams.init(keyWithIV.getIV());
                }
                catch (Exception e)
                {
                    // Any lookup or init failure surfaces as an unchecked exception, since the
                    // method declares none.
                    throw new RuntimeException(e.toString());
                }
            }
        }

        return algParams;
    }

    /**
     * Tries a PBE key first, handing the spec to MakePBEUtil, then no spec, IvParameterSpec and
     * RC2ParameterSpec; any other spec type is rejected.
     */
    protected void initWithSpec(
    	int opMode,
        Key key, 
        AlgorithmParameterSpec spec, 
        SecureRandom random) 
    	throws InvalidKeyException, InvalidAlgorithmParameterException
    {
        EldeLorCipherParameters cParam = null;
        
        if (key instanceof EldeLorPBEKey)
        {
        	cParam = MakePBEUtil.makePBEParameters((EldeLorPBEKey)key, spec, pbeType, keySize, bufferedCipher.getSourceCipher().getAlgorithmName(), iterationCount, ivSize);
            
            // The PBE result is treated as carrying an IV only when ivSize is non-zero, which is
            // why the cast is guarded.
            if (ivSize != 0) {
            	keyWithIV = (KeyParameterWithIV)cParam;
            }
        }
        else if (spec == null)
        {
            cParam = new KeyParameter(key.getEncoded());
        }
        else if (spec instanceof IvParameterSpec)
        {
            // An IV in the spec is ignored when the current mode takes none (ivLength 0).
            if (ivLength != 0)
            {
                cParam = new KeyParameterWithIV(new KeyParameter(key.getEncoded()), 
                                ((IvParameterSpec)spec).getIV());
                keyWithIV = (KeyParameterWithIV)cParam;
            }
            else
            {
                cParam = new KeyParameter(key.getEncoded());
            }
        }
        else if (spec instanceof RC2ParameterSpec)
        {
            RC2ParameterSpec rc2Param = (RC2ParameterSpec)spec;

            cParam = new RC2Parameters(key.getEncoded(), ((RC2ParameterSpec)spec).getEffectiveKeyBits());
            // The RC2 IV is attached only if the spec has one and the mode uses an IV; otherwise
            // the RC2 key parameters stand alone.
            if (rc2Param.getIV() != null && ivLength != 0)
            {
                cParam = new KeyParameterWithIV(cParam, rc2Param.getIV());
                keyWithIV = (KeyParameterWithIV)cParam;
            }
        }
        else
        {
            throw new InvalidAlgorithmParameterException(decodeString(""));
        }

        // The mode needs an IV but none was supplied. Encryption or wrapping makes a random one,
        // for example 16 bytes when setMode set ivLength to a 16-byte block size. Decryption or
        // unwrapping is rejected, since it needs the IV used when encrypting.
        if (ivLength != 0 && !(cParam instanceof KeyParameterWithIV))
        {
            // a locally created source is only used for the IV, not passed on to the cipher
            SecureRandom ivRandom = random;

            if (ivRandom == null)
            {
                ivRandom = new SecureRandom();
            }

            byte[]  iv;

            // 1 = encrypt, 3 = wrap
            if (opMode == 1 || opMode == 3)
            {
                iv = new byte[ivLength];
                
                ivRandom.nextBytes(iv);
                
                cParam = new KeyParameterWithIV(cParam, iv);
                keyWithIV = (KeyParameterWithIV)cParam;
            }
            else
            {
                throw new InvalidAlgorithmParameterException(decodeString(""));
            }
        }

        // The random source wraps the outermost layer, after any IV, and is skipped when
        // randomEnabled is false.
        if (random != null && randomEnabled)
        {
            cParam = new ParametersWithRandom(cParam, random);
        }

        // Modes 1 and 3 initialise the buffer to encrypt, 2 and 4 to decrypt.
        switch (opMode)
        {
        case 1: // encrypt
        case 3: // wrap
            bufferedCipher.init(true, cParam);
            break;
        case 2: // decrypt
        case 4: // unwrap
            bufferedCipher.init(false, cParam);
            break;
        default:
        	System.out.print(decodeString(""));
        }
	}

    protected void initWithParams(
    	int opMode, 
    	Key key, 
    	AlgorithmParameters params,
        SecureRandom random) 
    	throws InvalidKeyException, InvalidAlgorithmParameterException
    {
        AlgorithmParameterSpec  paramSpec = null;

        if (params != null)
        {
            // The first spec class the parameters can convert to wins; failed conversions are
            // skipped silently, and only all failing raises an error.
            for (int i = 0; i != specClasses.length; i++)
            {
                try {
                    paramSpec = params.getParameterSpec(specClasses[i]);
                    break;
                }
                catch (Exception e)
                {
                    continue;
                }
            }

            if (paramSpec == null)
            {
                throw new InvalidAlgorithmParameterException(decodeString("")
                		+ params.toString());
            }
        }

        // Stored before initWithSpec, so getParameters returns the caller's object instead of
        // building one; a null argument clears the cache.
        algParams = params;

        initWithSpec(opMode, key, paramSpec, random);
        
    }

    protected void initWithRandom(
    	int opMode, 
    	Key key,
        SecureRandom random)
        throws InvalidKeyException
    {
        try
        {
            // With no spec, the key is used alone, or an IV is generated if the mode needs one
            // when encrypting.
            initWithSpec(opMode, key, (AlgorithmParameterSpec)null, random);
        }
        catch (InvalidAlgorithmParameterException e)
        {
            // Rethrown unchecked because this method may only declare InvalidKeyException.
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /**
     * Each branch rebuilds the buffer from getSourceCipher with the default padded wrapper, so
     * padding chosen by an earlier setPadding does not carry over.
     */
    protected void setMode(
        String mode)
        throws NoSuchAlgorithmException
    {
        String  modeName = mode.toUpperCase();

        if (modeName.equalsIgnoreCase(decodeString(""))) 
        {
            ivLength = 0;
            
            bufferedCipher = new PaddedBufferedBlockCipher(
            		bufferedCipher.getSourceCipher());
        }
        else if (modeName.equals(decodeString(""))) 
        {
            // The chaining branch needs an IV one block long, for example 8 bytes for an 8-byte
            // block cipher.
            ivLength = bufferedCipher.getSourceCipher().getBlockSize();
            
            bufferedCipher = new PaddedBufferedBlockCipher(
			                  new CBCBlockCipher(
			              		bufferedCipher.getSourceCipher()));
        }
        else 
        {
        	throw new IllegalArgumentException(decodeString("") + mode);
        }
    }

    protected void setPadding(
        String padding)
        throws NoSuchPaddingException
    {
        // Unknown names raise NoSuchPaddingException that includes the name as given.
        String  paddingName = padding.toUpperCase();

        if (paddingName.equals(decodeString("")))
        {
            // Selects an unpadded buffer and stops the caller's SecureRandom from being passed to
            // the cipher.
            randomEnabled = false;
            
            bufferedCipher = new BufferedBlockCipher(
            		bufferedCipher.getSourceCipher(), decodeString(""));
        }
        else if (paddingName.equals(decodeString("")) || 
			paddingName.equals(decodeString(""))) 
        {
            // Either of two names selects PKCS7 padding around the current source cipher.
            bufferedCipher = new PaddedBufferedBlockCipher(
		            		bufferedCipher.getSourceCipher(), 
		            				new PKCS7Padding());
        }
        else 
        {
        	throw new NoSuchPaddingException(decodeString("") + 
        			padding + decodeString(""));
        }
    }

    protected byte[] updateBytes(
        byte[]   input,
        int      inputOffset,
        int      inputLength)
    {
        // Asks how many bytes this call will release; input shorter than a block may release none.
        int     length = bufferedCipher.getUpdateOutputSize(inputLength);
        byte[]  out = null;

        if (length > 0)
        {
            out = new byte[length];

            bufferedCipher.calcBytes(input, inputOffset, inputLength, out, 0);
        }
        else
        {
            // The data is still fed into the buffer with no output array, and null rather than an
            // empty array is returned.
            bufferedCipher.calcBytes(input, inputOffset, inputLength, null, 0);
        }

        return out;
    }

    protected int updateInto(
        byte[]   input,
        int      inputOffset,
        int      inputLength,
        byte[]   output,
        int      outputOffset)
        throws ShortBufferException
    {
        // Returns the number of bytes written; partial blocks stay buffered until later calls or
        // doFinal.
        return bufferedCipher.calcBytes(input, inputOffset, inputLength, output, outputOffset);
    }
    
    // XORs each character with a repeating five-value key
    private static String decodeString(String str) {
		char[] buffer;
		buffer = str.toCharArray();
		
		int length = buffer.length;
		int i = 0;
		while (i < length) {
			// The key byte depends on index mod 5, so index 7 uses 7 % 5 = 2 and is XORed with
			// 0x3; because XOR undoes itself, the same routine encodes and decodes.
			switch (i % 5) {
			case 0:
				buffer[i] = (char) (buffer[i] ^ 0xE);
				break;
			
			case 1:
				buffer[i] = (char) (buffer[i] ^ 0x10);
				break;
			
			case 2:
				buffer[i] = (char) (buffer[i] ^ 0x3);
				break;
			
			case 3:
				buffer[i] = (char) (buffer[i] ^ 0x6A);
				break;
			
			default:
				buffer[i] = (char) (buffer[i] ^ 0x25);
				break;
			}
			i++;
		}
		return new String(buffer);
	}
}
