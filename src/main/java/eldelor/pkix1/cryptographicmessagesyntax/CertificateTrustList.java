/*
 * Models a certificate trust list as a nine-component ASN.1 SEQUENCE for the OSS runtime. The
 * components are a version, subject usage, optional list identifier, sequence number, two Time
 * values, a subject algorithm, the trusted subjects and optional extensions. Each component lives
 * in a fixed slot of the inherited mComponents array, and every accessor reads or writes its slot
 * directly by an index that matches the field index in the static metadata. getTypeInfo hands that
 * metadata and its tag decoders to the library, and the version slot falls back to a shared
 * default of 0 when it is absent.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;
import com.oss.asn1.INTEGER;
import com.oss.asn1.Sequence;
import com.oss.metadata.FieldInfo;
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
import eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier;
import eldelor.pkix1.pkix1explicit88.Extensions;
import eldelor.pkix1.pkix1explicit88.Time;

public class CertificateTrustList extends Sequence {
	/**
	 * Shared default for the version slot, value 0. It is public and static, so every list sees
	 * this one instance; getVersion hands out a clone of it, while setVersionToDefault stores the
	 * instance itself.
	 */
	public static final CTLVersion version__default = new CTLVersion(0);
	/**
	 * Outer tag 16 is the ASN.1 universal SEQUENCE tag. The nine field entries carry indexes 0 to
	 * 8, matching the mComponents slots; the three flagged 3 (version, listIdentifier, extensions)
	 * are exactly those with has and delete methods, and only version carries a default. Each tag
	 * decoder lists the tags accepted at one step and the field they select: first, tag 2
	 * (INTEGER) selects version and tag 16 selects subjectUsage, so a SEQUENCE seen first means
	 * version is absent; after that, tag 4 selects listIdentifier and tag 2 sequenceNumber; the
	 * Time fields accept 23 or 24.
	 */
	private static final SequenceInfo sequenceTypeInfo = new SequenceInfo(new Tags((short[])(new short[]{(short)16})), new QName((String)decodeString(""), (String)decodeString("")), new QName((String)decodeString(""), (String)decodeString("")), 4179, null, new Fields((FieldInfo[])(new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new QName((String)decodeString(""), (String)decodeString(""))), (String)decodeString(""), 0, 3, CertificateTrustList.version__default), new SequenceFieldInfo(new TypeInfoRef(new QName((String)decodeString(""), (String)decodeString(""))), (String)decodeString(""), 1, 2, (AbstractData)null), new SequenceFieldInfo(new TypeInfoRef(new QName((String)decodeString(""), (String)decodeString(""))), (String)decodeString(""), 2, 3, (AbstractData)null), new SequenceFieldInfo(new TypeInfoRef(new QName((String)decodeString(""), (String)decodeString(""))), (String)decodeString(""), 3, 2, (AbstractData)null), new SequenceFieldInfo(new TypeInfoRef(new QName((String)decodeString(""), (String)decodeString(""))), (String)decodeString(""), 4, 2, (AbstractData)null), new SequenceFieldInfo(new TypeInfoRef(new QName((String)decodeString(""), (String)decodeString(""))), (String)decodeString(""), 5, 2, (AbstractData)null), new SequenceFieldInfo(new TypeInfoRef(new QName((String)decodeString(""), (String)decodeString(""))), (String)decodeString(""), 6, 2, (AbstractData)null), new SequenceFieldInfo(new TypeInfoRef(new QName((String)decodeString(""), (String)decodeString(""))), (String)decodeString(""), 7, 2, (AbstractData)null), new SequenceFieldInfo(new TypeInfoRef(new QName((String)decodeString(""), (String)decodeString(""))), (String)decodeString(""), 8, 3, (AbstractData)null)})), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)2, 0), new TagDecoderElement((short)16, 1)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16, 1)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)2, 3), new TagDecoderElement((short)4, 2)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)2, 3)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)23, 4), new TagDecoderElement((short)24, 4)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)23, 5), new TagDecoderElement((short)24, 5)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16, 6)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16, 7)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16, 8)})}), 0);

	public CertificateTrustList() {
		// Nine slots, one per field index; they stay null until the setters or initComponents fill
		// them.
		this.mComponents = new AbstractData[9];
	}

	public CertificateTrustList(CTLVersion version, SubjectUsage subjectUsage, ListIdentifier listIdentifier, INTEGER sequenceNumber, Time thisUpdate, Time nextUpdate, AlgorithmIdentifier subjectAlgorithm, TrustedSubjects trustedSubjects, Extensions extensions) {
		// Fills all nine slots in field order through the setters; arguments are stored as given,
		// with no null checks.
		this.mComponents = new AbstractData[9];
		this.setVersion(version);
		this.setSubjectUsage(subjectUsage);
		this.setListIdentifier(listIdentifier);
		this.setSequenceNumber(sequenceNumber);
		this.setThisUpdate(thisUpdate);
		this.setNextUpdate(nextUpdate);
		this.setSubjectAlgorithm(subjectAlgorithm);
		this.setTrustedSubjects(trustedSubjects);
		this.setExtensions(extensions);
	}

	public CertificateTrustList(CTLVersion version, SubjectUsage subjectUsage, ListIdentifier listIdentifier, long sequenceNumber, Time thisUpdate, Time nextUpdate, AlgorithmIdentifier subjectAlgorithm, TrustedSubjects trustedSubjects, Extensions extensions) {
		// Wraps the long in an INTEGER and delegates, so both forms end up in slot 3.
		this(version, subjectUsage, listIdentifier, new INTEGER(sequenceNumber), thisUpdate, nextUpdate, subjectAlgorithm, trustedSubjects, extensions);
	}

	public CertificateTrustList(SubjectUsage subjectUsage, long sequenceNumber, Time thisUpdate, Time nextUpdate, AlgorithmIdentifier subjectAlgorithm, TrustedSubjects trustedSubjects) {
		// Sets only the six fields flagged 2 in the metadata; the version, listIdentifier and
		// extensions slots stay null.
		this.mComponents = new AbstractData[9];
		this.setSubjectUsage(subjectUsage);
		this.setSequenceNumber(sequenceNumber);
		this.setThisUpdate(thisUpdate);
		this.setNextUpdate(nextUpdate);
		this.setSubjectAlgorithm(subjectAlgorithm);
		this.setTrustedSubjects(trustedSubjects);
	}

	public void initComponents() {
		boolean flag = CMSVersion.controlFlag;
		// Gives every slot an empty value of its declared type, in the same index order as the
		// metadata, instead of leaving it null.
		this.mComponents[0] = new CTLVersion();
		this.mComponents[1] = new SubjectUsage();
		this.mComponents[2] = new ListIdentifier();
		this.mComponents[3] = new INTEGER();
		this.mComponents[4] = new Time();
		this.mComponents[5] = new Time();
		this.mComponents[6] = new AlgorithmIdentifier();
		this.mComponents[7] = new TrustedSubjects();
		this.mComponents[8] = new Extensions();
		// toggles the shared control flag when it is set
		if (flag) {
			AsymKeyParameter.controlFlag = !AsymKeyParameter.controlFlag;
		}
	}

	public CTLVersion getVersion() {
		// Returns the stored value when slot 0 is present; otherwise it returns the result of
		// cloning version__default rather than the shared instance itself.
		return (CTLVersion)(this.hasVersion() ? (CTLVersion)this.mComponents[0] : (CTLVersion)version__default.clone());
	}

	public void setVersion(CTLVersion version) {
		this.mComponents[0] = version;
	}

	public void setVersionToDefault() {
		// Stores the shared version__default instance itself, not a clone, so after this
		// getVersion returns that same shared object.
		this.setVersion(version__default);
	}

	public boolean hasDefaultVersion() {
		// Always true, because the metadata gives the version field a default whether or not slot
		// 0 currently holds a value.
		return true;
	}

	public boolean hasVersion() {
		return this.componentIsPresent(0);
	}

	public void deleteVersion() {
		// From here on, getVersion falls back to the default whenever hasVersion reports false.
		this.setComponentAbsent(0);
	}

	public SubjectUsage getSubjectUsage() {
		return (SubjectUsage)this.mComponents[1];
	}

	public void setSubjectUsage(SubjectUsage subjectUsage) {
		this.mComponents[1] = subjectUsage;
	}

	public ListIdentifier getListIdentifier() {
		return (ListIdentifier)this.mComponents[2];
	}

	public void setListIdentifier(ListIdentifier listIdentifier) {
		this.mComponents[2] = listIdentifier;
	}

	public boolean hasListIdentifier() {
		return this.componentIsPresent(2);
	}

	public void deleteListIdentifier() {
		this.setComponentAbsent(2);
	}

	public long getSequenceNumber() {
		// If slot 3 was never set, the cast yields null and the longValue call throws
		// NullPointerException.
		return ((INTEGER)this.mComponents[3]).longValue();
	}

	public void setSequenceNumber(long sequenceNumber) {
		this.setSequenceNumber(new INTEGER(sequenceNumber));
	}

	public void setSequenceNumber(INTEGER sequenceNumber) {
		this.mComponents[3] = sequenceNumber;
	}

	public Time getThisUpdate() {
		return (Time)this.mComponents[4];
	}

	public void setThisUpdate(Time thisUpdate) {
		// Slots 4 and 5 share the Time type, so swapping their indexes would silently exchange
		// thisUpdate and nextUpdate with no cast failure.
		this.mComponents[4] = thisUpdate;
	}

	public Time getNextUpdate() {
		return (Time)this.mComponents[5];
	}

	public void setNextUpdate(Time nextUpdate) {
		this.mComponents[5] = nextUpdate;
	}

	public AlgorithmIdentifier getSubjectAlgorithm() {
		return (AlgorithmIdentifier)this.mComponents[6];
	}

	public void setSubjectAlgorithm(AlgorithmIdentifier subjectAlgorithm) {
		this.mComponents[6] = subjectAlgorithm;
	}

	public TrustedSubjects getTrustedSubjects() {
		return (TrustedSubjects)this.mComponents[7];
	}

	public void setTrustedSubjects(TrustedSubjects trustedSubjects) {
		this.mComponents[7] = trustedSubjects;
	}

	public Extensions getExtensions() {
		return (Extensions)this.mComponents[8];
	}

	public void setExtensions(Extensions extensions) {
		this.mComponents[8] = extensions;
	}

	public boolean hasExtensions() {
		return this.componentIsPresent(8);
	}

	public void deleteExtensions() {
		this.setComponentAbsent(8);
	}

	public TypeInfo getTypeInfo() {
		// Returns the one static metadata object shared by all instances; getStaticTypeInfo gives
		// the same object without an instance.
		return sequenceTypeInfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return sequenceTypeInfo;
	}

	public boolean isPDU() {
		// Returns true unconditionally, marking this type as a PDU for the runtime; ContentInfo
		// does the same.
		return true;
	}

	// XORs every character with a repeating five-value key
	private static String decodeString(String encoded) {
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int index = 0;
		while (index < length) {
			int key;
			// index % 5 picks the key, so characters 0 and 5 both use 35 and character 4 uses 2.
			switch (index % 5) {
			case 0:
				key = 35;
				break;
			case 1:
				key = 89;
				break;
			case 2:
				key = 88;
				break;
			case 3:
				key = 98;
				break;
			default:
				key = 2;
				break;
			}
			// XOR is its own inverse, so passing the result through this method again returns the
			// input.
			chars[index] = (char)(chars[index] ^ key);
			index++;
		}

		return new String(chars);
	}
}
