/*
 * Represents a PKCS #6 ExtendedCertificate for the OSS ASN.1 runtime as three ordered slots: the
 * certificate info, the signature algorithm and the signature. typeInfo lists these fields under
 * the universal SEQUENCE tag 16, in the same order as the slots that initComponents fills.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;
import com.oss.asn1.BitString;
import com.oss.asn1.OpenType;
import com.oss.asn1.Sequence;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.SequenceFieldInfo;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

import eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier;

/**
 * ExtendedCertificate ::= SEQUENCE { extendedCertificateInfo ExtendedCertificateInfo,
 * signatureAlgorithm SignatureAlgorithmIdentifier, signature Signature } (PKCS #6).
 * The tree has no ExtendedCertificateInfo type, so that component is kept as its encoding.
 */
public class ExtendedCertificate extends Sequence {
    /**
     * The field indices 0 to 2 match the mComponents slots, and every entry leaves its TypeInfo
     * null.
     */
    private static final SequenceInfo typeInfo = new SequenceInfo(new Tags(new short[] {16}), null, null, 4179, null,
            new Fields((FieldInfo[]) new SequenceFieldInfo[] {
                new SequenceFieldInfo(new TypeInfoRef((TypeInfo) null), null, 0, 2, null),
                new SequenceFieldInfo(new TypeInfoRef((TypeInfo) null), null, 1, 2, null),
                new SequenceFieldInfo(new TypeInfoRef((TypeInfo) null), null, 2, 2, null)}), 0, null, 0);

    public ExtendedCertificate() {
        // The three slots start as null until decoding or initComponents fills them.
        mComponents = new AbstractData[3];
    }

    public void initComponents() {
        mComponents[0] = new OpenType();
        // The algorithm identifier is the pkix1explicit88 type, not BouncyCastle's.
        mComponents[1] = new AlgorithmIdentifier();
        // The signature is a BIT STRING, in line with the signature component of the SEQUENCE.
        mComponents[2] = new BitString();
    }

    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }
}
