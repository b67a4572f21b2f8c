/*
 * Builds a KCDSA parameter spec from three fixed byte arrays read as unsigned magnitudes, counts
 * constructions while AsymKeyParameter.flag is set, and adds helpers that drop a BigInteger's sign
 * byte and print a byte array.
 */
package eldelor.jce.provider.signer.spec;

import java.math.BigInteger;

import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.jce.crypto.specs.KCDSAParameterSpec;

public class KCDSADefaultSpec extends KCDSAParameterSpec 
{
    private static final byte[] defaultP = {
		  
		};
		    
		private static final byte[] defaultQ = {
		  
		};
		    
		private static final byte[] defaultG = {
		  
		};
		
		
		/**
		 * Bumped by the constructor only while AsymKeyParameter.flag is true; loop reads it to
		 * pick its path.
		 */
		static int instanceCount = 0;
    
    public KCDSADefaultSpec ()
    {
		super ( new BigInteger(1, defaultP), 
				new BigInteger(1, defaultQ), 
				new BigInteger(1, defaultG) );
		
		if ( AsymKeyParameter.flag )
			instanceCount++;
    };
    
    
    
    public static byte[] getBytes ( BigInteger big )
    {
    	byte[] bytes = big.toByteArray();
    	
    	// toByteArray adds a leading zero sign byte when a positive value's bit length is a
    	// multiple of 8, and that byte is dropped here: 255 gives {0x00,0xFF} and returns {0xFF}.
    	if ( big.bitLength() % 8 != 0 )
    		return bytes;
    	else
    	{
    		byte[] temp = new byte[ big.bitLength() / 8 ];
    		System.arraycopy( bytes, 1, temp, 0, temp.length);
    		return temp;
    	}
    }
    
    public static void loop ( byte[] arr , String str )
    {
    	int inCount = instanceCount;
    	System.out.println(str + xorDecode(""));

        boolean flag;
        // A nonzero count flips the shared AsymKeyParameter.flag and starts by printing arr[0]. A
        // zero count starts with the bounds check, so {1,2} prints both elements, then a newline,
        // and returns.
        if ( inCount != 0 )
        {
            AsymKeyParameter.flag = !AsymKeyParameter.flag;
            flag = false;
        }
        else
            flag = true;
        int i = 0;
        
    	do
    	{
            if ( flag )
            {
                if ( i < arr.length )
                {
                    flag = false;
                    continue;
                }
                System.out.println();
                if ( inCount == 0 )
                    return;
            }else
            	System.out.print(arr[i] + xorDecode(""));
    		
    		i++;
    		flag = true;

    	} while ( true );
    }

	// Decodes an obfuscated string literal
	private static String xorDecode(String data)
	{
		char dataChars[] = data.toCharArray();
		for(int index = 0, keyIndex = 0; index < dataChars.length; index++, keyIndex++)
		{
			dataChars[index] = (char) (dataChars[index] ^ (keyIndex % 5 == 0 ? 33 : keyIndex % 5 == 1 ? 25 : keyIndex % 5 == 2 ? 20 : keyIndex % 5 == 3 ? 45 : 116));
		}
		return new String(dataChars);
	}
}
