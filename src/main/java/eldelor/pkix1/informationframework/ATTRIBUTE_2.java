package eldelor.pkix1.informationframework;

import com.oss.asn1.ASN1Type;
import com.oss.asn1.AbstractData;
import com.oss.asn1.BOOLEAN;
import com.oss.asn1.InfoObject;
import com.oss.metadata.Fields;
import com.oss.metadata.InfoObjectFieldInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.pkix1.pkix1implicit88.ObjectID;

/*
 * InfoObject 클래스 ATTRIBUTE를 구현하는 자바 클래스이다.<br>
 * 기본값이 있는 필드(single_valued, collective, no_user_modification, usage)는 생략될 수 있으며,<br>
 * 이런 경우 여기서 제공되는 기본값이 사용된다. 부울 필드의 기본값은 모두 false이다.
 */
public class ATTRIBUTE_2 extends InfoObject { 
    public static final BOOLEAN single_valued__default = new BOOLEAN(false);
    public static final BOOLEAN collective__default = new BOOLEAN(false);
    public static final BOOLEAN no_user_modification__default = new BOOLEAN(false);
    public static final AttributeUsage usage__default = AttributeUsage.userApplications;

    /**
     * Constructs an empty InfoObject of type ATTRIBUTE.
     */
    public ATTRIBUTE_2() {
        super();

        mComponents = new AbstractData[10];
        mUniqueFieldIndex = 9;
    }

    /**
     * Constructs an InfoObject of type ATTRIBUTE.
     * 
     * @param aDerivation
     *            <i>ATTRIBUTE</i> value for the <i>derivation</i>
     *            field, or null to leave it absent.
     * @param aType
     *            <i>ATTRIBUTE.&type</i> value for the <i>type</i>
     *            field.
     * @param aEquality_match
     *            <i>ATTRIBUTE.&equality-match</i> value for the <i>equality_match</i>
     *            field, or null to leave it absent.
     * @param aOrdering_match
     *            <i>ATTRIBUTE.&ordering-match</i> value for the <i>ordering_match</i>
     *            field, or null to leave it absent.
     * @param aSubstrings_match
     *            <i>ATTRIBUTE.&substrings-match</i> value for the
     *            <i>substrings_match</i> field, or null to leave it absent.
     * @param aSingle_valued
     *            <i>BOOLEAN</i> value for the <i>single_valued</i>
     *            field, or null to leave it absent.
     * @param aCollective
     *            <i>BOOLEAN</i> value for the <i>collective</i>
     *            field, or null to leave it absent.
     * @param aNo_user_modification
     *            <i>BOOLEAN</i> value for the <i>no_user_modification</i>
     *            field, or null to leave it absent.
     * @param aUsage
     *            <i>AttributeUsage</i> value for the <i>usage</i>
     *            field, or null to leave it absent.
     * @param aId
     *            <i>ObjectID</i> value for the <i>id</i> field.
     */
    public ATTRIBUTE_2(ATTRIBUTE_2 aDerivation, ASN1Type aType, 
                     MATCHING_RULE aEquality_match, MATCHING_RULE aOrdering_match, 
                     MATCHING_RULE aSubstrings_match, BOOLEAN aSingle_valued, 
                     BOOLEAN aCollective, BOOLEAN aNo_user_modification, 
                     AttributeUsage aUsage, ObjectID aId) {
        super();

        mComponents = new AbstractData[10];
        mUniqueFieldIndex = 9;
        setDerivation(aDerivation);
        setType(aType);
        setEquality_match(aEquality_match);
        setOrdering_match(aOrdering_match);
        setSubstrings_match(aSubstrings_match);
        setSingle_valued(aSingle_valued);
        setCollective(aCollective);
        setNo_user_modification(aNo_user_modification);
        setUsage(aUsage);
        setId(aId);

        // flips the shared flag in MATCHING_RULE while the one in AsymKeyParameter is set
        if (AsymKeyParameter.toggleFlag) {
            MATCHING_RULE.toggleFlag = !MATCHING_RULE.toggleFlag;
        }
    }

