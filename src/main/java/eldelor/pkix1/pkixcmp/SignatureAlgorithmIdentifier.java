/*
 * Gives the signature-algorithm identifier its own ASN.1 type metadata while keeping
 * AlgorithmIdentifier's fields and constructors. getTypeInfo and getStaticTypeInfo return the same
 * shared SequenceInfo.
 */
package eldelor.pkix1.pkixcmp;

import com.oss.metadata.FieldsRef;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.TagDecodersRef;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;

import eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier;
import eldelor.pkix1.pkix1implicit88.ObjectID;

/**
 * SignatureAlgorithmIdentifier ::= AlgorithmIdentifier
 */
public class SignatureAlgorithmIdentifier extends AlgorithmIdentifier {
    /**
     * Built once per class. It carries the universal SEQUENCE tag, and null is passed for the
     * field and tag-decoder references.
     */
    private static final SequenceInfo typeInfo = new SequenceInfo(new Tags(new short[] {16}), null, null, 4179, null,
            new FieldsRef(null), 0, new TagDecodersRef(null), 0);

    public SignatureAlgorithmIdentifier() {
    }

    public SignatureAlgorithmIdentifier(ObjectID id) {
        super(id);
    }

    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }
}
