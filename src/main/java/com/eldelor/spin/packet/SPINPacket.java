/*
 * Holds one SPIN request: opcode and coflag bytes, header strings and an array of SPINItem
 * entries. The constructor stamps the sender date and time from the current clock. canonicalize
 * turns null strings into "" before serialization, and dump builds a short text summary.
 */
package com.eldelor.spin.packet;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SPINPacket implements Serializable
{
    /**
     * Each constant is the ASCII code of a digit or letter, so a value fits in one byte and
     * survives the one-character string round trip used by SpinPacketDocument.
     */
    public static final transient byte
        OpCode_Enc = (byte)'E',
        OpCode_Dec = (byte)'D',
        CoFlag_CL = (byte)'0',
        CoFlag_CO = (byte)'1',
        Encoding_None = (byte)'0',
        Encoding_EucKr = (byte)'1';
    
    private static final long serialVersionUID = -4603297331977823340L;

    /**
     * A new packet starts with OpCode_Enc and CoFlag_CL.
     */
    public byte
        opCode = SPINPacket.OpCode_Enc,
        coFlag = SPINPacket.CoFlag_CL;

    public String
                policyId = null,
                userId = null,
                clientIp = null,
                senderDate = null,
                senderTime = null,
                senderName = null,
                mandt = null,
                programId = null,
                transactionCode = null,
                tableName = null,
                fieldName = null,
                operation = null,
                apiFlag = null,
        userName = null;

        /**
         * Null until set; canonicalize leaves it as it is.
         */
        public SPINItem[] 
                  data = null;

    public SPINPacket()
    {
        Date    
                d = null;

        d = new Date();
        
        // Both strings come from one Date, so the date and time refer to the same instant. The
        // patterns give a dash-separated year-month-day and a 24-hour clock time.
        this.senderDate = new SimpleDateFormat("yyyy-MM-dd").format(d);
        this.senderTime = new SimpleDateFormat("HH:mm:ss").format(d);
    }

    /**
     * Every string field becomes "" if it is null; opCode, coFlag and data are left untouched.
     */
    public void canonicalize()
    {
            this.policyId = (this.policyId == null) ? "" : this.policyId;
        this.userId = (this.userId == null) ? "" : this.userId;
        this.clientIp = (this.clientIp == null) ? "" : this.clientIp;
        this.senderDate = (this.senderDate == null) ? "" : this.senderDate;
        this.senderTime = (this.senderTime == null) ? "" : this.senderTime;
        this.senderName = (this.senderName == null) ? "" : this.senderName;
        this.mandt = (this.mandt == null) ? "" : this.mandt;
        this.programId = (this.programId == null) ? "" : this.programId;
        this.transactionCode = (this.transactionCode == null) ? "" : this.transactionCode;
        this.tableName = (this.tableName == null) ? "" : this.tableName;
        this.fieldName = (this.fieldName == null) ? "" : this.fieldName;
        this.operation = (this.operation == null) ? "" : this.operation;
        this.apiFlag = (this.apiFlag == null) ? "" : this.apiFlag;
        this.userName = (this.userName == null) ? "" : this.userName;
    }

    /**
     * @return  객체 내부 데이터 정보를 String형태로 반환한다.
     */
    public String dump()
    {
        // Only some header fields and the item count are listed, each line ends with CRLF, and
        // data must be non-null at this point.
        StringBuffer sb = new StringBuffer();

        sb.append("Header:\r\n");
        sb.append("    senderName = '" + this.senderName + "'\r\n");
        sb.append("    senderDate = '" + this.senderDate + "'\r\n");
        sb.append("    senderTime = '" + this.senderTime + "'\r\n");
        sb.append("    policyID = '" + this.policyId + "'\r\n");
        sb.append("    userName = '" + this.userName + "'\r\n");
        sb.append("    clientIP = '" + this.clientIp + "'\r\n");
        sb.append("data:\r\n");
        sb.append("    size = '" + this.data.length + "'\r\n");

        return sb.toString();
    }
}
