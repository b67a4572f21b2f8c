/*
 * Builds an X.509 version 2 certificate revocation list step by step and signs it. Callers set the
 * issuer, the update times and the signature algorithm, and add revoked entries and list
 * extensions; these build up in the shared TBSCertList, revoked-entry list and extension list
 * until reset replaces them. Dates pass through one lazily created calendar and getDateFields
 * before they become GeneralizedTime values. generateX509CRL encodes the TBSCertList with the
 * coder, signs those bytes through java.security.Signature, wraps the result in a CertificateList,
 * writes its encoding to a file and returns it as an X509CRLObject. setSignatureAlgorithm has to
 * run before generation.
 */
package eldelor.jce.provider.x509;

import com.oss.asn1.BMPString;
import com.oss.asn1.BitString;
import com.oss.asn1.Coder;
import com.oss.asn1.GeneralizedTime;
import com.oss.asn1.OctetString;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.X509CRL;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;

import eldelor.pkix1.Pkix1;
import eldelor.pkix1.pkix1algorithms88.PKIX1Algorithms88;
import eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier;
import eldelor.pkix1.pkix1explicit88.AttributeType;
import eldelor.pkix1.pkix1explicit88.AttributeTypeAndValue;
import eldelor.pkix1.pkix1explicit88.AttributeValue;
import eldelor.pkix1.pkix1explicit88.CertificateList;
import eldelor.pkix1.pkix1explicit88.CertificateSerialNumber;
import eldelor.pkix1.pkix1explicit88.Extension;
import eldelor.pkix1.pkix1explicit88.Extensions;
import eldelor.pkix1.pkix1explicit88.Name;
import eldelor.pkix1.pkix1explicit88.PKIX1Explicit88;
import eldelor.pkix1.pkix1explicit88.RDNSequence;
import eldelor.pkix1.pkix1explicit88.RelativeDistinguishedName;
import eldelor.pkix1.pkix1explicit88.TBSCertList;
import eldelor.pkix1.pkix1explicit88.TBSCertList$RevokedCertificates;
import eldelor.pkix1.pkix1explicit88.TBSCertList$RevokedCertificates$Sequence_;
import eldelor.pkix1.pkix1explicit88.Time;
import eldelor.pkix1.pkix1explicit88.Version;
import eldelor.pkix1.pkix1implicit88.CRLReason;
import eldelor.pkix1.pkix1implicit88.ObjectID;
import eldelor.pkix1.pkix1implicit88.PKIX1Implicit88;

public class X509V2CRLGenerator {
  /**
   * Maps algorithm names to signature OIDs; setSignatureAlgorithm upper-cases its argument before
   * looking it up here.
   */
  private static Hashtable signatureAlgorithms = new Hashtable();
  private static byte byte_array[] = {};
  /**
   * Maps attribute type names to attribute OIDs for setIssuerDN, which lower-cases each type
   * before the lookup.
   */
  private static Hashtable attributeTypes = new Hashtable(); 

  static {
    signatureAlgorithms.put(decodeString(""), PKIX1Algorithms88.md2WithRSAEncryption);
    signatureAlgorithms.put(decodeString(""), PKIX1Algorithms88.md2WithRSAEncryption);
    signatureAlgorithms.put(decodeString(""), PKIX1Algorithms88.md5WithRSAEncryption);
    signatureAlgorithms.put(decodeString(""), PKIX1Algorithms88.md5WithRSAEncryption);
    signatureAlgorithms.put(decodeString(""), PKIX1Algorithms88.sha1WithRSAEncryption);
    signatureAlgorithms.put(decodeString(""), PKIX1Algorithms88.sha1WithRSAEncryption);
    signatureAlgorithms.put(decodeString(""), PKIX1Algorithms88.id_dsa_with_sha1);
    signatureAlgorithms.put(decodeString(""), PKIX1Algorithms88.id_dsa_with_sha1);
    signatureAlgorithms.put(decodeString(""), PKIX1Algorithms88.ecdsa_with_SHA1);
    signatureAlgorithms.put(decodeString(""), PKIX1Algorithms88.ecdsa_with_SHA1);
    signatureAlgorithms.put(decodeString(""), new ObjectID(byte_array));

    attributeTypes.put("", PKIX1Explicit88.id_at_countryName);
    attributeTypes.put("", PKIX1Explicit88.id_at_organizationName);
    attributeTypes.put("", PKIX1Explicit88.id_at_title);
    attributeTypes.put(decodeString(""), PKIX1Explicit88.id_at_organizationalUnitName);
    attributeTypes.put(decodeString(""), PKIX1Explicit88.id_at_commonName);
    attributeTypes.put("", PKIX1Explicit88.id_at_localityName);
    attributeTypes.put(decodeString(""), PKIX1Explicit88.id_at_stateOrProvinceName);
    attributeTypes.put(decodeString(""), PKIX1Explicit88.id_at_name);
    attributeTypes.put(decodeString(""), PKIX1Explicit88.emailAddress);
  }

