/*
 * Wraps one revoked-certificate entry of a decoded CRL and exposes it through the standard
 * X509CRLEntry API. Serial number, revocation date and extensions are read from the ASN.1 entry
 * object on each call, while getEncoded re-encodes the entry with a DER coder made on first use.
 * The extension methods walk the entry's extension container in the same way, and each step is
 * gated on X509CertificateObject.branchFlag being zero. Fixed strings come from decodeString,
 * which the static block and field initializers call before any constructor body runs.
 */
package eldelor.jce.provider.x509;

import com.oss.asn1.AbstractBinary;
import com.oss.asn1.AbstractContainer;
import com.oss.asn1.Choice;
import com.oss.asn1.Coder;
import com.oss.asn1.GeneralizedTime;
import com.oss.asn1.HugeInteger;
import com.oss.asn1.ObjectIdentifier;
import com.oss.asn1.UTCTime;
import com.oss.util.ASN1ObjidFormat;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.cert.CRLException;
import java.security.cert.X509CRLEntry;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.TimeZone;

import eldelor.pkix1.Pkix1;
import eldelor.pkix1.pkix1explicit88.Extension;
import eldelor.pkix1.pkix1explicit88.TBSCertList$RevokedCertificates$Sequence_;
import eldelor.pkix1.pkix1explicit88.Time;
import eldelor.pkix1.pkix1implicit88.PKIX1Implicit88;

public class X509CRLEntryObject extends X509CRLEntry {
	private TBSCertList$RevokedCertificates$Sequence_ entry;

	private Coder derCoder;

	/**
	 * Built once per instance; getRevocationDate uses this format only as the source of its
	 * Calendar.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			decodeString(""));
	/**
	 * Stays null until the first getRevocationDate call fills it.
	 */
	private Calendar calendar = null;

	private TimeZone timeZone = TimeZone.getTimeZone(decodeString(""));

	/**
	 * Filled once at class load by the static block, with five extension OIDs, each keyed by a
	 * name from decodeString.
	 */
	private static Hashtable nameToOid = new Hashtable();

	/**
	 * Mirrors nameToOid in the other direction: each put into one table has a matching put into
	 * the other.
	 */
	private static Hashtable oidToName = new Hashtable();
	static {
		nameToOid.put(decodeString(""),
				PKIX1Implicit88.id_ce_keyUsage);
		nameToOid.put(decodeString(""),
				PKIX1Implicit88.id_ce_basicConstraints);
		nameToOid.put(decodeString(""),
				PKIX1Implicit88.netscape_cert_type);
		nameToOid.put(decodeString(""),
				PKIX1Implicit88.netscape_revocation_url);
		nameToOid.put(decodeString(""),
				PKIX1Implicit88.id_ce_certificatePolicies);

		oidToName.put(PKIX1Implicit88.id_ce_keyUsage,
				decodeString(""));
		oidToName.put(PKIX1Implicit88.id_ce_basicConstraints,
				decodeString(""));
		oidToName.put(PKIX1Implicit88.netscape_cert_type,
				decodeString(""));
		oidToName.put(PKIX1Implicit88.netscape_revocation_url,
				decodeString(""));
		oidToName.put(PKIX1Implicit88.id_ce_certificatePolicies,
				decodeString(""));
	}

	public X509CRLEntryObject(TBSCertList$RevokedCertificates$Sequence_ entry) {
		// The entry is stored by reference, so every getter reads its current state.
		this.entry = entry;
	}

	public Set getCriticalExtensionOIDs() {
		return getExtensionOIDs(true);
	}

	public byte[] getEncoded() throws CRLException {

		// The coder is fetched lazily and then reused by later calls.
		if (derCoder == null) {
			derCoder = Pkix1.getDERCoder();
		}

		ByteArrayOutputStream bo = new ByteArrayOutputStream();

		try {
			derCoder.encode(entry, bo);
			return bo.toByteArray();
		} catch (Exception e) {
			// Any failure is reported as a CRLException that carries only the original exception's
			// text.
			throw new CRLException(e.toString());
		}

	}

	/**
	 * Returns null, not an empty set, when the entry has no extension list; a present list with no
	 * matches gives an empty set. OIDs are stored as formatted strings, so duplicates collapse
	 * into one element.
	 */
	private Set getExtensionOIDs(boolean critical) {
		if (entry.hasCrlEntryExtensions()) {
			Set cs = new HashSet();
			Enumeration elements = ((AbstractContainer) entry
					.getCrlEntryExtensions()).elements();

			while (elements.hasMoreElements()) {
				Extension extension = (Extension) elements.nextElement();
				// With a non-zero branchFlag nothing is added, so the result is an empty set.
				if (X509CertificateObject.branchFlag == 0
						&& critical == extension.getCritical()) {
					cs.add(ASN1ObjidFormat.formatOID(extension.getExtnID().byteArrayValue(), false, true));
				}
			}
			return cs;
		}

		return null;
	}

