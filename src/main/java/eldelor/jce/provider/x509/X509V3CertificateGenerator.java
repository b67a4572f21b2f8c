/*
 * Builds and signs X.509 version 3 certificates field by field. Callers set the signature
 * algorithm, issuer and subject names, validity dates, serial number, public key and any
 * extensions, and each setter writes into a TBSCertificate held by the generator.
 * generateX509Certificate then attaches the collected validity and extensions, encodes the TBS
 * structure with the configured Coder, signs those bytes through java.security.Signature, and
 * wraps the result in an X509CertificateObject. State persists between generate calls until
 * reset() replaces the TBS structure, validity and extension list.
 */
package eldelor.jce.provider.x509;

import com.oss.asn1.BitString;
import com.oss.asn1.Coder;
import com.oss.asn1.GeneralizedTime;
import com.oss.asn1.OctetString;
import com.oss.asn1.PrintableString;
import com.oss.asn1.UTF8String;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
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
import eldelor.pkix1.pkix1explicit88.Certificate;
import eldelor.pkix1.pkix1explicit88.CertificateSerialNumber;
import eldelor.pkix1.pkix1explicit88.Extension;
import eldelor.pkix1.pkix1explicit88.Extensions;
import eldelor.pkix1.pkix1explicit88.Name;
import eldelor.pkix1.pkix1explicit88.PKIX1Explicit88;
import eldelor.pkix1.pkix1explicit88.RDNSequence;
import eldelor.pkix1.pkix1explicit88.RelativeDistinguishedName;
import eldelor.pkix1.pkix1explicit88.SubjectPublicKeyInfo;
import eldelor.pkix1.pkix1explicit88.TBSCertificate;
import eldelor.pkix1.pkix1explicit88.Time;
import eldelor.pkix1.pkix1explicit88.Validity;
import eldelor.pkix1.pkix1explicit88.Version;
import eldelor.pkix1.pkix1implicit88.ObjectID;

public class X509V3CertificateGenerator {
    /**
     * Zero-length byte array used as the content of the ObjectID stored under the last
     * signature-algorithm table entry.
     */
    private static byte[] emptyBytes;
    static {
        emptyBytes = new byte[] {};
    }
    /**
     * Maps signature algorithm names to their OIDs; setSignatureAlgorithm upper-cases its argument
     * before the lookup, so only keys that equal their upper-cased form can ever match.
     */
    private static Hashtable sigAlgOidByName;
    static {
        sigAlgOidByName = new Hashtable();
        sigAlgOidByName.put(decryptString(""), PKIX1Algorithms88.md2WithRSAEncryption);
        sigAlgOidByName.put(decryptString(""), PKIX1Algorithms88.md2WithRSAEncryption);
        sigAlgOidByName.put(decryptString(""), PKIX1Algorithms88.md5WithRSAEncryption);
        sigAlgOidByName.put(decryptString(""), PKIX1Algorithms88.md5WithRSAEncryption);
        sigAlgOidByName.put(decryptString(""), PKIX1Algorithms88.sha1WithRSAEncryption);
        sigAlgOidByName.put(decryptString(""), PKIX1Algorithms88.sha1WithRSAEncryption);
        sigAlgOidByName.put(decryptString(""), PKIX1Algorithms88.id_dsa_with_sha1);
        sigAlgOidByName.put(decryptString(""), PKIX1Algorithms88.id_dsa_with_sha1);
        sigAlgOidByName.put(decryptString(""), PKIX1Algorithms88.ecdsa_with_SHA1);
        sigAlgOidByName.put(decryptString(""), PKIX1Algorithms88.ecdsa_with_SHA1);
        sigAlgOidByName.put(decryptString(""), new ObjectID(emptyBytes));
    }

