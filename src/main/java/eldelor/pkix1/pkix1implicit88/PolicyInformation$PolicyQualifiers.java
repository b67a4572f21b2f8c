/*
 * Restricts a SEQUENCE OF list to PolicyQualifierInfo elements. add, set, get, insert and remove
 * wrap the superclass element methods with a typed parameter or a cast, and each is synchronized
 * on the list instance. createInstance supplies a new PolicyQualifierInfo as the element object. A
 * ContainerInfo built once at class load carries tag 16 (the universal SEQUENCE tag), a size
 * constraint and a reference to the element type by qualified name.
 */
package eldelor.pkix1.pkix1implicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.INTEGER;
import com.oss.asn1.SequenceOf;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.ValueRangeConstraint;

public class PolicyInformation$PolicyQualifiers extends SequenceOf {
private static final ContainerInfo typeInfo;

public PolicyInformation$PolicyQualifiers() {
}

public PolicyInformation$PolicyQualifiers(PolicyQualifierInfo[] infos) {
    super(infos);
}

/**
 * These five accessors lock on this, so concurrent callers run them one at a time. createInstance
 * and the type-info getters take no lock.
 */
public synchronized void add(PolicyQualifierInfo info) {
    super.addElement(info);
}

public synchronized void set(PolicyQualifierInfo info, int index) {
    super.setElement(info, index);
}

/**
 * The cast assumes every stored element is a PolicyQualifierInfo. That holds while elements arrive
 * only through the typed add, set and insert methods.
 */
public synchronized PolicyQualifierInfo get(int index) {
    return (PolicyQualifierInfo)super.getElement(index);
}

public synchronized void insert(PolicyQualifierInfo info, int index) {
    super.insertElement(info, index);
}

public synchronized void remove(PolicyQualifierInfo info) {
    super.removeElement(info);
}

public AbstractData createInstance() {
    return new PolicyQualifierInfo();
}

public TypeInfo getTypeInfo() {
    return typeInfo;
}

public static TypeInfo getStaticTypeInfo() {
    return typeInfo;
}

// Reverses the string obfuscation: each char is XORed with a key cycling over five values.
private static String decodeString(String encoded) {
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int index = 0;

    while (index < length) {
        int key;
        switch (index % 5) {
            case 0:
                key = 85;
                break;
            case 1:
                key = 18;
                break;
            case 2:
                key = 19;
                break;
            case 3:
                key = 21;
                break;
            default:
                key = 30;
        }

        chars[index] = (char)(chars[index] ^ key);
        index++;
    }

    return new String(chars);
}

static {
    // The size constraint's bounds are built from INTEGER(0) and null. The element type is named
    // by a qualified name rather than built inline.
    typeInfo = new ContainerInfo(new Tags(new short[]{16}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(0), null, 0))), null, new TypeInfoRef(new QName(decodeString(""), decodeString(""))));
}
}
