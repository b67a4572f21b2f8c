/*
 * Converts a SPINPacket to and from java.util.Properties text. toSpd canonicalizes the packet and
 * writes the version, the opcode and coflag as one-character strings, the header strings,
 * data.count and one data.N line per item. fromSpd loads the bytes and reads the version into this
 * instance. It falls back to the default opcode and coflag, reads missing strings as "", checks
 * the count and rebuilds each item through SPINItem.fromSpdDataItem. Because the version is
 * instance state, setVersion before toSpd chooses what is written, and each fromSpd replaces it.
 */
package com.eldelor.spin.packet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Properties;

public class SpinPacketDocument
{
    /**
     * Item keys are SPD_DATA_ITEM plus a 1-based index, so the first item lives under data.1.
     */
    private static final String SPD_OPCODE = "opcode",
        SPD_COFLAG = "coflag",
        SPD_POLICYID = "policyid",
        SPD_USER_ID = "user.id",
        SPD_USER_IP = "user.ip",
        SPD_SENDER_DATE = "sender.date",
        SPD_SENDER_TIME = "sender.time",
        SPD_SENDER_NAME = "sender.name",
        SPD_DATA_COUNT = "data.count",
        SPD_DATA_ITEM = "data.",
        SPD_VERSION = "version",
        SPD_MANDT = "000",
        SPD_PGMID = "pgmid",
        SPD_TCODE = "tcode",
        SPD_TABNAME = "tabname",
        SPD_FIELDNAME = "fieldname",
        SPD_OPERATION = "operation" , 
        SPD_APIFLAG = "apiflag" , 
        SPD_USERNAME = "username" ;

    public static final String SPD_DATA_SEP = ";";
    // Properties 저장 시 헤더 주석
    private static final String VERSION = "Spin Packet Document";

    /**
     * Written by toSpd, and replaced by setVersion and by each fromSpd, which stores "" when the
     * document lacks a version key.
     */
    private String m_Version = "SPD/2.0";

    public SpinPacketDocument()
    {

    }

        /**
         *  SpinPacketDocument 객체에 있는 Version을 전달한다. 
         *
         * @return    m_Version 이 문서의 버전 정보를 나타낸다.
         */
        public String getVersion()
        {
                return this.m_Version;
        }

        /**
         *  SpinPacketDocument 객체에 Version을 설정한다. 
         *
         * @param  ver    이 문서의 버전 정보를 나타낸다.
         */
        public void setVersion(String ver)
        {
                this.m_Version = ver;
        }
        

    /**
     *   Spd 문서 형식의 데이터에서 SPINPacket을 추출한다.
     */
    private SPINPacket fromSpd(Properties p) throws Exception
    {
        SPINPacket packet = null;
        int 
            dataCount = 0;
        int i = 0;
        String 
               dataItem = null;

        try
        {
            // version
            this.m_Version = this.getString(p, SPD_VERSION);
            // The version is read before anything else, so it changes even when a later step
            // throws.
            packet = new SPINPacket();
            try
            {
                // Only the first byte of the value in the default charset is kept, so "D" and "Dx"
                // both give 'D'. An empty or missing value indexes an empty array, and the catch
                // falls back to OpCode_Enc.
                packet.opCode = this.getString(p, SPD_OPCODE).getBytes()[0];
            }
            catch(Exception e)
            {
                packet.opCode = SPINPacket.OpCode_Enc;
            }
            
            try
            {
                // Same rule as for the opcode, with CoFlag_CL as the fallback.
                packet.coFlag = this.getString(p, SPD_COFLAG).getBytes()[0];
            }
            catch(Exception e)
            {
                packet.coFlag = SPINPacket.CoFlag_CL;
            }

            // From here on a missing key becomes "" rather than null.
            packet.policyId = this.getString(p, SPD_POLICYID);
            packet.clientIp = this.getString(p, SPD_USER_IP);
            packet.userId = this.getString(p, SPD_USER_ID);
            packet.senderDate = this.getString(p, SPD_SENDER_DATE);
                        packet.senderName = this.getString(p, SPD_SENDER_NAME);
            packet.senderTime = this.getString(p, SPD_SENDER_TIME);
            packet.mandt       = this.getString(p, SpinPacketDocument.SPD_MANDT);
            packet.programId       = this.getString(p, SpinPacketDocument.SPD_PGMID);
            packet.transactionCode = this.getString(p, SpinPacketDocument.SPD_TCODE);
            packet.tableName       = this.getString(p, SpinPacketDocument.SPD_TABNAME);
            packet.fieldName       = this.getString(p, SpinPacketDocument.SPD_FIELDNAME);
            packet.operation       = this.getString(p, SpinPacketDocument.SPD_OPERATION);
            packet.apiFlag         = this.getString(p, SpinPacketDocument.SPD_APIFLAG);
            packet.userName        = this.getString(p, SpinPacketDocument.SPD_USERNAME);

            // data count
            dataCount = this.getInt(p, SPD_DATA_COUNT);
            // A missing or non-numeric data.count makes getInt throw. A negative count is
            // rejected, and so is one above the total number of keys, e.g. 25 in a document with
            // 20 keys.
            if ((dataCount < 0) || (dataCount > p.size()))
            {
                throw new Exception("Invalid data count: " + dataCount);
            }
            // A count of 0 gives an empty array, not null.
            packet.data = new SPINItem[dataCount];
            for (i = 0; i < dataCount; i++)
            {
                // An absent item line reads as "". fromSpdDataItem then sets policyID to "", and
                // when indexing the second token fails it leaves input and output null.
                dataItem = this.getString(p, SPD_DATA_ITEM + (i + 1));
                packet.data[i] = new SPINItem();
                packet.data[i].fromSpdDataItem(dataItem);
            }
            
            return packet;
        }
        catch(Exception e)
        {
            throw e;
        }
    }

