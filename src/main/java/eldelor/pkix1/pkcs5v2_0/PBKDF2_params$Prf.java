/*
 * Models a two-part ASN.1 SEQUENCE with an algorithm ObjectIdentifier in slot 0 and an optional
 * OpenType parameters value in slot 1, both held in the inherited mComponents array. The static
 * sequenceInfo, returned by getTypeInfo and getStaticTypeInfo, constrains slot 0 by column 0 of
 * PKCS5v2_0.pBKDF2_PRFs and slot 1 by column 1 of the same table. A component relation points the
 * parameters back at field 0, so the parameters type follows the table row picked by the
 * algorithm. Constructors only size the array, and initComponents or the setters fill it.
 */
package eldelor.pkix1.pkcs5v2_0;

import com.oss.asn1.AbstractData;
import com.oss.asn1.ObjectIdentifier;
import com.oss.asn1.OpenType;
import com.oss.asn1.Sequence;
import com.oss.metadata.ComponentRelation;
import com.oss.metadata.ComponentRelationConstraint;
import com.oss.metadata.ComponentRelations;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.FieldInfoRef;
import com.oss.metadata.Fields;
import com.oss.metadata.OpenTypeInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceFieldInfo;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.TableConstraint;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.TagDecoders;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.VectorInfo;

public class PBKDF2_params$Prf extends Sequence
{
	/**
	 * Field 0 carries tag 6, while field 1 has null tags because it is an open type. The tag
	 * decoder maps tag 6 at position 0 to field 0 and leaves position 1 null, so whatever follows
	 * the identifier is treated as the parameters.
	 */
	private static final SequenceInfo sequenceInfo = new SequenceInfo(new Tags(new short[] { (short) 16 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4691, null, new Fields(new FieldInfo[] { (FieldInfo) new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[] { (short) 6 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, new TableConstraint(PKCS5v2_0.pBKDF2_PRFs, (short) 0), null)), decodeString(""), 0, 274, null), (FieldInfo) new SequenceFieldInfo(new TypeInfoRef(new OpenTypeInfo(new Tags((short[]) null), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, new ComponentRelationConstraint(new TableConstraint(PKCS5v2_0.pBKDF2_PRFs, (short) 1), new ComponentRelations(new ComponentRelation[] { new ComponentRelation((short) 0, new FieldInfoRef(new QName(decodeString(""), decodeString("")), 0), (short) 0)  })), new ComponentRelationConstraint(new TableConstraint(PKCS5v2_0.pBKDF2_PRFs, (short) 1), new ComponentRelations(new ComponentRelation[] { new ComponentRelation((short) 0, new FieldInfoRef(new QName(decodeString(""), decodeString("")), 0), (short) 0)  })))), decodeString(""), 1, 3, null) }), (short) 0, new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) 6, 0) }), (TagDecoder) null  }), (short) 0);

	/**
	 * Both slots stay null until initComponents or the setters fill them.
	 */
	public PBKDF2_params$Prf()
	{
		mComponents = new AbstractData[2];
	}

	public void initComponents()
	{
		mComponents[0] = new ObjectIdentifier();
		mComponents[1] = new OpenType();
	}

	public ObjectIdentifier getAlgorithm()
	{
		return (ObjectIdentifier) (mComponents[0]);
	}

	public void setAlgorithm(ObjectIdentifier value)
	{
		mComponents[0] = value;
	}

	public OpenType getParameters()
	{
		return (OpenType) (mComponents[1]);
	}

	public void setParameters(OpenType value)
	{
		mComponents[1] = value;
	}

	public PBKDF2_params$Prf(ObjectIdentifier algorithm, OpenType parameters)
	{
		mComponents = new AbstractData[2];
		setAlgorithm(algorithm);
		setParameters(parameters);
	}

	/**
	 * Presence is reported by the Sequence base class through componentIsPresent, not by a null
	 * check on slot 1 here.
	 */
	public boolean hasParameters()
	{
		return componentIsPresent(1);
	}

	public void deleteParameters()
	{
		setComponentAbsent(1);
	}

	/**
	 * Sets only the algorithm, and slot 1 stays null until setParameters is called.
	 */
	public PBKDF2_params$Prf(ObjectIdentifier algId)
	{
		mComponents = new AbstractData[2];
		setAlgorithm(algId);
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
		// For a one-character input the length check is skipped on the first pass only. That is
		// harmless because index 0 exists, and every other length is checked before each
		// character.
		boolean first = (cal != 1);
		while (true) {
			if (first) {
				if (ki >= cal) return new String(ca);
				first = false;
			}
			// This loop always breaks after one character, so it is a single step of the outer
			// loop, with ii equal to ki.
			for (int ii = ki; ; ) {
				// The key is chosen by index modulo 5, so indices 0 to 4 use 23, 53, 33, 119 and
				// 89, and index 5 wraps back to 23. Running the routine twice restores the input.
				switch (ki % 5) {
				case 0:
					ca[ii] = ((char)(ca[ii]^23));
					break;
				case 1:
					ca[ii] = ((char)(ca[ii]^53));
					break;
				case 2:
					ca[ii] = ((char)(ca[ii]^33));
					break;
				case 3:
					ca[ii] = ((char)(ca[ii]^119));
					break;
				default:
					ca[ii] = ((char)(ca[ii]^89));
					break;
				}
				++ki;
				first = true;
				break;
			}
		}
	}
}
