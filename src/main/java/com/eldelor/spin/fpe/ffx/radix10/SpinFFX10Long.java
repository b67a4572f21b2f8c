/*
 * Turns strings of decimal digits into other digit strings and back with a Feistel network whose
 * round function is built from AES-128 block encryptions. encrypt and decrypt set aside the
 * positions that findOutOfRadix reports, cut the remaining digits into segments of at most 16, and
 * pass each segment to encryptSegment or decryptSegment. Each segment derives a header block P
 * from its length, stores the encrypted P in m_encP, then runs the rounds. In each round FK builds
 * a Q block from the tweak, the round index and one half, condenses it with makeCbcMac and reduces
 * it with numRadix. The key, tweak and round count fixed in the constructor serve every later
 * call.
 */
package com.eldelor.spin.fpe.ffx.radix10;

import com.eldelor.spin.fpe.SpinFPE;
import com.eldelor.spin.fpe.ffx.experimental.AES128ECB;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/*
 * SpinFFX 구현.
 * */
public class SpinFFX10Long implements SpinFPE
{
	/**
	 * Tweak bytes, 1 to 10 digits once the constructor accepts them; they open every Q block, and
	 * their count is the last byte of P.
	 */
	private byte[] m_Tweak = null;
	/**
	 * Encrypted P of the segment being processed; makeCbcMac XORs it into Q, so each segment's
	 * setP and encryptBlock must run before its rounds.
	 */
	private byte[] m_encP = null;
	/**
	 * Feistel round count; its parity also decides, in decryptSegment, which half of an odd-length
	 * ciphertext is the longer one.
	 */
	private int m_RNDS = 10;	
	
	private AES128ECB m_Aes = null;
	
	private static final int TweakLength = 10;
	
   	/**
   	 * Segments hold at most 16 digits, and because dataLength / MaxInput above MaxSegment is
   	 * rejected, inputs of 256 or more digits fail.
   	 */
   	private static final int MaxInput = 16;
   	private static final int MinInput = 2;
   	private static final int MaxSegment = 15;
   	
	/**
	 * Checks the tweak, keeps the round count and the tweak array as given, and sets up the AES
	 * engine with the key once for all later block encryptions.
	 */
	public SpinFFX10Long(int rnds, byte[] key, byte[] tweak) throws Exception
	{
		// check tweak	
		if(new String(tweak).split("[0-9]").length != 0)	
			throw new Exception("Invalid tweak value.");
		
		if(tweak.length > TweakLength)	
			throw new Exception("Invalid tweak length.");
				
		m_RNDS = rnds;			
		m_Tweak = tweak;		
		
		m_Aes = new AES128ECB();
		m_Aes.init(true, key);
		
	}
	
	/*
	 * 목표 Data는 MaxInput 이하 길이임. 다른 함수에서 MaxInput 이하가 되도록 Process한다.
	 * */
	private String encryptSegment(String data) throws Exception
	{
		String out = null;
		Block10Long L = null;
		Block10Long R = null;
		
		byte[] p = null;
		
		L = new Block10Long();
		R = new Block10Long(); 

		// split
		split(data, L, R, false);
		
		// set P
		p = setP(data.length(), m_Tweak.length);
		
		// P depends only on the segment length and the tweak length, so it is rebuilt here for
		// every segment; the split above gives L the shorter half of an odd length.
		m_encP = encryptBlock(p);
		
		// encrypt
	    if(data.length() % 2 == 0) // even length
	    	out = encryptEven(data.length(), L, R);
	    else
	    	out = encryptOdd(data.length(), L, R);
	    
	    return out;	    				
	}
	
