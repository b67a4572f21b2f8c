/*
 * Models the four-field KEKRecipientInfo SEQUENCE as a Sequence whose fixed-size component array
 * holds version, kekid, keyEncryptionAlgorithm and encryptedKey at indexes 0 to 3, in the order of
 * the ASN.1 definition. The constructors and setters fill those slots, the getters cast them back
 * to their field types, and initComponents fills every slot with a fresh default value. The static
 * typeInfo ties the slot indexes to the field types and tags, and is built once when the class
 * loads. Every QName and name string in it passes through the private decodeString helper during
 * that build.
 */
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
 *   KEKRecipientInfo ::= SEQUENCE { version CMSVersion, kekid KEKIdentifier, keyEncryptionAlgorithm KeyEncryptionAlgorithmIdentifier, encryptedKey EncryptedKey}
 * </pre>
 */
public class KEKRecipientInfo extends Sequence {

    /**
     * <p>Empty constructor creates an instance of
     * {@link KEKRecipientInfo} with its optional elements
     * not set.
     */
    public KEKRecipientInfo() {
        // All four slots start as null. A caller must either use the setters or call
        // initComponents before reading any getter as a real value.
        mComponents = new AbstractData[4];
    }

    /**
     * <p>Constructor which creates an instance of
     * {@link KEKRecipientInfo} with the specified arguments.
     */
    public KEKRecipientInfo(
         eldelor.pkix1.cryptographicmessagesyntax.CMSVersion pVersion,
         eldelor.pkix1.cryptographicmessagesyntax.KEKIdentifier pKekid,
         eldelor.pkix1.cryptographicmessagesyntax.KeyEncryptionAlgorithmIdentifier pKeyEncryptionAlgorithm,
         eldelor.pkix1.cryptographicmessagesyntax.EncryptedKey pEncryptedKey) {
        // Each argument is stored by reference through its setter, with no null check. A null
        // argument leaves that slot null, just as the empty constructor would.
        this.mComponents = new AbstractData[4];        setVersion ( pVersion );
        setKekid ( pKekid );
        setKeyEncryptionAlgorithm ( pKeyEncryptionAlgorithm );
        setEncryptedKey ( pEncryptedKey );
    }


   /**
    * <p>Initializes each of the components of this
    * KEKRecipientInfo SEQUENCE instance which are
    * not optional components.
    *
    */
    public void initComponents () {

        // This replaces whatever the slots held before with new default instances. No field here
        // is OPTIONAL, so all four slots are filled, unlike KEKIdentifier, which has OPTIONAL
        // fields and hasDate, hasOther, deleteDate and deleteOther helpers.
        mComponents[0] = new eldelor.pkix1.cryptographicmessagesyntax.CMSVersion ();
        mComponents[1] = new eldelor.pkix1.cryptographicmessagesyntax.KEKIdentifier ();
        mComponents[2] = new eldelor.pkix1.cryptographicmessagesyntax.KeyEncryptionAlgorithmIdentifier ();
        mComponents[3] = new eldelor.pkix1.cryptographicmessagesyntax.EncryptedKey ();
   }


   /**
    *  
    *  @return  value for element version
    */
    public eldelor.pkix1.cryptographicmessagesyntax.CMSVersion getVersion() {
        // The cast is checked only when the getter runs. The typed setters keep each slot to its
        // own field type, so the cast holds as long as the array is written only through them.
        return (eldelor.pkix1.cryptographicmessagesyntax.CMSVersion)mComponents[0];

    }


   /**
    *  Sets the value of element version
    *  @param   aValue  value for version
    */
    public void setVersion(eldelor.pkix1.cryptographicmessagesyntax.CMSVersion aValue) {
        mComponents[0] = aValue;

    }


   /**
    *  
    *  @return  value for element kekid
    */
    public eldelor.pkix1.cryptographicmessagesyntax.KEKIdentifier getKekid() {
        return (eldelor.pkix1.cryptographicmessagesyntax.KEKIdentifier)mComponents[1];

    }


   /**
    *  Sets the value of element kekid
    *  @param   aValue  value for kekid
    */
    public void setKekid(eldelor.pkix1.cryptographicmessagesyntax.KEKIdentifier aValue) {
        mComponents[1] = aValue;

    }


