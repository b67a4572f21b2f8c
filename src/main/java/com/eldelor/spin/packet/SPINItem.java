package com.eldelor.spin.packet;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * One policy-bound data item, with text form "policyID;input;output;". A binary request carries
 * policyID and input; a binary reply carries policyID and output.
 */
public class SPINItem implements Serializable
{
    private static final long serialVersionUID = 2650053622462838585L;

    public String
        policyID = null,
        input = null,
        output = null;

    private static final int
        SPD_DATA_ITEM_POLICYID = 0,
        SPD_DATA_ITEM_INPUT = 1,
        SPD_DATA_ITEM_OUTPUT = 2;

    public SPINItem()
    {
    }

    /**
     * 문자열이 null이면 길이 0인 스트링으로 변환(null이 아니면 그대로 문자열을 리턴한다)
     *
     * @param  str      처리하고자 하는 문자열
     * @return          길이 0인 스트링 또는 입력된 문자열
     */
    private String empty(String str)
    {
        if (str == null)
        {
            return "";
        }
        else
        {
            return str;
        }
    }

    /**
     *  SPINItem 값을 아래와 같은 Spd문서 형식의 문자열로 변환하여 리턴 (';'로 구분)
     *  policyID;input;output;
     *
     * @return                   String - SPINItem객체의 멤버변수의 데이터
     */
    public String toSpdDataItem()
    {
        // Null fields are written as "". A ';' inside a value cannot be told apart from a
        // separator, so such values do not round-trip.
        return this.empty(this.policyID) + ";" +
               this.empty(this.input) + ";" +
               this.empty(this.output) + ";";
    }

    public void fromSpdDataItem(String spdDataItem) throws Exception
    {
        String[] 
                 tokens = null;

        tokens = this.parse(spdDataItem);

        try
        {
            // With fewer than three tokens, fields up to the missing one are set and the rest keep
            // their previous values. For example, "P1" sets only policyID.
            this.policyID = tokens[SPINItem.SPD_DATA_ITEM_POLICYID];
            this.input = tokens[SPINItem.SPD_DATA_ITEM_INPUT];
            this.output = tokens[SPINItem.SPD_DATA_ITEM_OUTPUT];
        }
        catch(ArrayIndexOutOfBoundsException aioobe)
        {
            // Ignore...
        }
        catch(Exception e)
        {
            throw e;
        }
    }

    /**
     * 파라미터로 넘겨받은 'line'을 ';'로 분리하여 'String Array" 리턴
     *
     * @param  line              문자열(아래와 유사한 형태)
     *                           policyID;input;output
     * @return                   String - 문자열을 ';'로 분리하여 'String Array"배열로 만들어 리턴
     */
    private String[] parse(String line) throws Exception
    {
        String[]
                tokens = null;
        ArrayList 
                  tempArray = null;
        int 
            index = 0;
        int fromIndex = 0;
        int 
            size = 0;
        int i = 0;
        String 
               s = null;

        try
        {
            // The added ';' gives the last field a terminating separator too. "a;b;c" yields a, b,
            // c; "a;b;c;" yields a, b, c, ""; an empty line yields a single "".
            line = line + ";";
            tempArray = new ArrayList();

            fromIndex = 0;
            index = line.indexOf(";", fromIndex);
            while (index != -1)
            {
                s = line.substring(fromIndex, index);
                tempArray.add(s);
                fromIndex = index + 1;
                index = line.indexOf(";", fromIndex);
            }

            size = tempArray.size();
            tokens = new String[size];
            for (i = 0; i < size; i++)
            {
                s = (String) tempArray.get(i);
                tokens[i] = s;
            }

            return tokens;
        }
        catch(Exception e)
        {
            throw e;
        }
    }


    /**
     * SPINItem 값을 아래와 같은 네트워크 데이타 형태로 변환(ByteBuffer)하여 리턴
     * (Header)
     *  [ITEM-LENGTH1] : short
     * (Body)
     *  [POLICY-ID-LENGTH1] : byte
     *  [POLICY-ID1]
     *  [INPUT-DATA-LENGTH1] : short
     *  [INPUT-DATA1]
     *  
     * @return                   byte array - SPINItem객체의 멤버변수의 데이터를 위 형태 바이트로 변환한 스트림
     */
    public byte[] toBinV3() throws Exception
    {
        ByteBuffer 
                   bb = null;
        short entryLength = 0;
        byte 
             policyIdLength = 0;
        short itemLength = 0;
        byte[] 
             policyIdBytes = null;
        byte[] 
             itemBytes = null;

        try
        {
            // The policy id length must fit in one signed byte and the input length in a signed
            // short. The encoded policy id must stay within 127 bytes, the input within 32767, and
            // their total within a short.
            policyIdBytes = this.policyID.getBytes();
            // policy id length 1 byte
            policyIdLength = (byte) policyIdBytes.length;
            
            itemBytes = this.input.getBytes();
            // input data length 2 bytes
            itemLength = (short) itemBytes.length;

            // For example, policy id "P1" (2 bytes) and input "abc" (3 bytes) give 1 + 2 + 2 + 3 =
            // 8, so the array is 10 bytes including the leading length.
            entryLength = (short) (1 + policyIdLength + 2 + itemLength);

            // entry length 2bytes + data
            bb = ByteBuffer.allocate(2 + entryLength);
 
            // 첫부분 전체 아이템 길이 지정 
            bb.putShort(entryLength);
            
            // policy id 길이, 데이타
            bb.put(policyIdLength);
            bb.put(policyIdBytes);

            // 입력 데이타 길이, 데이타
            bb.putShort(itemLength);
            bb.put(itemBytes);

            return bb.array();
        }
        catch(Exception e)
        {
            throw e;
        }
    }

    
    /**
     * Takes one reply entry without its leading length, which bind has already read. The layout
     * mirrors toBinV3, but the data read is stored as output. policyID must be set beforehand, and
     * a different policy id in the reply throws.
     */
    public void fromBinV3(byte[] b) throws Exception
    {
        ByteBuffer 
                   bb = null;
        byte 
             policyIdLength = 0;
        byte[] 
             policyIdBytes = null;
        short itemLength = 0;
        byte[] 
             itemBytes = null;
        String s = null;

        try
        {
            bb = ByteBuffer.allocate(b.length);
            bb.put(b);
            bb.clear();

            // policyId
            policyIdLength = bb.get();
            policyIdBytes = new byte[policyIdLength];
            bb.get(policyIdBytes);
            
            // output
            itemLength = (short) (bb.getShort());
            itemBytes = new byte[(itemLength)];
            bb.get(itemBytes);

            // Decoded with the platform default charset, as toBinV3 encodes.
            s = new String(policyIdBytes);
            if (s.compareTo(this.policyID) != 0)
            {
                throw new Exception("Mismatch policy id.");
            }

            this.output = new String(itemBytes);
        }
        catch(Exception e)
        {
            throw e;
        }
    }

}
