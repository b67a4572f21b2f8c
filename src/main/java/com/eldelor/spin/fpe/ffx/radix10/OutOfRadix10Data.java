package com.eldelor.spin.fpe.ffx.radix10;

import com.eldelor.spin.fpe.ffx.radix62.OutOfRadix62Data;

import java.util.ArrayList;

/**
 * Records one character outside 0-9, with its index. canonicalize and reassemble are those of
 * OutOfRadix62Data, which work on the positions alone.
 */
public class OutOfRadix10Data extends OutOfRadix62Data {
	
	public OutOfRadix10Data(int pos, char value) {
		super(pos, value);
	}
	
	/**
	 * Entries come out in ascending position order.
	 */
	public static ArrayList findOutOfRadix(String input) throws Exception {
		ArrayList arr	= new ArrayList();
		char[] chars	= input.toCharArray();
		
		for(int i= 0; i < chars.length; i++) {
			if(chars[i] < '0' || chars[i] > '9') {
				arr.add(new OutOfRadix10Data(i, chars[i]));
			}
		}
		
		return arr;
	}
}
