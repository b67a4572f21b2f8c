/*
 * Adds a text layer over the radix-62 cipher: encrypt encodes the string in the Cp1364 charset,
 * keeps at most DataLength / 2 bytes, writes each as two uppercase hex digits and encrypts that
 * text; decrypt reads the decrypted hex pairs back into bytes and decodes them as Cp1364.
 */
package com.eldelor.spin.fpe.ffx.experimental;

import java.io.ByteArrayOutputStream;

public class SpinFFX62_EH extends SpinFFX62 {

	public SpinFFX62_EH(int rnds, byte[] Key, byte[] Tweak) throws Exception {
		super(rnds, Key, Tweak);
	}

	public String encrypt(String data, int DataLength) throws Exception {
		byte[] tmp = data.getBytes("Cp1364");
        StringBuffer hex = new StringBuffer();
        // Each byte becomes two hex characters, so at most DataLength / 2 bytes give at most
        // DataLength characters.
        int cutLen = DataLength / 2;
        
		if (tmp.length > cutLen) {
			tmp = EBCDICSafeCut.safe_1364(tmp, cutLen);
        }

        for (int i = 0; i < tmp.length && i < cutLen; i++) {
            String s = Integer.toHexString(tmp[i] & 0xff);
            
            if (s.length() < 2) hex.append("0");
            hex.append(s);
        }

        return super.encrypt(hex.toString().toUpperCase());
	}
	
	/* 
	 * dataLength를 넘겨 받지 않아서 safe_1364를 사용하지 않음
	 */
	public String encrypt(String data) throws Exception {
		return encrypt(data, Integer.MAX_VALUE);
	}	

	public String decrypt(String data) throws Exception {
		String dec = super.decrypt(data);
		ByteArrayOutputStream buff = new ByteArrayOutputStream(dec.length());

		for (int i = 0; i < dec.length(); i += 2) {
            String hex = dec.substring(i, i + 2);
            buff.write((byte)Integer.parseInt(hex, 16));
        }
	    
		return new String(buff.toByteArray(), "Cp1364");
	}
}
