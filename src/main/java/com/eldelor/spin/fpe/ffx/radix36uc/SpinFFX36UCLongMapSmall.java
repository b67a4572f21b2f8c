package com.eldelor.spin.fpe.ffx.radix36uc;

import com.eldelor.spin.fpe.AES128;
import com.eldelor.spin.fpe.OutOfRange;
import com.eldelor.spin.fpe.SpinFPE;
import com.eldelor.spin.fpe.SpinFPEMode;
import com.eldelor.spin.fpe.ffx.map.Map;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * FFX over 0-9A-Z, like SpinFFX62Long, whose output digits are then mapped to lower-case letters by
 * the Map Small tables: the cipher text is letters only. Other characters stay in place. Lower-case
 * input letters are outside the alphabet but read as mapped digits on decryption, so they do not
 * come back.
 */
public class SpinFFX36UCLongMapSmall implements SpinFPE{

	private byte[] m_Tweak = null;
	private byte[] m_encP = null;
	
	private int m_RNDS = 10;
	private AES128 m_Aes = null;
	
	private static final int 	TweakLength = 20;
	private static final int 	MaxInput 	= 8;
	private static final int 	MinInput 	= 2;
	private static final int	MaxSegment	= 171;
	
	public SpinFFX36UCLongMapSmall (int rnds, byte[] key, byte[] tweak) throws Exception
	{	
		if ( tweak.length > TweakLength )
			throw new Exception("Invalid tweak length.");
		
		m_RNDS = rnds;
		m_Tweak = tweak;
		
		m_Aes = new AES128();
		m_Aes.init(true, key);
	}

	private String encryptSegment(String data) throws java.lang.Exception 
	{
		String out = null;
		
		Block36UCLong L = null;
		Block36UCLong R = null;
		byte[] p = null;
		
		L = new Block36UCLong();
		R = new Block36UCLong();
		
		// A, B를 L, R에 할당한다.
		split(data, L, R, false);
		
		// p설정
		p = setP (data.length(), m_Tweak.length);
		
		// Step 1: encrypt p (p를 암호화)
		m_encP = encryptBlock (p);
		
		// Step 2: m = [n/2], for i = 0 to m_RNDS-1
		// (나머지는 암호화)
		if ( data.length() % 2 == 0 )
			out = encryptEven(data.length(), L, R);
		else
			out = encryptOdd (data.length(), L, R);
		
		return out;
	}

	/*
	 입력값을 segmentDataSize 단위로 분리한다.
	 마지막 세그먼트는 남은 길이만큼의 데이터를 가진다.
	*/
	private ArrayList splitSegment(String data, int segmentDataSize) throws Exception
	{
		ArrayList array = null;
		byte[] bytes = null;
		
		int start = 0;
		int total = 0;
		int nread = 0;
		
		Block36UCLong block = null;
		
		array = new ArrayList();
		
		bytes = data.getBytes();
		total = bytes.length;
		start = 0;
		while( total > 0 )
		{
			// no last segment of one character
			if ( (total - segmentDataSize) > 1 )
				nread = segmentDataSize;
			else if ( (total - segmentDataSize) == 1 )
				nread = segmentDataSize - 1;
			else
				nread = total;
			
			block = new Block36UCLong ();
			block.setBytes(bytes, start, nread);
			array.add(block);
			
			total -= nread;
			start += nread;
		}
		
		return array;
	}
	
	public String encrypt(String data) throws java.lang.Exception 
	{
 		int dataLength = 0;
  		int mod = 0;
  		int segmentSize = 0;
  		int segmentDataSize = 0;
  		ArrayList array = null;
  		int i = 0;
 		Block36UCLong segment = null;
 		String s = null;
 		StringBuffer sb = null;
  		ArrayList pos = null;
 		String out = null;
  		
 		// 0-9A-Z 밖의 문자 위치를 찾아 입력값을 정규화한다.
  		pos  = OutOfRange.findOutOfRange(data, SpinFPEMode.RADIX36UC_MAP_SMALL, true);
 		data = OutOfRange.canonicalize(data, pos);

  		// 입력값 길이 체크
  		dataLength = data.length();
  		
 		if ( dataLength < 2 )
  			throw new Exception("Too short input data length.");
  		
  		segmentSize = dataLength/8;
  		if ( segmentSize > MaxSegment )
 			throw new Exception("Too long input data length.");
  		
 		// 2~7자리까지는 1세그먼트 처리
  		if ( segmentSize == 0 )
  		{
    		out = encryptSegment(data);
     		out = OutOfRange.reassemble(Map.map(out, Map.MapType.Small), pos);
  			return out;
  		}
 			
		// 세그먼트 사이즈가 1이고 나머지가 없으면 한번에 처리
		mod = dataLength%8;
 		if ( (segmentSize == 1) && (mod == 0) )
  		{
    		out = encryptSegment(data);
     		out = OutOfRange.reassemble(Map.map(out, Map.MapType.Small), pos);			
 			return out;
 		}
			
 		// 세그먼트의 사이즈를 결정한다.
 		if ( mod == 1 )
 			segmentDataSize = 7;
 		else
  			segmentDataSize = 8;
 		
		// 입력값을 segmentDataSize에 따라서 7개 또는 8개씩 자른다.
		array = splitSegment(data, segmentDataSize);
		
		// 세그먼트별 암호화
		sb = new StringBuffer();
		segmentSize = array.size();
		for ( i = 0 ; i < segmentSize ; i++ )
		{
			segment = (Block36UCLong)array.get(i);
     		s = segment.get();
     		s = encryptSegment(s);
     		sb.append(s);
  		}
 		
 		out = sb.toString();
 		out = OutOfRange.reassemble(Map.map(out, Map.MapType.Small), pos);	

		return out;
	}
	
