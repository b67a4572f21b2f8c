package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.OctetString;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.VectorInfo;

public class PrivateKey extends OctetString {
    private static final VectorInfo privateKeyVectorInfo = new VectorInfo(new Tags(new short[]{(short) 4}), new QName(decryptString(""), decryptString("")), new QName(decryptString(""), decryptString("")), 4179, null, null);

    public PrivateKey() {
    }

    public PrivateKey(byte[] pprmInitVector) {
        super(pprmInitVector);
    }

    public TypeInfo getTypeInfo() {
        return privateKeyVectorInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return privateKeyVectorInfo;
    }

    // Undoes the XOR obfuscation of string constants using a repeating five-value key.
    private static String decryptString(String s) {
        char[] work = s.toCharArray();
        int len = work.length;
        for (int i = 0; len != 1 ? i < len : i == 0; i++) {
            work[i] = (char) (work[i] ^ switch (i % 5) {
                case 0 -> 'l';
                case 1 -> '\u000b';
                case 2 -> 'e';
                case 3 -> 'x';
                default -> '\f';
            });
        }
        return new String(work);
    }
}
