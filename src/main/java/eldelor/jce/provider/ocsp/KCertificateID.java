/*
 * Builds or wraps an OCSP CertID, which names a certificate by hashes of its issuer plus a serial
 * number. The main constructor runs one MessageDigest over the DN from getEncodedIssuerDN and then
 * over the issuer public key's bit-string contents. It stores both hashes with the serial number,
 * and any failure on the way surfaces as OCSPException. The second constructor wraps an existing
 * CertID. The getters unwrap its ASN.1 fields into Java types, and equality compares the wrapped
 * values.
 */
package eldelor.jce.provider.ocsp;

import com.oss.asn1.AbstractBinary;
import com.oss.asn1.Coder;
import com.oss.asn1.HugeInteger;
import com.oss.asn1.OctetString;
import com.oss.asn1.Sequence;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;

import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.jce.provider.x509.X509CertificateObject;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.ocsp.CertID;
import eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier;
import eldelor.pkix1.pkix1explicit88.CertificateSerialNumber;
import eldelor.pkix1.pkix1explicit88.SubjectPublicKeyInfo;
import eldelor.pkix1.pkix1implicit88.ObjectID;

public class KCertificateID {
    /**
     * Public and not final, so assigning it changes the hash OID that later constructions record.
     */
    public static String HASH_SHA1 = decodeString("");

    private CertID certID;

    public KCertificateID(String hashAlgorithm, X509Certificate issuerCert, BigInteger number)
            throws OCSPException {
        // The shared flag is read before any work, so the toggle at the end depends on its value
        // at entry.
        boolean flag = OCSPException.bcon;
        try {
            // A name equal to the decoded constant is refused before any digest is requested.
            if(hashAlgorithm.equals(decodeString(""))) {
                throw new Exception(decodeString(""));
            }

            // The cast needs the provider's own certificate class; any other X509Certificate
            // throws ClassCastException, which the catch wraps.
            X509CertificateObject issuerCertObject = (X509CertificateObject)issuerCert;

            MessageDigest md = MessageDigest.getInstance(hashAlgorithm, decodeString(""));
            md.update(issuerCertObject.getEncodedIssuerDN());
            OctetString issuerNameHash = new OctetString(md.digest());
            // The reset lets the same digest instance, with the same algorithm, produce the key
            // hash next.
            md.reset();
            Coder decoder = (Coder)Pkix1.getDERCoder();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(issuerCertObject.getPublicKey().getEncoded());
            // Decoding the encoded key as SubjectPublicKeyInfo lets only the subjectPublicKey bits
            // be hashed, without the algorithm identifier around them.
            SubjectPublicKeyInfo subjectPublicKeyInfo = (SubjectPublicKeyInfo)decoder.decode(inputStream, new SubjectPublicKeyInfo() );

            md.update((((AbstractBinary)subjectPublicKeyInfo.getSubjectPublicKey()).byteArrayValue()));
            OctetString issuerKeyHash = new OctetString(md.digest());

            AlgorithmIdentifier hashAlg = new AlgorithmIdentifier(new ObjectID(HASH_SHA1));
            CertificateSerialNumber serialNumber = new CertificateSerialNumber(number);
            this.certID = new CertID(hashAlg, issuerNameHash, issuerKeyHash, serialNumber);
        }
        catch(Exception e) {
            // Every Exception, runtime ones included (a null hashAlgorithm, a failed cast), is
            // wrapped, with the cause kept as inner exception and appended to the message.
            throw new OCSPException(decodeString("") + e, e);
        }
        // Reached only after a successful build, since any failure has already thrown.
        if (flag) {
            AsymKeyParameter.bcon = !AsymKeyParameter.bcon;
        }
    }

    public KCertificateID(CertID certID) {
        this.certID = certID;
    }

    public boolean equals(Object obj) {
        // Null or any non-KCertificateID is unequal; otherwise the two CertID values are compared
        // with the ASN.1 equalTo.
        if(!(obj instanceof KCertificateID)) {
            return false;
        }
        else {
            KCertificateID other = (KCertificateID)obj;
            return ((Sequence)this.certID).equalTo(other.getCertID());
        }
    }

    public CertID getCertID() {
        return this.certID;
    }

    public ObjectID getHashAlgOID() {
        // The cast relies on the algorithm field holding an ObjectID, which the main constructor
        // always stores there.
        return (ObjectID)this.certID.getHashAlgorithm().getAlgorithm();
    }

    public byte[] getIssuerKeyHash() {
        return ((AbstractBinary)this.certID.getIssuerKeyHash()).byteArrayValue();
    }

    public byte[] getIssuerNameHash() {
        return ((AbstractBinary)this.certID.getIssuerNameHash()).byteArrayValue();
    }

    public BigInteger getSerialNumber() {
        return ((HugeInteger)this.certID.getSerialNumber()).bigIntegerValue();
    }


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
                    case 0: key = '\034'; break;
                    case 1: key = 'Y'; break;
                    case 2: key = '%'; break;
                    case 3: key = 'U'; break;
                    default: key = 'h'; break;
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
