/*
 * Represents a three-field ASN.1 SEQUENCE holding a DigestInfo MAC, an octet-string salt and an
 * optional iteration count that defaults to 1. The components sit in slots 0 to 2 of mComponents.
 * The iteration getter falls back to the shared default when slot 2 is absent, and the static
 * SequenceInfo passes that same default object for field 2. Tag decoders map tags 16, 4 and 2 to
 * slots 0, 1 and 2.
 */
package eldelor.pkix1.pkcs_12;

import com.oss.asn1.AbstractData;
import com.oss.asn1.INTEGER;
import com.oss.asn1.OctetString;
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

import eldelor.pkix1.cryptographicmessagesyntax.DigestInfo;

public class MacData extends Sequence {

	/**
	 * Shared default of 1, used by getIterations, by setIterationsToDefault and by the field
	 * metadata.
	 */
	public static final INTEGER iterations__default = new INTEGER(1);

	public MacData() {
		mComponents = new AbstractData[3];
	}

	public MacData(DigestInfo mac, OctetString salt, INTEGER iterations) {
		mComponents = new AbstractData[3];
		setMac(mac);
		setMacSalt(salt);
		setIterations(iterations);
	}

	public MacData(DigestInfo mac, OctetString salt, long iterations) {
		this(mac, salt, new INTEGER(iterations));
	}

	/**
	 * Sets only mac and salt; slot 2 is not filled.
	 */
	public MacData(DigestInfo mac, OctetString salt) {
		mComponents = new AbstractData[3];
		setMac(mac);
		setMacSalt(salt);
	}

	/**
	 * Fills all three slots with new empty objects, replacing anything stored there.
	 */
	@Override
	public void initComponents() {
		mComponents[0] = new DigestInfo();
		mComponents[1] = new OctetString();
		mComponents[2] = new INTEGER();
	}

	public DigestInfo getMac() {
		return (DigestInfo)mComponents[0];
	}

	public void setMac(DigestInfo value) {
		mComponents[0]=value;
	}

	public OctetString getMacSalt() {
		return (OctetString)mComponents[1];
	}

	public void setMacSalt(OctetString value) {
		mComponents[1]=value;
	}

	/**
	 * After deleteIterations, the presence check fails and this returns 1 from
	 * iterations__default.
	 */
	public long getIterations() {
		if (hasIterations()) {
			return ((INTEGER)mComponents[2]).longValue();
		} else {
			return iterations__default.longValue();
		}
	}

	public void setIterations(long value) {
		setIterations(new INTEGER(value));
	}

	public void setIterations(INTEGER value) {
		mComponents[2]=value;
	}

	/**
	 * Stores the shared iterations__default object itself, not a new INTEGER.
	 */
	public void setIterationsToDefault() {
		setIterations(iterations__default);
	}

	/**
	 * Always true, because the field has a declared default whether or not a value is stored.
	 */
	public boolean hasDefaultIterations() {
		return true;
	}

	public boolean hasIterations() {
		return (componentIsPresent(2));
	}

	public void deleteIterations() {
		setComponentAbsent(2);
	}

	
	/**
	 * The third SequenceFieldInfo carries iterations__default. Tags 16, 4 and 2 are the universal
	 * tags for SEQUENCE, OCTET STRING and INTEGER.
	 */
	private final static SequenceInfo sequenceInfo = new SequenceInfo(new Tags(new short[] { 16 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 1, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 2, 3, iterations__default) }), 0, new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) 16, 0) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) 4, 1) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) 2, 2) }) }), 0);

	public TypeInfo getTypeInfo() {
		return sequenceInfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return sequenceInfo;
	}
	
	  /**
	   * XORs each character with one of five constants selected by its index modulo 5.
	   */
	  private static String decodeString(String str) {

	    char[] b = str.toCharArray();
	    int n = b.length;
	    int i = 0;

	    boolean bool = (n != 1);
	    while (true) {
	      if (!bool) {
	        b[i] ^= ((i % 5 == 0) ? 0x3e : ((i % 5 == 1) ? 0x7 : ((i % 5 == 2) ? 0x38 : ((i % 5 == 3) ? 0x55 : 0x33))));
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
