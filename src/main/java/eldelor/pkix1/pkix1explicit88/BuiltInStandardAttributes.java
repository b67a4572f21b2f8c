/*
 * Models a nine-component ASN.1 sequence for the OSS runtime. A static SequenceInfo, shared by all
 * instances, describes the tags, the string-size and alphabet limits, and the tables that map tags
 * to fields. Each instance keeps its values in the inherited mComponents array, one slot per field
 * in metadata order. Callers either build an empty object and fill the slots through the setters
 * or initComponents, or pass all nine values to the full constructor. The getter, setter, has and
 * delete methods for a field all work on the same slot index, and decryptString prepares every
 * name string in the metadata while the class loads.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.INTEGER;
import com.oss.asn1.Sequence;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.ChoiceInfo;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.FieldsRef;
import com.oss.metadata.Intersection;
import com.oss.metadata.KMCStringInfo;
import com.oss.metadata.NumericStringPAInfo;
import com.oss.metadata.PermittedAlphabetConstraint;
import com.oss.metadata.PrintableStringPAInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceFieldInfo;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.SetInfo;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.TagDecoders;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.ValueRangeConstraint;

/**
 * Each field owns one fixed index from 0 to 8, used by its getter, setter, has and delete methods
 * and matching the number given to its SequenceFieldInfo entry in sequenceInfo. The getters cast
 * the slot to one specific class, so a slot index and its metadata entry must always describe the
 * same field.
 */
