/*
 * Wraps a KCDSA private key as a plain ASN.1 INTEGER for the OSS runtime. It adds only static type
 * metadata and top-level status to HugeInteger.
 */
package eldelor.pkix1.kcdsa;

import com.oss.asn1.HugeInteger;
import com.oss.metadata.IntegerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;

import java.math.BigInteger;

public class KCDSAPrivateKey
  extends HugeInteger
{
  public KCDSAPrivateKey() {}
  
  public KCDSAPrivateKey(BigInteger value)
  {
    // Hands the BigInteger to HugeInteger unchanged.
    super(value);
  }
  
  public TypeInfo getTypeInfo()
  {
    return integerInfo;
  }
  
  public static TypeInfo getStaticTypeInfo()
  {
    return integerInfo;
  }
  
  public boolean isPDU()
  {
    return true;
  }
  
  /**
   * Tag 2 is the universal INTEGER tag, so the key encodes exactly like any other INTEGER.
   */
  private static final IntegerInfo integerInfo = new IntegerInfo(new Tags(new short[] { 2 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, null, null);
  
  // XORs every char with a repeating five-value key
  private static String decodeString(String value) {
    char[] chars = value.toCharArray();
    int i = 0;int j = chars.length;
    int k;
    while (i < j)
    {
      // Index 6 gives 6 % 5 = 1 and so uses 75, the same value as index 4.
      k = i % 5;
      chars[i] = ((char)(chars[i] ^ (k == 0 ? 32 : k == 1 ? 75 : k == 2 ? 12 : k == 3 ? 121 : 75)));
      
      i++;
    }
    return new String(chars);
  }
}
