/*
 * Represents the CMS EnvelopedData SEQUENCE for the OSS ASN.1 runtime. typeInfo describes the five
 * components in order, and mComponents holds their values at the same indices, from 0 for version
 * through 4 for unprotectedAttrs. Setters replace those slots and getters cast them back to their
 * component types.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;
import com.oss.asn1.Sequence;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.SequenceFieldInfo;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

/**
 * EnvelopedData ::= SEQUENCE { version CMSVersion, originatorInfo [0] IMPLICIT OriginatorInfo OPTIONAL,
 * recipientInfos RecipientInfos, encryptedContentInfo EncryptedContentInfo,
 * unprotectedAttrs [1] IMPLICIT UnprotectedAttributes OPTIONAL }
 */
public class EnvelopedData extends Sequence {
    /**
     * Tag 16 is the universal SEQUENCE tag. Only the entries for the two OPTIONAL components,
     * originatorInfo and unprotectedAttrs, carry their own tag information; the other three leave
     * TypeInfo null.
     */
    private static final SequenceInfo typeInfo = new SequenceInfo(new Tags(new short[] {16}), null, null, 4179, null,
            new Fields((FieldInfo[]) new SequenceFieldInfo[] {
                new SequenceFieldInfo(new TypeInfoRef((TypeInfo) null), null, 0, 2, null),
                new SequenceFieldInfo(new TypeInfoRef(new TypeInfo(new Tags(new short[] {-32768}), null, null, 4179, null)), null, 1, 3, null),
                new SequenceFieldInfo(new TypeInfoRef((TypeInfo) null), null, 2, 2, null),
                new SequenceFieldInfo(new TypeInfoRef((TypeInfo) null), null, 3, 2, null),
                new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[] {-32767}), null, null, 4179, null, null, null)), null, 4, 3, null)}),
            0, null, 0);

    public EnvelopedData() {
        // Slots start as null until decoding or initComponents fills them, so a getter called
        // earlier returns null.
        mComponents = new AbstractData[5];
    }

    public void initComponents() {
        // The order must follow the SEQUENCE. Each slot, optional ones included, gets an empty
        // value of its component type.
        mComponents[0] = new CMSVersion();
        mComponents[1] = new OriginatorInfo();
        mComponents[2] = new RecipientInfos();
        mComponents[3] = new EncryptedContentInfo();
        mComponents[4] = new UnprotectedAttributes();
    }

    public void setVersion(CMSVersion value) {
        mComponents[0] = value;
    }

    public RecipientInfos getRecipientInfos() {
        // The getter returns the object held in the slot, so changes to it show up in this
        // structure.
        return (RecipientInfos) mComponents[2];
    }

    public void setRecipientInfos(RecipientInfos value) {
        mComponents[2] = value;
    }

    public EncryptedContentInfo getEncryptedContentInfo() {
        return (EncryptedContentInfo) mComponents[3];
    }

    public void setEncryptedContentInfo(EncryptedContentInfo value) {
        mComponents[3] = value;
    }

    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }

    /**
     * Returning true marks this as a top-level type that the runtime may encode or decode on its
     * own.
     */
    public boolean isPDU() {
        return true;
    }
}
