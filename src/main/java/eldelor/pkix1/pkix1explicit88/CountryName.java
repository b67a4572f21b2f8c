package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.Choice;
import com.oss.asn1.INTEGER;
import com.oss.asn1.NumericString;
import com.oss.asn1.PrintableString;
import com.oss.metadata.ChoiceInfo;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.Intersection;
import com.oss.metadata.KMCStringInfo;
import com.oss.metadata.NumericStringPAInfo;
import com.oss.metadata.PermittedAlphabetConstraint;
import com.oss.metadata.PrintableStringPAInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SingleValueConstraint;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

/**
 * The ASN.1 type CountryName.
 *
 * <pre>
 * CountryName ::= CHOICE {
 *         x121-dcc-code NumericString (SIZE (3)),
 *         iso-3166-alpha2-code PrintableString (SIZE (2))
 * }
 * </pre>
 *
 * <p>The meta-data information for this type can be accessed using
 * getStaticTypeInfo().</p>
 */
public class CountryName extends Choice {
    /**
     * Chosen flag of the x121_dcc_code alternative.
     */
    public static final int x121_dcc_code_chosen     = 1;

    /**
     * Chosen flag of the iso_3166_alpha2_code alternative.
     */
    public static final int iso_3166_alpha2_code_chosen     = 2;

    /**
     * The static ChoiceInfo object describing this ASN.1 CountryName
     * type.
     */
    private static final ChoiceInfo countryNameTypeInfo =
            new ChoiceInfo(
                        new Tags(new short[] {16385}),
                        new QName(decryptString(""), decryptString("")),
                        new QName(decryptString(""), decryptString("")),
                        4179,
                        null,
                        new Fields(
                            new FieldInfo[]  {   // the field information for this type.
                                new FieldInfo(
                                    new TypeInfoRef(
                                        new KMCStringInfo(
                                            new Tags(new short[] {18}),
                                            new QName(decryptString(""), decryptString("")),
                                            new QName(decryptString(""), decryptString("")),
                                            4179,
                                            new Intersection(
                                                new SizeConstraint(
                                                    new SingleValueConstraint(
                                                        new INTEGER(3))),
                                                new PermittedAlphabetConstraint(NumericStringPAInfo.pa)),
                                            null,
                                            null)),
                                    decryptString(""), // field name
                                    0,
                                    2),
                                new FieldInfo(
                                    new TypeInfoRef(
                                        new KMCStringInfo(
                                            new Tags(new short[] {19}),
                                            new QName(decryptString(""), decryptString("")),
                                            new QName(decryptString(""), decryptString("")),
                                            4179,
                                            new Intersection(
                                                new SizeConstraint(
                                                    new SingleValueConstraint(
                                                        new INTEGER(2))),
                                                new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)),
                                            null,
                                            null)),
                                    decryptString(""), // field name
                                    1,
                                    2)
                                }
                            ),
                        0,
                        new TagDecoder(
                            new TagDecoderElement[]  {
                                new TagDecoderElement( (short)18, 0),
                                new TagDecoderElement( (short)19, 1)
                                    }
                            ));
    /**
     * Creates a CountryName with the alternative x121_dcc_code with
     * the given data already set.
     */
    public static CountryName createCountryNameWithX121_dcc_code(NumericString x121_dcc_code) {
        CountryName t = new CountryName();
        t.setX121_dcc_code(x121_dcc_code);
        return t;
    }

    /**
     * Returns true if the x121_dcc_code alternative has been chosen.
     */
    public boolean hasX121_dcc_code()   {
        return (getChosenFlag() == x121_dcc_code_chosen);
    }

    /**
     * Sets the x121_dcc_code alternative and marks it as chosen.
     */
    public void setX121_dcc_code(NumericString value) {
        setChosenValue(value);
        setChosenFlag(x121_dcc_code_chosen);
    }

    /**
     * Creates a CountryName with the alternative iso_3166_alpha2_code with
     * the given data already set.
     */
    public static CountryName createCountryNameWithIso_3166_alpha2_code(PrintableString iso_3166_alpha2_code) {
        CountryName t = new CountryName();
        t.setIso_3166_alpha2_code(iso_3166_alpha2_code);
        return t;
    }

    /**
     * Returns true if the iso_3166_alpha2_code alternative has been chosen.
     */
    public boolean hasIso_3166_alpha2_code()   {
        return (getChosenFlag() == iso_3166_alpha2_code_chosen);
    }

    /**
     * Sets the iso_3166_alpha2_code alternative and marks it as chosen.
     */
    public void setIso_3166_alpha2_code(PrintableString value) {
        setChosenValue(value);
        setChosenFlag(iso_3166_alpha2_code_chosen);
    }

    public AbstractData createInstance(int index) {
        switch(index) {
            case x121_dcc_code_chosen: return new NumericString();
            case iso_3166_alpha2_code_chosen: return new PrintableString();
            default:
                throw new InternalError(decryptString(""));
        }
    }

    public TypeInfo getTypeInfo() {
        return countryNameTypeInfo;
    }

    /**
     * Returns the ChoiceInfo object describing this ASN.1 CountryName
     * type.
     *
     * @return The ChoiceInfo object.
     */
    public static TypeInfo getStaticTypeInfo() {
        return countryNameTypeInfo;
    }

    /**
     * Decodes a string obfuscated with a fixed XOR key.
     * @param str - encoded string.
     * @return - decoded string
     */
    private static String decryptString(String str) {
        char[] ca = str.toCharArray();
        int clen = ca.length;
        int i = 0;
        while (i < clen) {
            switch (i % 5)   {
                case 0:   ca[i] ^= 29;   break;
                case 1:   ca[i] ^= 'Z';   break;
                case 2:   ca[i] ^= 'J';   break;
                case 3:   ca[i] ^= '{';   break;
                default:  ca[i] ^= 'i';   break;
            }
            i++;
        }
        return new String(ca);
    }

}
