package com.eldelor.spin.crypto;

/** SPIN에서 사용하는 암호알고리즘 및 기타 부가기능을 정의하는 interface 
 * 
 *
 */
public interface Algorithm 
{
    
	/** Encrypt plain text with symmetric key and iv
	 * 
	 * @return	cipher text in byte[]
	 * @throws 	Exception
	 */
    public byte[] encrypt(byte[] plain, byte[] pwd, byte[] iv) throws Exception;
    
    /** Encrypt plain text with symmetric key and iv, output is BASE64 encoded
	 * 
	 * @return	cipher text in String
	 * @throws 	Exception
	 */
    public String encrypt_b64eOut(byte[] plain, byte[] pwd, byte[] iv) throws Exception;
    
    /** Decrypt cipher text with symmetric key and iv
	 * 
	 * @return	plain text in byte[]
	 * @throws 	Exception
	 */
    public byte[] decrypt(byte[] cipher, byte[] pwd, byte[] iv) throws Exception;
    
    /** Decrypt cipher text with symmetric key and iv, input is BASE64 encoded
	 * 
	 * @return	plain text in byte[]
	 * @throws 	Exception
	 */
    public byte[] decrypt_b64eIn(String cipher, byte[] pwd, byte[] iv) throws Exception;
}