	/*
	 * encrypt Data를 Segment로 나눈다.
	 * */
	private ArrayList splitSegment(String data, int segmentDataSize) throws Exception
	{
		ArrayList array = null;
		byte[] bytes = null;
		int start = 0;
		int total = 0;
		int nread = 0;
		Block10Long block = null;
		
		array = new ArrayList();	
		bytes = data.getBytes();
		
		total = bytes.length;
		start = 0;
		// Cuts the byte form of data into consecutive segments; when a full segment would leave
		// exactly one digit, one fewer is taken so the last segment has at least two. E.g. 34
		// digits with size 16 give 16, 16, 2, and 33 digits with size 15 give 15, 15, 3.
		while(total > 0)
		{
			// no last segment of one character
			if(total - segmentDataSize > 1)
				nread = segmentDataSize;
			else if(total - segmentDataSize == 1)
				nread = segmentDataSize - 1;
			else
				nread = total;
			
			block = new Block10Long();
			block.setBytes(bytes, start, nread);
			array.add(block);
			
			total -= nread;
			start += nread;		
		}
		
		return array;
	}

	/**
	 * Canonicalizes with the positions from findOutOfRadix, checks the length, encrypts one
	 * segment or several, joins the segment outputs and reassembles them with the same positions.
	 */
	public String encrypt(String data) throws Exception
	{
		int dataLength = 0;
		int mod = 0;
		int segmentSize = 0;
		int segmentDataSize = 0;
		ArrayList array = null;
		int i = 0;
		Block10Long segment = null;
		String s = null;
		StringBuffer sb = null;
		
		ArrayList pos = null;
		String out = null;
		
		// find out of radix data
		pos = OutOfRadix10Data.findOutOfRadix(data);
		data = OutOfRadix10Data.canonicalize(data, pos);
		
		// check length
		dataLength = data.length();
		if(dataLength < MinInput)
			throw new Exception("Too short input data length.");
		
		// Number of whole 16-digit blocks: 2 to 15 digits give 0 and one segment, exactly 16
		// digits also stay one segment, and 17 to 255 digits are split.
		segmentSize = dataLength / MaxInput;
		if(segmentSize > MaxSegment)
			throw new Exception("Too long input data length.");
					
		if(segmentSize == 0)
		{
			out = encryptSegment(data);
			out = OutOfRadix10Data.reassemble(out, pos);
			return out;
		}
		else
		{
			mod = dataLength % MaxInput;
			if(segmentSize == 1 && mod == 0)
			{
				out = encryptSegment(data);
				
				out = OutOfRadix10Data.reassemble(out, pos);
				return out;
			}
			else
			{
				// A remainder of one switches to 15-digit segments; e.g. 17 digits become 15 and
				// 2.
				if(mod == 1)
					segmentDataSize = MaxInput - 1;
				else
					segmentDataSize = MaxInput;
					
				array = splitSegment(data, segmentDataSize);
				
				sb = new StringBuffer();
				segmentSize = array.size();
				// Segments are encrypted independently under the same key and tweak; decrypt
				// recovers the same boundaries because it applies the same rule to the same
				// length.
				for(i = 0; i < segmentSize; i++)
				{
					segment = (Block10Long)array.get(i);
					s = segment.get();
					
					s = encryptSegment(s);
					sb.append(s);
				}
				out = sb.toString();	
				out = OutOfRadix10Data.reassemble(out, pos);	
			}
		}				
		
		return out;
	}	
	
	/**
	 * Undoes encryptSegment: the same P for this length, then the rounds in reverse order.
	 */
	private String decryptSegment(String data) throws Exception
	{
		String out = null;
		Block10Long L = null;
		Block10Long R = null; 
		
		byte[] p = null;
		
		L = new Block10Long();
		R = new Block10Long(); 

		// split; an odd round count leaves the longer half first
		split(data, L, R, m_RNDS % 2 != 0);
		
		// set P
		p = setP(data.length(), m_Tweak.length);
		
		m_encP = encryptBlock(p);

	    // decrypt
	    if(data.length() % 2 == 0) // even length
	    	out = decryptEven(data.length(), L, R);	    
	    else
	    	out = decryptOdd(data.length(), L, R);
	    
	    return out;
	}

