/*
 * Represents an ASN.1 NULL value, tagged with universal tag 5, whose metadata is built once
 * statically and returned by both the instance and static getters.
 */
package eldelor.pkix1.ocsp;

import com.oss.asn1.Null;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;

public class UnknownInfo
  extends Null
{
  private static final TypeInfo typeInfo;
  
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
typeInfo = new TypeInfo(new Tags(new short[] { 5 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null);
  }
  
  // Reverses the XOR obfuscation of string constants
  private static String decodeString(String encode) 
	{ 
		// XORs each char with a key cycled by index mod 5, so index 5 reuses the index 0 key, 86.
		char[] toCharArray = encode.toCharArray(); 
		int i = 0, length = toCharArray.length;
		while (i < length)
		{ 
			toCharArray[i] = (char)(toCharArray[i] ^ 
												(
													i%5 == 0 ? 86
													: i%5 == 1 ? 22
													: i%5 == 2 ? 110
													: i%5 == 3 ? 10
													: 76)); 
			i++;
		}
		
		return new String(toCharArray); 
	} 
}