    /**
     * SPINPacket 정보를 Spd 문서 형식의 스트림 데이터로 변환한다.
     *
     * @param  packet            SPINPacket객체 
     * @return                   Spd 형식의 byte 스트림 값 
     */
    public byte[] toSpd(SPINPacket packet) throws Exception
    {
        Properties p = null;
        int 
            i = 0;
        ByteArrayOutputStream baos = null;
        byte[] 
             temp = null;
        
        try
        {
            // This changes the caller's packet; without it a null field would make setProperty
            // throw NullPointerException.
            packet.canonicalize();

            temp = new byte[1];
            p = new Properties();
            
            p.setProperty(SpinPacketDocument.SPD_VERSION, this.m_Version);

            temp[0] = packet.opCode;
            // new String on one byte uses the default charset. For the ASCII opcode values this
            // yields one character, which fromSpd turns back into the same byte.
            p.setProperty(SpinPacketDocument.SPD_OPCODE, new String(temp));
            
            temp[0] = packet.coFlag;
            p.setProperty(SpinPacketDocument.SPD_COFLAG, new String(temp));

            p.setProperty(SpinPacketDocument.SPD_POLICYID, packet.policyId);
                        p.setProperty(SpinPacketDocument.SPD_USER_ID, packet.userId);
            p.setProperty(SpinPacketDocument.SPD_USER_IP, packet.clientIp);
            p.setProperty(SpinPacketDocument.SPD_SENDER_DATE, packet.senderDate);
            p.setProperty(SpinPacketDocument.SPD_SENDER_TIME, packet.senderTime);
            p.setProperty(SpinPacketDocument.SPD_SENDER_NAME, packet.senderName);
            p.setProperty(SpinPacketDocument.SPD_MANDT, packet.mandt);
            p.setProperty(SpinPacketDocument.SPD_PGMID, packet.programId);
            p.setProperty(SpinPacketDocument.SPD_TCODE, packet.transactionCode);
            p.setProperty(SpinPacketDocument.SPD_TABNAME, packet.tableName);
            p.setProperty(SpinPacketDocument.SPD_FIELDNAME, packet.fieldName);
            p.setProperty(SpinPacketDocument.SPD_OPERATION, packet.operation);
            p.setProperty(SpinPacketDocument.SPD_APIFLAG, packet.apiFlag);
            p.setProperty(SpinPacketDocument.SPD_USERNAME, packet.userName);
            
            // A null array is written as count 0, so it reads back as an empty array.
            if (packet.data == null)
            {
                p.setProperty(SPD_DATA_COUNT, "0");
            }
            else
            {
                p.setProperty(SPD_DATA_COUNT, String.valueOf(packet.data.length));
    
                // data
                for (i = 0; i < packet.data.length; i++)
                {
                    // Each line is policyID;input;output; with nulls written as empty text. For
                    // example, P1, abc and null give P1;abc;; which reads back with output ""
                    // instead of null.
                    p.setProperty(SPD_DATA_ITEM + (i + 1),
                        packet.data[i].toSpdDataItem());
                }
            }

            baos = new ByteArrayOutputStream();

            // store escapes characters outside ISO 8859-1 as backslash-u sequences and load
            // reverses this, so non-Latin text survives the round trip.
            p.store(baos, SpinPacketDocument.VERSION);

            return baos.toByteArray();
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            if (baos != null) 
            {
                baos.close();
            }
        }
    }

    /**
     *   Spd 문서 형식의 스트림 데이터를 SPINPacket 객체로 변환한다.
     *
     * @param  b           Spd 문서 형식의 스트림 데이터
     * @return             변환된 SPINPacket 객체
     */
    public SPINPacket fromSpd(byte[] b) throws Exception
    {
        Properties 
            p = null;
        ByteArrayInputStream 
            bais = null;
        
        try
        {
            p = new Properties();
            bais = new ByteArrayInputStream(b);
            p.load(bais);

            SPINPacket spin = this.fromSpd(p);
            return spin;
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            if (bais != null)
            {
                bais.close();
            }
        }
    }

    // 키에 해당하는 값이 없으면 길이 0인 스트링 리턴
    private String getString(Properties p, String key) throws Exception
    {
        String 
            ret = null;

        try
        {
            ret = p.getProperty(key);
    
            if (ret != null)
            {
                return ret;
            }
            else
            {
                return "";
            }
        }
        catch(Exception e)
        {
            throw e;
        }
    }

    private int getInt(Properties p, String key) throws Exception
    {
        int 
            ret = 0;
        String 
               s = null;

        try
        {
            s = this.getString(p, key);
            // An empty value from a missing key makes parseInt throw NumberFormatException, which
            // reaches the caller of fromSpd.
            ret = Integer.parseInt(s);

            return ret;
        }
        catch(Exception e)
        {
            throw e;
        }
    }
}
