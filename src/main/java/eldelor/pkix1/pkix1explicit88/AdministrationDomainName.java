/*
 * Models a two-way choice whose chosen alternative is either a NumericString or a PrintableString,
 * held through the inherited Choice value and flag. Each factory method builds an empty instance
 * and goes through the matching setter, which stores the value and then the flag. The has methods
 * only compare that flag. Decoding code gets an empty alternative from createInstance by field
 * number. The shared ChoiceInfo supplies the tags, the size and alphabet constraints, and a map
 * from tag to field.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.Choice;
import com.oss.asn1.INTEGER;
import com.oss.asn1.NumericString;
import com.oss.asn1.PrintableString;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.ChoiceInfo;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.Intersection;
import com.oss.metadata.KMCStringInfo;
import com.oss.metadata.NumericStringPAInfo;
import com.oss.metadata.PermittedAlphabetConstraint;
import com.oss.metadata.PrintableStringPAInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.ValueRangeConstraint;

public class AdministrationDomainName extends Choice {

  /**
   * These flag values are also the field numbers that createInstance accepts: 1 picks the numeric
   * alternative and 2 the printable one.
   */
  public final static int numeric_chosen = 1;
  public final static int printable_chosen = 2;



  public static AdministrationDomainName createAdministrationDomainNameWithNumeric(NumericString value) {
    AdministrationDomainName choice = new AdministrationDomainName();
    choice.setNumeric(value);
    return (choice);
  }

  public boolean hasNumeric() {
    return (getChosenFlag() == numeric_chosen);
  }

  /**
   * Replaces any earlier alternative because the value and the flag are overwritten together, so
   * after setNumeric a prior printable choice no longer reports hasPrintable.
   */
  public void setNumeric(NumericString value) {
    setChosenValue(value);
    setChosenFlag(numeric_chosen);
  }


  public static AdministrationDomainName createAdministrationDomainNameWithPrintable(PrintableString value) {
    AdministrationDomainName choice = new AdministrationDomainName();
    choice.setPrintable(value);
    return (choice);
  }

  public boolean hasPrintable() {
    return (getChosenFlag() == printable_chosen);
  }

  public void setPrintable(PrintableString value) {
    setChosenValue(value);
    setChosenFlag(printable_chosen);
  }


  /**
   * Maps a field number to a fresh, empty alternative to be filled in, counting from 1 like the
   * chosen flags. Any other number, such as 0 or 3, falls through the switch and throws
   * InternalError.
   */
  public AbstractData createInstance(int field) {
    switch (field) {
      case 1: return new NumericString(); 
      case 2: return new PrintableString(); 
    }
    throw new InternalError(decodeString(""));
  }

  public TypeInfo getTypeInfo() {
    return administrationDomainNameInfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return administrationDomainNameInfo;
  }

  // XOR-decodes an obfuscated string literal with a repeating 5-char key
  private static String decodeString(String data) {
    // Each char i is XORed with k[i % 5], so char 7 uses k[2]; because XOR undoes itself, running
    // the result through again gives back the input. The key is a local array, so the static
    // initializer below can call this before any static field is set.
    char[] k = {(char)0x02, (char)0x7e, (char)0x28, (char)0x1f, (char)0x17};
    char[] chars = data.toCharArray();
      int l = chars.length;
      for (int i = 0; i<l; i++){
      chars[i] ^= k[i % k.length];
    }
    return new String(chars);
  }

    /**
     * Field 0 carries tag 18 (0x12) and field 1 carries tag 19 (0x13), and the trailing TagDecoder
     * maps those tags back to indexes 0 and 1. These indexes count from 0, while createInstance
     * counts from 1. Both alternatives intersect a size constraint with INTEGER bounds 0 and 16
     * and a permitted-alphabet constraint from the matching string type.
     */
    private static final ChoiceInfo administrationDomainNameInfo = new ChoiceInfo (
      new Tags (new short [] {(short)0x4002}), 
      new QName (decodeString(""), decodeString("")), 
      new QName (decodeString(""), decodeString("")), 
      4179, 
      null, 
      new Fields (
        new FieldInfo [] {
          new FieldInfo (
            new TypeInfoRef (
              new KMCStringInfo (
                new Tags (new short [] {(short)18}), 
                new QName (decodeString(""), decodeString("")), 
                new QName (decodeString(""), decodeString("")), 
                4179, 
                new Intersection (
                  new SizeConstraint (
                    new ValueRangeConstraint (
                      new AbstractBounds (
                        new INTEGER (0), 
                        new INTEGER (16), 
                        0))), 
                  new PermittedAlphabetConstraint (
                    NumericStringPAInfo.pa)), 
                null, 
                null)), 
            decodeString(""), 
            0, 
            2), 
          new FieldInfo (
            new TypeInfoRef (
              new KMCStringInfo (
                new Tags (new short [] {(short)19}), 
                new QName (decodeString(""), decodeString("")), 
                new QName (decodeString(""), decodeString("")), 
                4179, 
                new Intersection (
                  new SizeConstraint (
                    new ValueRangeConstraint (
                      new AbstractBounds (
                        new INTEGER (0), 
                        new INTEGER (16), 
                        0))), 
                  new PermittedAlphabetConstraint (
                    PrintableStringPAInfo.pa)), 
                null, 
                null)), 
            decodeString(""), 
            1, 
            2)}), 
      0,
      new TagDecoder (
        new TagDecoderElement [] {
          new TagDecoderElement ((short)0x0012, 0), 
          new TagDecoderElement ((short)0x0013, 1)}));
  
}