    /**
     * Constructs an InfoObject of type ATTRIBUTE.
     * 
     * @param aDerivation
     *            <i>ATTRIBUTE</i> value for the <i>derivation</i>
     *            field, or null to leave it absent.
     * @param aType
     *            <i>ATTRIBUTE.&type</i> value for the <i>type</i>
     *            field.
     * @param aEquality_match
     *            <i>ATTRIBUTE.&equality-match</i> value for the <i>equality_match</i>
     *            field, or null to leave it absent.
     * @param aOrdering_match
     *            <i>ATTRIBUTE.&ordering-match</i> value for the <i>ordering_match</i>
     *            field, or null to leave it absent.
     * @param aSubstrings_match
     *            <i>ATTRIBUTE.&substrings-match</i> value for the
     *            <i>substrings_match</i> field, or null to leave it absent.
     * @param aSingle_valued
     *            <i>boolean</i> value for the <i>single_valued</i>
     *            field.
     * @param aCollective
     *            <i>boolean</i> value for the <i>collective</i>
     *            field.
     * @param aNo_user_modification
     *            <i>boolean</i> value for the <i>no_user_modification</i>
     *            field.
     * @param aUsage
     *            <i>AttributeUsage</i> value for the <i>usage</i>
     *            field, or null to leave it absent.
     * @param aId
     *            <i>ObjectID</i> value for the <i>id</i> field.
     */
    public ATTRIBUTE_2(ATTRIBUTE_2 aDerivation, ASN1Type aType, 
                     MATCHING_RULE aEquality_match, MATCHING_RULE aOrdering_match, 
                     MATCHING_RULE aSubstrings_match, boolean aSingle_valued, 
                     boolean aCollective, boolean aNo_user_modification, 
                     AttributeUsage aUsage, ObjectID aId) {
        this(aDerivation, aType, aEquality_match, aOrdering_match, 
             aSubstrings_match, new BOOLEAN(aSingle_valued), 
             new BOOLEAN(aCollective), new BOOLEAN(aNo_user_modification), 
             aUsage, aId);
    }

    /**
     * Constructs an InfoObject of type ATTRIBUTE.
     * 
     * @param aId
     *            <i>ObjectID</i> value for the <i>id</i> field.
     */
    public ATTRIBUTE_2(ObjectID aId) {
        super();

        mComponents = new AbstractData[10];
        mUniqueFieldIndex = 9;
        setId(aId);
    }

    /**
     * Initializes the member components of this InfoObject.
     */
    public void initComponents() {
        boolean toggle = MATCHING_RULE.toggleFlag;

        mComponents[0] = new ATTRIBUTE_2();
        mComponents[1] = new ASN1Type();
        mComponents[2] = new MATCHING_RULE();
        mComponents[3] = new MATCHING_RULE();
        mComponents[4] = new MATCHING_RULE();
        mComponents[5] = new BOOLEAN();
        mComponents[6] = new BOOLEAN();
        mComponents[7] = new BOOLEAN();
        mComponents[8] = AttributeUsage.userApplications;
        mComponents[9] = new ObjectID();

        // flips the shared flag in AsymKeyParameter while the one in MATCHING_RULE was set
        if (toggle) {
            AsymKeyParameter.toggleFlag = !AsymKeyParameter.toggleFlag;
        }
    }

    /**
     * Get the value of the derivation field.
     * 
     * @return value of the <i>derivation</i> field.
     */
    public ATTRIBUTE_2 getDerivation() {
        return (ATTRIBUTE_2)mComponents[0];
    }

    /**
     * Set the value of the derivation field.
     * 
     * @param aDerivation
     *            the new value for the <i>derivation</i> field.
     */
    public void setDerivation(ATTRIBUTE_2 aDerivation) {
        mComponents[0] = aDerivation;
    }

    /**
     * Returns true if the derivation field is present.
     * 
     * @return true if the <i>derivation</i> field is present.
     */
    public boolean hasDerivation() {
        return componentIsPresent(0);
    }

    /**
     * Deletes the derivation field.
     */
    public void deleteDerivation() {
        setComponentAbsent(0);
    }

