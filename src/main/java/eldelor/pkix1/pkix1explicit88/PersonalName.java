package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.INTEGER;
import com.oss.asn1.PrintableString;
import com.oss.asn1.Set;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.Intersection;
import com.oss.metadata.KMCStringInfo;
import com.oss.metadata.PermittedAlphabetConstraint;
import com.oss.metadata.PrintableStringPAInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceFieldInfo;
import com.oss.metadata.SetInfo;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.ValueRangeConstraint;

public class PersonalName extends Set {
    private static final SetInfo personalNameInfo = new SetInfo(new Tags(new short[]{(short) 17}), new QName(decryptString(""), decryptString("")), new QName(decryptString(""), decryptString("")), 4179, null, new Fields((FieldInfo[]) new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short[]{(short) 32768, (short) 19}), new QName(decryptString(""), decryptString("")), new QName(decryptString(""), decryptString("")), 4179, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(40), 0))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)), null, null)), decryptString(""), 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short[]{(short) -32767, (short) 19}), new QName(decryptString(""), decryptString("")), new QName(decryptString(""), decryptString("")), 4179, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(16), 0))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)), null, null)), decryptString(""), 1, 3, null), new SequenceFieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short[]{(short) -32766, (short) 19}), new QName(decryptString(""), decryptString("")), new QName(decryptString(""), decryptString("")), 4179, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(5), 0))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)), null, null)), decryptString(""), 2, 3, null), new SequenceFieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short[]{(short) -32765, (short) 19}), new QName(decryptString(""), decryptString("")), new QName(decryptString(""), decryptString("")), 4179, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(3), 0))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)), null, null)), decryptString(""), 3, 3, null)}), 0, new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 32768, 0), new TagDecoderElement((short) -32767, 1), new TagDecoderElement((short) -32766, 2), new TagDecoderElement((short) -32765, 3)}));

    public PersonalName() {
        this.mComponents = new AbstractData[4];
    }

    public PersonalName(PrintableString pprmSurname, PrintableString pprmGiven_name, PrintableString pprmInitials, PrintableString pprmGeneration_qualifier) {
        this.mComponents = new AbstractData[4];
        setSurname(pprmSurname);
        setGiven_name(pprmGiven_name);
        setInitials(pprmInitials);
        setGeneration_qualifier(pprmGeneration_qualifier);
    }

    public PersonalName(PrintableString pprmSurname) {
        this.mComponents = new AbstractData[4];
        setSurname(pprmSurname);
    }

    public void initComponents() {
        this.mComponents[0] = new PrintableString();
        this.mComponents[1] = new PrintableString();
        this.mComponents[2] = new PrintableString();
        this.mComponents[3] = new PrintableString();
    }

    public PrintableString getSurname() {
        return (PrintableString) this.mComponents[0];
    }

    public void setSurname(PrintableString pprmSurname) {
        this.mComponents[0] = pprmSurname;
    }

    public PrintableString getGiven_name() {
        return (PrintableString) this.mComponents[1];
    }

    public void setGiven_name(PrintableString pprmGiven_name) {
        this.mComponents[1] = pprmGiven_name;
    }

    public boolean hasGiven_name() {
        return componentIsPresent(1);
    }

    public void deleteGiven_name() {
        this.setComponentAbsent(1);
    }

    public PrintableString getInitials() {
        return (PrintableString) this.mComponents[2];
    }

    public void setInitials(PrintableString pprmInitials) {
        this.mComponents[2] = pprmInitials;
    }

    public boolean hasInitials() {
        return componentIsPresent(2);
    }

    public void deleteInitials() {
        this.setComponentAbsent(2);
    }

    public PrintableString getGeneration_qualifier() {
        return (PrintableString) this.mComponents[3];
    }

    public void setGeneration_qualifier(PrintableString pprmGeneration_qualifier) {
        this.mComponents[3] = pprmGeneration_qualifier;
    }

    public boolean hasGeneration_qualifier() {
        return componentIsPresent(3);
    }

    public void deleteGeneration_qualifier() {
        this.setComponentAbsent(3);
    }

    public TypeInfo getTypeInfo() {
        return personalNameInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return personalNameInfo;
    }

    // Undoes the XOR obfuscation of string constants using a repeating five-value key.
    private static String decryptString(String s) {
        char[] work = s.toCharArray();
        int len = work.length;
        for (int i = 0; len != 1 ? i < len : i == 0; i++) {
            work[i] = (char) (work[i] ^ switch (i % 5) {
                case 0 -> 'T';
                case 1 -> '\u0007';
                case 2 -> 'Z';
                case 3 -> '\u0002';
                default -> '.';
            });
        }
        return new String(work);
    }
}