   /**
    *  
    *  @return  value for element keyEncryptionAlgorithm
    */
    public eldelor.pkix1.cryptographicmessagesyntax.KeyEncryptionAlgorithmIdentifier getKeyEncryptionAlgorithm() {
        return (eldelor.pkix1.cryptographicmessagesyntax.KeyEncryptionAlgorithmIdentifier)mComponents[2];

    }


   /**
    *  Sets the value of element keyEncryptionAlgorithm
    *  @param   aValue  value for keyEncryptionAlgorithm
    */
    public void setKeyEncryptionAlgorithm(eldelor.pkix1.cryptographicmessagesyntax.KeyEncryptionAlgorithmIdentifier aValue) {
        mComponents[2] = aValue;

    }


   /**
    *  
    *  @return  value for element encryptedKey
    */
    public eldelor.pkix1.cryptographicmessagesyntax.EncryptedKey getEncryptedKey() {
        return (eldelor.pkix1.cryptographicmessagesyntax.EncryptedKey)mComponents[3];

    }


   /**
    *  Sets the value of element encryptedKey
    *  @param   aValue  value for encryptedKey
    */
    public void setEncryptedKey(eldelor.pkix1.cryptographicmessagesyntax.EncryptedKey aValue) {
        mComponents[3] = aValue;

    }


    /**
     * The Fields entries carry component indexes 0 to 3, matching the slot order the accessors
     * use. The TagDecoders list has one decoder per position. Each decoder pairs a universal tag
     * with the component index that position fills: INTEGER (2) for index 0, SEQUENCE (16) for
     * indexes 1 and 2, and OCTET STRING (4) for index 3. If fields are reordered, the accessor
     * indexes, the Fields indexes and these decoders must all change together.
     */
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
                        null),
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new QName(decodeString(""), decodeString(""))),
                        decodeString(""),
                        2,
                        2,
                        null),
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new QName(decodeString(""), decodeString(""))),
                        decodeString(""),
                        3,
                        2,
                        null)}),
            0,
            new TagDecoders(
                new TagDecoder[] {
                        new TagDecoder(
                            new TagDecoderElement[] {
                                    new TagDecoderElement(
                                        (short)2,
                                        0)}),
                        new TagDecoder(
                            new TagDecoderElement[] {
                                    new TagDecoderElement(
                                        (short)16,
                                        1)}),
                        new TagDecoder(
                            new TagDecoderElement[] {
                                    new TagDecoderElement(
                                        (short)16,
                                        2)}),
                        new TagDecoder(
                            new TagDecoderElement[] {
                                    new TagDecoderElement(
                                        (short)4,
                                        3)})})
            , 0);


    /**
     *  <p>
     * {@inheritDoc}
     *
     */
    public TypeInfo getTypeInfo() {
        // The instance and static accessors return the same shared object, so metadata never
        // differs between instances of this class.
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
      // toCharArray gives a fresh array, which is rewritten in place and turned into the result,
      // so the argument string is left unchanged.
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int i = 0;
      // With exactly one char, the end check is skipped before the first pass. chars[0] is then
      // decoded, i becomes 1, the check is turned back on, and the method returns. An empty input
      // is checked at once and returns an empty string. Longer inputs are checked before every
      // char, so all lengths end without reading past the array.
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
          // The key used depends only on the char's position modulo 5. Positions 0, 5, 10 share
          // one key, positions 1, 6, 11 share the next, and so on.
          switch (i % 5) {
              case 0:
                  decodeConstant = '.';
                  break;
              case 1:
                  decodeConstant = 4;
                  break;
              case 2:
                  decodeConstant = 'i';
                  break;
              case 3:
                  decodeConstant = 'o';
                  break;
              default:
                  decodeConstant = 14;
                  break;
          }
          // XOR with the same key is its own inverse, so running this step twice on one position
          // gives back the starting char.
          chars[i] = (char) (c ^ decodeConstant);
          i++;
          // A nonzero length turns the end check back on for the next pass. A zero length never
          // reaches this line, because the first check returns first.
          checkEnd = length != 0;
      }
    }
}