	private String decryptSegment(String data) throws java.lang.Exception 
	{
		String out = null;
		
		Block36UCLong L = null;
		Block36UCLong R = null;
		byte[] p = null;
		
		L = new Block36UCLong();
		R = new Block36UCLong();
		
		// A, B를 L, R에 할당한다. 라운드 수가 홀수이면 긴 쪽이 앞에 온다.
		split(data, L, R, m_RNDS % 2 != 0);
		
		// p설정
		p = setP (data.length(), m_Tweak.length);
		
		// Step 1: encrypt p (p를 복호화가 아닌 암호화)
		m_encP = encryptBlock (p);
		
		// Step 2: m = [n/2], for i = m_RNDS-1 to 0
		// (나머지는 복호화)
		if ( data.length() % 2 == 0 )
			out = decryptEven (data.length(), L, R);
		else
			out = decryptOdd(data.length(), L, R);
		
		return out;
	}
	
	public String decrypt(String data) throws java.lang.Exception {
		
 		int dataLength = 0;
  		int mod = 0;
  		int segmentSize = 0;
  		int segmentDataSize = 0;
  		ArrayList array = null;
  		int i = 0;
 		Block36UCLong segment = null;
 		String s = null;
 		StringBuffer sb = null;
  		String out = null;
 		ArrayList pos = null;
 		
 		// 영문자 밖의 문자 위치를 찾아 입력값을 정규화하고 매핑을 되돌린다.
  		pos  = OutOfRange.findOutOfRange(data, SpinFPEMode.RADIX36UC_MAP_SMALL, false);
 		data = OutOfRange.canonicalize(data, pos);
 		data = Map.reverse(data, Map.MapType.Small);
 		
 		// 입력값 길이 체크
		dataLength = data.length();

 		if ( dataLength < 2 )
  			throw new Exception("Too short input data length.");
  		
  		segmentSize = dataLength/8;
  		if ( segmentSize > MaxSegment )
 			throw new Exception("Too long input data length.");

 		// 2~7자리까지는 한번에 처리
  		if ( segmentSize == 0 )
  		{
    		out = decryptSegment(data);
     		out = OutOfRange.reassemble(out, pos);			
 			return out;
 		}
 			
		// 세그먼트 사이즈가 1이고 나머지가 없으면 한번에 처리
		mod = dataLength%8;
		
 		if ( (segmentSize < 2) && (mod == 0) )
  		{
    		out = decryptSegment(data);
     		out = OutOfRange.reassemble(out, pos);			
 			return out;
 		}


 		// 세그먼트의 사이즈를 결정한다.
 		if ( mod == 1 )
 			segmentDataSize = 7;
 		else
  			segmentDataSize = 8;
 		
		// 입력값을 segmentDataSize에 따라서 7개 또는 8개씩 자른다.
		array = splitSegment(data, segmentDataSize);
		
		// 세그먼트별 복호화
		sb = new StringBuffer();
		segmentSize = array.size();
 		for ( i = 0 ; i < segmentSize ; i++ )
  		{
  			segment     = (Block36UCLong)array.get(i);
     		s           = segment.get();
     		s           = decryptSegment(s);
     		sb.append(s);
   		}
  		
   		out = sb.toString();
    	out = OutOfRange.reassemble(out, pos);			
  		
    	return out;
	}
	
