/*
 * Defines an information object set whose elements are ALGORITHM_IDENTIFIER objects. The array,
 * size, set name and field name go straight to the InfoObjectSet base. The subclass adds static
 * container metadata and a factory for the element type. Both type-info getters return the same
 * shared ContainerInfo.
 */
package eldelor.pkix1.pkcs5v2_0;

import com.oss.asn1.AbstractData;
import com.oss.asn1.InfoObjectSet;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

public class ALGORITHM_IDENTIFIER_OSET
  extends InfoObjectSet
{
  private static final ContainerInfo typeInfo;
  
  public ALGORITHM_IDENTIFIER_OSET() {}
  
  public ALGORITHM_IDENTIFIER_OSET(ALGORITHM_IDENTIFIER[] myObjs, int size, String mySetName, String myFieldName)
  {
    super(myObjs, size, mySetName, myFieldName);
  }
  
  public TypeInfo getTypeInfo()
  {
    return typeInfo;
  }
  
  public static TypeInfo getStaticTypeInfo()
  {
    return typeInfo;
  }
  
  /**
   * Supplies a fresh, empty ALGORITHM_IDENTIFIER as this set's element type; nothing is copied
   * from existing members.
   */
  public AbstractData createInstance(){return new ALGORITHM_IDENTIFIER();}
  
  static
  {
// Container metadata with null tags and flags 0, whose element type is given by a TypeInfoRef
// name.
typeInfo = new ContainerInfo(null, new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 0, null, null, new TypeInfoRef(new QName(decodeString(""), decodeString(""))));
  }
  
  // Reverses the XOR obfuscation of string constants
  private static String decodeString(String encode) 
	{ 
		char[] toCharArray = encode.toCharArray(); 
		int i = 0, length = toCharArray.length;
		while (i < length)
		{ 
			// Key for each char is chosen by its index mod 5; indices 0 and 4 both use 3.
			toCharArray[i] = (char)(toCharArray[i] ^ 
												(
													i%5 == 0 ? 3
													: i%5 == 1 ? 120
													: i%5 == 2 ? 17
													: i%5 == 3 ? 46
													: 3)); 
			i++;
		}
		
		return new String(toCharArray); 
	} 
}