  /**
   * Serves only as the source of the Calendar used for date conversion; no shown code formats with
   * it.
   */
  private SimpleDateFormat dateFormat = new SimpleDateFormat(decodeString(""));
  /**
   * Created on first use by setThisUpdate, setNextUpdate or toTime and then reused, so each
   * conversion overwrites the time left by the previous one.
   */
  private java.util.Calendar calendar = null;
 
  /**
   * Encodes attribute values, CRL reasons, the TBSCertList and the final CertificateList, so the
   * signed bytes come from this coder.
   */
  private Coder coder;
  private Extensions extensions;
  private TBSCertList$RevokedCertificates revokedCertificates;
  private AlgorithmIdentifier algorithmIdentifier;
  /**
   * Set by setSignatureAlgorithm; generateX509CRL dereferences it, so it must be non-null by then.
   */
  private ObjectID signatureOid;
  /**
   * Kept exactly as passed, not upper-cased, and used as the fallback algorithm name for
   * Signature.getInstance.
   */
  private String signatureAlgorithmName;
  private TBSCertList tbsCertList;

  /**
   * Zone applied to the calendar before its fields are read, so getDateFields sees wall-clock
   * values in this zone.
   */
  private TimeZone timeZone = TimeZone.getTimeZone(decodeString("")); 

  public X509V2CRLGenerator() {
      // Uses the DER coder from Pkix1 for every encoding this instance performs.
      coder = Pkix1.getDERCoder();
      tbsCertList = new TBSCertList();
      // The CRL version field counts from zero, so the value 1 marks a v2 list, which is the
      // version that allows extensions.
      tbsCertList.setVersion(new Version(1));
      revokedCertificates = new TBSCertList$RevokedCertificates();
      extensions = new Extensions();
  }

  /**
   * Takes a caller-chosen coder, used for every encoding this generator performs, including the
   * bytes that get signed.
   */
  public X509V2CRLGenerator(Coder coder) {
      this.coder = coder;
      tbsCertList = new TBSCertList();
      tbsCertList.setVersion(new Version(1));
      revokedCertificates = new TBSCertList$RevokedCertificates();
      extensions = new Extensions();
  }

  /**
   * Discards issuer, times, entries, extensions and the signature field, but keeps the coder,
   * calendar, signatureOid and algorithm name; setSignatureAlgorithm must be called again so the
   * new TBSCertList carries its AlgorithmIdentifier.
   */
  public void reset() {
    tbsCertList = new TBSCertList();
    tbsCertList.setVersion(new Version(1));
    revokedCertificates = new TBSCertList$RevokedCertificates();
    extensions = new Extensions();
  }