    /**
     * Set together with signatureOid by setSignatureAlgorithm and reused as the outer
     * Certificate's signatureAlgorithm, so the inner and outer identifiers refer to the same
     * object.
     */
    private AlgorithmIdentifier algorithmIdentifier;
    private ObjectID signatureOid;
    private String signatureAlgorithmName;
    /**
     * Accumulates the fields written by the setters; replaced only by reset(), not by generating a
     * certificate.
     */
    private TBSCertificate tbsCertificate;
    private Validity validity;
    private Extensions extensions;
    /**
     * Encoder and decoder used both for the public key's encoded form and for the to-be-signed
     * bytes, so its encoding rules decide exactly what gets signed.
     */
    private Coder coder;
    private TimeZone timeZone;
    private SimpleDateFormat dateFormat;
    /**
     * Created lazily by the first date setter from dateFormat's own calendar, with timeZone
     * applied, and then shared by every later date setter.
     */
    private Calendar calendar;
    /**
     * Populated by the static block at the end of the class; name lookups lower-case the attribute
     * name first, so keys must be lower-case to be found.
     */
    private static Hashtable attributeTypeByName;
    /**
     * Uses the library's DER coder; the version value 2 is the X.509 encoding of a version 3
     * certificate.
     */
    public X509V3CertificateGenerator() {
        this.dateFormat = new SimpleDateFormat(decryptString(""));
        this.timeZone = TimeZone.getTimeZone(decryptString(""));
        this.calendar = null;
        this.coder = Pkix1.getDERCoder();
        this.tbsCertificate = new TBSCertificate();
        this.tbsCertificate.setVersion(new Version(2));
        this.validity = new Validity();
        this.extensions = new Extensions();
    }

    /**
     * Same setup as the default constructor except that the caller chooses the Coder, which then
     * governs both key decoding and TBS encoding.
     */
    public X509V3CertificateGenerator(Coder coder2) {
        this.dateFormat = new SimpleDateFormat(decryptString(""));
        this.timeZone = TimeZone.getTimeZone(decryptString(""));
        this.calendar = null;
        this.coder = coder2;
        this.tbsCertificate = new TBSCertificate();
        this.tbsCertificate.setVersion(new Version(2));
        this.validity = new Validity();
        this.extensions = new Extensions();
    }

    /**
     * Wraps the raw bytes as the extension's OCTET STRING value and delegates to the OctetString
     * overload.
     */
    public void addExtension(ObjectID oid, boolean critical, byte[] value) {
        this.addExtension(oid, critical, new OctetString(value));
    }

    /**
     * Appends without checking for an earlier extension with the same OID; the list is attached to
     * the TBS structure only at generation time and only if non-empty.
     */
    public void addExtension(ObjectID oid, boolean critical, OctetString value) {
        Extension ext = new Extension(oid, critical, value);
        this.extensions.add(ext);
    }

    // Reads the calendar fields and moves the time back by nine hours
    private int[] calendarToFields(final Calendar objCalendar) {
        // Calendar field constants 1, 2, 5, 11, 12, 13 and 14 are YEAR, MONTH, DAY_OF_MONTH,
        // HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; MONTH is zero-based, hence the +1.
        int year = objCalendar.get(1);// get year
        int month = objCalendar.get(2) + 1;
        int date = objCalendar.get(5);
        int hours = objCalendar.get(11);
        int minutes = objCalendar.get(12);
        int seconds = objCalendar.get(13);
        int milliseconds = objCalendar.get(14);
        // Below hour 9 the shift crosses midnight, so the day rolls back: 1 March 03:00 becomes 28
        // (or 29) February 18:00, and 1 January 03:00 becomes 31 December of the previous year at
        // 18:00.
        if (hours < 9) {
            if (date >= 2) {
                --date;
            }
            else if (month < 2) {
                --year;
                month = 12;
                date = 31;
            }
            else {
                --month;
                date = YearMonth.of(year, month).lengthOfMonth();
            }
            hours += 15;
        }
        else {
            hours -= 9;
        }
        // Eight values: the shifted date and time, the milliseconds, and a trailing zero.
        return new int[] { year, month, date, hours, minutes, seconds, milliseconds, 0 };
    }