    /**
     * Get the value of the type field.
     * 
     * @return value of the <i>type</i> field.
     */
    public ASN1Type getType() {
        return (ASN1Type)mComponents[1];
    }

    /**
     * Set the value of the type field.
     * 
     * @param aType
     *            the new value for the <i>type</i> field.
     */
    public void setType(ASN1Type aType) {
        mComponents[1] = aType;
    }

    /**
     * Returns true if the type field is present.
     * 
     * @return true if the <i>type</i> field is present.
     */
    public boolean hasType() {
        return componentIsPresent(1);
    }

    /**
     * Deletes the type field.
     */
    public void deleteType() {
        setComponentAbsent(1);
    }

    /**
     * Get the value of the equality_match field.
     * 
     * @return value of the <i>equality_match</i> field.
     */
    public MATCHING_RULE getEquality_match() {
        return (MATCHING_RULE)mComponents[2];
    }

    /**
     * Set the value of the equality_match field.
     * 
     * @param aEquality_match
     *            the new value for the <i>equality_match</i> field.
     */
    public void setEquality_match(MATCHING_RULE aEquality_match) {
        mComponents[2] = aEquality_match;
    }

    /**
     * Returns true if the equality_match field is present.
     * 
     * @return true if the <i>equality_match</i> field is present.
     */
    public boolean hasEquality_match() {
        return componentIsPresent(2);
    }

    /**
     * Deletes the equality_match field.
     */
    public void deleteEquality_match() {
        setComponentAbsent(2);
    }

    /**
     * Get the value of the ordering_match field.
     * 
     * @return value of the <i>ordering_match</i> field.
     */
    public MATCHING_RULE getOrdering_match() {
        return (MATCHING_RULE)mComponents[3];
    }

    /**
     * Set the value of the ordering_match field.
     * 
     * @param aOrdering_match
     *            the new value for the <i>ordering_match</i> field.
     */
    public void setOrdering_match(MATCHING_RULE aOrdering_match) {
        mComponents[3] = aOrdering_match;
    }

    /**
     * Returns true if the ordering_match field is present.
     * 
     * @return true if the <i>ordering_match</i> field is present.
     */
    public boolean hasOrdering_match() {
        return componentIsPresent(3);
    }

    /**
     * Deletes the ordering_match field.
     */
    public void deleteOrdering_match() {
        setComponentAbsent(3);
    }

    /**
     * Get the value of the substrings_match field.
     * 
     * @return value of the <i>substrings_match</i> field.
     */
    public MATCHING_RULE getSubstrings_match() {
        return (MATCHING_RULE)mComponents[4];
    }

    /**
     * Set the value of the substrings_match field.
     * 
     * @param aSubstrings_match
     *            the new value for the <i>substrings_match</i> field.
     */
    public void setSubstrings_match(MATCHING_RULE aSubstrings_match) {
        mComponents[4] = aSubstrings_match;
    }

    /**
     * Returns true if the substrings_match field is present.
     * 
     * @return true if the <i>substrings_match</i> field is present.
     */
    public boolean hasSubstrings_match() {
        return componentIsPresent(4);
    }

    /**
     * Deletes the substrings_match field.
     */
    public void deleteSubstrings_match() {
        setComponentAbsent(4);
    }

    /**
     * Get the value of the single_valued field.
     * 
     * @return value of the <i>single_valued</i> field.
     */
    public boolean getSingle_valued() {
        return hasSingle_valued() ? ((BOOLEAN)mComponents[5]).booleanValue() : 
                                   single_valued__default.booleanValue();
    }

    /**
     * Set the value of the single_valued field.
     * 
     * @param aSingle_valued
     *            the new value for the <i>single_valued</i> field.
     */
    public void setSingle_valued(boolean aSingle_valued) {
        setSingle_valued(new BOOLEAN(aSingle_valued));
    }

    /**
     * Set the value of the single_valued field.
     * 
     * @param aSingle_valued
     *            the new value for the <i>single_valued</i> field.
     */
    public void setSingle_valued(BOOLEAN aSingle_valued) {
        mComponents[5] = aSingle_valued;
    }

