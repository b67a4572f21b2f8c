package eldelor.pkix1.pkix1implicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.INTEGER;
import com.oss.asn1.Sequence;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.IntegerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceFieldInfo;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.TagDecoders;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.ValueRangeConstraint;
import com.oss.metadata.VectorInfo;

import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.pkix1.pkix1explicit88.CertificateSerialNumber;

public class AuthorityKeyIdentifier extends Sequence {
    private static final SequenceInfo sequenceInfo;

    /** Encoder constructor.
    */
    public AuthorityKeyIdentifier() {
        mComponents = new AbstractData[3];
    }

    /** Encoder constructor.
    */
    public AuthorityKeyIdentifier(
        KeyIdentifier keyIdentifier,
        GeneralNames authorityCertIssuer,
        CertificateSerialNumber authorityCertSerialNumber) {
        mComponents = new AbstractData[3];

        setKeyIdentifier(keyIdentifier);
        setAuthorityCertIssuer(authorityCertIssuer);
        setAuthorityCertSerialNumber(authorityCertSerialNumber);
    }

    public void initComponents() {
        boolean flag = ObjectID.controlFlag;
        mComponents[0] = new KeyIdentifier();// keyIdentifier
        mComponents[1] = new GeneralNames();// authorityCertIssuer
        mComponents[2] = new CertificateSerialNumber();// authorityCertSerialNumber
        // toggles the shared control flag when the ObjectID flag is set
        if (flag) {
            AsymKeyParameter.controlFlag = !AsymKeyParameter.controlFlag;
        }
    }

    /** Accessor for component keyIdentifier.
    */
    public KeyIdentifier getKeyIdentifier() {
        return(KeyIdentifier)(mComponents[0]);
    }

    /** Setter for KeyIdentifier type component keyIdentifier.
    */
    public void setKeyIdentifier(KeyIdentifier keyIdentifier) {
        mComponents[0] = keyIdentifier;
    }

    /** Returns true if the optional component is present.  Returns false if
        the component is absent.*/
    public boolean hasKeyIdentifier() {
        return componentIsPresent(0);
    }

    /** Deletes the component if present.*/
    public void deleteKeyIdentifier() {
        setComponentAbsent(0);
    }
    /** Accessor for component authorityCertIssuer.
    */
    public GeneralNames getAuthorityCertIssuer() {
        return(GeneralNames)(mComponents[1]);
    }

    /** Setter for GeneralNames type component authorityCertIssuer.
    */
    public void setAuthorityCertIssuer(GeneralNames authorityCertIssuer) {
        mComponents[1] = authorityCertIssuer;
    }

    /** Returns true if the optional component is present.  Returns false if
        the component is absent.*/
    public boolean hasAuthorityCertIssuer() {
        return componentIsPresent(1);
    }

    /** Deletes the component if present.*/
    public void deleteAuthorityCertIssuer() {
        setComponentAbsent(1);
    }
    /** Accessor for component authorityCertSerialNumber.
    */
    public CertificateSerialNumber getAuthorityCertSerialNumber() {
        return(CertificateSerialNumber)(mComponents[2]);
    }

    /** Setter for CertificateSerialNumber type component authorityCertSerialNumber.
    */
    public void setAuthorityCertSerialNumber(CertificateSerialNumber authorityCertSerialNumber) {
        mComponents[2] = authorityCertSerialNumber;
    }

    /** Returns true if the optional component is present.  Returns false if
        the component is absent.*/
    public boolean hasAuthorityCertSerialNumber() {
        return componentIsPresent(2);
    }

    /** Deletes the component if present.*/
    public void deleteAuthorityCertSerialNumber() {
        setComponentAbsent(2);
    }

    /** Internal, class, class method used to obtain type information
        for the ASN.1 type.*/
    public com.oss.metadata.TypeInfo getTypeInfo() {
        return sequenceInfo;
    }

    /** Internal, class, class method used to obtain type information for
        the ASN.1 type.*/
    public static com.oss.metadata.TypeInfo getStaticTypeInfo() {
        return sequenceInfo;
    }

    public boolean isPDU() {
        return true;
    }

    static {
        FieldInfo[] fields;

        {
            fields = new SequenceFieldInfo[3];
            {
                fields[0] = new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[]{(short) (-32768)}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, null)), decodeString(""), 0, 3, null);
                fields[1] = new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[]{(short) (-32767)}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), null, new TypeInfoRef(new QName(decodeString(""), decodeString(""))))), decodeString(""), 1, 3, null);
                fields[2] = new SequenceFieldInfo(new TypeInfoRef(new IntegerInfo(new Tags(new short[]{(short) (-32766)}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, null, null)), decodeString(""), 2, 3, null);
            }

        }
        sequenceInfo = new SequenceInfo(new Tags(new short[]{(short) (16)}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, new Fields(fields), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) (-32768), 0), new TagDecoderElement((short) (-32767), 1), new TagDecoderElement((short) (-32766), 2)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) (-32767), 1), new TagDecoderElement((short) (-32766), 2)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) (-32766), 2)})}), 0);

    }

    // XORs each character with a five-value repeating key
    private static String decodeString(String src)
    {
    	char[] ret = src.toCharArray();
    	int nLen = ret.length;
    	int i = 0;
    	while (i < nLen)
    	{
    		int key;
    		switch (i % 5)
    		{
    			case 0:
    				key = 123;
    				break;
    			case 1:
    				key = 14;
    				break;
    			case 2:
    				key = 9;
    				break;
    			case 3:
    				key = 102;
    				break;
    			default:
    				key = 75;
    				break;
    		}
    		ret[i] = (char)(key ^ ret[i]);
    		i++;
    	}

    	return new String(ret);
    }
}
