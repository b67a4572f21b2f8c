package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.Choice;
import com.oss.asn1.INTEGER;
import com.oss.asn1.NumericString;
import com.oss.asn1.PrintableString;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.ChoiceInfo;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.Intersection;
import com.oss.metadata.KMCStringInfo;
import com.oss.metadata.NumericStringPAInfo;
import com.oss.metadata.PermittedAlphabetConstraint;
import com.oss.metadata.PrintableStringPAInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.ValueRangeConstraint;

public class PrivateDomainName extends Choice {
    public static final int numeric_chosen = 1;
    public static final int printable_chosen = 2;
    private static final ChoiceInfo privateDomainNameInfo = new ChoiceInfo(new Tags((short[]) null), new QName(decryptString(""), decryptString("")), new QName(decryptString(""), decryptString("")), 4179, null, new Fields((FieldInfo[]) (new FieldInfo[]{new FieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short[]{(short) 18}), new QName(decryptString(""), decryptString("")), new QName(decryptString(""), decryptString("")), 4179, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(16), 0))), new PermittedAlphabetConstraint(NumericStringPAInfo.pa)), null, null)), decryptString(""), 0, 2), new FieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short[]{(short) 19}), new QName(decryptString(""), decryptString("")), new QName(decryptString(""), decryptString("")), 4179, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(16), 0))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)), null, null)), decryptString(""), 1, 2)})), 0, new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 18, 0), new TagDecoderElement((short) 19, 1)}));

    public static PrivateDomainName createPrivateDomainNameWithNumeric(NumericString numeric) {
        PrivateDomainName result = new PrivateDomainName();
        result.setNumeric(numeric);
        return result;
    }

    public boolean hasNumeric() {
        return this.getChosenFlag() == 1;
    }

    public void setNumeric(NumericString pprmNumericValue) {
        this.setChosenValue(pprmNumericValue);
        this.setChosenFlag(1);
    }

    public static PrivateDomainName createPrivateDomainNameWithPrintable(PrintableString printable) {
        PrivateDomainName result = new PrivateDomainName();
        result.setPrintable(printable);
        return result;
    }

    public boolean hasPrintable() {
        return this.getChosenFlag() == 2;
    }

    public void setPrintable(PrintableString pprmPrintableValue) {
        this.setChosenValue(pprmPrintableValue);
        this.setChosenFlag(2);
    }

    public AbstractData createInstance(int index) {
        switch (index) {
            case 1:
                return new NumericString();
            case 2:
                return new PrintableString();
            default:
                throw new InternalError(decryptString(""));
        }
    }

    public TypeInfo getTypeInfo() {
        return privateDomainNameInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return privateDomainNameInfo;
    }

    // Undoes the XOR obfuscation of string constants using a repeating five-value key.
    private static String decryptString(String s) {
        char[] work = s.toCharArray();
        int len = work.length;
        for (int i = 0; len != 1 ? i < len : i == 0; i++) {
            work[i] = (char) (work[i] ^ switch (i % 5) {
                case 0 -> '\u0011';
                case 1 -> '\u0002';
                case 2 -> '\u007f';
                case 3 -> '\b';
                default -> 'a';
            });
        }
        return new String(work);
    }
}