    /**
     * Sets the single_valued field to single_valued__default.
     */
    public void setSingle_valuedToDefault() {
        setSingle_valued(single_valued__default);
    }

    /**
     * Returns true, the single_valued field has a default value.
     * 
     * @return true
     */
    public boolean hasDefaultSingle_valued() {
        return true;
    }

    /**
     * Returns true if the single_valued field is present.
     * 
     * @return true if the <i>single_valued</i> field is present.
     */
    public boolean hasSingle_valued() {
        return componentIsPresent(5);
    }

    /**
     * Deletes the single_valued field. Post-condition is that hasSingle_valued()
     * == false and getSingle_valued() == single_valued__default.booleanValue()
     */
    public void deleteSingle_valued() {
        setComponentAbsent(5);
    }

    /**
     * Get the value of the collective field.
     * 
     * @return value of the <i>collective</i> field.
     */
    public boolean getCollective() {
        return hasCollective() ? ((BOOLEAN)mComponents[6]).booleanValue() : 
                                collective__default.booleanValue();
    }

    /**
     * Set the value of the collective field.
     * 
     * @param aCollective
     *            the new value for the <i>collective</i> field.
     */
    public void setCollective(boolean aCollective) {
        setCollective(new BOOLEAN(aCollective));
    }

    /**
     * Set the value of the collective field.
     * 
     * @param aCollective
     *            the new value for the <i>collective</i> field.
     */
    public void setCollective(BOOLEAN aCollective) {
        mComponents[6] = aCollective;
    }

    /**
     * Sets the collective field to collective__default.
     */
    public void setCollectiveToDefault() {
        setCollective(collective__default);
    }

    /**
     * Returns true, the collective field has a default value.
     * 
     * @return true
     */
    public boolean hasDefaultCollective() {
        return true;
    }

    /**
     * Returns true if the collective field is present.
     * 
     * @return true if the <i>collective</i> field is present.
     */
    public boolean hasCollective() {
        return componentIsPresent(6);
    }

    /**
     * Deletes the collective field. Post-condition is that hasCollective() ==
     * false and getCollective() == collective__default.booleanValue()
     */
    public void deleteCollective() {
        setComponentAbsent(6);
    }

    /**
     * Get the value of the no_user_modification field.
     * 
     * @return value of the <i>no_user_modification</i> field.
     */
    public boolean getNo_user_modification() {
        return hasNo_user_modification() ? ((BOOLEAN)mComponents[7]).booleanValue()
                                        : 
                                        no_user_modification__default.booleanValue();
    }

    /**
     * Set the value of the no_user_modification field.
     * 
     * @param aNo_user_modification
     *            the new value for the <i>no_user_modification</i> field.
     */
    public void setNo_user_modification(boolean aNo_user_modification) {
        setNo_user_modification(new BOOLEAN(aNo_user_modification));
    }

    /**
     * Set the value of the no_user_modification field.
     * 
     * @param aNo_user_modification
     *            the new value for the <i>no_user_modification</i> field.
     */
    public void setNo_user_modification(BOOLEAN aNo_user_modification) {
        mComponents[7] = aNo_user_modification;
    }

    /**
     * Sets the no_user_modification field to no_user_modification__default.
     */
    public void setNo_user_modificationToDefault() {
        setNo_user_modification(no_user_modification__default);
    }

    /**
     * Returns true, the no_user_modification field has a default value.
     * 
     * @return true
     */
    public boolean hasDefaultNo_user_modification() {
        return true;
    }

    /**
     * Returns true if the no_user_modification field is present.
     * 
     * @return true if the <i>no_user_modification</i> field is present.
     */
    public boolean hasNo_user_modification() {
        return componentIsPresent(7);
    }

    /**
     * Deletes the no_user_modification field. Post-condition is that
     * hasNo_user_modification() == false and getNo_user_modification() ==
     * no_user_modification__default.booleanValue()
     */
    public void deleteNo_user_modification() {
        setComponentAbsent(7);
    }

