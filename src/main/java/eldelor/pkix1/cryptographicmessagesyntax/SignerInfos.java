package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;
import com.oss.asn1.SetOf;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

public class SignerInfos extends SetOf {

    public SignerInfos()
    {
        super();
    }
    public SignerInfos(SignerInfo[] arbytes)
    {
        super(arbytes);
    }

    public synchronized void add(SignerInfo value)
    {
        super.addElement(value);
    }
    public synchronized void set(SignerInfo value,int nIndex)
    {
        super.setElement(value,nIndex);
    }

    public synchronized SignerInfo get(int nIndex)
    {
        // The cast throws ClassCastException if the element at nIndex is not a SignerInfo.
        return(SignerInfo)super.getElement(nIndex);
    }

    public synchronized void insert(SignerInfo value,int nIndex)
    {
        super.insertElement(value,nIndex);
    }

    public synchronized void remove(SignerInfo value)
    {
        super.removeElement(value);
    }

    public AbstractData createInstance()
    {
        // Returns a SignerInfo whose seven slots are still null, because its no-argument
        // constructor does not call initComponents.
        return new SignerInfo();
    }

    public TypeInfo getTypeInfo()
    {
         return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return typeInfo;
    }
    public boolean isPDU()
    {
        return true;
    }


    /**
     * Tag 17 is the ASN.1 universal SET tag. The first null passes no size constraint, whereas
     * SubjectUsage sets a lower bound of 1.
     */
    private static final ContainerInfo typeInfo = 
    new ContainerInfo(new Tags(new short[]{17}),
    new QName(decode(""), decode("")), new QName(decode(""),decode("")),
    4179, null, null,
            new TypeInfoRef(new QName(decode(""),decode("")))
    );

    // Reverses the XOR obfuscation applied to string literals.
    private static String decode(String s)
    {
        // XORs each character with a key chosen by index % 5, using this class's five values. For
        // example, a four-character input uses the case-0 through case-3 keys. Applying it twice
        // restores the input, since XOR is its own inverse.
        char[] chars = s.toCharArray();
        int length = chars.length;
        int index = 0;
        int finished;
        if (length == 1) {
            finished = 0;
        } else {
            finished = 1;
        }
        while (true) {
            if (finished != 0) {
                if (index >= length) {
                    return new String(chars);
                }
                finished = 0;
                continue;
            }
            char[] target = chars;
            int position = index;
            while (true) {
                char c = target[position];
                int key;
                switch (index % 5) {
                    case 0:
                        key = 28;
                        break;
                    case 1:
                        key = 67;
                        break;
                    case 2:
                        key = 81;
                        break;
                    case 3:
                        key = 4;
                        break;
                    default:
                        key = 58;
                        break;
                }
                target[position] = (char) (c ^ key);
                index++;
                if (length != 0) {
                    finished = 1;
                    break;
                }
                target = chars;
                position = length;
            }
        }
    }

}