    // Moves the given time back by nine hours
    private int[] shiftedFields(int year, int month, int date, int hours, final int minutes, final int seconds) {
        if (hours >= 9) {
            hours -= 9;
            return new int[] { year, month, date, hours, minutes, seconds, 0, 0 };
        }
        if (date >= 2) {
            --date;
        }
        else if (month < 2) {
            --year;
            month = 12;
            date = 31;
        }
        else {
            --month;
            date = YearMonth.of(year, month).lengthOfMonth();
        }
        hours += 15;
        return new int[] { year, month, date, hours, minutes, seconds, 0, 0 };
    }

    /**
     * Parses a distinguished name string into a Name without touching any generator state,
     * encoding each value as a UTF8String; each token must contain '=' and a known attribute name,
     * or IllegalArgumentException is thrown.
     */
    public static Name setRequestDN(final Coder coder, final String str) {
        final X509NameTokenizer x509NameTokenizer = new X509NameTokenizer(str);
        final RDNSequence rdnSequence = new RDNSequence();
        while (x509NameTokenizer.hasMoreTokens()) {
            final RelativeDistinguishedName relativeDistinguishedName = new RelativeDistinguishedName();
            final String nextToken = x509NameTokenizer.nextToken();
            // 61 is the character code of '='; text before the first '=' is the attribute name and
            // everything after it, including further '=' signs, is the value.
            final int index = nextToken.indexOf(61);
            if (index == -1) {
                throw new IllegalArgumentException(decryptString(""));
            }
            final String attributeName = nextToken.substring(0, index).toLowerCase();
            final String substring = nextToken.substring(index + 1);
            final UTF8String utf8String = new UTF8String(substring);
            AttributeValue attributeValue = null;
            try {
                attributeValue = new AttributeValue(utf8String, coder);
            }
            catch (Exception ex) {
                throw new IllegalArgumentException(decryptString("") + ex.toString());
            }
            final AttributeType attributeType = (AttributeType) X509V3CertificateGenerator.attributeTypeByName.get(attributeName);
            if (attributeType == null) {
                throw new IllegalArgumentException(decryptString("") + attributeName + decryptString(""));
            }
            relativeDistinguishedName.add(new AttributeTypeAndValue(attributeType, attributeValue));
            // Each token becomes its own single-attribute RDN and later ones are inserted at the
            // front, so tokens t1, t2, t3 end up ordered t3, t2, t1 in the sequence.
            if (rdnSequence.getSize() == 0) {
                rdnSequence.add(relativeDistinguishedName);
            }
            else {
                rdnSequence.insert(relativeDistinguishedName, 0);
            }
        }
        return Name.createNameWithRdnSequence(rdnSequence);
    }

    /**
     * Requires setSignatureAlgorithm to have been called first, since signatureOid is dereferenced
     * before anything else. The Signature is looked up by OID string, then by the name the caller
     * gave, and only if both fail is the first lookup's error reported as a SecurityException.
     */
    public X509Certificate generateX509Certificate(final PrivateKey privateKey, final String provider) throws NoSuchProviderException, SecurityException, SignatureException, InvalidKeyException {
        Signature instance;
        try {
            instance = Signature.getInstance(this.signatureOid.toString(), provider);
        }
        catch (NoSuchAlgorithmException ex) {
            try {
                instance = Signature.getInstance(this.signatureAlgorithmName, provider);
            }
            catch (NoSuchAlgorithmException ex2) {
                throw new SecurityException(decryptString("") + ex.toString());
            }
        }
        // Initialising with the private key before the TBS structure is completed makes a key
        // mismatch fail with InvalidKeyException before any encoding work.
        instance.initSign(privateKey);
        // An empty extension list is left off the TBS structure rather than set as an empty
        // sequence.
        if (this.extensions != null) {
            if (this.extensions.getSize() != 0) {
                this.tbsCertificate.setExtensions(this.extensions);
            }
        }
        if (this.validity != null) {
            this.tbsCertificate.setValidity(this.validity);
        }
        final Certificate certificate = new Certificate();
        try {
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The exact bytes produced here are what gets signed; the Certificate keeps the same
            // TBS object, so its later encoding must match these bytes for the signature to
            // verify.
            this.coder.encode(this.tbsCertificate, byteArrayOutputStream);
            instance.update(byteArrayOutputStream.toByteArray());
        }
        catch (Exception ex3) {
            throw new SecurityException(decryptString("") + ex3.toString());
        }
        certificate.setTbsCertificate(this.tbsCertificate);
        certificate.setSignatureAlgorithm(this.algorithmIdentifier);
        certificate.setSignature(new BitString(instance.sign()));
        final X509CertificateObject x509CertificateObject = new X509CertificateObject(certificate, this.coder);
        return x509CertificateObject;
    }