	private String decryptEven(int n, Block36UCLong A, Block36UCLong B) throws java.lang.Exception 
	{
		int m = 0;
		Block36UCLong C = null;
		long radixM = 1;
		long outFK = 0;
		long sum = 0;

		int i = 0;
		long temp = 0;
		String out = null;
		
		// For decrypt: Step 0
		C = new Block36UCLong();
		
		m = n/2;
		radixM = Radix36UCLong.Radix[m];
			
		// Step 0
		for ( i = m_RNDS-1 ; i >= 0 ; i-- )
		{	
			// Step 1: C=B
			C.setBlock(B);
			
			//Step 2: B=A
			B.setBlock(A);
			
			//Step 3: A=(C-FK(i,B))mod (RADIX**m)
			outFK = FK(n,i,B);

			temp = C.intValue()-outFK;
			if ( temp >= 0 )
				sum = temp%radixM;
			else
				sum = radixM + temp;

			A.setInt(sum, radixM);
		}
		
		out = new StringBuffer().append(A.get()).append(B.get()).toString();
		
		return out;
	}
	
	private String decryptOdd (int n, Block36UCLong A, Block36UCLong B) throws java.lang.Exception 
	{
		int m = 0;
		Block36UCLong C = null;
		long radixM = 1;
		long outFK = 0;
		long sum = 0;

		int i = 0;
		long temp = 0;
		String out = null;
		
		// For decrypt: Step 0 전에 설정
		C = new Block36UCLong();
		
		m = n/2;
			
		// Step 0
		for ( i = m_RNDS-1 ; i >= 0 ; i-- )
		{	
			//A, B확장
			if ( i%2 == 0 )
				radixM = Radix36UCLong.Radix[m];
			else
				radixM = Radix36UCLong.Radix[m+1];
				
			// Step 1: C=B
			C.setBlock(B);
			
			//Step 2: B=A
			B.setBlock(A);

			//Step 3: A=(C-FK(i,B))mod (RADIX**m)
			outFK = FK(n,i,B);

			temp = C.intValue()-outFK;
			if ( temp >= 0 )
				sum = temp%radixM;
			else
				sum = radixM + temp;
			
			A.setInt(sum, radixM);
		}
		
		out = new StringBuffer().append(A.get()).append(B.get()).toString();
		
		return out;
	}
	
	private long FK(int n, int roundCount, Block36UCLong B) throws java.lang.Exception 
	{

		byte[] Q = null;
		byte[] cbcMac = null;
		
		int m = 0;
		int b = 0;
		int d = 0;
		int beta = 0;
		double temp = 0;
		int temp_ = 0;
		int t = 0;
		
		long result = 0;
		
		// Output of FK(n#i, B)
		if ( (roundCount%2) == 0 )
			m = n/2;
		else if ( (n%2) == 0 )
			m = n/2;
		else
			m = (n/2)+1;
		
		if ( n%2 == 0 )
			beta = n/2;
		else
			beta = (n/2)+1;
		
		temp = beta*Radix36UCLong.Log;
		if ((int)temp == temp )
			temp_ = (int)temp;
		else
			temp_ = (int)temp+1;
		
		// b = ceil(ceil(beta*log(RADIX))/8)
		if ( temp_ % 8 == 0 )
			b = temp_/8;
		else
			//ceil = 올림
			b = (int)((temp_/8.0)+1); 
		
		t = m_Tweak.length;
		
		// d = 4*[ceil(b/4)]
		if ( b % 4 == 0 )
			d = b/4;
		else
			d = (b/4) + 1;
		
		// b 이상인 4의 배수
		d = 4 * d;
		
		Q = setQ (B, roundCount, t, b);

		// m_encP= Y0 (초기벡터)
		cbcMac = makeCbcMac(Q);

		result = numRadix(cbcMac, m, d);

		return result;
	}
	
	private byte[] makeCbcMac(byte[] Q) throws java.lang.Exception 
	{	
		byte[] mac = null;
		
		int blockIndex = 0;
		int i = 0;
		int blockSize = 0;
		byte[] temp = null;
		
		if ( Q.length % 16 != 0 || Q.length == 0)
			throw new Exception("Invalid Q length.");
		
		blockSize = Q.length/16;
		
		if ( blockSize > 0 )
			temp = new byte[16];
		
		mac = new byte[16];
		
		// Xor m_encP
		for ( i = 0 ; i < 16 ; i++ )
			mac[i] = (byte)((m_encP[i] ^ Q[i]) &0xff);
		
		// Xor Q[1] ~ ...
		for ( blockIndex = 1 ; blockIndex < blockSize ; blockIndex++ )
		{
			System.arraycopy(Q, blockIndex*16, temp, 0, 16);
			for ( i = 0 ; i < 16 ; i++ )
				mac[i] = (byte)((mac[i] ^ temp[i])&0xff);
		}
		
		// 암호화
		mac = encryptBlock(mac);
		
		return mac;
	}
	
	// 블럭단위(16byte) 암호화를 처리함.
	private byte[] encryptBlock (byte[] plain) throws java.lang.Exception 
	{	
		byte[] cipher = null;
		
		cipher = new byte[16];
		m_Aes.processBlock(plain, 0, cipher, 0);
		
		return cipher;
	}
	
