/*
 * Identifies an OCSP responder by wrapping a ResponderID choice: a hash of the responder's public
 * key, its name, or a ResponderID passed in. The key path DER-decodes the key's encoding as
 * SubjectPublicKeyInfo and digests only the subjectPublicKey bits, so the hash depends on the key
 * material, not on its algorithm identifier. Equality delegates to the ASN.1 choice comparison.
 */
package eldelor.jce.provider.ocsp;

import com.oss.asn1.AbstractBinary;
import com.oss.asn1.Choice;
import com.oss.asn1.Coder;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.PublicKey;

import eldelor.pkix1.Pkix1;
import eldelor.pkix1.ocsp.KeyHash;
import eldelor.pkix1.ocsp.ResponderID;
import eldelor.pkix1.pkix1explicit88.Name;
import eldelor.pkix1.pkix1explicit88.SubjectPublicKeyInfo;

public class RespID {

    ResponderID responder;

    public RespID(PublicKey publicKey)
        throws OCSPException
    {
        try {
            // Both the digest algorithm and its provider come from decoded constants; if either
            // cannot be found, the exception is wrapped below.
            MessageDigest digest = MessageDigest.getInstance(decodeString(""), decodeString(""));
            Coder decoder = (Coder)Pkix1.getDERCoder();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(publicKey.getEncoded());
            SubjectPublicKeyInfo subjectPublicKeyInfo = (SubjectPublicKeyInfo)decoder.decode(inputStream, new SubjectPublicKeyInfo());
            digest.update((((AbstractBinary)subjectPublicKeyInfo.getSubjectPublicKey()).byteArrayValue()));
            KeyHash keyHash = new KeyHash(digest.digest());
            responder = ResponderID.createResponderIDWithByKey(keyHash);
        }
        catch(Exception exception) {
            // Any failure, such as an encoding that does not decode as SubjectPublicKeyInfo, is
            // reported as OCSPException with the cause attached, and no object is returned.
            throw new OCSPException(decodeString("") + exception, exception);
        }
    }

    public RespID(Name name)
        throws OCSPException {
        responder = ResponderID.createResponderIDWithByName(name);
    }

    public RespID(ResponderID responderId)
    {
        responder = responderId;
    }

    public boolean equals(Object obj) {
        if(!(obj instanceof RespID))
        {
            return false;
        }

        RespID other = (RespID)obj;

        // Null or any non-RespID is unequal, by the instanceof check above.
        return ((Choice)responder).equalTo(other.getResponderID());
    }

    public ResponderID getResponderID()
    {
        return responder;
    }


    /**
     * Same XOR routine as the other classes, with this class's own five characters chosen by index
     * mod 5.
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
                    case 0: key = 'h'; break;
                    case 1: key = '\003'; break;
                    case 2: key = 'Z'; break;
                    case 3: key = '\035'; break;
                    default: key = '6'; break;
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