    /**
     * Uses a fixed provider name and turns a missing provider into a SecurityException, so callers
     * only handle the signing-related exceptions.
     */
    public X509Certificate generateX509Certificate(final PrivateKey privateKey) throws SecurityException, SignatureException, InvalidKeyException {
        try {
            return this.generateX509Certificate(privateKey, decryptString(""));
        }
        catch (NoSuchProviderException ex) {
            throw new SecurityException(decryptString(""));
        }
    }

    /**
     * Keeps the coder, calendar and chosen signature algorithm fields, but the new TBS structure
     * lacks the signature AlgorithmIdentifier that setSignatureAlgorithm wrote, so that setter
     * must be called again before the next generation.
     */
    public void reset() {
        this.tbsCertificate = new TBSCertificate();
        this.tbsCertificate.setVersion(new Version(2));
        this.validity = new Validity();
        this.extensions = new Extensions();
    }

    /**
     * Parses the string exactly as setRequestDN does, including the reversed RDN order, but
     * encodes values as PrintableString and stores the result as the issuer.
     */
    public void setIssuerDN(final String str) {
        final X509NameTokenizer x509NameTokenizer = new X509NameTokenizer(str);
        final RDNSequence rdnSequence = new RDNSequence();
        while (x509NameTokenizer.hasMoreTokens()) {
            final RelativeDistinguishedName relativeDistinguishedName = new RelativeDistinguishedName();
            final String nextToken = x509NameTokenizer.nextToken();
            final int index = nextToken.indexOf(61);
            if (index == -1) {
                throw new IllegalArgumentException(decryptString(""));
            }
            final String attributeName = nextToken.substring(0, index).toLowerCase();
            final String substring = nextToken.substring(index + 1);
            final PrintableString printableString = new PrintableString(substring);
            AttributeValue attributeValue = null;
            try {
                attributeValue = new AttributeValue(printableString, this.coder);
            }
            catch (Exception ex) {
                throw new IllegalArgumentException(decryptString("") + ex.toString());
            }
            final AttributeType attributeType = (AttributeType) X509V3CertificateGenerator.attributeTypeByName.get(attributeName);
            if (attributeType == null || attributeValue == null) {
                throw new IllegalArgumentException(decryptString("") + attributeName + decryptString(""));
            }
            relativeDistinguishedName.add(new AttributeTypeAndValue(attributeType, attributeValue));
            if (rdnSequence.getSize() == 0) {
                rdnSequence.add(relativeDistinguishedName);
            }
            else {
                rdnSequence.insert(relativeDistinguishedName, 0);
            }
        }
        this.tbsCertificate.setIssuer(Name.createNameWithRdnSequence(rdnSequence));
    }

    /**
     * days is promoted to long before the multiplication, so large spans do not overflow int: 30
     * days adds 2,592,000,000 ms. The resulting instant is read in timeZone and then shifted back
     * nine hours by calendarToFields.
     */
    public void setNotAfter(final Date date, final int days) {
        final long millisPerDay = 86400000L;
        if (this.calendar == null) {
            (this.calendar = this.dateFormat.getCalendar()).setTimeZone(this.timeZone);
        }
        this.calendar.setTime(new Date(date.getTime() + millisPerDay * days));
        this.validity.setNotAfter(Time.createTimeWithGeneralTime(new GeneralizedTime(this.calendarToFields(this.calendar), true)));
    }

