/*
 * Represents an OCTET STRING that holds a digest value, declared in typeInfo with universal tag 4.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.OctetString;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.VectorInfo;

/**
 * HashValue ::= OCTET STRING
 */
public class HashValue extends OctetString {
    private static final VectorInfo typeInfo = new VectorInfo(new Tags(new short[] {4}), (QName) null, null, 4179, null, null);

    public HashValue() {
    }

    /**
     * The given hash bytes are wrapped as the value, for example 20 bytes for SHA-1.
     */
    public HashValue(byte[] value) {
        super(value);
    }

    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }
}
