/*
 * Models a time value as an untagged ASN.1 CHOICE between UTCTime and GeneralizedTime. The
 * inherited Choice state holds one chosen value plus a flag naming which alternative it is. The
 * factories and setters store the value and then the flag, the has methods read only the flag, and
 * createInstance builds an empty alternative for a given flag. choiceInfo gives the runtime the
 * two alternatives and the tags that select them.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.Choice;
import com.oss.asn1.GeneralizedTime;
import com.oss.asn1.UTCTime;
import com.oss.metadata.ChoiceInfo;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.QName;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

public class Time extends Choice {
    /**
     * Tags(null) leaves the choice itself untagged, so decoding picks the branch from the inner
     * tag. Tag 23, the universal UTCTime tag, selects field 0, and tag 24, the universal
     * GeneralizedTime tag, selects field 1.
     */
    private static final ChoiceInfo choiceInfo = new ChoiceInfo(new Tags(null),
            new QName(decode(""), decode("")),
            new QName(decode(""), decode("")), 4179, null,
            new Fields(new FieldInfo[]{new FieldInfo(new TypeInfoRef(new QName(decode(""),
            decode(""))), decode(""), 0, 2),
            new FieldInfo(new TypeInfoRef(new QName(decode(""), decode(""))),
            decode(""), 1, 2)}), 0,
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 23, 0),
            new TagDecoderElement((short) 24, 1)}));
    /**
     * Chosen flags are one above the zero-based field indexes in choiceInfo: UTCTime is field 0
     * with flag 1, and GeneralizedTime is field 1 with flag 2.
     */
    public static final int generalTime_chosen = 2;
    public static final int utcTime_chosen = 1;

    /**
     * Maps a flag to a new empty alternative: 1 yields a UTCTime and 2 a GeneralizedTime. Any
     * other value, 0 included, falls through to the InternalError.
     */
    public AbstractData createInstance(int index) {
        switch(index) {
            case 1: {
                return new UTCTime();
            }
            case 2: {
                return new GeneralizedTime();
            }
        }

        throw new InternalError(decode(""));
    }

    /**
     * Builds a new Time and selects the GeneralizedTime branch through setGeneralTime, so value
     * and flag are set together.
     */
    public static Time createTimeWithGeneralTime(GeneralizedTime value) {
        Time time = new Time();
        time.setGeneralTime(value);
        return time;
    }

    /**
     * Compares only the flag, so it is false whenever the flag is anything other than 2.
     */
    public boolean hasGeneralTime() {
        return this.getChosenFlag() == 2;
    }

    public TypeInfo getTypeInfo() {
        return Time.choiceInfo;
    }

    public static Time createTimeWithUtcTime(UTCTime value) {
        Time time = new Time();
        time.setUtcTime(value);
        return time;
    }

    public boolean hasUtcTime() {
        return this.getChosenFlag() == 1;
    }

    /**
     * Stores the value before the flag. Both are needed, because hasGeneralTime and hasUtcTime
     * look only at the flag.
     */
    public void setGeneralTime(GeneralizedTime value) {
        this.setChosenValue(value);
        this.setChosenFlag(2);
    }

    public static TypeInfo getStaticTypeInfo() {
        return Time.choiceInfo;
    }

    public void setUtcTime(UTCTime value) {
        this.setChosenValue(value);
        this.setChosenFlag(1);
    }

    /**
     * XORs each character with a key chosen by its index modulo 5 and returns a new string; a
     * second pass restores the input. Index 3 gives 3 % 5 = 3, so that character is XORed with 8.
     * Input of length 0 returns unchanged.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        int index = 0;
        int check;
        if (length == 1) {
            check = 0;
        } else {
            check = 1;
        }
        while (true) {
            if (check != 0) {
                if (index >= length) {
                    return new String(chars);
                }
                check = 0;
                continue;
            }
            char[] target = chars;
            int position = index;
            while (true) {
                char c = target[position];
                int key;
                switch (index % 5) {
                    case 0:
                        key = 95;
                        break;
                    case 1:
                        key = 127;
                        break;
                    case 2:
                        key = 15;
                        break;
                    case 3:
                        key = 8;
                        break;
                    default:
                        key = 15;
                        break;
                }
                target[position] = (char) (c ^ key);
                index++;
                // Setting check and breaking hands control back to the outer loop, which ends once
                // index reaches the length.
                if (length != 0) {
                    check = 1;
                    break;
                }
                target = chars;
                position = length;
            }
        }
    }
}