    /**
     * Fields are taken as given with a 1-based month, hours 0 to 23 and a valid day of month, and
     * pass through the nine-hour back-shift without any time-zone conversion.
     */
    public void setNotAfter(final int year, final int month, final int date, final int hours, final int minutes, final int seconds) {
        final Time notAfter = Time.createTimeWithGeneralTime(new GeneralizedTime(this.shiftedFields(year, month, date, hours, minutes, seconds), true));
        this.validity.setNotAfter(notAfter);
    }

    /**
     * Shares the lazily created calendar with the other date setters, so whichever runs first
     * fixes its time zone for all of them.
     */
    public void setNotAfter(final Date time) {
        if (this.calendar == null) {
            (this.calendar = this.dateFormat.getCalendar()).setTimeZone(this.timeZone);
        }
        this.calendar.setTime(time);
        this.validity.setNotAfter(Time.createTimeWithGeneralTime(new GeneralizedTime(this.calendarToFields(this.calendar), true)));
    }

    public void setNotBefore(final Date time) {
        if (this.calendar == null) {
            (this.calendar = this.dateFormat.getCalendar()).setTimeZone(this.timeZone);
        }
        this.calendar.setTime(time);
        this.validity.setNotBefore(Time.createTimeWithGeneralTime(new GeneralizedTime(this.calendarToFields(this.calendar), true)));
    }

    public void setPublicKey(final PublicKey publicKey) {
        try {
            // Decodes the key's standard encoded form, a SubjectPublicKeyInfo structure, back into
            // the ASN.1 type; any decoding failure is rethrown as IllegalArgumentException
            // carrying the cause's text.
            final SubjectPublicKeyInfo subjectPublicKeyInfo = (SubjectPublicKeyInfo)this.coder.decode(new ByteArrayInputStream(publicKey.getEncoded()), new SubjectPublicKeyInfo());
            this.tbsCertificate.setSubjectPublicKeyInfo(subjectPublicKeyInfo);
        }
        catch (Exception ex) {
            throw new IllegalArgumentException(decryptString("") + ex.toString());
        }
    }

    /**
     * Goes through the decimal string form, so negative inputs become negative serial numbers
     * unchanged.
     */
    public void setSerialNumber(final long serialNumber) {
        this.tbsCertificate.setSerialNumber(new CertificateSerialNumber(new BigInteger("" + serialNumber)));
    }

    public void setSerialNumber(final int serialNumber) {
        this.tbsCertificate.setSerialNumber(new CertificateSerialNumber(new BigInteger("" + serialNumber)));
    }

    /**
     * The name is kept as typed for the provider lookup fallback, while the OID is looked up
     * upper-cased; an unknown name throws before any state other than signatureAlgorithmName
     * changes.
     */
    public void setSignatureAlgorithm(final String algorithm) {
        this.signatureAlgorithmName = algorithm;
        this.signatureOid = (ObjectID) X509V3CertificateGenerator.sigAlgOidByName.get(algorithm.toUpperCase());
        if (this.signatureOid == null) {
            throw new IllegalArgumentException(decryptString(""));
        }
        // Writes the same identifier into the TBS signature field and into algorithmIdentifier,
        // which later becomes the outer Certificate's signatureAlgorithm, keeping the two equal as
        // X.509 requires.
        this.tbsCertificate.setSignature(this.algorithmIdentifier = new AlgorithmIdentifier(this.signatureOid, null));
    }

