/*
 * Specializes the TYPE_IDENTIFIER class from the PKCS #12 package for algorithm identifiers,
 * pairing an object identifier with an ASN.1 type value. Storage and construction are inherited
 * through super. The class only swaps in its own static metadata, so instances report typeInfo3
 * rather than the parent's.
 */
package eldelor.pkix1.pkcs5v2_0;

import com.oss.asn1.ASN1Type;
import com.oss.asn1.ObjectIdentifier;
import com.oss.metadata.FieldsRef;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;

import eldelor.pkix1.pkcs_12.TYPE_IDENTIFIER;

public class ALGORITHM_IDENTIFIER
  extends TYPE_IDENTIFIER
{
  private static final SequenceInfo typeInfo3;
  
  public ALGORITHM_IDENTIFIER() {}
  
  public ALGORITHM_IDENTIFIER(ObjectIdentifier myID, ASN1Type myType)
  {
    super(myID, myType);
  }
  
  public TypeInfo getTypeInfo()
  {
    return typeInfo3;
  }
  
  public static TypeInfo getStaticTypeInfo()
  {
    return typeInfo3;
  }
  
  static
  {
// Passes a null tag list and points at its fields through a FieldsRef name, not an inline Fields
// array like the sequences in this package.
typeInfo3 = new SequenceInfo(new Tags(null), new QName(decodeString14(""), decodeString14("")), new QName(decodeString14(""), decodeString14("")), 4179, null, new FieldsRef(new QName(decodeString14(""), decodeString14(""))), 0, null, 0);
  }
  
  // Reverses the XOR obfuscation of string constants
  private static String decodeString14(String encode) 
	{ 
		// Key for each char comes from its index mod 5; index 3 uses 15.
		char[] toCharArray = encode.toCharArray(); 
		int i = 0, length = toCharArray.length;
		while (i < length)
		{ 
			toCharArray[i] = (char)(toCharArray[i] ^ 
												(
													i%5 == 0 ? 16
													: i%5 == 1 ? 124
													: i%5 == 2 ? 111
													: i%5 == 3 ? 15
													: 29)); 
			i++;
		}
		
		return new String(toCharArray); 
	} 
}
