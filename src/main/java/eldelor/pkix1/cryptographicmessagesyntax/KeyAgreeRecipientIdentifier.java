package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;
import com.oss.asn1.Choice;
import com.oss.metadata.ChoiceInfo;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.FieldsRef;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.TagDecodersRef;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

/**
 * <p>This class implements the following ASN.1 type:
 *
 * <pre>
 *   KeyAgreeRecipientIdentifier ::= CHOICE { issuerAndSerialNumber IssuerAndSerialNumber, rKeyId [0] RecipientKeyIdentifier}
 * </pre>
 */
public class KeyAgreeRecipientIdentifier extends Choice {
    // A list of integral values for each of the chosen types
    public static final int issuerAndSerialNumber_chosen = 1;
    public static final int rKeyId_chosen = 2;


    /**
     *  <p>
     * {@inheritDoc}
     *
     */
    public AbstractData createInstance(int chosenIndex) {
        switch (chosenIndex) {
            case 1:
                return new IssuerAndSerialNumber();
            case 2:
                return new RecipientKeyIdentifier();

            default:
                throw new InternalError(decodeString(""));
        }
    }


    /**
     *  <p>Instantiates and returns a newly created
     * KeyAgreeRecipientIdentifier  with its chosen 
     * member set to the given IssuerAndSerialNumber instance issuerAndSerialNumber..
     *
     *  @param   aValue   value for the KeyAgreeRecipientIdentifier chosen member issuerAndSerialNumber
     *
     *  @return   A newly created KeyAgreeRecipientIdentifier object
     */
    public static KeyAgreeRecipientIdentifier createKeyAgreeRecipientIdentifierWithIssuerAndSerialNumber(eldelor.pkix1.cryptographicmessagesyntax.IssuerAndSerialNumber aValue) {
        KeyAgreeRecipientIdentifier identifier = new KeyAgreeRecipientIdentifier();
        identifier.setIssuerAndSerialNumber (aValue);
        return identifier;
    }


   /**
    * Returns true if this KeyAgreeRecipientIdentifier of type KeyAgreeRecipientIdentifier is currently set to
    * IssuerAndSerialNumber.
    *
    * @return  true if KeyAgreeRecipientIdentifier is currently set to the issuerAndSerialNumber choice.
    */
    public boolean hasIssuerAndSerialNumber() {
        return getChosenFlag() == issuerAndSerialNumber_chosen;
    }


   /**
    *  Sets the value of this KeyAgreeRecipientIdentifier to be of type IssuerAndSerialNumber
    *
    *  @param   aValue   value for the KeyAgreeRecipientIdentifier chosen member issuerAndSerialNumber
    */
    public void setIssuerAndSerialNumber(eldelor.pkix1.cryptographicmessagesyntax.IssuerAndSerialNumber aValue) {
        setChosenValue(aValue);
        setChosenFlag( issuerAndSerialNumber_chosen);
    }


    /**
     *  <p>Instantiates and returns a newly created
     * KeyAgreeRecipientIdentifier  with its chosen 
     * member set to the given RecipientKeyIdentifier instance rKeyId..
     *
     *  @param   aValue   value for the KeyAgreeRecipientIdentifier chosen member rKeyId
     *
     *  @return   A newly created KeyAgreeRecipientIdentifier object
     */
    public static KeyAgreeRecipientIdentifier createKeyAgreeRecipientIdentifierWithRKeyId(eldelor.pkix1.cryptographicmessagesyntax.RecipientKeyIdentifier aValue) {
        KeyAgreeRecipientIdentifier identifier = new KeyAgreeRecipientIdentifier();
        identifier.setRKeyId (aValue);
        return identifier;
    }


   /**
    * Returns true if this KeyAgreeRecipientIdentifier of type KeyAgreeRecipientIdentifier is currently set to
    * RecipientKeyIdentifier.
    *
    * @return  true if KeyAgreeRecipientIdentifier is currently set to the rKeyId choice.
    */
    public boolean hasRKeyId() {
        return getChosenFlag() == rKeyId_chosen;
    }


   /**
    *  Sets the value of this KeyAgreeRecipientIdentifier to be of type RecipientKeyIdentifier
    *
    *  @param   aValue   value for the KeyAgreeRecipientIdentifier chosen member rKeyId
    */
    public void setRKeyId(eldelor.pkix1.cryptographicmessagesyntax.RecipientKeyIdentifier aValue) {
        setChosenValue(aValue);
        setChosenFlag( rKeyId_chosen);
    }


    private static final ChoiceInfo typeInfo =
        new ChoiceInfo(
            new Tags(null),
            new QName(decodeString(""), decodeString("")),
            new QName(decodeString(""), decodeString("")),
            4179,
            null,
            new Fields(
                new FieldInfo[] {
                    new FieldInfo(
                        new TypeInfoRef(
                            new QName(decodeString(""), decodeString(""))),
                        decodeString(""),
                        0,
                        2),
                    new FieldInfo(
                        new TypeInfoRef(
                            new SequenceInfo(
                                new Tags(new short[]{-32768}),
                                new QName(decodeString(""), decodeString("")),
                                new QName(decodeString(""), decodeString("")),
                                4179,
                                null,
                                new FieldsRef(
                                    new QName(decodeString(""), decodeString(""))),
                                0,
                                new TagDecodersRef(
                                    new QName(decodeString(""), decodeString(""))),
                                0
                            )),
                        decodeString(""),
                        1,
                        2)}),
            0,
            new TagDecoder(
                new TagDecoderElement[] {
                        new TagDecoderElement(
                            (short)-32768,
                            1),
                        new TagDecoderElement(
                            (short)16,
                            0)})
    );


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
                  decodeConstant = '\f';
                  break;
              case 1:
                  decodeConstant = 20;
                  break;
              case 2:
                  decodeConstant = 'x';
                  break;
              case 3:
                  decodeConstant = 26;
                  break;
              default:
                  decodeConstant = 'y';
                  break;
          }
          chars[i] = (char) (c ^ decodeConstant);
          i++;
          checkEnd = length != 0;
      }
    }
}