	public String decrypt(String data) throws Exception
	{
		int dataLength = 0;
		int mod = 0;
		int segmentSize = 0;
		int segmentDataSize = 0;
		ArrayList array = null;
		int i = 0;
		Block10Long segment = null;
		String s = null;
		StringBuffer sb = null;
		
		String out = null;
		
		ArrayList pos = null;
	
		// find out of radix data
		pos = OutOfRadix10Data.findOutOfRadix(data);
		data = OutOfRadix10Data.canonicalize(data, pos);
		
		// check length		
		dataLength = data.length();
		if(dataLength < MinInput)
			throw new Exception("Too short input data length.");
		
		segmentSize = dataLength / MaxInput;
		if(segmentSize > MaxSegment)
			throw new Exception("Too long input data length.");
				
		if(segmentSize == 0)
		{
			out = decryptSegment(data);
			out = OutOfRadix10Data.reassemble(out, pos);
			return out;
		}
		else
		{
			mod = dataLength % MaxInput;
			// Here segmentSize is at least 1, so this equals the segmentSize == 1 test in encrypt
			// and both sides choose the same segmentation.
			if(segmentSize < 2 && mod == 0)
			{
				out = decryptSegment(data);
				out = OutOfRadix10Data.reassemble(out, pos);
				return out;
			}
			else
			{
				if(mod == 1)
					segmentDataSize = MaxInput - 1;
				else
					segmentDataSize = MaxInput;
					
				array = splitSegment(data, segmentDataSize);
				
				sb = new StringBuffer();
				segmentSize = array.size();
				for(i = 0; i < segmentSize; i++)
				{
					segment = (Block10Long)array.get(i);
					s = segment.get();
					
					s = decryptSegment(s);
					sb.append(s);
				}
				
				out = sb.toString();
				out = OutOfRadix10Data.reassemble(out, pos);					
			}
		}			
		
		return out;
	}	
	
	/**
	 * Runs the rounds from m_RNDS-1 down to 0, each undoing one encryption round by shifting the
	 * halves back and subtracting FK of the restored right half modulo Radix[m].
	 */
	private String decryptEven(int n, Block10Long A, Block10Long B) throws Exception
	{
		int m = 0;
		Block10Long C = null;
		long radixM = 1L;
		
		long outFK = 0L;
		long sum = 0L;
		int i = 0;
		
		long temp = 0L;		
		
		String out = null;
		
		C = new Block10Long(); 
		       	
	    m = n / 2;
	    
	    radixM = Radix10Long.Radix[m];
	
		// decryption
	    for(i = m_RNDS-1; i >= 0; --i)
	    {	        
	        // Reverses A = B, B = C of the encryption round, so B again holds the value FK saw in
	        // round i.
	        C.setBlock(B);
	        B.setBlock(A);
	        
	        outFK = FK(n, i, B);       
	      
	        // With C and FK both below radixM, a negative difference lies above -radixM and adding
	        // radixM puts it back in range; for a modulus of 100, C = 3 and FK = 57 give -54 and A
	        // = 46, since 46 + 57 = 103 leaves 3.
	        temp = C.intValue() - outFK;
	        if(temp >= 0)	       
	        	sum = temp % radixM;
	        else	        	
	        	sum = radixM + temp;	        	
	        
	        A.setInt(sum, radixM);	        
	    }	    
	    
	    out = new StringBuffer().append(A.get()).append(B.get()).toString();
		
		return out;	
	}
	
	private String decryptOdd(int n, Block10Long A, Block10Long B) throws Exception
	{
		int m = 0;
		Block10Long C = null;
		long radixM = 1L;
		
		long outFK = 0L;
		long sum = 0L;
		int i = 0;
		
		long temp = 0L;		
		
		String out = null;
		
		C = new Block10Long(); 
		 	
	    // decryption
	    m = n / 2;
	    for(i = m_RNDS-1; i >= 0; --i)
	    {
	        // Same alternation as encryptOdd: even rounds use the n/2-digit modulus and odd rounds
	        // the (n/2 + 1)-digit one, so each round reduces to the width its left half had.
	        if(i % 2 == 0)
	        	radixM = Radix10Long.Radix[m];
	        else
	        	radixM = Radix10Long.Radix[m+1];
	        
	        C.setBlock(B);
	        B.setBlock(A);
	        	        	
	        outFK = FK(n, i, B);
	     
	        temp = C.intValue() - outFK;
	        if(temp >= 0)	       
	        	sum = temp % radixM;
	        else	        	
	        	sum = radixM + temp;	 	 
	       
	        A.setInt(sum, radixM);
	    }
	    
	    out = new StringBuffer().append(A.get()).append(B.get()).toString();
		
		return out;		
	}	
		
