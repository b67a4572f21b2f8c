/*
 * Models a SEQUENCE of two big integers, r and s, as an object the ASN.1 runtime can encode and
 * decode. Both values live in the inherited mComponents array, with r at slot 0 and s at slot 1,
 * and the typed getters and setters only read or write those slots. The static block builds the
 * SequenceInfo metadata once per class load, and getTypeInfo and getStaticTypeInfo both return
 * that same object. Its field indexes and tag decoders line up with the slot indexes, so the slot
 * order must not change on its own.
 */
package eldelor.pkix1.pkix1algorithms88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.HugeInteger;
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

public class ECDSA_Sig_Value extends Sequence {
    private static final SequenceInfo sequenceInfo;

    /**
     * Allocates both slots but leaves them null, so callers must run initComponents or both
     * setters before reading, or the getters return null.
     */
    public ECDSA_Sig_Value() {
        mComponents = new AbstractData[2];
    }

    /**
     * The array is created first because setR and setS write into it directly; the passed objects
     * are stored as given, and a null argument leaves that slot null.
     */
    public ECDSA_Sig_Value(
        HugeInteger r,
        HugeInteger s
    ) {
        mComponents = new AbstractData[2];
        setR(r);
        setS(s);
    }

    /**
     * Puts a new, empty HugeInteger in each slot, replacing whatever was stored before.
     */
    public void initComponents() {
        mComponents[0] = new HugeInteger();
        mComponents[1] = new HugeInteger();
    }

    /**
     * The cast holds for any value stored through setR, since setR only accepts a HugeInteger.
     */
    public HugeInteger getR() {
        return (HugeInteger)(mComponents[0]);
    }

    public void setR(HugeInteger r) {
        mComponents[0] = r;
    }

    public HugeInteger getS() {
        return (HugeInteger)(mComponents[1]);
    }

    public void setS(HugeInteger s) {
        mComponents[1] = s;
    }

    public TypeInfo getTypeInfo() {
        return sequenceInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return sequenceInfo;
    }

    /**
     * Returns true unconditionally for every instance.
     */
    public boolean isPDU() {
        return true;
    }

    // Reverses the XOR obfuscation applied to the embedded metadata strings.
    private static String decode(String s) {
        // Each character is XORed with one of five keys picked by its index modulo 5: index 7
        // gives 7 % 5 = 2 and so uses key 100. The output has the same length as the input, and
        // running the method twice returns the original string.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 110;
                    break;
                case 1:
                    key = 48;
                    break;
                case 2:
                    key = 100;
                    break;
                case 3:
                    key = 42;
                    break;
                default:
                    key = 112;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

    static {
        // Tag 16 is the ASN.1 universal SEQUENCE tag. The two field entries carry indexes 0 and 1,
        // matching the r and s slots. Each TagDecoder maps universal tag 2 (INTEGER) to the index
        // of its own field.
        sequenceInfo =  new SequenceInfo(
            new Tags(
                new short[] {16}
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
                new SequenceFieldInfo[] {
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new QName(
                                decode(""), 
                                decode("")
                            )
                        ),
                        "", 
                        0,
                        0x2,
                        null
                    ),
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new QName(
                                decode(""), 
                                decode("")
                            )
                        ),
                        "", 
                        1,
                        0x2,
                        null
                    )
                }
            ),
            0,
            new TagDecoders(
                new TagDecoder[] {
                    new TagDecoder(
                        new TagDecoderElement[] {
                            new TagDecoderElement(
                                (short)2,
                                0
                            )
                        }
                    ),
                    new TagDecoder(
                        new TagDecoderElement[] {
                            new TagDecoderElement(
                                (short)2,
                                1
                            )
                        }
                    )
                }
            ),
            0
        );
    }
}
