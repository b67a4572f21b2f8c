/*
 * Wraps one value for encryption or decryption. output starts equal to input, and two checks test
 * whether input suits the block-pin forms.
 */
package com.eldelor.spin.apilib;

public class SpinApiData {
	public String input = null;
	public String output = null;
	
	public SpinApiData(String input) {
		this.input = input;
		this.output = input;
	}
	
	/**
	 * Needs at least four characters, all ASCII and none an ASCII letter: "123456-7890123" passes,
	 * "1234Visa" fails.
	 */
	public boolean isValid4BpEnc() {
		int i = 0;
		int length = 0;
		int value = 0; 
		char[] arr = null;
		
		if (this.input == null) return false;
		if (this.input.length() < 4) return false;
		
		arr = this.input.toCharArray();
		length = arr.length;
		
		for (i = 0; i < length; i++) {
			value = (int) arr[i];
			if (value >= 0x80) return false;
			if (value >= 'A' && value <= 'Z') return false;
			if (value >= 'a' && value <= 'z') return false;
		}
		
		return true;
	}
	
/**
 * Same length and ASCII rules as the encryption check, but letters are allowed.
 */
public boolean isValid4BpDec() {
	int i = 0;
	int length = 0;
	int value = 0; 
	char[] arr = null;
	
	if (this.input == null) return false;
	if (this.input.length() < 4) return false;
	
	arr = this.input.toCharArray();
	length = arr.length;
	
	for (i = 0; i < length; i++) {
		value = (int) arr[i];
		if (value >= 0x80) return false;
	}
	
	return true;
}
}
