/*
 * Produces a keyed digest of a string: the two-argument hash passes its bytes and the key to
 * CryptoImpl.doHMACDigest and returns the doEncode result as text, while the unkeyed methods
 * return null.
 */
package com.eldelor.spin.crypto;

import com.eldelor.spin.crypto.impl.CryptoImpl;

public class HMAC implements Hash
{
    public String hash(String in)
    {
        return null;
    }    
    
    public byte[] digest(byte[] in)
    {
        return null;
    }
    
    public String hash(String in, byte[] k) throws Exception
    {
        byte[] input = null;
        byte[] output = null;
        String ret = null;
        
        try
        {
            // getBytes uses the platform default charset.
            input = in.getBytes();
            output = CryptoImpl.doHMACDigest(input, k);
            ret = new String(CryptoImpl.doEncode(output));
            return ret; 
        }
        catch(Exception e)
        {
            throw e;
        }
        
    }
}