  /**
   * Parses a DN string, token by token from X509NameTokenizer, into an RDNSequence with one
   * attribute per RDN; any bad component throws IllegalArgumentException before the issuer is
   * touched.
   */
  public void setIssuerDN(String issuerDN) {
    X509NameTokenizer tokenizer = new X509NameTokenizer(issuerDN);
    RDNSequence rdnSequence = new RDNSequence();

    while (tokenizer.hasMoreTokens()) {
      RelativeDistinguishedName rdn = new RelativeDistinguishedName();
      String pair = tokenizer.nextToken();
      // A token without '=' cannot be split into type and value, so it is rejected.
      int eq = pair.indexOf('=');
      if (eq == -1) {
        throw new IllegalArgumentException(decodeString(""));
      }
      // Only the type is lower-cased; the value keeps its case and becomes a BMPString encoded
      // through the coder.
      String strAttributeType = pair.substring(0, eq).toLowerCase();
      String strAttributeValue = pair.substring(eq + 1);
      AttributeValue attributeValue = null;
      BMPString bmps = new BMPString(strAttributeValue);

      try {
        attributeValue = new AttributeValue(bmps, coder);
      } catch (Exception e) {
        // Encoding failures are rethrown as IllegalArgumentException with the cause's text
        // appended.
        throw new IllegalArgumentException(decodeString("")+ e.toString());
      }
 
      AttributeType attributeType = (AttributeType)attributeTypes.get(strAttributeType);

      // A type missing from attributeTypes yields null here and is rejected with its name in the
      // message.
      if (attributeType == null || attributeValue == null) {
        throw new IllegalArgumentException(decodeString("")+ strAttributeType + decodeString(""));
      }

      rdn.add(new AttributeTypeAndValue(attributeType, attributeValue));

      // Each later RDN goes to the front, so the sequence ends up in reverse token order: for
      // CN=a, O=b, C=c the steps give [CN], then [O, CN], then [C, O, CN].
      if (rdnSequence.getSize() == 0) {
        rdnSequence.add(rdn);
      } else {
        rdnSequence.insert(rdn, 0);
      }
    }
	
    // The issuer is replaced as a whole on every call, not merged with an earlier one.
    Name name = Name.createNameWithRdnSequence(rdnSequence);
    tbsCertList.setIssuer(name);
  }

  /**
   * Same conversion as toTime, but the result is stored as thisUpdate; calling it again overwrites
   * the earlier value.
   */
  public void setThisUpdate(Date date) {
    if (calendar == null) {
      calendar = dateFormat.getCalendar();
      calendar.setTimeZone(timeZone);
    }
    calendar.setTime(date);
    int f[] = getDateFields(calendar);
    GeneralizedTime gt = new GeneralizedTime(f, true);
    Time time = Time.createTimeWithGeneralTime(gt);
    tbsCertList.setThisUpdate(time);
  }

  /**
   * Same conversion as setThisUpdate, but the result is stored as nextUpdate.
   */
  public void setNextUpdate(Date date) {
    if (calendar == null) {
      calendar = dateFormat.getCalendar();
      calendar.setTimeZone(timeZone);
    }
    calendar.setTime(date);
    int f[] = getDateFields(calendar);
    GeneralizedTime gt = new GeneralizedTime(f, true);
    Time time = Time.createTimeWithGeneralTime(gt);
    tbsCertList.setNextUpdate(time);
  }

  /**
   * Appends one revoked entry per call in call order, with no check for repeated serial numbers;
   * serials are limited to values that fit in a long.
   */
  public void addCRLEntry(long serialNumber, Date revocationDate, CRLReason crlReason, boolean critical) {
    CertificateSerialNumber csn = new CertificateSerialNumber(BigInteger.valueOf(serialNumber));
    Time crt = toTime(revocationDate);
    TBSCertList$RevokedCertificates$Sequence_ rc = new TBSCertList$RevokedCertificates$Sequence_(csn, crt); 

    // With a null reason the entry carries no entry extensions at all.
    if (crlReason != null) {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      try {
        // The reason's encoding from the coder becomes the extension's OCTET STRING value, and
        // each entry gets its own Extensions holding only this one extension.
        coder.encode(crlReason, baos);
      } catch (Exception e) {
        throw new RuntimeException(decodeString("")+ e.toString());
      }
      Extension extension = new Extension(PKIX1Implicit88.id_ce_cRLReasons, critical, new OctetString(baos.toByteArray()));
      Extensions crlEntryExtensions = new Extensions();
      crlEntryExtensions.add(extension);
      rc.setCrlEntryExtensions(crlEntryExtensions);
    }
    revokedCertificates.add(rc);
  }

