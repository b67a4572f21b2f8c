package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.Sequence;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceFieldInfo;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.TagDecoders;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

public class PrivateKeyInfo extends Sequence {
    private static final SequenceInfo privateKeyInfoSequenceInfo = new SequenceInfo(new Tags(new short[]{(short) 16}), new QName(decryptString(""), decryptString("")), new QName(decryptString(""), decryptString("")), 4179, null, new Fields((FieldInfo[]) (new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new QName(decryptString(""), decryptString(""))), decryptString(""), 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName(decryptString(""), decryptString(""))), decryptString(""), 1, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName(decryptString(""), decryptString(""))), decryptString(""), 2, 2, null), new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[]{(short) 32768}), new QName(decryptString(""), decryptString("")), new QName(decryptString(""), decryptString("")), 4179, null, null, new TypeInfoRef(new QName(decryptString(""), decryptString(""))))), decryptString(""), 3, 3, null)})), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 2, 0)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 16, 1)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 4, 2)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 32768, 3)})}), 0);

    public PrivateKeyInfo() {
        this.mComponents = new AbstractData[4];
    }

    public PrivateKeyInfo(Version pprmVersion, PrivateKeyAlgorithmIdentifier pprmPrivateKeyAlgorithm, PrivateKey pprmPrivateKey, Attributes pprmAttributes) {
        this.mComponents = new AbstractData[4];
        this.setVersion(pprmVersion);
        this.setPrivateKeyAlgorithm(pprmPrivateKeyAlgorithm);
        this.setPrivateKey(pprmPrivateKey);
        this.setAttributes(pprmAttributes);
    }

    public PrivateKeyInfo(Version pprmVersion, PrivateKeyAlgorithmIdentifier pprmPrivateKeyAlgorithm, PrivateKey pprmPrivateKey) {
        this.mComponents = new AbstractData[4];
        this.setVersion(pprmVersion);
        this.setPrivateKeyAlgorithm(pprmPrivateKeyAlgorithm);
        this.setPrivateKey(pprmPrivateKey);
    }

    public void initComponents() {
        this.mComponents[0] = new Version();
        this.mComponents[1] = new PrivateKeyAlgorithmIdentifier();
        this.mComponents[2] = new PrivateKey();
        this.mComponents[3] = new Attributes();
    }

    public Version getVersion() {
        return (Version) this.mComponents[0];
    }

    public void setVersion(Version pprmVersion) {
        this.mComponents[0] = pprmVersion;
    }

    public PrivateKeyAlgorithmIdentifier getPrivateKeyAlgorithm() {
        return (PrivateKeyAlgorithmIdentifier) this.mComponents[1];
    }

    public void setPrivateKeyAlgorithm(PrivateKeyAlgorithmIdentifier pprmPrivateKeyAlgorithm) {
        this.mComponents[1] = pprmPrivateKeyAlgorithm;
    }

    public PrivateKey getPrivateKey() {
        return (PrivateKey) this.mComponents[2];
    }

    public void setPrivateKey(PrivateKey pprmPrivateKey) {
        this.mComponents[2] = pprmPrivateKey;
    }

    public Attributes getAttributes() {
        return (Attributes) this.mComponents[3];
    }

    public void setAttributes(Attributes pprmAttributes) {
        this.mComponents[3] = pprmAttributes;
    }

    public boolean hasAttributes() {
        return componentIsPresent(3);
    }

    public void deleteAttributes() {
        this.setComponentAbsent(3);
    }

    public TypeInfo getTypeInfo() {
        return privateKeyInfoSequenceInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return privateKeyInfoSequenceInfo;
    }

    public boolean isPDU() {
        return true;
    }

    // Undoes the XOR obfuscation of string constants using a repeating five-value key.
    private static String decryptString(String s) {
        char[] work = s.toCharArray();
        int len = work.length;
        for (int i = 0; len != 1 ? i < len : i == 0; i++) {
            work[i] = (char) (work[i] ^ switch (i % 5) {
                case 0 -> '\u007f';
                case 1 -> 'S';
                case 2 -> '\u0005';
                case 3 -> 'S';
                default -> ';';
            });
        }
        return new String(work);
    }
}