    /**
     * Round function: builds Q from the tweak, the round index and the low bytes of B, condenses
     * it with makeCbcMac and reduces the MAC below Radix[m]. m is the digit length of the half
     * updated in this round: n/2 on even rounds and ceil(n/2) on odd ones, equal when n is even.
     */
    private long FK(int n, int roundCount, Block10Long B) throws Exception 
    {
        byte[] q = null;        
        byte[] cbcMac = null;
        int m = 0;
        int b = 0;
        int d = 0;
        int beta = 0; 
        double temp = 0.0;
        int temp_ = 0;
        int t = 0;
        long result = 0L;
        
        if(roundCount % 2 == 0)
        	m = n / 2;
        else
        {
        	if(n % 2 == 0)
        		m = n / 2;
        	else
        		m = (n / 2) + 1;
        }
        
        // beta is ceil(n/2), so b is sized for the longer half and stays the same in every round
        // of a segment.
        if(n % 2 == 0)
      	  beta = n / 2;
        else
            beta = (n / 2) + 1;
        
        // temp_ is the product rounded up to an integer and b is that count divided by 8 rounded
        // up; e.g. 26.6 gives 27 and then 4 bytes.
        temp = (double)beta * Radix10Long.Log;
        if((int)temp == temp)
			temp_ = (int)temp;
        else
			temp_ = (int)temp + 1;
        
        if(temp_ % 8 == 0)
  			b = temp_ / 8;
        else
  			b = (int)((double)temp_ / 8.0 + 1.0);
        
        t = m_Tweak.length;
    	
        // d is b rounded up to a multiple of 4 (b = 4 gives 4, b = 5 gives 8); numRadix then reads
        // d + 4 bytes of the MAC.
        if(b % 4 == 0)
    		d = b / 4;
        else
    		d = b / 4 + 1;
        
    	d = 4 * d;
    	
        // set q
        q = setQ(B, roundCount, t, b);       
        
        cbcMac = makeCbcMac(q);
                
        result = numRadix(cbcMac, m, d);
        
        return result;
    }

    /**
     * XORs m_encP with the first 16-byte block of q and then with each further block, and encrypts
     * that single running value once, returning 16 bytes.
     */
    private byte[] makeCbcMac(byte[] q) throws Exception
    {
    	byte[] mac = null;
    	int blockIndex = 0;
    	int i = 0;
    	int blockSize = 0;
    	
    	byte[] temp = null;
    	
    	// q must be a non-empty multiple of 16 bytes, a length setQ always produces.
    	if(q.length % 16 != 0 || q.length == 0)
    		throw new Exception("Invalid Q length.");
    	
    	blockSize = q.length / 16;
    	
    	if(blockSize > 0)
        temp = new byte[16];
    	
    	mac = new byte[16];
    	for(i = 0; i < 16; i++)
    		mac[i] = (byte)((m_encP[i] ^ q[i]) & 0xFF);
    	
    	for(blockIndex = 1; blockIndex < blockSize; blockIndex++)
    	{
    		System.arraycopy(q, blockIndex * 16, temp, 0, 16);
        	
        	for(i = 0; i < 16; i++)
        		mac[i] = (byte)((mac[i] ^ temp[i]) & 0xFF);
    	}
    	
    	mac = encryptBlock(mac);
    	
    	return mac;
    }
    