	private long numRadix (byte[] block, int m, int d) throws java.lang.Exception 
	{
		int i = 0;
		int j = 0;
		
		long intCbc = 0;
		long y = 0;
		
		int count = 0;
		long x = 1;
		int base = 256;
		
		x = Radix36UCLong.Radix[m];
		
		for ( i = (d+3) ; i >= 0 ; i-- )
		{
			intCbc = block[i]&0xff;
			for ( j = 0 ; j < count ; j++)
			{
				intCbc*=base;
				intCbc%=x;
			}
			y+=intCbc;
			y%=x;
			count++;
		}
			
		return y;
	}
	
	// P = [1]1 || [2]1 || [1]1 || [36]3 || [10]1 || [n/2]1 || [n]4 || [t]4
	private byte[] setP (int n, int t) throws java.lang.Exception 
	{
		ByteBuffer buff = null;
		
		buff = ByteBuffer.allocate(16);

		buff.put((byte)1);
		buff.put((byte)2);
		buff.put((byte)1);
		buff.put((byte)0);
		buff.put((byte)0);
		buff.put((byte)36);
		buff.put((byte)10);
		buff.put((byte) (n/2));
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
	
	private byte[] setQ (Block36UCLong B, int i, int t, int b) throws java.lang.Exception 
	{
		int j = 0;
		int mod = 0;
		byte[] bytes = null;
		int length = 0;
		ByteBuffer buff = null;
		int index = 0;
		
		mod = modMinus(-t-b-1, 16);
		bytes = B.toByteArray();

		length = t+mod+1+b;
		if ( length > 16 )
			length = length/16*16 + (((length)%16>0)?16:0);
		else
			length = 16;
		
		buff = ByteBuffer.allocate(length);
		
		buff.put(m_Tweak);
		for( j = t ; j < t+mod ; j++ )
			buff.put((byte)0);
		
		buff.put((byte)i);
		
		index = 8-b;

		buff.put(bytes, index, b);
		
		return buff.array();
	}
	
	// (-x-y-1) mod 16
	private int modMinus (int minus, int operand)
	{
		int result = 0;
		result = minus%operand;
		result += operand;
		return result;
	}	
	
	private String encryptEven (int n, Block36UCLong A, Block36UCLong B) throws java.lang.Exception
	{
		int m = 0;
		Block36UCLong C = null;
		long radixM = 0;
		long outFK = 0;
		long sum = 0;
		
		// Step 0
		int i = 0;
		String out = null;
		
		// Step 0 전에 설정.
		C = new Block36UCLong();

		m = n/2;
		radixM = Radix36UCLong.Radix[m];
		
		// Step 1
		for( i = 0 ; i < m_RNDS ; i++ )
		{
			//Step 2: C=(A+FK(i,B))mod (RADIX**m)
			// 반복횟수를 i로하여 MAC을 구한다.
			outFK = FK(n,i,B);
			
			sum = (A.intValue()+outFK) % radixM;
			C.setInt(sum, radixM);
			
			//Step 3: A=B, B=C
			A.setBlock(B);
			B.setBlock(C);
		}

		out = new StringBuffer().append(A.get()).append(B.get()).toString();

		return out;
	}


	private String encryptOdd (int n, Block36UCLong A, Block36UCLong B) throws java.lang.Exception
	{
		int m = 0;
		Block36UCLong C = null;
		long radixM = 1;
		long outFK = 0;
		long sum = 0;
		
		// Step 0
		int i = 0;
		String out = null;
		
		// Step 0 전에 설정.
		C = new Block36UCLong();
		
		m = n/2;
		
		// Step 1
		for( i = 0 ; i < m_RNDS ; i++ )
		{
			//Step 1.5: A, B확장
			if ( i%2 == 0 )
				radixM = Radix36UCLong.Radix[m];
			else
				radixM = Radix36UCLong.Radix[m+1];
			
			//Step 2: C=(A+FK(i,B))mod (RADIX**m)
			outFK = FK(n,i,B);
			
			sum = (A.intValue()+outFK) % radixM;
			
			C.setInt(sum, radixM);
			
			//Step 3: A=B, B=C
			A.setBlock(B);
			B.setBlock(C);
		}

		out = new StringBuffer().append(A.get()).append(B.get()).toString();
		
		return out;
	}
	
	private void split(String input, Block36UCLong left, Block36UCLong right, boolean longerFirst) throws java.lang.Exception {
		int n = 0;
		byte[] b = null;
		
		b = input.getBytes();
		n = longerFirst ? b.length - b.length/2 : b.length/2;
		
		left.setBytes(b, 0, n);
		right.setBytes(b, n, b.length-n);
	}
}
