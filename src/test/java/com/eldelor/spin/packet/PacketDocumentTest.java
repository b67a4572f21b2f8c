/*
 * Round-trips a SPINPacket and a KeyPacket through their document classes, toSpd then fromSpd.
 * Fields that were set must come back, and unset fields read as empty strings or an empty array.
 */
package com.eldelor.spin.packet;

import static org.junit.Assert.*;

import org.junit.Test;

public class PacketDocumentTest {

    @Test
    public void spinPacketRoundTripsThroughItsText() throws Exception {
        SPINPacket p = new SPINPacket();
        p.opCode = SPINPacket.OpCode_Dec;
        p.policyId = "P001";
        p.userId = "J4";
        SPINItem item = new SPINItem();
        item.policyID = "P001";
        // The input holds a Hangul syllable and the output holds '=' and ':', and both must
        // survive the text form unchanged.
        item.input = "\uAC0023456-7890123";
        item.output = "x=y:z";
        p.data = new SPINItem[] { item };

        byte[] text = new SpinPacketDocument().toSpd(p);
        // ISO-8859-1 maps every byte to one char, so the header search never fails on decoding.
        assertTrue(new String(text, "ISO-8859-1").contains("version=SPD/2.0"));

        SPINPacket back = new SpinPacketDocument().fromSpd(text);
        assertEquals(SPINPacket.OpCode_Dec, back.opCode);
        assertEquals("P001", back.policyId);
        assertEquals("J4", back.userId);
        // An unset string field comes back as an empty string, not null.
        assertEquals("", back.tableName);
        assertEquals(1, back.data.length);
        assertEquals("\uAC0023456-7890123", back.data[0].input);
        assertEquals("x=y:z", back.data[0].output);
    }

    @Test
    public void nullDataIsWrittenAsAnEmptyList() throws Exception {
        SPINPacket back = new SpinPacketDocument().fromSpd(new SpinPacketDocument().toSpd(new SPINPacket()));
        assertEquals(0, back.data.length);
    }

    @Test
    public void keyPacketRoundTripsAndReportsItsError() throws Exception {
        KeyPacket k = new KeyPacket();
        k.command = KeyPacket.Get;
        k.key = "00112233";
        KeyPacket back = new KeyPacketDocument().fromSpd(new KeyPacketDocument().toSpd(k));
        assertEquals("GET", back.command);
        assertEquals("00112233", back.key);
        assertEquals("", back.iv);
        assertTrue(back.isOk());

        // Setting err alone makes isOk false after the round trip.
        k.err = "no such key";
        assertFalse(new KeyPacketDocument().fromSpd(new KeyPacketDocument().toSpd(k)).isOk());
    }
}