public class BuiltInStandardAttributes extends Sequence {
    /**
     * Built once when the class loads and shared by every instance. The nine TagDecoders at the
     * end are indexed by position: decoder k pairs tag values only with field numbers k through 8,
     * so decoder 0 has all nine entries and decoder 8 has just the one for field 8. For example,
     * the value -32765 gives field 5 in decoders 0 to 5 and has no entry from decoder 6 on. Fields
     * 2 to 8 list their own first tag as those same values, -32768 through -32762 in field order,
     * so the two lists must change together.
     */
    private static final SequenceInfo sequenceInfo = new SequenceInfo(
        new Tags(new short[]{(short) 16}),
        new QName(
            decryptString(""),
            decryptString("")),
        new QName(
            decryptString(""),
            decryptString("")),
        4179,
        null,
        new Fields(
            (FieldInfo[]) new SequenceFieldInfo[]{
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName(
                            decryptString(""),
                            decryptString(""))),
                    decryptString(""),
                    0,
                    3,
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName(
                            decryptString(""),
                            decryptString(""))),
                    decryptString(""),
                    1,
                    3,
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new KMCStringInfo(
                            new Tags(new short[]{(short) -32768, (short) 18}),
                            new QName(
                                decryptString(""),
                                decryptString("")),
                            new QName(
                                decryptString(""),
                                decryptString("")),
                            4179,
                            new Intersection(
                                new SizeConstraint(
                                    new ValueRangeConstraint(
                                        new AbstractBounds(
                                            new INTEGER(1),
                                            new INTEGER(16),
                                            0))),
                                new PermittedAlphabetConstraint(
                                    NumericStringPAInfo.pa)),
                            null,
                            null)),
                    decryptString(""),
                    2,
                    3,
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new KMCStringInfo(
                            new Tags(new short[]{(short) -32767, (short) 19}),
                            new QName(
                                decryptString(""),
                                decryptString("")),
                            new QName(
                                decryptString(""),
                                decryptString("")),
                            4179,
                            new Intersection(
                                new SizeConstraint(
                                    new ValueRangeConstraint(
                                        new AbstractBounds(
                                            new INTEGER(1),
                                            new INTEGER(24),
                                            0))),
                                new PermittedAlphabetConstraint(
                                    PrintableStringPAInfo.pa)),
                            null,
                            null)),
                    decryptString(""),
                    3,
                    3,
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new ChoiceInfo(
                            new Tags(new short[]{(short) -32766}),
                            new QName(
                                decryptString(""),
                                decryptString("")),
                            new QName(
                                decryptString(""),
                                decryptString("")),
                            4179,
                            null,
                            new FieldsRef(
                                new QName(
                                    decryptString(""),
                                    decryptString(""))),
                            0,
                            new TagDecoder(
                                new TagDecoderElement[]{
                                    new TagDecoderElement((short) 18, 0),
                                    new TagDecoderElement((short) 19, 1)}))),
                    decryptString(""),
                    4,
                    3,
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new KMCStringInfo(
                            new Tags(new short[]{(short) -32765, (short) 19}),
                            new QName(
                                decryptString(""),
                                decryptString("")),
                            new QName(
                                decryptString(""),
                                decryptString("")),
                            4179,
                            new Intersection(
                                new SizeConstraint(
                                    new ValueRangeConstraint(
                                        new AbstractBounds(
                                            new INTEGER(1),
                                            new INTEGER(64),
                                            0))),
                                new PermittedAlphabetConstraint(
                                    PrintableStringPAInfo.pa)),
                            null,
                            null)),
                    decryptString(""),
                    5,
                    3,
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new KMCStringInfo(
                            new Tags(new short[]{(short) -32764, (short) 18}),
                            new QName(
                                decryptString(""),
                                decryptString("")),
                            new QName(
                                decryptString(""),
                                decryptString("")),
                            4179,
                            new Intersection(
                                new SizeConstraint(
                                    new ValueRangeConstraint(
                                        new AbstractBounds(
                                            new INTEGER(1),
                                            new INTEGER(32),
                                            0))),
                                new PermittedAlphabetConstraint(
                                    NumericStringPAInfo.pa)),
                            null,
                            null)),
                    decryptString(""),
                    6,
                    3,
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new SetInfo(
                            new Tags(new short[]{(short) -32763, (short) 17}),
                            new QName(
                                decryptString(""),
                                decryptString("")),
                            new QName(
                                decryptString(""),
                                decryptString("")),
                            4179,
                            null,
                            new FieldsRef(
                                new QName(
                                    decryptString(""),
                                    decryptString(""))),
                            0,
                            new TagDecoder(
                                new TagDecoderElement[]{
                                    new TagDecoderElement((short) -32768, 0),
                                    new TagDecoderElement((short) -32767, 1),
                                    new TagDecoderElement((short) -32766, 2),
                                    new TagDecoderElement((short) -32765, 3)}))),
                    decryptString(""),
                    7,
                    3,
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new ContainerInfo(
                            new Tags(new short[]{(short) -32762, (short) 16}),
                            new QName(
                                decryptString(""),
                                decryptString("")),
                            new QName(
                                decryptString(""),
                                decryptString("")),
                            4179,
                            new SizeConstraint(
                                new ValueRangeConstraint(
                                    new AbstractBounds(
                                        new INTEGER(1),
                                        new INTEGER(4),
                                        0))),
                            null,
                            new TypeInfoRef(
                                new QName(
                                    decryptString(""),
                                    decryptString(""))))),
                    decryptString(""),
                    8,
                    3,
                    null)}),
        0,
        new TagDecoders(
            new TagDecoder[]{
                new TagDecoder(
                    new TagDecoderElement[]{
                        new TagDecoderElement((short) -32768, 2),
                        new TagDecoderElement((short) -32767, 3),
                        new TagDecoderElement((short) -32766, 4),
                        new TagDecoderElement((short) -32765, 5),
                        new TagDecoderElement((short) -32764, 6),
                        new TagDecoderElement((short) -32763, 7),
                        new TagDecoderElement((short) -32762, 8),
                        new TagDecoderElement((short) 16385, 0),
                        new TagDecoderElement((short) 16386, 1)}),
                new TagDecoder(
                    new TagDecoderElement[]{
                        new TagDecoderElement((short) -32768, 2),
                        new TagDecoderElement((short) -32767, 3),
                        new TagDecoderElement((short) -32766, 4),
                        new TagDecoderElement((short) -32765, 5),
                        new TagDecoderElement((short) -32764, 6),
                        new TagDecoderElement((short) -32763, 7),
                        new TagDecoderElement((short) -32762, 8),
                        new TagDecoderElement((short) 16386, 1)}),
                new TagDecoder(
                    new TagDecoderElement[]{
                        new TagDecoderElement((short) -32768, 2),
                        new TagDecoderElement((short) -32767, 3),
                        new TagDecoderElement((short) -32766, 4),
                        new TagDecoderElement((short) -32765, 5),
                        new TagDecoderElement((short) -32764, 6),
                        new TagDecoderElement((short) -32763, 7),
                        new TagDecoderElement((short) -32762, 8)}),
                new TagDecoder(
                    new TagDecoderElement[]{
                        new TagDecoderElement((short) -32767, 3),
                        new TagDecoderElement((short) -32766, 4),
                        new TagDecoderElement((short) -32765, 5),
                        new TagDecoderElement((short) -32764, 6),
                        new TagDecoderElement((short) -32763, 7),
                        new TagDecoderElement((short) -32762, 8)}),
                new TagDecoder(
                    new TagDecoderElement[]{
                        new TagDecoderElement((short) -32766, 4),
                        new TagDecoderElement((short) -32765, 5),
                        new TagDecoderElement((short) -32764, 6),
                        new TagDecoderElement((short) -32763, 7),
                        new TagDecoderElement((short) -32762, 8)}),
                new TagDecoder(
                    new TagDecoderElement[]{
                        new TagDecoderElement((short) -32765, 5),
                        new TagDecoderElement((short) -32764, 6),
                        new TagDecoderElement((short) -32763, 7),
                        new TagDecoderElement((short) -32762, 8)}),
                new TagDecoder(
                    new TagDecoderElement[]{
                        new TagDecoderElement((short) -32764, 6),
                        new TagDecoderElement((short) -32763, 7),
                        new TagDecoderElement((short) -32762, 8)}),
                new TagDecoder(
                    new TagDecoderElement[]{
                        new TagDecoderElement((short) -32763, 7),
                        new TagDecoderElement((short) -32762, 8)}),
                new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) -32762, 8)})}),
        0);

    /**
     * Leaves all nine slots null, so every getter returns null until initComponents or the setters
     * fill the slots.
     */
    public BuiltInStandardAttributes() {
        // The length must equal the nine metadata entries, because every accessor indexes this
        // array directly and a shorter array would throw ArrayIndexOutOfBoundsException on the
        // higher fields.
        this.mComponents = new AbstractData[9];
    }

    /**
     * Stores each argument through its setter in metadata order. A null argument simply leaves
     * that slot null, and each object is kept by reference, so later changes to it show through
     * this sequence.
     */
    public BuiltInStandardAttributes(CountryName CountryName_, AdministrationDomainName AdministrationDomainName_, NetworkAddress NetworkAddress_, TerminalIdentifier TerminalIdentifier_, PrivateDomainName PrivateDomainName_, OrganizationName OrganizationName_, NumericUserIdentifier NumericUserIdentifier_, PersonalName PersonalName_, OrganizationalUnitNames OrganizationalUnitNames_) {
        // Allocated first because each setter below writes straight into this array.
        this.mComponents = new AbstractData[9];
        this.setCountry_name(CountryName_);
        this.setAdministration_domain_name(AdministrationDomainName_);
        this.setNetwork_address(NetworkAddress_);
        this.setTerminal_identifier(TerminalIdentifier_);
        this.setPrivate_domain_name(PrivateDomainName_);
        this.setOrganization_name(OrganizationName_);
        this.setNumeric_user_identifier(NumericUserIdentifier_);
        this.setPersonal_name(PersonalName_);
        this.setOrganizational_unit_names(OrganizationalUnitNames_);
    }

    /**
     * Replaces every slot with a fresh default-constructed value, discarding anything stored
     * earlier, including objects passed to the constructor or setters. The class put in each slot
     * must match its getter's cast, or that getter throws ClassCastException.
     */
    public void initComponents() {
        this.mComponents[0] = new CountryName();
        this.mComponents[1] = new AdministrationDomainName();
        this.mComponents[2] = new NetworkAddress();
        this.mComponents[3] = new TerminalIdentifier();
        this.mComponents[4] = new PrivateDomainName();
        this.mComponents[5] = new OrganizationName();
        this.mComponents[6] = new NumericUserIdentifier();
        this.mComponents[7] = new PersonalName();
        this.mComponents[8] = new OrganizationalUnitNames();
    }

    /**
     * Casts the raw slot, so it returns null if slot 0 was never filled.
     */
    public CountryName getCountry_name() {
        return (CountryName)this.mComponents[0];
    }

    /**
     * Slot 0 is one of the two entries the metadata refers to by name only; its tag value 16385
     * appears in decoder 0 alone, the decoder that lists every field.
     */
    public void setCountry_name(CountryName CountryName_) {
        this.mComponents[0] = CountryName_;
    }

    /**
     * Presence is answered by the inherited componentIsPresent for the same index the getter
     * reads.
     */
    public boolean hasCountry_name() {
        return this.componentIsPresent(0);
    }

    /**
     * Uses index 0, the same slot as the getter, setter and hasCountry_name; changing one of these
     * indices without the others would split the field across two slots.
     */
    public void deleteCountry_name() {
        this.setComponentAbsent(0);
    }

    public AdministrationDomainName getAdministration_domain_name() {
        return (AdministrationDomainName)this.mComponents[1];
    }

    /**
     * Slot 1 is the other entry referred to by name only; its tag value 16386 appears in decoders
     * 0 and 1.
     */
    public void setAdministration_domain_name(AdministrationDomainName AdministrationDomainName_) {
        this.mComponents[1] = AdministrationDomainName_;
    }

    public boolean hasAdministration_domain_name() {
        return this.componentIsPresent(1);
    }

    public void deleteAdministration_domain_name() {
        this.setComponentAbsent(1);
    }

    public NetworkAddress getNetwork_address() {
        return (NetworkAddress)this.mComponents[2];
    }

    /**
     * The metadata entry for slot 2 limits this string to 1 to 16 characters from the numeric
     * alphabet. The setter itself is a plain assignment and checks neither limit.
     */
    public void setNetwork_address(NetworkAddress NetworkAddress_) {
        this.mComponents[2] = NetworkAddress_;
    }

    public boolean hasNetwork_address() {
        return this.componentIsPresent(2);
    }

    public void deleteNetwork_address() {
        this.setComponentAbsent(2);
    }

    public TerminalIdentifier getTerminal_identifier() {
        return (TerminalIdentifier)this.mComponents[3];
    }

    /**
     * Entry 3 allows 1 to 24 characters from the printable alphabet; nothing is checked when the
     * value is stored here.
     */
    public void setTerminal_identifier(TerminalIdentifier TerminalIdentifier_) {
        this.mComponents[3] = TerminalIdentifier_;
    }

    public boolean hasTerminal_identifier() {
        return this.componentIsPresent(3);
    }

    public void deleteTerminal_identifier() {
        this.setComponentAbsent(3);
    }

    public PrivateDomainName getPrivate_domain_name() {
        return (PrivateDomainName)this.mComponents[4];
    }

    /**
     * Entry 4 is a choice between two alternatives, picked by its inner decoder: tag 18 selects
     * alternative 0 and tag 19 selects alternative 1.
     */
    public void setPrivate_domain_name(PrivateDomainName PrivateDomainName_) {
        this.mComponents[4] = PrivateDomainName_;
    }

    public boolean hasPrivate_domain_name() {
        return this.componentIsPresent(4);
    }

    public void deletePrivate_domain_name() {
        this.setComponentAbsent(4);
    }

    public OrganizationName getOrganization_name() {
        return (OrganizationName)this.mComponents[5];
    }

    /**
     * Entry 5 allows 1 to 64 printable characters, the widest size limit among the string fields
     * of this sequence.
     */
    public void setOrganization_name(OrganizationName OrganizationName_) {
        this.mComponents[5] = OrganizationName_;
    }

    public boolean hasOrganization_name() {
        return this.componentIsPresent(5);
    }

    public void deleteOrganization_name() {
        this.setComponentAbsent(5);
    }

    public NumericUserIdentifier getNumeric_user_identifier() {
        return (NumericUserIdentifier)this.mComponents[6];
    }

    /**
     * Entry 6 allows 1 to 32 characters from the numeric alphabet, twice the 16 allowed for
     * network_address.
     */
    public void setNumeric_user_identifier(NumericUserIdentifier NumericUserIdentifier_) {
        this.mComponents[6] = NumericUserIdentifier_;
    }

    public boolean hasNumeric_user_identifier() {
        return this.componentIsPresent(6);
    }

    public void deleteNumeric_user_identifier() {
        this.setComponentAbsent(6);
    }

    public PersonalName getPersonal_name() {
        return (PersonalName)this.mComponents[7];
    }

    /**
     * Entry 7 is a set whose inner decoder maps the four values -32768 to -32765 to its components
     * 0 to 3, so its members are matched by tag value rather than by position.
     */
    public void setPersonal_name(PersonalName PersonalName_) {
        this.mComponents[7] = PersonalName_;
    }

    public boolean hasPersonal_name() {
        return this.componentIsPresent(7);
    }

    public void deletePersonal_name() {
        this.setComponentAbsent(7);
    }

    public OrganizationalUnitNames getOrganizational_unit_names() {
        return (OrganizationalUnitNames)this.mComponents[8];
    }

    /**
     * Entry 8 is a container of 1 to 4 elements, all of the one type it names. An empty list or
     * one with five elements falls outside that limit, and this assignment does not check it.
     */
    public void setOrganizational_unit_names(OrganizationalUnitNames OrganizationalUnitNames_) {
        this.mComponents[8] = OrganizationalUnitNames_;
    }

    public boolean hasOrganizational_unit_names() {
        return this.componentIsPresent(8);
    }

    public void deleteOrganizational_unit_names() {
        this.setComponentAbsent(8);
    }

    /**
     * Returns the shared static metadata, so every BuiltInStandardAttributes object reports the
     * very same SequenceInfo instance.
     */
    public TypeInfo getTypeInfo() {
        return sequenceInfo;
    }

    /**
     * Gives the same metadata without needing an instance, for callers that need the type
     * description before any object exists.
     */
    public static TypeInfo getStaticTypeInfo() {
        return sequenceInfo;
    }

    // XORs each char with a key that repeats every five positions.
    private static String decryptString(String str) {
        // toCharArray returns a new array, so the argument string itself is left unchanged.
        char[] chars = str.toCharArray();
        int len = chars.length;
        int i = 0;

        while (i < len) {
            char c = chars[i];
            int mask;

            // The mask is chosen by position modulo 5: positions 0, 5 and 10 share mask 29, and
            // position 7 gives 7 % 5 = 2 and so uses mask 94.
            switch(i % 5) {
            case 0:
                mask = 29;
                break;
            case 1:
                mask = 42;
                break;
            case 2:
                mask = 94;
                break;
            case 3:
                mask = 122;
                break;
            default:
                mask = 24;
                break;
            }

            // XOR with the same mask undoes itself. A char code 65 at position 0 becomes 65 ^ 29 =
            // 92, and running 92 through the method again gives back 65. Every mask is below 128,
            // so only the low seven bits of a character can change.
            chars[i] = (char)(c ^ mask);
            ++i;
        }

        // The result always has exactly as many characters as the input, since each position is
        // rewritten in place and none is dropped.
        return new String(chars);
    }
}
