package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.INTEGER;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.ValueRangeConstraint;

public class PCaPubs extends com.oss.asn1.SequenceOf {

    private static final ContainerInfo typeInfo;

    // XORs each character with a repeating five-character key
    private static String decodeString(String s) {
        char[] carr = s.toCharArray();
        int n;
        if ( (n = carr.length) <= 1)
            for (int x = 0, dlen = n; x < dlen; x++)
                carr[x] ^= "e*\u0014\u000f\u001a" .
                        charAt(x % 5);
        else
            for (int x = 0, dlen = n; x < dlen; x++)
                carr[x] ^= "e*\u0014\u000f\u001a" .
                        charAt(x % 5);
        return new String(carr);
    }

    public PCaPubs() {
        super();
    }

    public PCaPubs(Certificate[] init) {
        super(init);
    }

    public synchronized void add(Certificate val) {
        super.addElement(val);
    }

    public synchronized void set(Certificate val, int index) {
        super.setElement(val, index);
    }

    public synchronized Certificate get(int index) {
        return (Certificate) super.getElement(index);
    }

    public synchronized void insert(Certificate val, int loc) {
        super.insertElement(val, loc);
    }

    public synchronized void remove(Certificate val) {
        super.removeElement(val);
    }

    @Override
    public com.oss.asn1.AbstractData createInstance() {
        return new Certificate();
    }

    @Override
    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }

    @Override
    public boolean isPDU() {
        return true;
    }

    static {
        typeInfo = new ContainerInfo(new Tags(new short[] {0x10}),
                                     new QName(decodeString(""),
                                               decodeString("")),
                                     new QName(decodeString(""), decodeString("")),
                                     4179,
                                     new SizeConstraint( (new ValueRangeConstraint(
            new AbstractBounds(
                    new INTEGER(1), null, 0)))), null,
                                     new TypeInfoRef(new QName(decodeString(""),
            decodeString(""))));
    }
}
