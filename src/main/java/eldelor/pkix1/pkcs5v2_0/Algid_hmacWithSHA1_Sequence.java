/*
 * Models an algorithm identifier as a two-slot ASN.1 SEQUENCE: an object identifier in slot 0 and
 * an open-type parameters value in slot 1. The static metadata ties the two together. The OID
 * field has a table constraint, and the parameters field has component-relation constraints that
 * refer to field 0, so the algorithm value selects how the parameters are typed. Only the
 * parameters slot has presence and delete methods. The algorithm is always expected.
 */
package eldelor.pkix1.pkcs5v2_0;

import com.oss.asn1.AbstractData;
import com.oss.asn1.ObjectIdentifier;
import com.oss.asn1.OpenType;
import com.oss.asn1.Sequence;
import com.oss.metadata.ComponentRelation;
import com.oss.metadata.ComponentRelationConstraint;
import com.oss.metadata.ComponentRelations;
import com.oss.metadata.FieldInfoRef;
import com.oss.metadata.Fields;
import com.oss.metadata.OpenTypeInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceFieldInfo;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.TableConstraint;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.VectorInfo;

public class Algid_hmacWithSHA1_Sequence
  extends Sequence
{
  private static final SequenceInfo typeInfo;
  
  public Algid_hmacWithSHA1_Sequence()
  {
    this.mComponents = new AbstractData[2];
  }
  
  public Algid_hmacWithSHA1_Sequence(ObjectIdentifier myalgorithm, OpenType myparameters)
  {
    this.mComponents = new AbstractData[2];
    
    setAlgorithm(myalgorithm);
    
    setParameters(myparameters);
  }
  
  /**
   * Leaves slot 1 null, for an identifier sent without parameters.
   */
  public Algid_hmacWithSHA1_Sequence(ObjectIdentifier myalgorithm)
  {
    this.mComponents = new AbstractData[2];
    
    setAlgorithm(myalgorithm);
  }
  
  /**
   * Replaces both slots with new empty values, discarding any algorithm or parameters already set.
   */
  public void initComponents()
  {
    this.mComponents[0] = new ObjectIdentifier();
    
    this.mComponents[1] = new OpenType();
  }
  
  public ObjectIdentifier getAlgorithm()
  {
    return (ObjectIdentifier)this.mComponents[0];
  }
  
  public void setAlgorithm(ObjectIdentifier myalgorithm)
  {
    this.mComponents[0] = myalgorithm;
  }
  
  public OpenType getParameters()
  {
    return (OpenType)this.mComponents[1];
  }
  
  public void setParameters(OpenType myparameters)
  {
    this.mComponents[1] = myparameters;
  }
  
  /**
   * Slot 1 is the only one with a presence check; its field entry carries flag 3, while the
   * algorithm's carries 18.
   */
  public boolean hasParameters()
  {
    return componentIsPresent(1);
  }
  
  public void deleteParameters()
  {
    setComponentAbsent(1);
  }
  
  public TypeInfo getTypeInfo()
  {
    return typeInfo;
  }
  
  public static TypeInfo getStaticTypeInfo()
  {
    return typeInfo;
  }
  
  static
  {
// Field 0 is an OID with universal tag 6 and a table constraint. Field 1 is an untagged open type
// with two identical component-relation constraints, each linking to field 0 at index 0. This is
// how the decoder finds which type the parameters hold. No tag decoders are given (null), unlike
// SingleResponse.
typeInfo = new SequenceInfo(new Tags(new short[] { 16 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4691, null, new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[] { 6 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, new TableConstraint(null, 0), null)), decodeString(""), 0, 18, null), new SequenceFieldInfo(new TypeInfoRef(new OpenTypeInfo(new Tags(null), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, new ComponentRelationConstraint(new TableConstraint(null, 1), new ComponentRelations(new ComponentRelation[] { new ComponentRelation(0, new FieldInfoRef(new QName(decodeString(""), decodeString("")), 0), 0) })), new ComponentRelationConstraint(new TableConstraint(null, 1), new ComponentRelations(new ComponentRelation[] { new ComponentRelation(0, new FieldInfoRef(new QName(decodeString(""), decodeString("")), 0), 0) })))), decodeString(""), 1, 3, null) }), 0, null, 0);
  }
  
  // Reverses the XOR obfuscation of string constants
  private static String decodeString(String encode) 
	{ 
		// Each char is XORed with a key chosen by its index mod 5. For example, index 9 gives 9 %
		// 5 = 4 and so key 20.
		char[] toCharArray = encode.toCharArray(); 
		int i = 0, length = toCharArray.length;
		while (i < length)
		{ 
			toCharArray[i] = (char)(toCharArray[i] ^ 
												(
													i%5 == 0 ? 87
													: i%5 == 1 ? 25
													: i%5 == 2 ? 112
													: i%5 == 3 ? 53
													: 20)); 
			i++;
		}
		
		return new String(toCharArray); 
	} 
}
