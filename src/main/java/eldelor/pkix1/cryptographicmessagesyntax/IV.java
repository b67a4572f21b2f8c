package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.OctetString;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.VectorInfo;

/**
 * <p>This class implements the following ASN.1 type:
 *
 * <pre>
 *   IV ::= OCTET STRING
 * </pre>
 */
public class IV extends OctetString {

    /**
     * <p>Empty constructor creates an instance of
     * {@link IV} with its optional string
     * not set.
     */
    public IV() {}

    /**
     *  <p> Constructor which creates an instance of
     *  {@link IV} with the specified argument.
     *
     *  @param value - raw binary data
     */
    public IV(
        byte[] value) {

        super(value);
    }

    private static final VectorInfo typeInfo =
        new VectorInfo(
            new Tags(new short[]{4}),
            new QName(decodeString(""), decodeString("")),
            new QName(decodeString(""), decodeString("")),
            4179,
            null,
            null);


    /**
     *  <p>
     * {@inheritDoc}
     *
     */
    public TypeInfo getTypeInfo() {
        return typeInfo;
    }


    /**
     *  <p>
     * {@inheritDoc}
     *
     */
    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }


    // XORs each character with a key that cycles over five values.
    private static String decodeString(String encoded) {
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int i = 0;
      boolean checkEnd = length != 1;
      while (true) {
          if (checkEnd) {
              if (i >= length) {
                  return new String(chars);
              }
              checkEnd = false;
          }
          char c = chars[i];
          char decodeConstant = 0;
          switch (i % 5) {
              case 0:
                  decodeConstant = '/';
                  break;
              case 1:
                  decodeConstant = 2;
                  break;
              case 2:
                  decodeConstant = 't';
                  break;
              case 3:
                  decodeConstant = '9';
                  break;
              default:
                  decodeConstant = '=';
                  break;
          }
          chars[i] = (char) (c ^ decodeConstant);
          i++;
          checkEnd = length != 0;
      }
    }
}
