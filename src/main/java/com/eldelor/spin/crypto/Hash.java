/*
 * Declares string and byte hashing, plus a keyed string hash.
 */
package com.eldelor.spin.crypto;

public interface Hash 
{
    public String hash(String in);
    
    public byte[] digest(byte[] in);
    
    public String hash(String in, byte[] k) throws Exception;
}
