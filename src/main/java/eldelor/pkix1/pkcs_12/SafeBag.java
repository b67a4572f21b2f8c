/*
 * Represents a PKCS #12 SafeBag for the OSS ASN.1 runtime. mComponents holds bagId, bagValue and
 * bagAttributes at indices 0 to 2, in the order of typeInfo, and typed getters and setters read or
 * replace those slots. The nested BagAttributes is the SET OF attributes, and its createInstance
 * supplies PKCS12Attribute objects as elements.
 */
package eldelor.pkix1.pkcs_12;

import com.oss.asn1.AbstractData;
import com.oss.asn1.ObjectIdentifier;
import com.oss.asn1.OpenType;
import com.oss.asn1.Sequence;
import com.oss.asn1.SetOf;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.OpenTypeInfo;
import com.oss.metadata.SequenceFieldInfo;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.VectorInfo;

/**
 * SafeBag ::= SEQUENCE { bagId BAG-TYPE.&id, bagValue [0] EXPLICIT BAG-TYPE.&Type,
 * bagAttributes SET OF PKCS12Attribute OPTIONAL }
 */
public class SafeBag extends Sequence {
    /**
     * bagId is declared with the universal OBJECT IDENTIFIER tag 6. bagValue is an open type with
     * its own tag entry. bagAttributes is the OPTIONAL field.
     */
    private static final SequenceInfo typeInfo = new SequenceInfo(new Tags(new short[] {16}), null, null, 4691, null,
            new Fields((FieldInfo[]) new SequenceFieldInfo[] {
                new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[] {6}), null, null, 4179, null, null)), null, 0, 2, null),
                new SequenceFieldInfo(new TypeInfoRef(new OpenTypeInfo(new Tags(new short[] {-32768}), null, null, 4179, null, null)), null, 1, 2, null),
                new SequenceFieldInfo(new TypeInfoRef((TypeInfo) null), null, 2, 3, null)}),
            0, null, 0);

    public SafeBag() {
        mComponents = new AbstractData[3];
    }

    public void initComponents() {
        // Each slot gets a fresh empty value, and bagAttributes starts as an empty set.
        mComponents[0] = new ObjectIdentifier();
        mComponents[1] = new OpenType();
        mComponents[2] = new BagAttributes();
    }

    public ObjectIdentifier getBagId() {
        return (ObjectIdentifier) mComponents[0];
    }

    public void setBagId(ObjectIdentifier value) {
        mComponents[0] = value;
    }

    public OpenType getBagValue() {
        // This returns the open type held in the slot; its content is whatever type bagId names,
        // such as a certBag or pkcs8ShroudedKeyBag value.
        return (OpenType) mComponents[1];
    }

    public void setBagValue(OpenType value) {
        mComponents[1] = value;
    }

    public BagAttributes getBagAttributes() {
        return (BagAttributes) mComponents[2];
    }

    public void setBagAttributes(BagAttributes value) {
        mComponents[2] = value;
    }

    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }

    /**
     * SET OF PKCS12Attribute
     */
    public static class BagAttributes extends SetOf {
        /**
         * Tag 17 is the universal SET tag. The element type entry is null, and elements are
         * created through createInstance.
         */
        private static final ContainerInfo typeInfo = new ContainerInfo(new Tags(new short[] {17}), null, null, 4179, null, null,
                new TypeInfoRef((TypeInfo) null));

        public BagAttributes() {
        }

        public synchronized void add(PKCS12Attribute element) {
            // The method is typed so that only PKCS12Attribute values are appended through it, and
            // it holds this set's monitor while it appends.
            addElement(element);
        }

        public AbstractData createInstance() {
            // Each new element the runtime requests for this set is a PKCS12Attribute.
            return new PKCS12Attribute();
        }

        public TypeInfo getTypeInfo() {
            return typeInfo;
        }

        public static TypeInfo getStaticTypeInfo() {
            return typeInfo;
        }
    }
}
