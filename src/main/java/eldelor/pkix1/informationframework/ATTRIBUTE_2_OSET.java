package eldelor.pkix1.informationframework;

import com.oss.asn1.AbstractData;
import com.oss.asn1.InfoObjectSet;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

/*
 * InfoObject 클래스 ATTRIBUTE의 InfoObject Set 클래스이다.
 * 여기서 제공되는 생성자는 이 세트를 채울 방법의 하나로서 서브 클래스에 의해 사용되어질 수 있다.
 *
 * @see InfoObjectSet
 */
public class ATTRIBUTE_2_OSET extends InfoObjectSet { 
    
    /**
     * Construct an empty InfoObject Set of type ATTRIBUTE.
     */
    public ATTRIBUTE_2_OSET() {
        super();
    }

    /**
     * Construct an InfoObject Set of type ATTRIBUTE.
     * 
     * @param aSource
     *            Source array of InfoObjects.
     * @param anOffset
     *            offset passed on to InfoObjectSet.
     * @param aBegField
     *            first field name passed on to InfoObjectSet.
     * @param anEndField
     *            last field name passed on to InfoObjectSet.
     */
    public ATTRIBUTE_2_OSET(ATTRIBUTE_2 [] aSource, int anOffset, 
                          String aBegField, String anEndField) {
        super(aSource, anOffset, aBegField, anEndField);

    }

    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }

    /**
     * Creates a new, empty InfoObject of type ATTRIBUTE.
     */
    public AbstractData createInstance() {
        return new ATTRIBUTE_2();
    }

    private static final ContainerInfo typeInfo = new ContainerInfo( 
    null, 
    new QName(decodeString(""), 
              decodeString("")), 
    new QName(decodeString(""), 
              decodeString("")), 
    0, 
    null, 
    null, 
    new TypeInfoRef(new QName(decodeString(""), 
                              decodeString(""))));

    private static String decodeString(String s) {
        char[] ca = s.toCharArray();
        int i = 0;
        int len = ca.length;
        boolean posZeroCheck = len != 1;
        do {
            if (posZeroCheck) {
                if (i >= len) {
                    break;
                }
                posZeroCheck = false;
            } else {
                char[] cArr = ca;
                int index = i;
                do {
                    switch(i % 5) {
                        case 0:
                            cArr[index] = (char)(cArr[index] ^ 110);
                            break;
                        case 1:
                            cArr[index] = (char)(cArr[index] ^ 59);
                            break;
                        case 2:
                            cArr[index] = (char)(cArr[index] ^ 82);
                            break;
                        case 3:
                            cArr[index] = (char)(cArr[index] ^ 98);
                            break;
                        default:
                            cArr[index] = (char)(cArr[index] ^ 108);
                            break;
                    }
                    ++i;
                    if (len != 0) {
                        posZeroCheck = true;
                        break;
                    }
                    cArr = ca;
                    index = len;
                } while (true);
            }
        } while (true);
        return new String(ca);
    }

}
