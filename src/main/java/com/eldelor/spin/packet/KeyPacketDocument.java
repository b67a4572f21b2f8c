/*
 * Converts a KeyPacket to and from java.util.Properties text. toSpd canonicalizes the packet,
 * writes the version and six fields under kpd.* keys and stores them. fromSpd loads the bytes and
 * maps each key back, reading a missing key as an empty string. The version read from a document
 * replaces the instance's own, so a later toSpd on the same instance writes that version.
 */
package com.eldelor.spin.packet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Properties;

public class KeyPacketDocument
{
        private static final String
                KPD_VERSION = "version",
            KPD_COMMAND = "kpd.command",
            KPD_TYPE = "kpd.type",
            KPD_FILE = "kpd.file",
            KPD_KEY = "kpd.key",
            KPD_IV = "kpd.iv",
            KPD_ERR = "kpd.err";

    // Properties 저장 시 헤더 주석
    private static final String VERSION = "Key Packet Document";

        /**
         * Written by toSpd and overwritten by every fromSpd, becoming "" when the document has no
         * version key.
         */
        private String
                m_Version = "KPD/1.0";

    public KeyPacketDocument()
    {

    }

    private KeyPacket fromSpd(Properties p) throws Exception
    {
        KeyPacket 
            packet = null;

        try
        {
            // version
            this.m_Version = this.getString(p, KPD_VERSION);
            packet = new KeyPacket();

            packet.command = this.getString(p, KPD_COMMAND);
            packet.err = this.getString(p, KPD_ERR);
            packet.file = this.getString(p, KPD_FILE);
            packet.iv = this.getString(p, KPD_IV);
            packet.key = this.getString(p, KPD_KEY);
            packet.type = this.getString(p, KPD_TYPE);
            
            return packet;
        }
        catch(Exception e)
        {
            throw e;
        }
    }

    public byte[] toSpd(KeyPacket packet) throws Exception
    {
        Properties 
            p = null;
        ByteArrayOutputStream 
            baos = null;

        try
        {
            // This changes the caller's packet, replacing null fields with "", because
            // Properties.setProperty throws NullPointerException on a null value.
            packet.canonicalize();
            
            p = new Properties();

            p.setProperty(KPD_VERSION, this.m_Version);
            p.setProperty(KPD_COMMAND, packet.command);
            p.setProperty(KPD_ERR, packet.err);
            p.setProperty(KPD_FILE, packet.file);
            p.setProperty(KPD_IV, packet.iv);
            p.setProperty(KPD_KEY, packet.key);
            p.setProperty(KPD_TYPE, packet.type);

            baos = new ByteArrayOutputStream();
            // store adds the header comment plus a timestamp comment line, and escapes characters
            // outside ISO 8859-1 as backslash-u sequences.
            p.store(baos, KeyPacketDocument.VERSION);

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

    public KeyPacket fromSpd(byte[] b) throws Exception
    {
        Properties 
            p = null;
        ByteArrayInputStream 
            bais = null;

        try
        {
            p = new Properties();
            bais = new ByteArrayInputStream(b);
            // load from a stream reads ISO 8859-1 and decodes those backslash-u escapes, so text
            // written by toSpd comes back unchanged.
            p.load(bais);

            return this.fromSpd(p);
        }
        catch(Exception e)
        {
            throw e;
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
}