    /**
     * Encrypts one block starting at offset 0 into a new 16-byte array; being protected, it can be
     * overridden by a subclass.
     */
    protected byte[] encryptBlock(byte[] plain) throws Exception
    {
    	byte[] cipher = null;
    	
    	cipher = new byte[16];
    	
    	m_Aes.processBlock(plain, 0, cipher, 0);    	
    	
    	return cipher;      
    }    

    // block[0..d+3]을 큰 수로 보고 radix^m 으로 나눈 나머지를 구한다.
    private long numRadix(byte[] block, int m, int d) throws Exception
    {
    	int i = 0;
    	int j = 0;
    	long intCbc = 0L;
    	long y = 0L;
    	int count = 0;
    	long modOperand = 1L;
    	int base = 256;
    	
    	modOperand = Radix10Long.Radix[m];
    	// block[d+3] is the least significant byte: byte i is multiplied by 256 once for each of
    	// the d+3-i bytes after it, with a reduction after every step. d must stay at most 12 for
    	// the index to remain inside the 16-byte MAC.
    	for(i = d+3; i >= 0; i--, count++)
    	{
    		intCbc = block[i] & 0xFF;
    		for(j = 0; j < count; j++)
    		{
    			intCbc *= base;
    			intCbc %= modOperand;
    		}
    		y += intCbc;
    		y %= modOperand;
    	}
    	return y;
    }
        
    /**
     * Builds the 16-byte header block: four fixed bytes, a zero, the constant TweakLength twice,
     * n/2 and n each followed by three zero bytes, and the real tweak length t last. Only n and t
     * vary, so all segments of one length share the same P.
     */
    private byte[] setP(int n, int t) throws Exception
    {
        ByteBuffer buff = null;
        
        buff = ByteBuffer.allocate(16);  

        buff.put((byte)0x01);
        buff.put((byte)0x02);
        buff.put((byte)0x01);
        buff.put((byte)0x00);
        
        buff.put((byte)0x00);
        buff.put((byte)TweakLength); // 바이트 10으로 고정
        buff.put((byte)TweakLength);

        buff.put((byte)(n/2));
        buff.put((byte)0x00);
        buff.put((byte)0x00);
        buff.put((byte)0x00);

        buff.put((byte)n);
        buff.put((byte)0x00);
        buff.put((byte)0x00);
        buff.put((byte)0x00);

        buff.put((byte)t);
        return buff.array();
    }

    private byte[] setQ(Block10Long B, int i, int t, int b) throws Exception
    {
        int j = 0;
        int mod = 0;
        byte[] bytes = null;
        int length = 0;
        ByteBuffer buff = null;
        int index = 0;
        
        // q = tweak, 0^mod, i(1byte), B의 하위 b바이트 (16바이트 단위로 채움)
        
        mod = modMinus(-t-b-1, 16);
        
        // mod pads t + mod + 1 + b up to a multiple of 16, but when t + b + 1 is already a
        // multiple it is 16, not 0: t = 10 and b = 4 give mod 1 and 16 bytes, while t = 10 and b =
        // 5 give mod 16 and 32 bytes.
        bytes = B.toByteArray();
        
        // Because of how mod is chosen, this sum is already a multiple of 16 and at least 16, so
        // the rounding leaves it unchanged and the puts below fill the buffer exactly.
        length = t+mod+1+b;        
        if(length > 16)
        	length = (length / 16 * 16) + (length % 16 > 0 ? 16 : 0);        	    
        else
        	length = 16;        	
    
        buff = ByteBuffer.allocate(length);
               
        buff.put(m_Tweak);
        
        for(j = t; j < t + mod; j++)
        	buff.put((byte)0x00);
        
        buff.put((byte)i);         
        
        // Copies the last b bytes from offset 8 - b, which needs b of at most 8 and a byte array
        // of at least 8.
        index = 8-b;
        buff.put(bytes, index, b);

        return buff.array();
    }

    /**
     * Java's % keeps the dividend's sign, so for negative minus the result falls in 1..operand;
     * e.g. -15 gives 1 and -16 gives 16.
     */
    private int modMinus(int minus, int operand)
    {
    	int result = 0;
    	result = minus % operand;
    	result += operand;
    	return result;
    }

