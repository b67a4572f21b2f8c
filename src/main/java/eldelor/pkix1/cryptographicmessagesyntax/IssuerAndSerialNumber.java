package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;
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

/**
 * <p>This class implements the following ASN.1 type:
 *
 * <pre>
 *   IssuerAndSerialNumber ::= SEQUENCE { issuer Name, serialNumber CertificateSerialNumber}
 * </pre>
 */
public class IssuerAndSerialNumber extends Sequence {

    /**
     * <p>Empty constructor creates an instance of
     * {@link IssuerAndSerialNumber} with its optional elements
     * not set.
     */
    public IssuerAndSerialNumber() {
        mComponents = new AbstractData[2];
    }

    /**
     * <p>Constructor which creates an instance of
     * {@link IssuerAndSerialNumber} with the specified arguments.
     */
    public IssuerAndSerialNumber(
         eldelor.pkix1.pkix1explicit88.Name pIssuer,
         eldelor.pkix1.pkix1explicit88.CertificateSerialNumber pSerialNumber) {
        this.mComponents = new AbstractData[2];        setIssuer ( pIssuer );
        setSerialNumber ( pSerialNumber );
    }


   /**
    * <p>Initializes each of the components of this
    * IssuerAndSerialNumber SEQUENCE instance which are
    * not optional components.
    *
    */
    public void initComponents () {

        mComponents[0] = new eldelor.pkix1.pkix1explicit88.Name ();
        mComponents[1] = new eldelor.pkix1.pkix1explicit88.CertificateSerialNumber ();
   }


   /**
    *  
    *  @return  value for element issuer
    */
    public eldelor.pkix1.pkix1explicit88.Name getIssuer() {
        return (eldelor.pkix1.pkix1explicit88.Name)mComponents[0];

    }


   /**
    *  Sets the value of element issuer
    *  @param   aValue  value for issuer
    */
    public void setIssuer(eldelor.pkix1.pkix1explicit88.Name aValue) {
        mComponents[0] = aValue;

    }


   /**
    *  
    *  @return  value for element serialNumber
    */
    public eldelor.pkix1.pkix1explicit88.CertificateSerialNumber getSerialNumber() {
        return (eldelor.pkix1.pkix1explicit88.CertificateSerialNumber)mComponents[1];

    }


   /**
    *  Sets the value of element serialNumber
    *  @param   aValue  value for serialNumber
    */
    public void setSerialNumber(eldelor.pkix1.pkix1explicit88.CertificateSerialNumber aValue) {
        mComponents[1] = aValue;

    }


    private static final SequenceInfo typeInfo =
        new SequenceInfo(
            new Tags(new short[]{16}),
            new QName(decodeString(""), decodeString("")),
            new QName(decodeString(""), decodeString("")),
            4179,
            null,
            new Fields(
                new SequenceFieldInfo[] {
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new QName(decodeString(""), decodeString(""))),
                        decodeString(""),
                        0,
                        2,
                        null),
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new QName(decodeString(""), decodeString(""))),
                        decodeString(""),
                        1,
                        2,
                        null)}),
            0,
            new TagDecoders(
                new TagDecoder[] {
                        new TagDecoder(
                            new TagDecoderElement[] {
                                    new TagDecoderElement(
                                        (short)16,
                                        0)}),
                        new TagDecoder(
                            new TagDecoderElement[] {
                                    new TagDecoderElement(
                                        (short)2,
                                        1)})})
            , 0);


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
                  decodeConstant = 'Y';
                  break;
              case 1:
                  decodeConstant = 'n';
                  break;
              case 2:
                  decodeConstant = '[';
                  break;
              case 3:
                  decodeConstant = '@';
                  break;
              default:
                  decodeConstant = '&';
                  break;
          }
          chars[i] = (char) (c ^ decodeConstant);
          i++;
          checkEnd = length != 0;
      }
    }
}
