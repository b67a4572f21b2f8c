/*
 * Encrypts and decrypts strings with a Feistel network whose halves are handled as radix-62
 * numbers and whose round function is a two-block AES CBC-MAC. encrypt and decrypt check the
 * length, cut longer input into pieces of at most six characters, and pass each piece to
 * encryptSegment or decryptSegment. Those split the piece into halves, store the AES image of the
 * header block P in m_encP, then run the even or odd round loop, where every round calls FK to
 * build block Q from the tweak, round number and current half. m_encP and m_PPrime are overwritten
 * for every segment and round, so one instance must not be used by several threads at once.
 */
package com.eldelor.spin.fpe.ffx.experimental;

import com.eldelor.spin.fpe.SpinFPE;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class SpinFFX62 implements SpinFPE {
	/**
	 * Tweak bytes from the constructor; their count goes into P and the bytes themselves open
	 * every Q block.
	 */
	private byte[] m_Tweak = null;
	/**
	 * AES image of the segment header P; set before the rounds of each segment and read by every
	 * FK call for that segment.
	 */
	private byte[] m_encP = null;
	/**
	 * Scratch block reused by each FK call to hold m_encP XOR Q before it is encrypted.
	 */
	private byte[] m_PPrime = null;
	private AES128ECB m_Aes = null;
	/**
	 * Round count, always replaced by the constructor; its parity decides which half comes out
	 * first for odd-length segments, so decryption needs the same value.
	 */
	private int m_RNDS = 10;

	/**
	 * Radix[m] is 62^m, the modulus for a half of m characters; entry 0 is never read because
	 * every segment has at least two characters.
	 */
	private static final int[] Radix = new int[] {
		-1,
		62,
		3844,
		238328,
		14776336,
		916132832
	};
	public static final int RADIX = 62;
	//max data length 1024byte
	public static final int MAX_DATA = 1024;

	private static final int FFX_KEY_LENGTH = 16;  //128bit
	private static final int TWEAK_LENGTH = 10;
	private static final double LOG = 5.95419631;  //log_2 62
	private static final int MAX_INPUT = 6;
	private static final int MIN_INPUT = 2;  //feistel network 分割可能な最小長
	private static final int MAX_SEGMENT = 171;  //1024/6

	//Key Length  128bit(16byte)
	//tweaklen: max 10
	public SpinFFX62(int rnds, byte[] Key, byte[] Tweak) throws Exception {
		if (Key.length != FFX_KEY_LENGTH) {
			throw new Exception("Invalid key length.");
		}
		// A tweak of at most 10 bytes leaves room in the 16-byte Q block for padding, the round
		// byte and the b bytes of the half.
		if (Tweak.length > TWEAK_LENGTH) {
			throw new Exception("Invalid tweak length.");
		}

		//Initialize
		m_RNDS = rnds;
		m_Tweak = Tweak;
		m_PPrime = new byte[16];
		m_Aes = new AES128ECB();
		// Both directions call only encryptBlock, since the Feistel rounds are undone by
		// subtraction and never need the inverse cipher.
		m_Aes.init(true, Key);
	}

	/**
	 * Splits with the shorter half first, then lets the segment length's parity pick the round
	 * loop; the result is the two final halves joined.
	 */
	private String encryptSegment(String data) throws Exception {
		String out = null;
		BlockRadix L = null;
		BlockRadix R = null;
		byte[] P = null;

		L = new BlockRadix();
		R = new BlockRadix();

		split(data, L, R, false);

		// P encodes the segment length, so it and m_encP are rebuilt per segment and must be ready
		// before the round loop, whose FK calls read m_encP.
		P = setP(data.length(), m_Tweak.length);
		m_encP = encryptBlock(P);

		if (data.length() % 2 == 0) {
			out = encryptEven(data.length(), L, R);
		} else {
			out = encryptOdd(data.length(), L, R);
		}

		return out;
	}

	/**
	 * Cuts the default-charset bytes of data into pieces of segmentDataSize, shortening a piece by
	 * one when exactly one byte would be left; with size 5 and 31 bytes this gives five pieces of
	 * 5, then 4 and 2.
	 */
	private ArrayList splitSegment(String data, int segmentDataSize) throws Exception {
		ArrayList array = null;
		byte[] bytes = null;
		int start = 0;
		int total = 0;
		int nread = 0;
		BlockRadix block = null;

		array = new ArrayList();
		bytes = data.getBytes();
		total = bytes.length;
		start = 0;
		while (total > 0) {
			// no last segment of one character
			if (total - segmentDataSize > 1) {
				nread = segmentDataSize;
			} else if (total - segmentDataSize == 1) {
				nread = segmentDataSize - 1;
			} else {
				nread = total;
			}

			block = new BlockRadix();
			block.setBytes(bytes, start, nread);
			array.add(block);

			total -= nread;
			start += nread;
		}

		return array;
	}

	/**
	 * Encrypts the whole string as one segment or each piece from splitSegment in turn, joining
	 * results in order; pieces use the same key and tweak, so equal pieces of equal length give
	 * equal output.
	 */
	public String encrypt(String data) throws Exception {
		int dataLength = 0;
		int mod = 0;
		int segmentSize = 0;
		int segmentDataSize = 0;

		ArrayList array = null;
		int i = 0;
		BlockRadix segment = null;
		String s = null;
		StringBuffer sb = null;

		//data length < 6 인경우 더 이상 split하지 않음.
		dataLength = data.length();
		if (dataLength < MIN_INPUT) {
			throw new Exception("Too short input data length.");
		}
		// segmentSize counts whole six-character groups; above MAX_SEGMENT, that is from 1032
		// characters on, input is refused.
		segmentSize = dataLength / MAX_INPUT;
		if (segmentSize > MAX_SEGMENT) {
			throw new Exception("Too long input data length.");
		}
		// Two to five characters form one segment.
		if (segmentSize == 0) {
			return encryptSegment(data);
		}
		mod = dataLength % MAX_INPUT;
		// Exactly six characters also stay whole; every longer length is split.
		if (segmentSize == 1 && mod == 0) {
			return encryptSegment(data);
		}
		// For 6k+1 characters pieces are five long, so 13 becomes 5, 5 and 3; other lengths use
		// six, so 14 becomes 6, 6 and 2.
		if (mod == 1) {  //6 * n + 1개의 경우
			segmentDataSize = MAX_INPUT - 1;  //5
		} else {
			segmentDataSize = MAX_INPUT;  //6
		}

		array = splitSegment(data, segmentDataSize);

		sb = new StringBuffer();
		segmentSize = array.size();
		for (i = 0; i < segmentSize; i++) {
			segment = (BlockRadix)array.get(i);
			s = segment.get();
			s = encryptSegment(s);
			sb.append(s);
		}
		return sb.toString();
	}

	/**
	 * After an odd number of rounds on an odd length, encryptOdd leaves the longer half first, so
	 * split must put the longer half on the left to rebuild the halves it ended with.
	 */
	private String decryptSegment(String data) throws Exception {
		String out = null;
		BlockRadix L = null;
		BlockRadix R = null;
		byte[] P = null;

		L = new BlockRadix();
		R = new BlockRadix();

		//odd round count leaves the longer half first
		split(data, L, R, m_RNDS % 2 != 0);

		P = setP(data.length(), m_Tweak.length);
		m_encP = encryptBlock(P);
		if (data.length() % 2 == 0) {
			out = decryptEven(data.length(), L, R);
		} else {
			out = decryptOdd(data.length(), L, R);
		}

		return out;
	}

	/**
	 * Uses the same length checks and piece sizes as encrypt, so a string of the same length is
	 * cut at the same points and each piece is decrypted on its own.
	 */
	public String decrypt(String data) throws Exception {
		int dataLength = 0;
		int mod = 0;
		int segmentSize = 0;
		int segmentDataSize = 0;

		ArrayList array = null;
		int i = 0;
		BlockRadix segment = null;
		String s = null;
		StringBuffer sb = null;

		dataLength = data.length();
		if (dataLength < MIN_INPUT) {
			throw new Exception("Too short input data length.");
		}
		segmentSize = dataLength / MAX_INPUT;
		if (segmentSize > MAX_SEGMENT) {
			throw new Exception("Too long input data length.");
		}
		if (segmentSize == 0) {
			return decryptSegment(data);
		}
		mod = dataLength % MAX_INPUT;
		// segmentSize is at least 1 here, so this matches encrypt's test: only six characters stay
		// whole.
		if (segmentSize < 2 && mod == 0) {
			return decryptSegment(data);
		}
		if (mod == 1) {  //6 * n + 1개의 경우
			segmentDataSize = MAX_INPUT - 1;  //5
		} else {
			segmentDataSize = MAX_INPUT;  //6
		}

		array = splitSegment(data, segmentDataSize);

		sb = new StringBuffer();
		segmentSize = array.size();
		for (i = 0; i < segmentSize; i++) {
			segment = (BlockRadix)array.get(i);
			s = segment.get();
			s = decryptSegment(s);
			sb.append(s);
		}
		return sb.toString();
	}

	/**
	 * Undoes encryptEven from the last round back: each encryption round set A to the old B and B
	 * to (old A + FK(old B)) mod 62^m, so here B takes back A's value and A is recovered as (C -
	 * FK(B)) mod 62^m, C holding the previous B.
	 */
	private String decryptEven(int n, BlockRadix A, BlockRadix B) throws Exception {
		int m = 0;
		BlockRadix C = null;
		int radix_m = 1;
		int _outFK = 0;
		int sum = 0;
		int i = 0;
		int temp = 0;
		String out = null;

		C = new BlockRadix();
		m = n/2;
		radix_m = Radix[m];

		for (i = m_RNDS-1; i >= 0; i--) {
			//C = B
			C.setBlock(B);
			//B = A
			B.setBlock(A);
			_outFK = FK(n, i, B);
			// With C and the FK result both below radix_m, temp lies between -radix_m and radix_m,
			// so one addition fixes a negative value; radix 62, C = 5, FK = 10 give -5, then 57,
			// and 57 + 10 mod 62 is 5 again.
			temp = C.intValue(RADIX) - _outFK;
			if (temp >= 0) {
				sum = temp % radix_m;
			} else {
				sum = radix_m + temp;
			}

			A.setInt(sum, 0, radix_m, RADIX);
		}

		out = new StringBuffer().append(A.get()).append(B.get()).toString();

		return out;
	}

	/**
	 * Same inverse for odd lengths; modulus and FK half size follow round parity exactly as in
	 * encryptOdd, since round i must be undone with the sizes it used.
	 */
	private String decryptOdd(int n, BlockRadix A, BlockRadix B) throws Exception {
		int m = 0;
		BlockRadix C = null;
		int radix_m = 1;
		int _outFK = 0;
		int sum = 0;
		int i = 0;
		int temp = 0;
		String out = null;

		C = new BlockRadix();
		m = n/2;

		//A, B, C를 2개씩 맞바꾼다.
		for (i = m_RNDS-1; i >= 0; i--) {
			if (i%2 == 0) {
				radix_m = Radix[m];
			} else {
				radix_m = Radix[m+1];
			}
			//C = B
			C.setBlock(B);
			//B = A
			B.setBlock(A);
			_outFK = FK(n, i, B);
			temp = C.intValue(RADIX) - _outFK;
			if (temp >= 0) {
				sum = temp % radix_m;
			} else {
				sum = radix_m + temp;
			}
			A.setInt(sum, 0, radix_m, RADIX);
		}

		out = new StringBuffer().append(A.get()).append(B.get()).toString();
		return out;
	}

	//Feistel round function
	private int FK(int n, int roundCount, BlockRadix B1) throws Exception {
		byte[] q = null;
		byte[] cbcMac = null;
		int m = 0;
		int b = 0, d = 0, beta = 0;
		double temp = 0;
		int temp_ = 0;
		int t = 0;
		int i = 0;
		int result = 0;

		// FK's output must fit the half it is added to: even rounds change the
		// floor(n/2)-character half, odd rounds the ceil(n/2)-character half; for n = 5 that is 2
		// and 3.
		if (roundCount%2 == 0) {
			m = n / 2;
		} else {
			if (n%2 == 0) {
				m = n / 2;
			} else {
				m = n / 2 + 1;
			}
		}

		//beta의 byte단위 길이 계산
		if (n%2 == 0) {
			beta = n / 2;
		} else {
			beta = n / 2 + 1;
		}	
		// b = ceil(ceil(beta * log2 62) / 8) bytes: for n = 5 or 6, beta = 3 gives 17.86, rounded
		// to 18 bits, so b = 3; for n = 2, 6 bits give b = 1.
		temp = beta * LOG; //ceil
		if ((int)temp == temp) {
			temp_ = (int)temp;
		} else {
			temp_ = (int)temp + 1;
		}
		if (temp_ % 8 == 0) {
			b = temp_ / 8;
		} else {
			b = (int)(temp_ / 8.0 + 1);
		}
		t = m_Tweak.length;
		if (b % 4 == 0) {
			d = b / 4;
		} else {
			d = b / 4 + 1;
		}
		// d is b rounded up to a multiple of four; b = 3 gives d = 4, so numRadix reads 8 bytes of
		// the MAC.
		d *= 4;

		q = setQ(B1, roundCount, t, b);
        // Second CBC-MAC step: the first block's AES output is XORed with Q and encrypted again.
        for (i = 0; i < 16; i++) {
            m_PPrime[i] = (byte)(m_encP[i] ^ q[i]);
        }

        cbcMac = encryptBlock(m_PPrime);
		result = numRadix(cbcMac, m, d);

		return result;
	}

	//AES-128 on a single 16-byte block
	private byte[] encryptBlock(byte[] plain) throws Exception {
		byte[] cipher = null;

	    cipher = new byte[16];
	    m_Aes.processBlock(plain, 0, cipher, 0);

	    return cipher;
	}

	/**
	 * Reduces the big-endian number in block[0] to block[d+3] modulo 62^m; each byte is multiplied
	 * by 256 once per later byte, reducing after each multiplication, which keeps intermediate
	 * values below 256 * 62^m.
	 */
	private int numRadix(byte[] block, int m, int d) throws Exception {
		int radix = RADIX;
		int i = 0, j = 0;
		int int_cbc = 0;
		int y = 0;
		int count = 0;
		int mod_operand = 1;
		int base = 256;

	    for (i = 0; i < m; i++) {
	    	mod_operand *= radix;
	    }

	    // Starts at the last byte (weight 1); count is the current byte's distance from the end.
	    for (i = d+3; i >= 0; i--) {
	    	int_cbc = (0x000000FF & ((int)block[i]));
	    	for (j = 0; j < count; j++) {
	    		int_cbc *= base;
	    		int_cbc %= mod_operand;
	    	}
	    	y += int_cbc;
	    	y %= mod_operand;

	    	count++;
	    }

		return y;
	}

	//P=[1,2,1] || [0,0,RADIX] || [10] || [n/2] || [INT32(n)] || [INT32(t)]
	private byte[] setP(int n, int t) throws Exception {
		ByteBuffer buff = null;

		// The three zero bytes before n and before t make each a four-byte big-endian value while
		// it is below 256.
		buff = ByteBuffer.allocate(16);
	    buff.put((byte)1);
	    buff.put((byte)2);
	    buff.put((byte)1);
	    buff.put((byte)0);
	    buff.put((byte)0);
	    buff.put((byte)RADIX);
	    buff.put((byte)10);
	    buff.put((byte)(n/2));
	    buff.put((byte)0);
	    buff.put((byte)0);
	    buff.put((byte)0);
	    buff.put((byte)n);
	    buff.put((byte)0);
	    buff.put((byte)0);
	    buff.put((byte)0);
	    buff.put((byte)t);

	    return buff.array();
	}

	//Q = T || [0]^((-t-b-1) mod 16) || [i] || [numradix62(B)]^b
	private byte[] setQ(BlockRadix B, int i, int t, int b) throws Exception {
		int j;
		int mod;
		byte[] bytes = null;
		int index;
		ByteBuffer buff;

		// Fills 16 bytes: tweak, zero padding, round number, then the last b bytes of
		// B.toByteArray(RADIX), starting at offset 4 - b.
		buff = ByteBuffer.allocate(16);
	    buff.put(m_Tweak);
	    // The padding makes t + pad + 1 + b equal 16: t = 10 and b = 3 give -14 mod 16 = 2 zero
	    // bytes.
	    mod = modMinus(-t-b-1, 16);
	    //0으로 초기화
	    for (j = t; j < t + mod; j++) {
	    	buff.put((byte)0x00);
	    }
	    buff.put((byte)i);
		bytes = B.toByteArray(RADIX);
	    index = 4-b;
	    buff.put(bytes, index, b);

	    return buff.array();
	}

	//mod operator
	private int modMinus(int minus, int operand) {
		int result = 0;

		//minus mod operand
		//-2를 16으로 mod연산하면 result = -2가 되므로 +16 해준다.
		result = minus % operand;
		// For dividends from -operand to -1 the result runs from 1 to operand; setQ passes -(t + b
		// + 1).
		result += operand;
		return result;
	}

	/**
	 * Each round adds FK of the right half to the left half modulo 62^m, then A takes B and B
	 * takes the sum; with equal halves the modulus never changes.
	 */
	private String encryptEven(int n, BlockRadix A, BlockRadix B) throws Exception {
		int m = 0;
		BlockRadix C = null;
		int radix_m = 0;
		int _outFK = 0;
		int sum = 0;
		int i = 0;
		String out = null;

		C = new BlockRadix();
		m = n/2;
		radix_m = Radix[m];

		for (i = 0; i < m_RNDS; i++) {
			_outFK = FK(n, i, B);
			// With radix_m = 62, A = 57 and FK = 10 the new half is 67 mod 62 = 5.
			sum = ( A.intValue(RADIX) + _outFK) % radix_m;

			C.setInt(sum, 0, radix_m, RADIX);

			//A = B
			A.setBlock(B);
			//B = C
			B.setBlock(C);
		}

		out = new StringBuffer().append(A.get()).append(B.get()).toString();

		return out;
	}

	/**
	 * For odd n the halves differ by one character and swap each round: even rounds add into the
	 * m-character half modulo 62^m, odd rounds into the longer half modulo 62^(m+1).
	 */
	private String encryptOdd(int n, BlockRadix A, BlockRadix B) throws Exception {
		int m = 0;
		BlockRadix C = null;
		int radix_m = 1;
		int _outFK = 0;
		int sum = 0;
		int i = 0;
		String out = null;

		C = new BlockRadix();
		m = n/2;

		//A, B, C를 2개씩 맞바꾼다.
		for (i = 0; i < m_RNDS; i++) {
			if (i%2 == 0) {
				radix_m = Radix[m];
			} else {
				radix_m = Radix[m+1];
			}
			_outFK = FK(n, i, B);
			sum = (A.intValue(RADIX) + _outFK) % radix_m;

			C.setInt(sum, 0, radix_m, RADIX);

			//A = B
			A.setBlock(B);
			//B = C
			B.setBlock(C);
		}

		out = new StringBuffer().append(A.get()).append(B.get()).toString();

		return out;
	}

	private void split(String input, BlockRadix left, BlockRadix right, boolean longerFirst) throws Exception {
		int n = 0;  //split point
		byte[] b = null;

		//split
		b = input.getBytes();
		// Left gets floor(len/2) bytes, or ceil(len/2) with longerFirst; 5 bytes split as 2 and 3
		// or as 3 and 2.
		n = longerFirst ? b.length - b.length / 2 : b.length / 2;

		left.setBytes(b, 0, n);
		right.setBytes(b, n, b.length - n);
	}

	/**
	 * Encrypts each non-empty line of input.txt, writes plain,cipher lines to output.txt and
	 * prints count and timings; the nested finally closes the reader even when closing the writer
	 * throws.
	 */
	public void test1() throws Exception {
		String enc = null;
		long start = 0;
		long end = 0;

		BufferedReader br = null;
		String x = null;
		FileWriter fw = null;
		String crlf = System.getProperty("line.separator");
		int total = 0;
		double time = 0;

		br = new BufferedReader(new FileReader("input.txt"));
		try {
			fw = new FileWriter("output.txt");

			start = System.nanoTime();
			while ((x = br.readLine()) != null) {
				if (x.length() > 0) {
					x = x.trim();
					enc = encrypt(x);
					fw.write(x);
					fw.write(",");
					fw.write(enc);
					fw.write(crlf);
					total++;
				}
			}
			end = System.nanoTime();
		} finally {
			try {
				if (fw != null) {
					fw.close();
				}
			} finally {
				br.close();
			}
		}

		time = (double)(end-start) / 1000000000.0;

		System.out.println("Total count: " + total);
		System.out.println("Total time(sec): " + time);
		System.out.println("Time per item(sec): " + (double)(time/(double)total));
	}

	/**
	 * Times one encrypt and one decrypt of a fixed three-character string and prints each result
	 * with its duration in seconds.
	 */
	public void test2() throws Exception {
		String X = "789";
		String enc = null;
		String dec = null;
		long start = 0;
		long end = 0;
		Object [] obj = null;

		start = System.nanoTime();
		enc = encrypt(X);
		end = System.nanoTime();

		obj = new Object[3];
		obj[0] = new Double((double)(end-start) / 1000000000.0);
		obj[1] = X;
		obj[2] = enc;
		System.out.printf("[%fs]%s >> %s\n", obj);

		start = System.nanoTime();
		dec = decrypt(enc);
		end = System.nanoTime();

		obj[0] = new Double((double)(end-start) / 1000000000.0);
		obj[1] = enc;
		obj[2] = dec;
		System.out.printf("[%fs]%s >> %s\n", obj);
	}

	/**
	 * Same timed round trip for a given string.
	 */
	public void test(String input) throws Exception {
		String enc = null;
		String dec = null;
		long start = 0;
		long end = 0;
		Object [] obj = null;

		start = System.nanoTime();
		enc = encrypt(input);
		end = System.nanoTime();

		obj = new Object[3];
		obj[0] = new Double((double)(end-start) / 1000000000.0);
		obj[1] = input;
		obj[2] = enc;
		System.out.printf("[%fs]%s >> %s\n", obj);

		start = System.nanoTime();
		dec = decrypt(enc);
		end = System.nanoTime();

		obj[0] = new Double((double)(end-start) / 1000000000.0);
		obj[1] = enc;
		obj[2] = dec;
		System.out.printf("[%fs]%s >> %s\n", obj);
	}

	/**
	 * Times one round trip of a nine-digit string, then 10000 encryptions and 10000 decryptions;
	 * the decrypt loop reuses the last ciphertext.
	 */
	public void perf() throws Exception {
		long start = 0;
		long end = 0;
		String input;
		String output;
		double time = 0;
		final int MULTI = 10000;

		input = "999999999";
		start = System.nanoTime();
		output = encrypt(input);
		end = System.nanoTime();

		System.out.println("\'"+input+"\'("+input.length()+") >>> \'"+output+"\'("+output.length()+")");
		time = (double)(end-start) / 1000000000.0;
		System.out.println("Enc time(sec): "+time);

		start = System.nanoTime();
		input = decrypt(output);
		end = System.nanoTime();

		System.out.println("\'"+output+"\'("+output.length()+") >>> \'"+input+"\'("+input.length()+")");
		time = (double)(end-start) / 1000000000.0;
		System.out.println("Dec time(sec): "+time);

		input = "999999999";
		start = System.nanoTime();
		for(int i = 0; i < MULTI; i++) {
			output = encrypt(input);
		}
		end = System.nanoTime();

		time = (double)(end-start) / 1000000000.0;
		System.out.println("Enc["+MULTI+"] time(sec): "+time);

		System.out.println("Avg time(sec): "+(double)(time/(double)MULTI));

		start = System.nanoTime();
		for(int i = 0; i < MULTI; i++) {
			input = decrypt(output);
		}
		end = System.nanoTime();

		time = (double)(end-start) / 1000000000.0;
		System.out.println("Dec["+MULTI+"] time(sec): "+time);

		System.out.println("Avg time(sec): "+(double)(time/(double)MULTI));
	}

	/**
	 * Expects a round count and a mode of file, single or perf, matched without case; each mode
	 * builds the cipher with the fixed key and tweak, and exceptions are printed, not rethrown.
	 */
	public static void main(String [ ] args) {
		String T1 = "TQF9J5QDAG";
		int rnds = 0;
		SpinFFX62 ffx = null;
		byte[] Key = new byte[] {(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
			(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
			(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00
		};

		try {
			if (args.length != 2) {
				System.out.println("ffx rnds [file | single | perf]");
				return;
			}
			rnds = Integer.parseInt(args[0]);
			if (args[1].compareToIgnoreCase("file") == 0) {
				ffx = new SpinFFX62(rnds, Key, T1.getBytes());
				ffx.test1();
			} else if (args[1].compareToIgnoreCase("single") == 0) {
				ffx = new SpinFFX62(rnds, Key, T1.getBytes());
				ffx.test("12345678901234567890");
				ffx.test("0000000000");
				ffx.test("0000000001");
				ffx.test("1234567890");
				ffx.test("1234567891");
				ffx.test("000");
				ffx.test("001");
				ffx.test("000000");
				ffx.test("eldelor");
			} else if (args[1].compareToIgnoreCase("perf") == 0) {
				ffx = new SpinFFX62(rnds, Key, T1.getBytes());
				ffx.perf();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}

	}
}
