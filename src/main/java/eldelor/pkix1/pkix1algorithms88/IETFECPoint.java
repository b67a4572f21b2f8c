package eldelor.pkix1.pkix1algorithms88;

import com.oss.asn1.OctetString;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.VectorInfo;

public class IETFECPoint extends OctetString
{
	private static final VectorInfo typeInfo =
		new VectorInfo(
			new Tags(new short[] {4}),
			new QName(decrypt(""), decrypt("")),
			new QName(decrypt(""), decrypt("")),
			4179,
			null,
			null);

	public IETFECPoint()
	{
		super();
	}

	public IETFECPoint(
		byte[] bytes)
	{
		super(bytes);
	}

	public TypeInfo getTypeInfo()
	{
		return typeInfo;
	}

	public static TypeInfo getStaticTypeInfo()
	{
		return typeInfo;
	}

	// XORs each character with a repeating 5-character key
	private static String decrypt(String input) {
	    char[] buf = input.toCharArray();
	    int i = 0;
	    while (i < buf.length) {
	    	buf[i] = (char) (buf[i] ^ "\u0003?\u001bA\u0004".charAt(i % 5));
	    	i++;
	    }
	    return new String(buf);
	}
}
