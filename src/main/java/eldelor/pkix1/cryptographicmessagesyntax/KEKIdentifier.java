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
 *   KEKIdentifier ::= SEQUENCE { keyIdentifier OCTET STRING, date GeneralizedTime OPTIONAL, other OtherKeyAttribute OPTIONAL}
 * </pre>
 */
public class KEKIdentifier extends Sequence {

    /**
     * <p>Empty constructor creates an instance of
     * {@link KEKIdentifier} with its optional elements
     * not set.
     */
    public KEKIdentifier() {
        mComponents = new AbstractData[3];
    }

    /**
     * <p>Constructor which creates an instance of
     * {@link KEKIdentifier} with the specified arguments.
     */
    public KEKIdentifier(
         com.oss.asn1.OctetString pKeyIdentifier,
         com.oss.asn1.GeneralizedTime pDate,
         eldelor.pkix1.cryptographicmessagesyntax.OtherKeyAttribute pOther) {
        this.mComponents = new AbstractData[3];        setKeyIdentifier ( pKeyIdentifier );
        setDate ( pDate );
        setOther ( pOther );
    }


    /**
     * <p>Constructor which creates an instance of
     * {@link KEKIdentifier} with the specified arguments.
     */
    public KEKIdentifier(
         com.oss.asn1.OctetString pKeyIdentifier) {
        this.mComponents = new AbstractData[3];        setKeyIdentifier ( pKeyIdentifier );
    }


   /**
    * <p>Initializes each of the components of this
    * KEKIdentifier SEQUENCE instance.
    *
    */
    public void initComponents () {

        mComponents[0] = new com.oss.asn1.OctetString ();
        mComponents[1] = new com.oss.asn1.GeneralizedTime ();
        mComponents[2] = new eldelor.pkix1.cryptographicmessagesyntax.OtherKeyAttribute ();
   }


   /**
    *  
    *  @return  value for element keyIdentifier
    */
    public com.oss.asn1.OctetString getKeyIdentifier() {
        return (com.oss.asn1.OctetString)mComponents[0];

    }


   /**
    *  Sets the value of element keyIdentifier
    *  @param   aValue  value for keyIdentifier
    */
    public void setKeyIdentifier(com.oss.asn1.OctetString aValue) {
        mComponents[0] = aValue;

    }


   /**
    *  
    *  @return  value for element date
    */
    public com.oss.asn1.GeneralizedTime getDate() {
        return (com.oss.asn1.GeneralizedTime)mComponents[1];

    }


   /**
    *  Sets the value of element date
    *  @param   aValue  value for date
    */
    public void setDate(com.oss.asn1.GeneralizedTime aValue) {
        mComponents[1] = aValue;

    }


   /**
    *  Returns true if the element date is present
    *  @return   true if element date is present, false otherwise
    */
   public boolean hasDate() {
      return componentIsPresent(1);

   }


   /**
    *  Sets the element date to be absent
    */
   public void deleteDate() {
      setComponentAbsent(1);

   }


   /**
    *  
    *  @return  value for element other
    */
    public eldelor.pkix1.cryptographicmessagesyntax.OtherKeyAttribute getOther() {
        return (eldelor.pkix1.cryptographicmessagesyntax.OtherKeyAttribute)mComponents[2];

    }


   /**
    *  Sets the value of element other
    *  @param   aValue  value for other
    */
    public void setOther(eldelor.pkix1.cryptographicmessagesyntax.OtherKeyAttribute aValue) {
        mComponents[2] = aValue;

    }


   /**
    *  Returns true if the element other is present
    *  @return   true if element other is present, false otherwise
    */
   public boolean hasOther() {
      return componentIsPresent(2);

   }


   /**
    *  Sets the element other to be absent
    */
   public void deleteOther() {
      setComponentAbsent(2);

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
                        3,
                        null),
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new QName(decodeString(""), decodeString(""))),
                        decodeString(""),
                        2,
                        3,
                        null)}),
            0,
            new TagDecoders(
                new TagDecoder[] {
                        new TagDecoder(
                            new TagDecoderElement[] {
                                    new TagDecoderElement(
                                        (short)4,
                                        0)}),
                        new TagDecoder(
                            new TagDecoderElement[] {
                                    new TagDecoderElement(
                                        (short)16,
                                        2),
                                    new TagDecoderElement(
                                        (short)24,
                                        1)}),
                        new TagDecoder(
                            new TagDecoderElement[] {
                                    new TagDecoderElement(
                                        (short)16,
                                        2)})})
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
                  decodeConstant = 23;
                  break;
              case 1:
                  decodeConstant = '9';
                  break;
              case 2:
                  decodeConstant = 'e';
                  break;
              case 3:
                  decodeConstant = 4;
                  break;
              default:
                  decodeConstant = 20;
                  break;
          }
          chars[i] = (char) (c ^ decodeConstant);
          i++;
          checkEnd = length != 0;
      }
    }
}
