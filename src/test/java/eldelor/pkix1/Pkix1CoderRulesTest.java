/*
 * Checks the DER coder from Pkix1.getDERCoder() against hex encodings written out by hand: DEFAULT
 * components, SET OF order, BER input read back as DER, ENUMERATED decoding, and object identifier
 * equality and formatting. Each test builds values or decodes bytes through the shared coder using
 * the encode and decode helpers, and compares the results with hex() constants. Any change in the
 * coder's output therefore shows up as a byte mismatch at the first differing octet.
 */
package eldelor.pkix1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

import org.junit.Test;

import com.oss.asn1.AbstractData;
import com.oss.asn1.Coder;
import com.oss.asn1.DecodeFailedException;
import com.oss.asn1.OctetString;
import com.oss.asn1.PrintableString;
import com.oss.util.ASN1ObjidFormat;

import eldelor.pkix1.pkix1explicit88.AttributeType;
import eldelor.pkix1.pkix1explicit88.AttributeTypeAndValue;
import eldelor.pkix1.pkix1explicit88.AttributeValue;
import eldelor.pkix1.pkix1explicit88.Extension;
import eldelor.pkix1.pkix1explicit88.PKIX1Explicit88;
import eldelor.pkix1.pkix1explicit88.PrivateKeyInfo;
import eldelor.pkix1.pkix1explicit88.RelativeDistinguishedName;
import eldelor.pkix1.pkix1implicit88.CRLReason;
import eldelor.pkix1.pkix1implicit88.ObjectID;
import eldelor.pkix1.pkix1implicit88.PKIX1Implicit88;

/** The DER rules and the decoder paths that the certificate, CRL and key jobs rest on. */
public class Pkix1CoderRulesTest {
    private static final Coder coder = Pkix1.getDERCoder();