    /**
     * Same parsing, PrintableString encoding and reversed RDN order as setIssuerDN, stored as the
     * subject.
     */
    public void setSubjectDN(final String str) {
        final X509NameTokenizer x509NameTokenizer = new X509NameTokenizer(str);
        final RDNSequence rdnSequence = new RDNSequence();
        while (x509NameTokenizer.hasMoreTokens()) {
            final RelativeDistinguishedName relativeDistinguishedName = new RelativeDistinguishedName();
            final String nextToken = x509NameTokenizer.nextToken();
            final int index = nextToken.indexOf(61);
            if (index == -1) {
                throw new IllegalArgumentException(decryptString(""));
            }
            final String attributeName = nextToken.substring(0, index).toLowerCase();
            final String substring = nextToken.substring(index + 1);
            final PrintableString printableString = new PrintableString(substring);
            AttributeValue attributeValue = null;
            try {
                attributeValue = new AttributeValue(printableString, this.coder);
            }
            catch (Exception ex) {
                throw new IllegalArgumentException(decryptString("") + ex.toString());
            }
            final AttributeType attributeType = (AttributeType) X509V3CertificateGenerator.attributeTypeByName.get(attributeName);
            if (attributeType == null) {
                throw new IllegalArgumentException(decryptString("") + attributeName + decryptString(""));
            }
            relativeDistinguishedName.add(new AttributeTypeAndValue(attributeType, attributeValue));
            if (rdnSequence.getSize() == 0) {
                rdnSequence.add(relativeDistinguishedName);
            }
            else {
                rdnSequence.insert(relativeDistinguishedName, 0);
            }
        }
        this.tbsCertificate.setSubject(Name.createNameWithRdnSequence(rdnSequence));
    }

    /**
     * Takes an already-built Name as is, for example one produced by setRequestDN, with no
     * parsing.
     */
    public void setSubjectDN(final Name name) {
        this.tbsCertificate.setSubject(name);
    }

    /**
     * Each character is XORed with one of five constant characters chosen by its index modulo 5;
     * index 7, for example, uses the third constant. XOR is its own inverse, so applying the
     * method twice returns the input.
     */
    private static String decryptString(final String s) {
        final char[] charArray = s.toCharArray();
        final int length = charArray.length;
        int i = 0;
        while (i < length) {
            switch (i % 5) {
                case 0: {
                    charArray[i] = (char)(charArray[i] ^ '#');
                    break;
                }
                case 1: {
                    charArray[i] = (char)(charArray[i] ^ '\030');
                    break;
                }
                case 2: {
                    charArray[i] = (char)(charArray[i] ^ '\016');
                    break;
                }
                case 3: {
                    charArray[i] = (char)(charArray[i] ^ ';');
                    break;
                }
                default: {
                    charArray[i] = (char)(charArray[i] ^ '\025');
                    break;
                }
            }
            i++;
        }
        return new String(charArray);
    }

    static {
        // Static initializers run in textual order during class initialization, so this table is
        // filled before any instance or static method can look up an attribute name.
        X509V3CertificateGenerator.attributeTypeByName = new Hashtable();
        X509V3CertificateGenerator.attributeTypeByName.put("", PKIX1Explicit88.id_at_countryName);
        X509V3CertificateGenerator.attributeTypeByName.put("", PKIX1Explicit88.id_at_organizationName);
        X509V3CertificateGenerator.attributeTypeByName.put("", PKIX1Explicit88.id_at_title);
        X509V3CertificateGenerator.attributeTypeByName.put(decryptString(""), PKIX1Explicit88.id_at_organizationalUnitName);
        X509V3CertificateGenerator.attributeTypeByName.put(decryptString(""), PKIX1Explicit88.id_at_commonName);
        X509V3CertificateGenerator.attributeTypeByName.put("", PKIX1Explicit88.id_at_localityName);
        X509V3CertificateGenerator.attributeTypeByName.put(decryptString(""), PKIX1Explicit88.id_at_stateOrProvinceName);
        X509V3CertificateGenerator.attributeTypeByName.put(decryptString(""), PKIX1Explicit88.id_at_name);
        X509V3CertificateGenerator.attributeTypeByName.put(decryptString(""), PKIX1Explicit88.emailAddress);
    }
}