  /**
   * Wraps raw bytes as the extension value; they are expected to be the already encoded extension
   * content.
   */
  public void addExtension(ObjectID oid, boolean critical, byte[] value) {
    addExtension(oid, critical, new OctetString(value));
  }

  /**
   * Adds a CRL-level extension in call order without checking for repeated OIDs; the list is
   * attached only when generateX509CRL finds it non-empty.
   */
  public void addExtension(ObjectID oid, boolean critical, OctetString value) {
    extensions.add(new Extension(oid, critical, value));
  }

  /**
   * Matching ignores case because the name is upper-cased; a null name fails in toUpperCase, and
   * an unknown one throws IllegalArgumentException after both fields have been overwritten.
   */
  public void setSignatureAlgorithm(String signatureAlgorithm) {
    this.signatureAlgorithmName = signatureAlgorithm;
    signatureOid = (ObjectID) signatureAlgorithms.get(signatureAlgorithm.toUpperCase());
    if (signatureOid == null) {
      throw new IllegalArgumentException(decodeString(""));
    }
    // Parameters are left null, and the same AlgorithmIdentifier is later reused as the outer
    // signatureAlgorithm, so the two fields agree.
    algorithmIdentifier = new AlgorithmIdentifier(signatureOid, null);
    tbsCertList.setSignature(algorithmIdentifier);
  }

  // Shifts the calendar time back by nine hours and returns the fields for GeneralizedTime
  private int[] getDateFields(Calendar cal) {
    int d[] = new int[8]; // year, month, day, hour, minute, second, millisecond, 0

    int year = cal.get(Calendar.YEAR);
    // Calendar months start at zero, so one is added to get 1 to 12.
    int month = cal.get(Calendar.MONTH) + 1;
    int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
    int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
    int minutes = cal.get(Calendar.MINUTE);
    int seconds = cal.get(Calendar.SECOND);
    int milliseconds = cal.get(Calendar.MILLISECOND);

    // At nine or later only the hour moves; earlier hours borrow a day and add 15, which is 24
    // minus 9.
    if (hourOfDay >= 9) hourOfDay -= 9;
    else {
      // Borrowing from the first of a month steps into the previous month: 2024-03-01 05:30
      // becomes 2024-02-29 20:30 through YearMonth's length of February 2024, and January 1 03:00
      // becomes December 31 18:00 of the previous year.
      if (dayOfMonth < 2) {
	if (month < 2) {
	  year--;
	  month = 12;
	  dayOfMonth = 31;
	} else {
	  month--;
	  dayOfMonth = YearMonth.of(year, month).lengthOfMonth();
	}
      } else dayOfMonth--;
      hourOfDay += 15;
    }

    // Minutes, seconds and milliseconds pass through unchanged.
    d[0] = year;
    d[1] = month;
    d[2] = dayOfMonth;
    d[3] = hourOfDay;
    d[4] = minutes;
    d[5] = seconds;
    d[6] = milliseconds;
    d[7] = 0;
    return d;
  }

  private int[] normalizeDateFields(int year, int month, int dayOfMonth, int hourOfDay, int minutes, int seconds) {
    int lastDayOfMonth = 0;
    switch (month) {
      case 2:
        lastDayOfMonth = 28;
        break;
      case 1:
      case 3:
      case 5:
      case 7:
      case 8:
      case 10:
      case 12:
        lastDayOfMonth = 31; 
        break;
      default:
        lastDayOfMonth = 30;
        break;
    }

    if (hourOfDay >= 10) hourOfDay -= 9;
    else {
      if (dayOfMonth < 2) {
	if (month < 2) {
	  year--;
	  month = 12;
	  dayOfMonth = 31;
	} else {
	  month--;
	  dayOfMonth = lastDayOfMonth;
	}
      } else dayOfMonth--;
      hourOfDay += 15;
    }

    return (new int[] {year, month, dayOfMonth, hourOfDay, minutes, seconds, 0, 0});
  }

