/*
 * Collects the parts of a basic OCSP response. addResponse appends one SingleResponseBuilder per
 * certificate ID and status, in call order. setResponderID records the responder, either as a
 * ready RespID or by hashing a public key into one. A static table maps decoded names to signature
 * algorithm identifiers, and the issuer name and extensions start as null.
 */
package eldelor.jce.provider.ocsp;

import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Hashtable;

import eldelor.pkix1.pkix1algorithms88.PKIX1Algorithms88;
import eldelor.pkix1.pkix1explicit88.Extensions;
import eldelor.pkix1.pkix1explicit88.Name;

public class KBasicOCSPRespGenerator {
    private static Hashtable signatureAlgorithms = new Hashtable();
    private ArrayList responses;
    private RespID responderID;
    private Name issuerName;
    private Extensions extensions;

    static {
       // Entries come in pairs that map to the same identifier; a Hashtable holds one value per
       // key, so a key that repeats keeps only the last put.
       signatureAlgorithms.put(decodeString(""), PKIX1Algorithms88.md2WithRSAEncryption);
       signatureAlgorithms.put(decodeString(""), PKIX1Algorithms88.md2WithRSAEncryption);
       signatureAlgorithms.put(decodeString(""), PKIX1Algorithms88.md5WithRSAEncryption);
       signatureAlgorithms.put(decodeString(""), PKIX1Algorithms88.md5WithRSAEncryption);
       signatureAlgorithms.put(decodeString(""), PKIX1Algorithms88.sha1WithRSAEncryption);
       signatureAlgorithms.put(decodeString(""), PKIX1Algorithms88.sha1WithRSAEncryption);
       signatureAlgorithms.put(decodeString(""), PKIX1Algorithms88.id_dsa_with_sha1);
       signatureAlgorithms.put(decodeString(""), PKIX1Algorithms88.id_dsa_with_sha1);
       signatureAlgorithms.put(decodeString(""), PKIX1Algorithms88.ecdsa_with_SHA1);
       signatureAlgorithms.put(decodeString(""), PKIX1Algorithms88.ecdsa_with_SHA1);
    }

    public KBasicOCSPRespGenerator()
    {
        responses = new ArrayList();
        issuerName = null;
        extensions = null;
        responderID = null;
    }

    public void addResponse(KCertificateID certificateId, KCertificateStatus status)
    {
        // Each builder gets no next-update time and no extensions; while OCSPException.bcon is
        // false, a null status becomes good.
        responses.add(new SingleResponseBuilder(this, certificateId, status, null, null));
    }


    public void setResponderID(PublicKey publicKey)
        throws OCSPException
    {
        // If hashing the key fails, RespID throws OCSPException before this assignment, so the
        // previous responder ID stays.
        responderID = new RespID(publicKey);
    }

    public void setResponderID(RespID respId)
    {
        responderID = respId;
    }

    /**
     * Same XOR routine as the other classes, cycling through this class's own five characters by
     * index mod 5.
     */
    private static String decodeString(String text) {
        char[] strChar = text.toCharArray();
        int length = strChar.length;
        int index = 0;
        boolean condition = length != 1;
        for (;;) {
            if (condition) {
                if (index < length) {
                    condition = false;
                    continue;
                }
                return new String(strChar);
            }
            for (;;) {
                char c = strChar[index];
                char key = ' ';
                switch (index % 5) {
                    case 0: key = '/'; break;
                    case 1: key = '\016'; break;
                    case 2: key = '\023'; break;
                    case 3: key = 'g'; break;
                    default: key = 'a'; break;
                }
                strChar[index] = (char) (c ^ key);
                index++;
                if (length != 0) {
                    condition = true;
                    break;
                }
            }
        }
    }
}
