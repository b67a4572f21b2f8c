/*
 * Holds exactly one of three alternatives: an IETFECParameters value, an ObjectID or a Null. Each
 * alternative has a factory, a has-test and a setter. The setter stores the value and records the
 * choice using the flag constants 1, 2 or 3. When decoding, an incoming tag is looked up in the
 * TagDecoder built in the static block to find the field index, and createInstance makes an empty
 * object of the matching class. The Tags passed to ChoiceInfo are null, so the choice adds no tag
 * of its own.
 */
package eldelor.pkix1.pkix1algorithms88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.Choice;
import com.oss.asn1.Null;
import com.oss.metadata.ChoiceInfo;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.QName;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

import eldelor.pkix1.pkix1implicit88.ObjectID;

public class EcpkParameters extends Choice {
    public static final int ecParameters_chosen = 1;
    public static final int namedCurve_chosen = 2;
    public static final int implicitlyCA_chosen = 3;
    private static final ChoiceInfo choiceInfo;

    /**
     * Builds a new choice and selects the first alternative; the value is stored as passed, so
     * null is not rejected here.
     */
    public static EcpkParameters createEcpkParametersWithEcParameters(IETFECParameters val) {
        EcpkParameters obj = new EcpkParameters();
        obj.setEcParameters(val);
        return obj;
    }

    /**
     * Checks only the stored flag and says nothing about whether the stored value is non-null.
     */
    public boolean hasEcParameters() {
        return getChosenFlag() == ecParameters_chosen;
    }

    /**
     * A later call to any other setter overwrites both the value and the flag, so only the most
     * recent choice is kept.
     */
    public void setEcParameters(IETFECParameters val) {
        setChosenValue(val);
        setChosenFlag(ecParameters_chosen);
    }

    public static EcpkParameters createEcpkParametersWithNamedCurve(ObjectID val) {
        EcpkParameters obj = new EcpkParameters();
        obj.setNamedCurve(val);
        return obj;
    }

    public boolean hasNamedCurve() {
        return getChosenFlag() == namedCurve_chosen;
    }

    public void setNamedCurve(ObjectID val) {
        setChosenValue(val);
        setChosenFlag(namedCurve_chosen);
    }

    public static EcpkParameters createEcpkParametersWithImplicitlyCA(Null val) {
        EcpkParameters obj = new EcpkParameters();
        obj.setImplicitlyCA(val);
        return obj;
    }

    public boolean hasImplicitlyCA() {
        return getChosenFlag() == implicitlyCA_chosen;
    }

    public void setImplicitlyCA(Null val) {
        setChosenValue(val);
        setChosenFlag(implicitlyCA_chosen);
    }

    /**
     * Flags here are the chosen constants, which are one above the field indexes in the static
     * block; for example, flag 2 creates an ObjectID for namedCurve, which is field index 1. Any
     * other flag, including 0, throws InternalError instead of returning null.
     */
    public AbstractData createInstance(int flag) {
        switch (flag) {
            case 1 : {
                return new IETFECParameters();
            }
            case 2 : {
                return new ObjectID();
            }
            case 3 : {
                return new Null();
            }
            default : {
                throw new InternalError(
                    decode("")
                );
            }
        }
    }

    public TypeInfo getTypeInfo() {
        return choiceInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return choiceInfo;
    }

    public boolean isPDU() {
        return true;
    }

    // Reverses the XOR obfuscation applied to the embedded metadata strings.
    private static String decode(String s) {
        // Picks each key by index modulo 5, so index 6 uses key 76; the output has the same length
        // as the input.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 76;
                    break;
                case 2:
                    key = 69;
                    break;
                case 3:
                    key = 49;
                    break;
                default:
                    key = 29;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

    static {
        // The decoder table pairs universal tags with field indexes, listed in ascending tag
        // order: tag 5 (NULL) selects index 2, tag 6 (OBJECT IDENTIFIER) selects index 1, and tag
        // 16 (SEQUENCE) selects index 0. These match the Null, ObjectID and IETFECParameters cases
        // in createInstance.
        choiceInfo =  new ChoiceInfo(
            new Tags(
                null
            ),
            new QName(
                decode(""), 
                decode("")
            ),
            new QName(
                decode(""), 
                decode("")
            ),
            4179,
            null,
            new Fields(
                new FieldInfo[] {
                    new FieldInfo(
                        new TypeInfoRef(
                            new QName(
                                decode(""), 
                                decode("")
                            )
                        ),
                        decode(""), 
                        0,
                        0x2
                    ),
                    new FieldInfo(
                        new TypeInfoRef(
                            new QName(
                                decode(""), 
                                decode("")
                            )
                        ),
                        decode(""), 
                        1,
                        0x2
                    ),
                    new FieldInfo(
                        new TypeInfoRef(
                            new QName(
                                decode(""), 
                                decode("")
                            )
                        ),
                        decode(""), 
                        2,
                        0x2
                    )
                }
            ),
            0,
            new TagDecoder(
                new TagDecoderElement[] {
                    new TagDecoderElement(
                        (short)5,
                        2
                    ),
                    new TagDecoderElement(
                        (short)6,
                        1
                    ),
                    new TagDecoderElement(
                        (short)16,
                        0
                    )
                }
            )
        );
    }
}