  // Generates an X.509 v2 CRL object signed by the private key and, according to the specified signature provider, with the specified signature algorithm.
  public X509CRL generateX509CRL(PrivateKey key, String provider) throws NoSuchProviderException, SecurityException, SignatureException, InvalidKeyException {
    // Requires setSignatureAlgorithm to have run, since signatureOid is dereferenced here; the
    // provider is asked first by the OID's string form and then by the stored name.
    Signature sig = null;
    try {
      sig = Signature.getInstance(signatureOid.toString(), provider);
    } catch (NoSuchAlgorithmException e) {
      try {
        sig = Signature.getInstance(signatureAlgorithmName, provider);
      } catch (NoSuchAlgorithmException ex) {
        throw new SecurityException(decodeString("")+ ex.toString());
      }
    }
    // A key that does not fit the algorithm fails here with InvalidKeyException, before the
    // TBSCertList is changed.
    sig.initSign(key);

    // An empty extension list is not attached to the TBSCertList.
    if (extensions.getSize() != 0) tbsCertList.setCrlExtensions(extensions);

    // The revoked list is always attached, even when it holds no entries.
    tbsCertList.setRevokedCertificates(revokedCertificates);

    ByteArrayOutputStream baos = null;
    CertificateList certificateList = new CertificateList();

    try {
      baos = new ByteArrayOutputStream();
      // The signature covers exactly the coder's encoding of the TBSCertList; any failure here is
      // rethrown as SecurityException.
      coder.encode(tbsCertList, baos);
      sig.update(baos.toByteArray());
    } catch (Exception e) {
      throw new SecurityException(decodeString("") + e);
    }

    // The outer structure holds the same TBSCertList object that was signed, the signature bytes
    // as a BIT STRING, and the same AlgorithmIdentifier as the inner signature field.
    certificateList.setTbsCertList(tbsCertList);
    certificateList.setSignature(new BitString(sig.sign()));
    certificateList.setSignatureAlgorithm(algorithmIdentifier);

    try {
      // Writes the encoded list to a fixed file path; an error here is only printed and does not
      // stop the method from returning the CRL.
      FileOutputStream fos = new FileOutputStream(decodeString(""));
      coder.encode(certificateList, fos);
      fos.close();
    } catch (Exception e) {
      System.out.println(decodeString("") + e.toString());
    }

    // The generator's state is not cleared, so a later call signs the built-up entries again
    // unless reset is called first.
    X509CRLObject x509CRLObject = new X509CRLObject(certificateList, coder);
    return x509CRLObject;
  }

  // Generates an X.509 v2 CRL object signed by the private key with the specified signature algorithm, using the default provider.
  public X509CRL generateX509CRL(PrivateKey key) throws SecurityException, SignatureException, InvalidKeyException {
    // Delegates with a fixed provider name; a missing provider becomes a SecurityException that
    // carries only a fixed message.
    try {
      return generateX509CRL(key, decodeString(""));
    } catch (NoSuchProviderException e) {
      throw new SecurityException(decodeString(""));
    }
  }

 private Time toTime(Date date){
    if (calendar == null) {
      calendar = dateFormat.getCalendar();
      calendar.setTimeZone(timeZone);
    }
    calendar.setTime(date);
    int f[] = getDateFields(calendar);
    GeneralizedTime gt = new GeneralizedTime(f, true);
    return Time.createTimeWithGeneralTime(gt);
  }

  // XORs each character with a repeating five-value key
  private static String decodeString(String src) {
    int key1 = 0x4A;
    int key0 = 0x60;
    int key2 = 0x66;
    int key3 = 0x7E;
    int key4 = 0x4E;
    char[] charArray = src.toCharArray();
    for(int i = 0, j = charArray.length; i < j; i++) {
          // Position i modulo 5 picks the key, so characters 0, 5 and 10 use key0 and character 7
          // uses key2; XOR undoes itself, so applying the method twice returns the input.
          switch(i % 5) {
            case 0 :
                charArray[i] ^= key0;
                break;
            case 1 :
                charArray[i] ^= key1;
                break;
            case 2 :
                charArray[i] ^= key2;
                break;
            case 3 :
                charArray[i] ^= key3;
                break;
            default :
                charArray[i] ^= key4;
                break;
          }
     }
     return new String(charArray);
  }
}
