/*
 * Models a two-field ASN.1 SEQUENCE whose slot 0 holds a HashValue and whose optional slot 1 holds
 * a TrustedCertificateAttributes list. Both values live in the inherited mComponents array at
 * fixed positions, and the getters, setters and the field table in sequenceInfo all rely on that
 * same ordering. An instance is filled either through the constructors and setters or by calling
 * initComponents on an empty one.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;
import com.oss.asn1.Sequence;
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

public class TrustedCertificate extends Sequence {

    /**
     * Allocates both slots but leaves them null, so the getters return null until initComponents
     * or a setter runs.
     */
    public TrustedCertificate() {
        mComponents = new AbstractData[2];
    }
    public TrustedCertificate(HashValue val0, TrustedCertificateAttributes val1) {
        super();
        mComponents = new AbstractData[2];
        setTrustedCertificateHash(val0);
        setTrustedCertificateAttributes(val1);
    }
    /**
     * Slot 1 stays null, for a value that carries only the hash.
     */
    public TrustedCertificate(HashValue val0) {
        super();
        mComponents = new AbstractData[2];
        setTrustedCertificateHash(val0);
    }
	/**
	 * Overwrites both slots with fresh empty objects, discarding any values set before.
	 */
	public void initComponents() {

        mComponents[0] = new HashValue();
        mComponents[1] = new TrustedCertificateAttributes();
	}
    public HashValue getTrustedCertificateHash() {
        return (HashValue)mComponents[0];
    }
    public void setTrustedCertificateHash(HashValue val) {
        mComponents[0] = val;
    }
    public TrustedCertificateAttributes getTrustedCertificateAttributes() {
        return (TrustedCertificateAttributes)mComponents[1];
    }
    public void setTrustedCertificateAttributes(TrustedCertificateAttributes val) {
        mComponents[1] = val;
    }
    /**
     * Presence is tracked by the base class for index 1, the same slot the attribute getter and
     * setter use.
     */
    public boolean hasTrustedCertificateAttributes() {
        return ((componentIsPresent(1)));
    }
    public void deleteTrustedCertificateAttributes() {
        setComponentAbsent(1);
    }


    public TypeInfo getTypeInfo() {
        return sequenceInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return sequenceInfo;
    }
    /**
     * Tag 0x10 is the universal SEQUENCE tag, the two field entries describe slots 0 and 1 in
     * order, and the tag decoders map an incoming tag 0x4 to field 0 and 0x10 to field 1.
     */
    private static final SequenceInfo sequenceInfo = new SequenceInfo(
         new Tags(new short[]{0x10}),
        new QName(decryptString(""), decryptString("")), 
        new QName(decryptString(""), decryptString("")), 
        4179,
        null, 
        new Fields(new SequenceFieldInfo[] {
                new SequenceFieldInfo(
                    new TypeInfoRef(new QName(decryptString(""), decryptString(""))), 
                        decryptString(""),0, 2, null),
                new SequenceFieldInfo(
                    new TypeInfoRef(new QName(decryptString(""), decryptString(""))), 
                        decryptString(""),1, 3, null)
                 }), 
        0,
        new TagDecoders(new TagDecoder[] {
             new TagDecoder(new TagDecoderElement[] {
                    new TagDecoderElement((short)0x4, 0)}
             ),
             new TagDecoder(new TagDecoderElement[] {
                    new TagDecoderElement((short) 0x10, 1)}
             )}
        ), 
        0);

    /**
     * Builds a new string of the same length by XOR on each character; it reads no static fields,
     * so the field initializer above can call it although it is declared later.
     */
    private static String decryptString(String encryptedString) {
    	char[] buffer = encryptedString.toCharArray();
    	int length = buffer.length;
    	int index = 0;
    	// XOR each character with a key that cycles every five positions
    	while (index < length) {
    		int key;
    		// The key depends only on index % 5, e.g. index 7 gives 7 % 5 = 2 and key 76.
    		switch (index % 5) {
    		case 0:
    			key = 46;
    			break;
    		case 1:
    			key = 4;
    			break;
    		case 2:
    			key = 76;
    			break;
    		case 3:
    			key = 109;
    			break;
    		default:
    			key = 2;
    			break;
    		}
    		buffer[index] = (char) (buffer[index] ^ key);
    		index++;
    	}
    	return new String(buffer);
    }

}
