/*
 * Represents a two-field ASN.1 SEQUENCE that pairs a certificate-type object identifier with an
 * open-type value, both held in the inherited mComponents array. The static SequenceInfo ties the
 * two fields together. The identifier is constrained to column 0 of PKCS_12.certTypes, and the
 * value's constraint relates back to field 0, so the row that the identifier matches governs the
 * value. Tag decoders route tag 6 to slot 0 and tag -32768 to slot 1.
 */
package eldelor.pkix1.pkcs_12;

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
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.TagDecoders;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.VectorInfo;

public class CertBag extends Sequence {

	/**
	 * Only allocates the two slots; they stay null until initComponents or the setters fill them.
	 */
	public CertBag() {
		mComponents = new AbstractData[2];
	}

	public CertBag(ObjectIdentifier certId, OpenType certValue) {
		mComponents = new AbstractData[2];
		setCertId(certId);
		setCertValue(certValue);
	}

	/**
	 * Fills both slots with new empty objects, replacing anything already stored there.
	 */
	@Override
	public void initComponents() {
		mComponents[0] = new ObjectIdentifier();
		mComponents[1] = new OpenType();
	}

	public ObjectIdentifier getCertId() {
		return (ObjectIdentifier)mComponents[0];
	}

	/**
	 * Stores the given reference itself in slot 0; no copy is made.
	 */
	public void setCertId(ObjectIdentifier value) {
		mComponents[0]=value;
	}

	public OpenType getCertValue() {
		return (OpenType)mComponents[1];
	}

	/**
	 * Stores the given reference itself in slot 1; no copy is made.
	 */
	public void setCertValue(OpenType value) {
		mComponents[1]=value;
	}

	/**
	 * Field 0 is an OBJECT IDENTIFIER (universal tag 6) under a table constraint on column 0.
	 * Field 1 is an open type whose component relation points at field 0, so the type that
	 * certValue takes depends on the value of certId.
	 */
	private final static SequenceInfo sequenceInfo = new SequenceInfo(new Tags(new short[] { 16 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4691, null, new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[] { 6 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, new TableConstraint(PKCS_12.certTypes, 0), null)), decodeString(""), 0, 274, null), new SequenceFieldInfo(new TypeInfoRef(new OpenTypeInfo(new Tags(new short[] { -32768 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, new ComponentRelationConstraint(new TableConstraint(PKCS_12.certTypes, 1), new ComponentRelations(new ComponentRelation[] { new ComponentRelation(0, new FieldInfoRef(new QName(decodeString(""), decodeString("")), 0), 1) })), new ComponentRelationConstraint(new TableConstraint(PKCS_12.certTypes, 1), new ComponentRelations(new ComponentRelation[] { new ComponentRelation(0, new FieldInfoRef(new QName(decodeString(""), decodeString("")), 0), 1) })))), decodeString(""), 1, 2, null) }), 0, new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) 6, 0) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) -32768, 1) }) }), 0);

	public TypeInfo getTypeInfo() {
		return sequenceInfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return sequenceInfo;
	}
	
	  /**
	   * Applies the same position-keyed XOR pass as the other classes, with its own five
	   * constants.
	   */
	  private static String decodeString(String str) {

	    char[] b = str.toCharArray();
	    int n = b.length;
	    int i = 0;

	    boolean bool = (n != 1);
	    while (true) {
	      if (!bool) {
	        b[i] ^= ((i % 5 == 0) ? 0xe : ((i % 5 == 1) ? 0x6a : ((i % 5 == 2) ? 0x37 : ((i % 5 == 3) ? 0x73 : 0x43))));
	        i++;
	        if (n > 0) {
	          bool = true;
	        } else {
	          b = str.toCharArray();
	        }
	      } else {
	        if (i >= n)
	          return new String(b);
	        else
	          bool = false;
	      }
	    }
	  }
}
