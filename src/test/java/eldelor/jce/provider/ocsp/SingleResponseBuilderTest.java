/*
 * Builds OCSP single responses with SingleResponseBuilder, DER-encodes them through the Pkix1
 * coder, and parses the bytes with BouncyCastle. The checks cover serial, hash algorithm,
 * certificate status, nextUpdate and the static flags. Certificate IDs come from id(), which uses
 * SHA-1's OID and 20 zero bytes for both hashes.
 */
package eldelor.jce.provider.ocsp;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.Date;

import org.bouncycastle.asn1.ocsp.SingleResponse;
import org.junit.Test;

import com.oss.asn1.OctetString;

import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.ocsp.CertID;
import eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier;
import eldelor.pkix1.pkix1explicit88.CertificateSerialNumber;
import eldelor.pkix1.pkix1implicit88.ObjectID;

/** The single responses that KBasicOCSPRespGenerator.addResponse collects, as a DER reader sees them. */
public class SingleResponseBuilderTest
{
    @Test
    public void goodAndRevokedResponsesForACertificateId() throws Exception
    {
        KCertificateID id = id(4711);
        KBasicOCSPRespGenerator gen = new KBasicOCSPRespGenerator();
        // The generator receives the id before a builder is made from it.
        gen.addResponse(id, null);

        SingleResponse good = SingleResponse.getInstance(encode(new SingleResponseBuilder(gen, id, null, null, null)));
        assertEquals(BigInteger.valueOf(4711), good.getCertID().getSerialNumber().getValue());
        assertEquals("1.3.14.3.2.26", good.getCertID().getHashAlgorithm().getAlgorithm().getId());
        // In the CertStatus choice, tag 0 is good; a null status gives good.
        assertEquals(0, good.getCertStatus().getTagNo());

        SingleResponse revoked = SingleResponse.getInstance(encode(new SingleResponseBuilder(gen, id, new KCertificateStatus(), null, null)));
        // Tag 1 is revoked, chosen by passing a KCertificateStatus.
        assertEquals(1, revoked.getCertStatus().getTagNo());
    }

    @Test
    public void nextUpdateIsWritten() throws Exception
    {
        // Whole seconds, one day ahead, so the encoded time can compare equal as a Date.
        Date next = new Date(System.currentTimeMillis() / 1000 * 1000 + 86400000L);

        SingleResponse r = SingleResponse.getInstance(encode(new SingleResponseBuilder(null, id(1), null, next, null)));
        // written nine hours back, like the other times (see NineHoursBackTest)
        assertEquals(new Date(next.getTime() - 9 * 3600000L), r.getNextUpdate().getDate());
    }

    @Test
    public void aBuilderLeavesTheSharedFlagAsItFoundIt() throws Exception
    {
        // Two static flags are involved, and the finally block resets both to false whatever the
        // outcome, so other tests are not affected.
        AsymKeyParameter.bcon = true;
        try {
            // A first builder is made while the flag is set; the second builder must still encode
            // a good status.
            new SingleResponseBuilder(null, id(1), null, null, null);
            assertEquals(0, SingleResponse.getInstance(encode(new SingleResponseBuilder(null, id(1), null, null, null)))
                .getCertStatus().getTagNo());
        } finally {
            AsymKeyParameter.bcon = false;
            OCSPException.bcon = false;
        }
    }

    private static KCertificateID id(long serial) throws Exception
    {
        // 1.3.14.3.2.26 is SHA-1, whose output is 20 bytes, matching the two zero hashes.
        return new KCertificateID(new CertID(new AlgorithmIdentifier(new ObjectID("1.3.14.3.2.26")),
            new OctetString(new byte[20]), new OctetString(new byte[20]), new CertificateSerialNumber(BigInteger.valueOf(serial))));
    }

    private static byte[] encode(SingleResponseBuilder b) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Pkix1.getDERCoder().encode(b.toResponse(), out);
        return out.toByteArray();
    }
}