    /**
     * Get the value of the usage field.
     * 
     * @return value of the <i>usage</i> field.
     */
    public AttributeUsage getUsage() {
        if (hasUsage()) return (AttributeUsage)mComponents[8];
        else return (AttributeUsage)(usage__default.clone());
    }

    /**
     * Set the value of the usage field.
     * 
     * @param aUsage
     *            the new value for the <i>usage</i> field.
     */
    public void setUsage(AttributeUsage aUsage) {
        mComponents[8] = aUsage;
    }

    /**
     * Sets the usage field to usage__default.
     */
    public void setUsageToDefault() {
        setUsage(usage__default);
    }

    /**
     * Returns true, the usage field has a default value.
     * 
     * @return true
     */
    public boolean hasDefaultUsage() {
        return true;
    }

    /**
     * Returns true if the usage field is present.
     * 
     * @return true if the <i>usage</i> field is present.
     */
    public boolean hasUsage() {
        return componentIsPresent(8);
    }

    /**
     * Deletes the usage field. Post-condition is that hasUsage() == false and
     * getUsage() returns a copy of usage__default.
     */
    public void deleteUsage() {
        setComponentAbsent(8);
    }

    /**
     * Get the value of the id field.
     * 
     * @return value of the <i>id</i> field.
     */
    public ObjectID getId() {
        return (ObjectID)mComponents[9];
    }

    /**
     * Set the value of the id field.
     * 
     * @param aId
     *            the new value for the <i>id</i> field.
     */
    public void setId(ObjectID aId) {
        mComponents[9] = aId;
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
                                                                     3, 
                                                                     null), 
                                             new InfoObjectFieldInfo(new TypeInfoRef(new QName(decodeString(""), 
                                                                                               decodeString(""))), 
                                                                     decodeString(""), 
                                                                     2, 
                                                                     3, 
                                                                     null), 
                                             new InfoObjectFieldInfo(new TypeInfoRef(new QName(decodeString(""), 
                                                                                               decodeString(""))), 
                                                                     decodeString(""), 
                                                                     3, 
                                                                     3, 
                                                                     null), 
                                             new InfoObjectFieldInfo(new TypeInfoRef(new QName(decodeString(""), 
                                                                                               decodeString(""))), 
                                                                     decodeString(""), 
                                                                     4, 
                                                                     3, 
                                                                     null), 
                                             new InfoObjectFieldInfo(new TypeInfoRef(new QName(decodeString(""), 
                                                                                               decodeString(""))), 
                                                                     decodeString(""), 
                                                                     5, 
                                                                     3, 
                                                                     single_valued__default), 
                                             new InfoObjectFieldInfo(new TypeInfoRef(new QName(decodeString(""), 
                                                                                               decodeString(""))), 
                                                                     decodeString(""), 
                                                                     6, 
                                                                     3, 
                                                                     collective__default), 
                                             new InfoObjectFieldInfo(new TypeInfoRef(new QName(decodeString(""), 
                                                                                               decodeString(""))), 
                                                                     decodeString(""), 
                                                                     7, 
                                                                     3, 
                                                                     no_user_modification__default), 
                                             new InfoObjectFieldInfo(new TypeInfoRef(new QName(decodeString(""), 
                                                                                               decodeString(""))), 
                                                                     decodeString(""), 
                                                                     8, 
                                                                     3, 
                                                                     usage__default), 
                                             new InfoObjectFieldInfo(new TypeInfoRef(new QName(decodeString(""), 
                                                                                               decodeString(""))), 
                                                                     decodeString(""), 
                                                                     9, 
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
                            cArr[index] = (char)(cArr[index] ^ 110);
                            break;
                        case 1:
                            cArr[index] = (char)(cArr[index] ^ 35);
                            break;
                        case 2:
                            cArr[index] = (char)(cArr[index] ^ 28);
                            break;
                        case 3:
                            cArr[index] = (char)(cArr[index] ^ 30);
                            break;
                        default:
                            cArr[index] = (char)(cArr[index] ^ 17);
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
