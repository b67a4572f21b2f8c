/*
 * Digests bytes through CuSHA256, and for strings returns that digest CuBASE64-encoded as text;
 * the keyed variant ignores its key.
 */
package com.eldelor.spin.crypto;

import com.eldelor.spin.crypto.impl.CuBASE64;
import com.eldelor.spin.crypto.impl.CuSHA256;

/** Hash Generator using SHA256 algorithm
 * 
 *
 */
public class SHA256 implements Hash
{
    public String hash(String i)
    {
        byte[] value = null;
        byte[] input = null;
    
        // Uses the platform default charset, so results can differ between platforms.
        input = i.getBytes();
        value = digest(input);   
        
        return new String(CuBASE64.encode(value));
    }
    
    /**
     * The key b is unused.
     */
    public String hash(String i, byte[] b)
    {
        return hash(i);
    }
    
    public byte[] digest(byte[] in)
    {
        CuSHA256 hash = null;
        byte[] output = null;
        
        try
        {
            hash = new CuSHA256();
        
            output = hash.hash(in);
            return output;
        }
        catch(Exception e)
        {
            // Any exception becomes null, which hash then passes on.
            return null;
        }
    }

    /**
     * Prints the digest length of a fixed 16-byte input.
     */
    public static void main(String args[])
    {
        byte[] b = "1234567890123456".getBytes();
        byte[] h = null;
        SHA256 hash = new SHA256();
        h = hash.digest(b);
        System.out.println("sha256 length\t"+h.length);
    }
}
