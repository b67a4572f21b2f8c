/*
 * Models a six-component ASN.1 SEQUENCE (version, field ID, curve, base point, order and cofactor)
 * whose values live by position in the inherited mComponents array. Constructors and setters write
 * fixed slots 0 to 5, and getters cast those same slots back to their types, so slot numbers must
 * stay aligned with the field order in the static type descriptor. Encoding and decoding code
 * reaches that layout through getTypeInfo or getStaticTypeInfo, which both return one shared
 * descriptor. The cofactor is the only component with presence checks. The INTEGER-cofactor
 * constructor also updates the module-wide counter in PKIX1Algorithms88.
 */
package eldelor.pkix1.pkix1algorithms88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.HugeInteger;
import com.oss.asn1.INTEGER;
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

import eldelor.jce.crypto.params.AsymKeyParameter;

public class IETFECParameters extends Sequence
{
 	/**
 	 * One descriptor shared by every instance: universal tag 16 (SEQUENCE) and six field entries
 	 * indexed 0 to 5. The tag decoders map incoming universal tags to slots: 2 (INTEGER) to slots
 	 * 0, 4 and 5; 16 (SEQUENCE) to slots 1 and 2; 4 (OCTET STRING) to slot 3. The slot 5 entry
 	 * carries 3 where the others carry 2, which lines up with the cofactor being the component
 	 * that hasCofactor and deleteCofactor treat as possibly absent.
 	 */
 	private static final SequenceInfo typeInfo =
		new SequenceInfo(
			new Tags(new short[] {16}),
			new QName(decrypt(""), decrypt("")),
			new QName(decrypt(""), decrypt("")),
			4179,
			null,
			new Fields(new SequenceFieldInfo [] {
				new SequenceFieldInfo(
					new TypeInfoRef(
						new QName(decrypt(""), decrypt(""))),
					decrypt(""),
					0,
					2,
					null),
				new SequenceFieldInfo(
					new TypeInfoRef(
						new QName(decrypt(""), decrypt(""))),
					decrypt(""),
					1,
					2,
					null),
				new SequenceFieldInfo(
					new TypeInfoRef(
						new QName(decrypt(""), decrypt(""))),
					decrypt(""),
					2,
					2,
					null),
				new SequenceFieldInfo(
					new TypeInfoRef(
						new QName(decrypt(""), decrypt(""))),
					decrypt(""),
					3,
					2,
					null),
				new SequenceFieldInfo(
					new TypeInfoRef(
						new QName(decrypt(""), decrypt(""))),
					decrypt(""),
					4,
					2,
					null),
				new SequenceFieldInfo(
					new TypeInfoRef(
						new QName(decrypt(""), decrypt(""))),
					decrypt(""),
					5,
					3,
					null),
				}),
			0,
			new TagDecoders(
				new TagDecoder[] {
					new TagDecoder(
						new TagDecoderElement [] {
							new TagDecoderElement((short)2, 0),
						}),
						new TagDecoder(
							new TagDecoderElement [] {
								new TagDecoderElement((short)16, 1),
							}),
							new TagDecoder(
								new TagDecoderElement [] {
									new TagDecoderElement((short)16, 2),
								}),
								new TagDecoder(
									new TagDecoderElement [] {
										new TagDecoderElement((short)4, 3),
									}),
									new TagDecoder(
										new TagDecoderElement [] {
											new TagDecoderElement((short)2, 4),
										}),
										new TagDecoder(
											new TagDecoderElement [] {
												new TagDecoderElement((short)2, 5),
											}),
			}),
			0);

	/**
	 * Leaves all six slots null, so call initComponents or the setters before reading; getCofactor
	 * on an empty slot 5 throws NullPointerException.
	 */
	public IETFECParameters()
	{
		mComponents = new AbstractData[6];
	}

