/*
 * Models the PBKDF2 parameter SEQUENCE: a salt choice, an iteration count, an optional key length,
 * and a pseudo-random function with a default. The four components sit at fixed indices 0 to 3 of
 * the inherited mComponents array, and the getters, setters and sequenceInfo field list all share
 * those indices. Setters and constructors that take long values wrap them in INTEGER before
 * storing. When the prf component is absent, getPrf falls back to the static prf__default.
 */
package eldelor.pkix1.pkcs5v2_0;

import com.oss.asn1.AbstractData;
import com.oss.asn1.INTEGER;
import com.oss.asn1.Null;
import com.oss.asn1.ObjectIdentifier;
import com.oss.asn1.OpenType;
import com.oss.asn1.Sequence;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.IntegerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceFieldInfo;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.TagDecoders;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.ValueRangeConstraint;

public class PBKDF2_params
	extends Sequence
{
	/**
	 * Pairs an ObjectIdentifier with a Null wrapped in an OpenType. sequenceInfo lists it as the
	 * default of field 3, and it is handed out by getPrf and setPrfToDefault.
	 */
	public static final PBKDF2_params$Prf prf__default = new PBKDF2_params$Prf(new ObjectIdentifier(new byte[] {  }),
										new OpenType(new Null()));
	/**
	 * Fields 1 and 2 carry a value range constraint with lower bound INTEGER 1 and a null upper
	 * bound. Matching goes by position. At position 0, tag 4 or 16 selects the salt, and position
	 * 1 takes tag 2 as the iteration count. At position 2, tag 2 selects the key length while tag
	 * 16 jumps to the prf, and position 3 lists only tag 16. So salt, then an integer, then a
	 * sequence maps to fields 0, 1 and 3, with the key length absent.
	 */
	private static final SequenceInfo sequenceInfo = new SequenceInfo(new Tags(new short[] { (short) 16 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, new Fields(new FieldInfo[] { (FieldInfo) new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 0, 2, null), (FieldInfo) new SequenceFieldInfo(new TypeInfoRef(new IntegerInfo(new Tags(new short[] { (short) 2 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, (short) 0)), null, null)), decodeString(""), 1, 2, null), (FieldInfo) new SequenceFieldInfo(new TypeInfoRef(new IntegerInfo(new Tags(new short[] { (short) 2 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, (short) 0)), null, null)), decodeString(""), 2, 3, null), (FieldInfo) new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 3, 3, prf__default) }), (short) 0, new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) 4, 0), new TagDecoderElement((short) 16, 0) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) 2, 1) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) 2, 2), new TagDecoderElement((short) 16, 3) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) 16, 3) })  }), (short) 0);

	public PBKDF2_params()
	{
		mComponents = new AbstractData[4];
	}

	/**
	 * Arguments are stored as given, so a null argument leaves its slot null.
	 */
	public PBKDF2_params(PBKDF2_params$Salt salt, INTEGER itcnt, INTEGER keyln, PBKDF2_params$Prf prf)
	{
		mComponents = new AbstractData[4];
		setSalt(salt);
		setIterationCount(itcnt);
		setKeyLength(keyln);
		setPrf(prf);
	}

	public PBKDF2_params(PBKDF2_params$Salt salt, long itcnt, long keyln, PBKDF2_params$Prf prf)
	{
		this(salt, new INTEGER(itcnt), new INTEGER(keyln), prf);
	}

	/**
	 * Fills only the salt and the iteration count, and slots 2 and 3 stay null. Until a key length
	 * is set, getKeyLength throws NullPointerException on the null slot.
	 */
	public PBKDF2_params(PBKDF2_params$Salt saltType, long iterationCount)
	{
		mComponents = new AbstractData[4];
		setSalt(saltType);
		setIterationCount(iterationCount);
	}

	public void initComponents()
	{
		mComponents[0] = new PBKDF2_params$Salt();
		mComponents[1] = new INTEGER();
		mComponents[2] = new INTEGER();
		mComponents[3] = new PBKDF2_params$Prf();
	}

	public PBKDF2_params$Salt getSalt()
	{
		return (PBKDF2_params$Salt) (mComponents[0]);
	}

	public void setSalt(PBKDF2_params$Salt salt)
	{
		mComponents[0] = salt;
	}

	/**
	 * Unwraps the stored INTEGER with longValue, so slot 1 must be set first. For example, after
	 * setIterationCount(2048) this returns 2048.
	 */
	public long getIterationCount()
	{
		return ((INTEGER) (mComponents[1])).longValue();
	}

	public void setIterationCount(long itcnt)
	{
		setIterationCount(new INTEGER(itcnt));
	}

	public void setIterationCount(INTEGER iCount)
	{
		mComponents[1] = iCount;
	}

	public long getKeyLength()
	{
		return ((INTEGER) (mComponents[2])).longValue();
	}

	public void setKeyLength(long keyln)
	{
		setKeyLength(new INTEGER(keyln));
	}

	public void setKeyLength(INTEGER kLength)
	{
		mComponents[2] = kLength;
	}

	public boolean hasKeyLength()
	{
		return componentIsPresent(2);
	}

	public void deleteKeyLength()
	{
		setComponentAbsent(2);
	}

	/**
	 * When prf is absent, this returns the result of clone() on the shared default, not the static
	 * object itself.
	 */
	public PBKDF2_params$Prf getPrf()
	{
		if (hasPrf()) {
			return (PBKDF2_params$Prf) (mComponents[3]);
		}
		return (PBKDF2_params$Prf) (prf__default.clone());
	}

	public void setPrf(PBKDF2_params$Prf prf)
	{
		mComponents[3] = prf;
	}

	/**
	 * Stores the shared static prf__default object itself, not the clone that getPrf returns for
	 * an absent field.
	 */
	public void setPrfToDefault()
	{
		setPrf(prf__default);
	}

	/**
	 * Always returns true: it reports that the prf field has a default, not whether the current
	 * value equals it. Use hasPrf to test presence.
	 */
	public boolean hasDefaultPrf()
	{
		return true;
	}

	public boolean hasPrf()
	{
		return componentIsPresent(3);
	}

	public void deletePrf()
	{
		setComponentAbsent(3);
	}

	public TypeInfo getTypeInfo()
	{
		return sequenceInfo;
	}

	public static TypeInfo getStaticTypeInfo()
	{
		return sequenceInfo;
	}

	// XOR-decodes an obfuscated string literal with a five-value key
	private static String decodeString(String str)
	{
		char[] ca = str.toCharArray();
		int cal = ca.length;
		int ki = 0;
		// Only a one-character input bypasses the first bound check, and its index 0 exists.
		boolean first = (cal != 1);
		while (true) {
			if (first) {
				if (ki >= cal) return new String(ca);
				first = false;
			}
			for (int ii = ki; ; ) {
				// The key is picked by index modulo 5: 23, 26, 61, 91 and 5 for indices 0 to 4,
				// then 23 again at index 5.
				switch (ki % 5) {
				case 0:
					ca[ii] = ((char)(ca[ii]^23));
					break;
				case 1:
					ca[ii] = ((char)(ca[ii]^26));
					break;
				case 2:
					ca[ii] = ((char)(ca[ii]^61));
					break;
				case 3:
					ca[ii] = ((char)(ca[ii]^91));
					break;
				default:
					ca[ii] = ((char)(ca[ii]^5));
					break;
				}
				++ki;
				first = true;
				break;
			}
		}
	}
}