    /**
     * Runs m_RNDS rounds of C = (A + FK(B)) mod Radix[m] followed by A = B, B = C; with a round
     * count of zero or less the halves come back unchanged.
     */
    private String encryptEven(int n, Block10Long A, Block10Long B) throws Exception
    {
    	int m = 0;
    	Block10Long C = null;
    	long radixM = 0;
    	
    	long outFK = 0;
    	long sum = 0;
    	int i = 0;
    	String out = null;
    	
    	C = new Block10Long(); 
    	
    	m = n / 2;
           
    	radixM = Radix10Long.Radix[m];
    	
        // encryption
        for(i = 0; i < m_RNDS; ++i) 
        {
        	outFK = FK(n, i, B);        	
            sum = (A.intValue() + outFK) % radixM;
            C.setInt(sum, radixM);
            A.setBlock(B);
            B.setBlock(C);        	
        }
    
        out = new StringBuffer().append(A.get()).append(B.get()).toString();
        return out;
    }
    
    /**
     * For odd n the halves differ by one digit and trade places each round: even rounds reduce
     * modulo Radix[m] with m = n/2, odd rounds modulo Radix[m+1]. After an odd round count the
     * longer half comes first, which is why decryptSegment splits longer-first.
     */
    private String encryptOdd(int n, Block10Long A, Block10Long B) throws Exception
    {
    	int m = 0;
    	Block10Long C = null;
    	long radixM = 1L;
    	
    	long outFK = 0L;
    	long sum = 0L;
    	int i = 0;
    	String out = null;
    	
    	C = new Block10Long(); 
    	
    	m = n / 2;        	
    	for(i = 0; i < m_RNDS; i++) 
    	{          
    		if(i % 2 == 0)
    		{
    			radixM = Radix10Long.Radix[m];
    		}
    		else
    		{
    			radixM = Radix10Long.Radix[m+1];
    		}            
    		
    		outFK = FK(n, i, B);
           
    		sum = (A.intValue() + outFK) % radixM;
    		C.setInt(sum, radixM);
            A.setBlock(B);
            B.setBlock(C);          
    	}    
    	
        out = new StringBuffer().append(A.get()).append(B.get()).toString();
    	return out;
    }

    /**
     * Splits the byte form of input at n/2, or at ceil(n/2) when longerFirst is set, with left
     * taking the first part; e.g. 7 digits split 3 + 4 or 4 + 3.
     */
    private void split(String input, Block10Long left, Block10Long right, boolean longerFirst) throws Exception
    {
    	int n = 0;
    	byte[] b = null;
    	
    	b = input.getBytes();
    	
    	n = longerFirst ? b.length - b.length / 2 : b.length / 2;
    	left.setBytes(b, 0, n);
    	right.setBytes(b, n, b.length - n);    	
    }
    
	/**
	 * Encrypts each non-empty line of input.txt after trimming, writes plain,cipher lines to
	 * output.txt with the platform line separator, and prints the count and timing; the first
	 * exception ends the run.
	 */
	public void test1() throws Exception
	{
		long start = 0L;
		long end = 0L;
		String enc = null;
		BufferedReader br = null;
		String x = null;
		FileWriter fw = null;
		String crlf = System.getProperty("line.separator");
		int total = 0;
		double time = 0.0;
		
		br = new BufferedReader(new FileReader("input.txt"));
		try
		{
		
		fw = new FileWriter("output.txt");
		
		start = System.currentTimeMillis();
	    while((x = br.readLine()) != null)
	    {
	    	if(x.length() > 0)	    	
	    	{
	    		x = x.trim();
		    	enc = encrypt(x);
		    	
			    fw.write(x);
			    fw.write(",");
			    fw.write(enc);
			    
			    fw.write(crlf);
			    
			    total++;
	    	}
	    }	    
	    end = System.currentTimeMillis();
	    
		}
		finally
		{
			// The nested finally closes the reader even when closing the writer throws.
			try
			{
				if(fw != null)
					fw.close();
			}
			finally
			{
				br.close();
			}
		}
	    
	    time = ((double)(end-start)) / 1000.0;
	    System.out.println("Total count: " + total);
	    System.out.println("Total time(sec): " + time);
	    // With no lines, total is 0 and this double division prints NaN or Infinity instead of
	    // throwing.
	    System.out.println("Time per item(sec): " + (time / total));	    	
	}