	/**
	 * Sets slots 0 to 4 only, so the cofactor stays absent and hasCofactor reports false until
	 * setCofactor is called.
	 */
	public IETFECParameters(
		ECPVer version,
		FieldID fieldID,
		Curve curve,
		IETFECPoint base,
		HugeInteger order)
	{
		mComponents = new AbstractData[6];
		setVersion(version);
		setFieldID(fieldID);
		setCurve(curve);
		setBase(base);
		setOrder(order);
	}

	public IETFECParameters(
		ECPVer version,
		FieldID fieldID,
		Curve curve,
		IETFECPoint base,
		HugeInteger order,
		INTEGER cofactor)
	{
		// The counter is read before the components are stored and written back only when the flag
		// is set. For example, a counter of 4 becomes 5; with the flag clear it stays 4.
		int count = PKIX1Algorithms88.counter;
		mComponents = new AbstractData[6];
		setVersion(version);
		setFieldID(fieldID);
		setCurve(curve);
		setBase(base);
		setOrder(order);
		setCofactor(cofactor);
		
		if(AsymKeyParameter.flag){
			count++;
			PKIX1Algorithms88.counter = count;
		}
	}

	public IETFECParameters(
		ECPVer version,
		FieldID fieldID,
		Curve curve,
		IETFECPoint base,
		HugeInteger order,
		long cofactor)
	{
		// Wraps the long in an INTEGER and delegates, so this path also goes through the counter
		// update above.
		this(version, fieldID, curve, base, order, new INTEGER(cofactor));	
	}

	/**
	 * Replaces every slot with a fresh default instance of its component type, discarding any
	 * values already set.
	 */
	public void initComponents()
	{
		mComponents[0] = new ECPVer();
		mComponents[1] = new FieldID();
		mComponents[2] = new Curve();
		mComponents[3] = new IETFECPoint();
		mComponents[4] = new HugeInteger();
		mComponents[5] = new INTEGER();
	}

	public ECPVer getVersion()
	{
		return (ECPVer)mComponents[0];
	}

	public void setVersion(ECPVer aValue)
	{
		mComponents[0] = aValue;
	}

	public FieldID getFieldID()
	{
		return (FieldID)mComponents[1];
	}

	public void setFieldID(FieldID aValue)
	{
		mComponents[1] = aValue;
	}

	public Curve getCurve()
	{
		return (Curve)mComponents[2];
	}

	public void setCurve(Curve aValue)
	{
		mComponents[2] = aValue;
	}

	public IETFECPoint getBase()
	{
		return (IETFECPoint)mComponents[3];
	}

	public void setBase(IETFECPoint aValue)
	{
		mComponents[3] = aValue;
	}

	public HugeInteger getOrder()
	{
		return (HugeInteger)mComponents[4];
	}

	public void setOrder(HugeInteger aValue)
	{
		mComponents[4] = aValue;
	}

	/**
	 * Narrows the stored INTEGER to a long; check hasCofactor first, since an empty slot makes the
	 * longValue call fail.
	 */
	public long getCofactor()
	{
		return ((INTEGER)mComponents[5]).longValue();
	}

	public void setCofactor(long aValue)
	{
		setCofactor(new INTEGER(aValue));
	}

	public void setCofactor(INTEGER aValue)
	{	
		mComponents[5] = aValue;
	}

	public TypeInfo getTypeInfo()
	{	
		return typeInfo;
	}

	/**
	 * Presence is tracked by the inherited Sequence helpers for slot 5, the same slot
	 * deleteCofactor clears.
	 */
	public boolean hasCofactor()
	{
		return componentIsPresent(5);
	}

	public void deleteCofactor()
	{
		setComponentAbsent(5);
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
	    	// Each character uses the key character at its index modulo 5, so index 7 is paired
	    	// with key position 2; because XOR undoes itself, applying the same key twice returns
	    	// the input.
	    	buf[i] = (char) (buf[i] ^ "v9nA7".charAt(i % 5));
	    	i++;
	    }
	    return new String(buf);
	}
}