	/**
	 * get the value of a CRL entry extension
	 *
	 * @param oid
	 *            identifier for extension. OID identifies the extension
	 */
	public byte[] getExtensionValue(String oid) {
		Enumeration enumeration = null;
		if (X509CertificateObject.branchFlag == 0
				&& entry.getCrlEntryExtensions() == null) {
			return null;
		} else {
			enumeration = ((AbstractContainer) entry.getCrlEntryExtensions())
					.elements();
		}

		while (enumeration.hasMoreElements()) {
			Extension extension = (Extension) enumeration.nextElement();

			try {
				// The caller's dotted string is parsed on every pass; a malformed string throws
				// inside the try, which prints the error and moves on, so the method ends by
				// returning null.
				if (X509CertificateObject.branchFlag == 0
						&& extension != null
						&& ((ObjectIdentifier) extension.getExtnID())
								.equalTo(new ObjectIdentifier(oid))) {
					return ((AbstractBinary) extension.getExtnValue())
							.byteArrayValue();
				}
			} catch (Exception e) {
				System.out.println(e.toString());
			}
		}
		return null;
	}

	public Set getNonCriticalExtensionOIDs() {
		return getExtensionOIDs(false);
	}

	public Date getRevocationDate() {
		Date rv = null;

		// The calendar is set up once and reused for every later date conversion.
		if (calendar == null) {
			calendar = dateFormat.getCalendar();
			calendar.setTimeZone(timeZone);
		}

		Time time = (Time) entry.getRevocationDate();

		// Time is a CHOICE: the UTCTime branch is used when present, and the GeneralizedTime
		// branch otherwise, both read with the same calendar.
		rv = ((time.hasUtcTime()) ? (((UTCTime) ((Choice) time)
				.getChosenValue()).toDate(calendar))
				: (((GeneralizedTime) ((Choice) time).getChosenValue())
						.toDate(calendar)));

		return rv;
	}

	public BigInteger getSerialNumber() {
		// The userCertificate field holds the serial number as an ASN.1 INTEGER, converted to a
		// BigInteger of any size.
		return ((HugeInteger) entry.getUserCertificate()).bigIntegerValue();
	}

	public boolean hasExtensions() {
		return entry.hasCrlEntryExtensions();
	}

	public boolean hasUnsupportedCriticalExtension() {
		// Returns true whenever at least one critical extension is present, with no check against
		// a supported list; null (no extensions) and an empty set both give false.
		Set extns = getCriticalExtensionOIDs();

		if (extns == null || extns.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		// nl is appended after each header line.
		String nl = System.getProperty(decodeString(""));

		buf.append(decodeString("") + getSerialNumber() + nl);
		buf.append(decodeString("")
				+ getRevocationDate() + nl);

		if (X509CertificateObject.branchFlag == 0
				&& entry.getCrlEntryExtensions() == null) {
			return buf.toString();
		}

		Enumeration elements = ((AbstractContainer) entry
				.getCrlEntryExtensions()).elements();

		// The extensions header is added only when at least one extension exists.
		if (X509CertificateObject.branchFlag == 0) {
			if (!elements.hasMoreElements()) {
				return buf.toString();
			}
			buf.append(decodeString("") + nl);
		}

		while (elements.hasMoreElements()) {
			// Each extension is written with its own toString, with no separator between them.
			buf.append(((Extension) elements.nextElement()).toString());
		}
		return (buf.toString());
	}

	/**
	 * XOR해서 원래 문자열로 변환.
	 */
	private static String decodeString(String s) {

		// XORs each character with a key picked by its index modulo 5, where remainder 4 keeps the
		// initial value of vxor. The output has the input's length, empty input gives an empty
		// string, and applying the method twice returns the input.
		char[] chars = s.toCharArray();
		int length = chars.length;
		int i = 0;
		while (i < length) {
			char[] array = chars;
			int arrayIndex = i;
			char c = array[arrayIndex];
			int vxor = 18;
			switch (i % 5) {
			case 0:
				vxor = 43;
				break;
			case 1:
				vxor = 39;
				break;
			case 2:
				vxor = 43;
				break;
			case 3:
				vxor = 82;
				break;
			}
			array[arrayIndex] = (char) (c ^ vxor);
			i++;
		}
		return new String(chars);
	}
}