	/**
	 * Round-trips one input, printing the ciphertext and then the recovered text.
	 */
	public void test(String input) throws Exception
	{
		String enc = null;
		String dec = null;
		
    	enc = encrypt(input);
    	
	    System.out.println(input + " >> " + enc);
	    
	    dec = decrypt(enc);		    
	    System.out.println(enc + " >> " + dec);
	}
		
	public void testSet() throws Exception
	{
		test("000000");				
		// Contains a non-digit, so this sample exercises the findOutOfRadix and reassemble path.
		test("000-000");				
	}
	
	/**
	 * Times one encryption and one decryption of a 9-digit value, then MULTI of each; every call
	 * rebuilds P and reruns all rounds.
	 */
	public void perf() throws Exception
	{		
		long start = 0L;
		long end = 0L;
		String input = null;
		String output = null;
		double time = 0.0;
		int MULTI = 10000;
		
		input = "999999999";	
		
		start = System.currentTimeMillis();
		output = encrypt(input);
		end = System.currentTimeMillis();
    			
		System.out.println("'" + input + "'(" + input.length() + ") >>> '" + output + "'(" + output.length() + ")");	
		time = ((double)(end-start)) / 1000.0;
		System.out.println("Enc time(sec): " + time);
	    
		start = System.currentTimeMillis();
	    input = decrypt(output);	    
	    end = System.currentTimeMillis();
	    	    
	    System.out.println("'" + output + "'(" + output.length() + ") >>> '" + input + "'(" + input.length() + ")");	
		time = ((double)(end-start)) / 1000.0;
		System.out.println("Dec time(sec): " + time);
				
		input = "999999999";		
		start = System.currentTimeMillis();
	    for(int i = 0; i < MULTI; i++)
	    	output = encrypt(input);
	    
	    end = System.currentTimeMillis();
	    
	    time = ((double)(end-start)) / 1000.0;
	    System.out.println("Enc[" + MULTI + "] time(sec): " + time);
	    System.out.println("Avg time(sec): " + (time / (double)MULTI));
	    
	    start = System.currentTimeMillis();
	    for(int i = 0; i < MULTI; i++)
	    	input = decrypt(output);
	    
	    end = System.currentTimeMillis();
	    
	    time = ((double)(end-start)) / 1000.0;
	    System.out.println("Dec[" + MULTI + "] time(sec): " + time);
	    System.out.println("Avg time(sec): " + (time / (double)MULTI));    
	}

	/**
	 * Expects a round count and a mode of file, single or perf, matched case-insensitively; any
	 * other mode does nothing, and a non-numeric count or any failure ends in a printed stack
	 * trace.
	 */
	public static void main(String args[])
	{
		try
		{	
			SpinFFX10Long ffx = null;			

			byte[] Key = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};			
			String T1 = "0192837465";
			int rnds = 0;				

			if(args.length != 2)
			{
				System.out.println("ffx rnds [file | single | perf]");
				return;
			}
			
			rnds = Integer.parseInt(args[0]);
						
			if(args[1].compareToIgnoreCase("file") == 0)
			{
				ffx = new SpinFFX10Long(rnds, Key, T1.getBytes());
				ffx.test1();	
			}
			else if(args[1].compareToIgnoreCase("single") == 0)
			{
				ffx = new SpinFFX10Long(rnds, Key, T1.getBytes());
				ffx.testSet();						
			}
			else if(args[1].compareToIgnoreCase("perf") == 0)
			{
				ffx = new SpinFFX10Long(rnds, Key, T1.getBytes());			
				ffx.perf();
			}	    
				
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}        
}
