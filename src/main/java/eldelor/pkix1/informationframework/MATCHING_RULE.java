package eldelor.pkix1.informationframework;

import com.oss.asn1.ASN1Type;
import com.oss.asn1.AbstractData;
import com.oss.asn1.InfoObject;
import com.oss.metadata.Fields;
import com.oss.metadata.InfoObjectFieldInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

import eldelor.pkix1.pkix1implicit88.ObjectID;

/*
 * MATCHING-RULE InfoObject 클래스를 구현하는 자바 클래스이다.<br>
 * assertion_type 필드와 id 필드를 가진다.<br>
 *
 * @see InfoObject
 */
public class MATCHING_RULE extends InfoObject { 
    
    static boolean toggleFlag;

    /**
     * 이 형태의 빈 InfoObject를 생성한다.
     */
    public MATCHING_RULE() {
        super();

        mComponents = new AbstractData[2];
        mUniqueFieldIndex = 1;
    }

    /**
     * 이 형태의 InfoObject를 생성한다.
     * 
     * @param anAssertionType
     *            <i>MATCHING-RULE.&AssertionType</i> value for the
     *            <i>assertion_type</i> field, or null to leave it absent.
     * @param anId
     *            <i>ObjectID</i> value for the <i>id</i> field.
     */
    public MATCHING_RULE(ASN1Type anAssertionType, ObjectID anId) {
        super();

        mComponents = new AbstractData[2];
        mUniqueFieldIndex = 1;
        setAssertionType(anAssertionType);
        setId(anId);
    }

    /**
     * 이 형태의 InfoObject를 생성한다.
     * 
     * @param anId
     *            <i>ObjectID</i> value for the <i>id</i> field.
     */
    public MATCHING_RULE(ObjectID anId) {
        super();

        mComponents = new AbstractData[2];
        mUniqueFieldIndex = 1;
        setId(anId);
    }

    /**
     * Initializes the member components of this InfoObject.
     */
    public void initComponents() {
        mComponents[0] = new ASN1Type();
        mComponents[1] = new ObjectID();
    }

    /**
     * Get the value of the assertion_type field.
     * 
     * @return value of the <i>assertion_type</i> field.
     */
    public ASN1Type getAssertionType() {
        return (ASN1Type)mComponents[0];
    }

    /**
     * Set the value of the assertion_type field.
     * 
     * @param anAssertionType
     *            the new value for the <i>assertion_type</i> field.
     */
    public void setAssertionType(ASN1Type anAssertionType) {
        mComponents[0] = anAssertionType;
    }

    /**
     * Returns true if the assertion_type field is present.
     * 
     * @return true if the <i>assertion_type</i> field is present.
     */
    public boolean hasAssertionType() {
        return componentIsPresent(0);
    }

    /**
     * Deletes the assertion_type field.
     */
    public void deleteAssertionType() {
        setComponentAbsent(0);
    }

    /**
     * Get the value of the id field.
     * 
     * @return value of the <i>id</i> field.
     */
    public ObjectID getId() {
        return (ObjectID)mComponents[1];
    }

    /**
     * Set the value of the id field.
     * 
     * @param anId
     *            the new value for the <i>id</i> field.
     */
    public void setId(ObjectID anId) {
        mComponents[1] = anId;
    }

    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }

    private static final SequenceInfo typeInfo = new SequenceInfo( 
    new Tags(null), 
    new QName(decodeString(""), 
              decodeString("")), 
    new QName(decodeString(""), 
              decodeString("")), 
    4179, 
    null, 
    new Fields(new InfoObjectFieldInfo[]{new InfoObjectFieldInfo(new TypeInfoRef(new QName(decodeString(""), 
                                                                                           decodeString(""))), 
                                                                 decodeString(""), 
                                                                 0, 
                                                                 3, 
                                                                 null), 
                                             new InfoObjectFieldInfo(new TypeInfoRef(new QName(decodeString(""), 
                                                                                               decodeString(""))), 
                                                                     decodeString(""), 
                                                                     1, 
                                                                     66, 
                                                                     null)}), 
    0, 
    null, 
    0);

    private static String decodeString(String s) {
        char[] ca = s.toCharArray();
        int i = 0;
        int len = ca.length;
        boolean posZeroCheck = len != 1;
        do {
            if (posZeroCheck) {
                if (i >= len) {
                    break;
                }
                posZeroCheck = false;
            } else {
                char[] cArr = ca;
                int index = i;
                do {
                    switch(i % 5) {
                        case 0:
                            cArr[index] = (char)(cArr[index] ^ 124);
                            break;
                        case 1:
                            cArr[index] = (char)(cArr[index] ^ 60);
                            break;
                        case 2:
                            cArr[index] = (char)(cArr[index] ^ 101);
                            break;
                        case 3:
                            cArr[index] = (char)(cArr[index] ^ 45);
                            break;
                        default:
                            cArr[index] = (char)(cArr[index] ^ 65);
                            break;
                    }
                    ++i;
                    if (len != 0) {
                        posZeroCheck = true;
                        break;
                    }
                    cArr = ca;
                    index = len;
                } while (true);
            }
        } while (true);
        return new String(ca);
    }

}
