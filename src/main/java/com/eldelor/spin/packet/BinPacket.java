/*
 * Builds the binary request header and body for SPIN items and decodes a response body back into
 * them. The header is three single bytes and three strings, each followed by ';'. A body is a
 * 4-byte item count followed by length-prefixed item records from SPINItem. Both build methods
 * reset and refill a buffer held by the instance, so calls on one instance must not overlap.
 */
package com.eldelor.spin.packet;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.ByteBuffer;

public class BinPacket
{
    private ByteArrayOutputStream 
                                  m_Header = null;
    private ByteArrayOutputStream m_Body = null;

    private static final byte[] 
                                HeaderSeparator = new byte[] { ';' };

    public BinPacket()
    {
        this.m_Header = new ByteArrayOutputStream();
        this.m_Body = new ByteArrayOutputStream();
    }

    // 헤더 생성
    public byte[] makeReqHeader(boolean isEnc, byte encoding, byte coFlag,
        String userId, String userIp, String senderName) throws Exception
    {
        byte[] 
             b = null;
        DataOutputStream 
                         dos = null;

        try
        {
            b = new byte[1];
            this.m_Header.reset();
            dos = new DataOutputStream(this.m_Header);

            b[0] = (isEnc == true) ? SPINPacket.OpCode_Enc : SPINPacket.OpCode_Dec;
            dos.write(b);
            dos.write(HeaderSeparator);

            b[0] = encoding;
            dos.write(b);
            dos.write(HeaderSeparator);

            b[0] = coFlag;
            dos.write(b);
            dos.write(HeaderSeparator);

            // Strings are encoded with the platform default charset, and a null string throws
            // NullPointerException before anything is returned.
            dos.write(userId.getBytes());
            dos.write(HeaderSeparator);

            dos.write(userIp.getBytes());
            dos.write(HeaderSeparator);

            dos.write(senderName.getBytes());
            dos.write(HeaderSeparator);

            dos.close();
            dos = null;

            return this.m_Header.toByteArray();
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            if (dos != null)
            {
                dos.close();
            }
        }
    }

    // 바디 생성
    public byte[] makeReqBody(SPINItem[] items) throws Exception
    {
        int 
            numOfItems = 0;
        int i = 0;
        byte[] 
             b = null;
        DataOutputStream 
                         dos = null;

        try
        {
            this.m_Body.reset();
            dos = new DataOutputStream(this.m_Body);

            numOfItems = items.length;
            // DataOutputStream writes the count big-endian in 4 bytes. One item with policyID "P1"
            // and input "abc" gives 4 + (2 + 1 + 2 + 2 + 3) = 14 body bytes.
            dos.writeInt(numOfItems);

            for (i = 0; i < numOfItems; i++)
            {
                b = items[i].toBinV3();
                dos.write(b);
            }

            dos.close();
            dos = null;

            return this.m_Body.toByteArray();
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            if (dos != null)
            {
                dos.close();
            }
        }
    }

    public int bind(byte[] b, SPINItem[] items) throws Exception
    {
        ByteBuffer 
                   bb = null;
        int 
            numOfItems = 0;
        int i = 0;
        short 
              entryLength = 0;
        byte[] 
             buff = null;

        try
        {
            bb = ByteBuffer.allocate(b.length);
            bb.put(b);
            // clear() moves the position back to 0 after the copy, so reads start at the first
            // byte. ByteBuffer's default big-endian order matches what DataOutputStream writes.
            bb.clear();

            // 아이템 개수와 전달 받은 items 배열 개수의 동일 여부 테스트
            numOfItems = bb.getInt();
            // A count of zero, or one that differs from the caller's array, is rejected. The items
            // must already hold their policyID values, in response order.
            if ((numOfItems < 1) || (numOfItems != items.length))
            {
                throw new Exception("Invalid num-of-items: " + numOfItems);
            }

            for (i = 0; i < numOfItems; i++)
            {
                // 아이템 길이 구해서 해당 길이 만큼 데이타 읽은 후 아이템에 전달 
                entryLength = bb.getShort();
                buff = new byte[entryLength];
                bb.get(buff);

                // fromBinV3 throws if the record's policy id differs from items[i].policyID;
                // otherwise it stores the decoded text in output.
                items[i].fromBinV3(buff);
            }

            return numOfItems;
        }
        catch(Exception e)
        {
            throw e;
        }
    }
}