    /**
     * Collects everything the coder writes for one value into a byte array, so it can be compared
     * with a hex() constant.
     */
    private static byte[] encode(AbstractData value) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        coder.encode(value, out);
        return out.toByteArray();
    }

    /**
     * Decodes one value into the empty prototype and returns the result. For an ENUMERATED the
     * result can be a different object than the prototype, as enumeratedReplacedNotMutated shows,
     * so callers use the return value.
     */
    private static AbstractData decode(byte[] der, AbstractData into) throws Exception {
        return coder.decode(new ByteArrayInputStream(der), into);
    }

    /**
     * Turns each pair of hex digits into one byte, so "3000" gives {0x30, 0x00}. An odd last digit
     * is dropped by the integer division, and a non-hex character throws NumberFormatException.
     */
    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    /** DEFAULT FALSE is left out when false, kept when true, and read back either way. */
    @Test
    public void defaultComponentOmittedWhenEqual() throws Exception {
        ObjectID bc = PKIX1Implicit88.id_ce_basicConstraints;
        // The value octets 3000 are an empty SEQUENCE, a basicConstraints value with no fields.
        byte[] plain = encode(new Extension(bc, false, new OctetString(hex("3000"))));
        // With critical false the BOOLEAN is left out: 30 09 holds the OID (06 03 55 1d 13, 5
        // bytes) and the OCTET STRING (04 02 30 00, 4 bytes), 5 + 4 = 9.
        assertArrayEquals(hex("30090603551d1304023000"), plain);
        byte[] critical = encode(new Extension(bc, true, new OctetString(hex("3000"))));
        // With critical true, 01 01 ff adds three bytes, so the length grows from 0x09 to 0x0c.
        assertArrayEquals(hex("300c0603551d130101ff04023000"), critical);
        // The short form has no BOOLEAN, yet getCritical must read false after decoding.
        assertFalse(((Extension) decode(plain, new Extension())).getCritical());
        assertTrue(((Extension) decode(critical, new Extension())).getCritical());
    }

    /** SET OF is sorted by encoding (DER), whatever the order of adding. */
    @Test
    public void setOfSortedOnEncode() throws Exception {
        AttributeTypeAndValue cn = new AttributeTypeAndValue(new AttributeType(PKIX1Explicit88.id_at_commonName.byteArrayValue()),
                new AttributeValue(new PrintableString("B"), coder));
        AttributeTypeAndValue c = new AttributeTypeAndValue(new AttributeType(PKIX1Explicit88.id_at_countryName.byteArrayValue()),
                new AttributeValue(new PrintableString("KR"), coder));
        // The country name is added first, but its encoding starts 30 09 while the common name's
        // starts 30 08. Sorting compares unsigned bytes, so the common name must come first.
        byte[] rdn = encode(new RelativeDistinguishedName(new AttributeTypeAndValue[] {c, cn}));
        // 31 15 is a SET of 21 bytes: 10 for the common name and 11 for the country name.
        assertArrayEquals(hex("3115" + "30080603550403130142" + "300906035504061302" + "4b52"), rdn);
    }

    /** BER input (indefinite lengths, a constructed OCTET STRING) decodes; it encodes back as DER. */
    @Test
    public void berInputDecodesToDer() throws Exception {
        // The same AlgorithmIdentifier bytes as the dotted 1.2.840.113549.1.1.1 checked in
        // objectIdentifiersAreValues, followed by NULL parameters.
        String alg = "300d06092a864886f70d0101010500";
        // DER form: version (3 bytes), algorithm (15), and a five-byte OCTET STRING (7), so the
        // length is 25 = 0x19.
        byte[] der = hex("3019020100" + alg + "0405" + "0102030405");
        // BER form of the same value: the outer SEQUENCE has an indefinite length (30 80), and the
        // key is a constructed OCTET STRING (24 80) in two segments, 0102 and 030405. Each
        // indefinite length ends with its own 0000.
        byte[] ber = hex("3080020100" + alg + "2480" + "04020102" + "0403030405" + "0000" + "0000");
        PrivateKeyInfo k = (PrivateKeyInfo) decode(ber, new PrivateKeyInfo());
        assertArrayEquals(hex("0102030405"), k.getPrivateKey().byteArrayValue());
        // The segments must be joined on decode, and the re-encoding must be the definite-length,
        // primitive form.
        assertArrayEquals(der, encode(k));
        try {
            // The header announces 5 content bytes but only 3 follow, so decoding must fail rather
            // than return a short key.
            decode(hex("3019020100" + alg + "0405010203"), new PrivateKeyInfo());
            fail("decoded a truncated value");
        } catch (DecodeFailedException expected) {
        }
    }

    /** An ENUMERATED decodes to its named constant; the shared constants keep their values. */
    @Test
    public void enumeratedReplacedNotMutated() throws Exception {
        // Decoding 0a 01 01 into the unspecified constant returns the keyCompromise constant
        // itself. The next two checks show that the prototype constant still holds 0, so decoding
        // did not write into a shared constant.
        assertSame(CRLReason.keyCompromise, decode(hex("0a0101"), CRLReason.unspecified));
        assertEquals(0, CRLReason.unspecified.longValue());
        assertEquals(1, CRLReason.keyCompromise.longValue());
    }

    /** OIDs compare by value, across classes, and format in dotted form. */
    @Test
    public void objectIdentifiersAreValues() throws Exception {
        ObjectID decoded = (ObjectID) decode(hex("0603551d0f"), new ObjectID());
        // Hashtable finds entries through hashCode and equals. The look-ups below succeed only if
        // identifiers compare by value, including when the key is an AttributeType rather than an
        // ObjectID.
        Hashtable<AbstractData, String> names = new Hashtable<>();
        names.put(PKIX1Implicit88.id_ce_keyUsage, "keyUsage");
        assertEquals("keyUsage", names.get(decoded));
        assertEquals("keyUsage", names.get(new AttributeType(hex("551d0f"))));
        assertEquals(new ObjectID("2.5.29.15"), decoded);
        assertEquals("1.2.840.113549.1.1.1", ASN1ObjidFormat.formatOID(hex("2a864886f70d010101"), false, true));
        // 88 37 is one base-128 subidentifier, 8 * 128 + 55 = 1079. Since the first two arcs are
        // packed as 40 * 2 + 999 = 1079, it becomes 2.999, and 03 is the last arc.
        assertEquals("2.999.3", ASN1ObjidFormat.formatOID(hex("883703"), false, true));
    }
}
