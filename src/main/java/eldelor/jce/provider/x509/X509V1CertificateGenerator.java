/*
 * Builds and signs version-1 X.509 certificates from parts set one at a time. Setters fill a
 * shared TBSCertificate and Validity: serial number, issuer and subject names parsed from strings,
 * dates reduced to calendar fields, a public key decoded from its own encoding, and a signature
 * algorithm looked up in a static table. generateX509Certificate then attaches the validity,
 * encodes the TBS with the coder, signs those bytes with a JCA Signature and wraps everything in
 * an X509CertificateObject. State persists across generate calls until reset, and
 * setSignatureAlgorithm must run before generation.
 */
package eldelor.jce.provider.x509;

import com.oss.asn1.OpenType;
import com.oss.asn1.BitString;
import com.oss.asn1.Coder;
import com.oss.asn1.GeneralizedTime;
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

public class X509V1CertificateGenerator {
   /**
    * Maps upper-case algorithm names to signature OIDs; setSignatureAlgorithm upper-cases its
    * argument, so only upper-case keys can ever match.
    */
   private static Hashtable signatureOids = new Hashtable();
   /**
    * Created lazily by the first setNotBefore or setNotAfter and shared by both, so both dates use
    * the same time zone.
    */
   private Calendar calendar;
   private Coder coder;
   private SimpleDateFormat dateFormat = new SimpleDateFormat(decryptString(""));
   private static byte emptyContent[];
   /**
    * Set only by setSignatureAlgorithm; it is written both into the TBS and into the outer
    * Certificate, so the two signature fields agree.
    */
   private AlgorithmIdentifier algorithmIdentifier;
   private ObjectID algorithmOid;
   private String algorithmName;
   /**
    * Maps lower-case attribute names to attribute types; the DN setters lower-case each name
    * before the lookup.
    */
   private static Hashtable attributeTypes = new Hashtable();
   /**
    * Replaced by reset; every setter writes into whichever instance is current.
    */
   private TBSCertificate tbsCertificate;
   private TimeZone timeZone = TimeZone.getTimeZone(decryptString(""));
   /**
    * Kept apart from the TBS and copied into it only when a certificate is generated, so date
    * setters may be called in any order.
    */
   private Validity validity;

   /**
    * Uses the library's DER coder; Version(0) is the encoded value for an X.509 v1 certificate.
    */
   public X509V1CertificateGenerator() {
      this.calendar = null;
      this.coder = Pkix1.getDERCoder();
      this.tbsCertificate = new TBSCertificate();
      this.tbsCertificate.setVersion(new Version(0));
      this.validity = new Validity();
   }

   /**
    * Lets the caller choose the coder used for key decoding, name values and TBS encoding.
    */
   public X509V1CertificateGenerator(Coder coder) {
      this.calendar = null;
      this.coder = coder;
      this.tbsCertificate = new TBSCertificate();
      this.tbsCertificate.setVersion(new Version(0));
      this.validity = new Validity();
   }

   // Shifts the calendar fields back nine hours, borrowing from the day, month or year when needed.
   private int[] toDateFields(Calendar calendar) {
      int flag = X509CertificateObject.branchFlag;
      // Calendar field constants: 1 is YEAR, 2 is the zero-based MONTH (hence the +1), 5 is
      // DAY_OF_MONTH, 11 is HOUR_OF_DAY, 12 to 14 are MINUTE, SECOND and MILLISECOND.
      int year = calendar.get(1);
      int month = calendar.get(2) + 1;
      int day = calendar.get(5);
      int hour = calendar.get(11);
      int minute = calendar.get(12);
      int second = calendar.get(13);
      int millisecond = calendar.get(14);
      // When branchFlag is zero the hour is reduced by nine; a nonzero flag leaves the fields
      // unshifted.
      if (flag == 0) {
         if (hour < 9) {
            int compared = day;
            int limit = 2;
            dayAdjusted: {
               monthAdjusted: {
                  previousMonth: {
                     if (flag == 0) {
                        // Day 2 or later only steps back one day within the month, e.g. the 10th
                        // at 04:00 becomes the 9th at 19:00 (4 + 15).
                        if (compared >= limit) {
                           --day;
                           hour += 15;
                           break dayAdjusted;
                        }
                        compared = month;
                        if (flag != 0) {
                           break previousMonth;
                        }
                        limit = 2;
                     }
                     // Day 1 of January rolls back to 31 December of the previous year.
                     if (compared < limit) {
                        --year;
                        month = 12;
                        day = 31;
                        hour += 15;
                        if (flag == 0) {
                           break monthAdjusted;
                        }
                     }
                     // Otherwise the day becomes the last day of the previous month from
                     // YearMonth, so leap years are handled: 1 March 2024 at 05:30 becomes 29
                     // February at 20:30.
                     --month;
                     compared = YearMonth.of(year, month).lengthOfMonth();
                  }
                  day = compared;
                  hour += 15;
               }
               if (flag != 0) {
                  --day;
                  hour += 15;
               }
            }
            if (flag != 0) {
               hour -= 9;
            }
         } else {
            hour -= 9;
         }
      }

      return new int[]{year, month, day, hour, minute, second, millisecond, 0};
   }

   /**
    * Takes the fields as plain ints and follows the same nine-hour borrow as toDateFields, but
    * sizes months from a fixed table instead of YearMonth; the millisecond slot is returned as 0.
    */
   private int[] normalizeDateFields(int year, int month, int day, int hour, int minute, int second) {
      int flag = X509CertificateObject.branchFlag;
      // Months 1, 3, 5, 7, 8, 10 and 12 give 31 days, February gives 28 with no leap-year check,
      // and any other value gives 30.
      int value = month;
      int daysInMonth;
      daysKnown: {
         if (flag == 0) {
            notListed: {
               switch (value) {
               case 1:
               case 3:
               case 5:
               case 7:
               case 8:
               case 10:
               case 12:
                  daysInMonth = 31;
                  if (flag != 0) {
                     break;
                  }
                  break daysKnown;
               case 2:
                  break;
               default:
                  break notListed;
               }
               daysInMonth = 28;
               if (flag == 0) {
                  break daysKnown;
               }
            }
            value = 30;
         }
         daysInMonth = value;
      }

      // With branchFlag zero, an hour of ten or more only subtracts nine: 14 becomes 5 and the
      // date is returned unchanged.
      int compared = hour;
      int limit = 10;
      if (flag == 0) {
         if (compared >= limit) {
            hour -= 9;
            return new int[]{year, month, day, hour, minute, second, 0, 0};
         }
         compared = day;
         limit = 2;
      }

      dayAdjusted: {
         monthAdjusted: {
            previousMonth: {
               if (flag == 0) {
                  if (compared >= limit) {
                     --day;
                     hour += 15;
                     break dayAdjusted;
                  }
                  compared = month;
                  if (flag != 0) {
                     break previousMonth;
                  }
                  limit = 2;
               }
               // Day 1 in month 1 wraps to 31 December of the previous year with hour + 15.
               if (compared < limit) {
                  --year;
                  month = 12;
                  day = 31;
                  hour += 15;
                  if (flag == 0) {
                     break monthAdjusted;
                  }
               }
               --month;
               // The day becomes the daysInMonth value computed above from the month argument as
               // passed in, not from the decremented month.
               compared = daysInMonth;
            }
            day = compared;
            hour += 15;
         }
         if (flag != 0) {
            --day;
            hour += 15;
         }
      }
      if (flag != 0) {
         hour -= 9;
      }
      return new int[]{year, month, day, hour, minute, second, 0, 0};
   }

   /**
    * Requires setSignatureAlgorithm first, because both algorithmOid and algorithmIdentifier are
    * assigned only there.
    */
   public X509Certificate generateX509Certificate(PrivateKey key, String provider) throws NoSuchProviderException, SecurityException, SignatureException, InvalidKeyException {
      int flag = X509CertificateObject.branchFlag;

      Signature signature;
      try {
         // Tries the OID's string form first, then the stored name; if both lookups fail, the
         // reported cause is the OID failure.
         signature = Signature.getInstance(this.algorithmOid.toString(), provider);
      } catch (NoSuchAlgorithmException oidFailure) {
         try {
            signature = Signature.getInstance(this.algorithmName, provider);
         } catch (NoSuchAlgorithmException nameFailure) {
            throw new SecurityException(decryptString("") + oidFailure.toString());
         }
      }

      // An unusable key surfaces here as InvalidKeyException, before any encoding work is done.
      signature.initSign(key);
      if (flag == 0) {
         // A null validity is skipped, so the TBS keeps whatever validity it already had.
         if (this.validity != null) {
            this.tbsCertificate.setValidity(this.validity);
         }
      } else {
         this.tbsCertificate.setValidity(this.validity);
      }

      Certificate certificate = new Certificate();

      try {
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         // The signature covers exactly these encoded TBS bytes, so the same coder must also
         // encode the certificate later; any encoding failure is rethrown as SecurityException.
         this.coder.encode(this.tbsCertificate, stream);
         signature.update(stream.toByteArray());
      } catch (Exception e) {
         throw new SecurityException(decryptString("") + e);
      }

      // The TBS object itself is placed in the certificate, and later setter calls act on it until
      // reset replaces it.
      certificate.setTbsCertificate(this.tbsCertificate);
      certificate.setSignatureAlgorithm(this.algorithmIdentifier);
      certificate.setSignature(new BitString(signature.sign()));
      return new X509CertificateObject(certificate, this.coder);
   }

   /**
    * Delegates with a fixed provider name and turns a missing provider into SecurityException.
    */
   public X509Certificate generateX509Certificate(PrivateKey key) throws SecurityException, SignatureException, InvalidKeyException {
      try {
         return this.generateX509Certificate(key, decryptString(""));
      } catch (NoSuchProviderException e) {
         throw new SecurityException(decryptString(""));
      }
   }

   /**
    * Replaces the TBS with one holding only the version, so the signature field must be set again
    * via setSignatureAlgorithm; the algorithm fields and calendar survive.
    */
   public void reset() {
      this.tbsCertificate = new TBSCertificate();
      this.tbsCertificate.setVersion(new Version(0));
      this.validity = new Validity();
   }

   /**
    * An empty string yields a Name with an empty RDN sequence; each token becomes its own
    * single-attribute RDN.
    */
   public void setIssuerDN(String dn) {
      int flag = X509CertificateObject.branchFlag;
      X509NameTokenizer tokenizer = new X509NameTokenizer(dn);
      RDNSequence sequence = new RDNSequence();
      boolean checkTokens = flag == 0;

      while (true) {
         if (checkTokens) {
            if (!tokenizer.hasMoreTokens()) {
               Name name = Name.createNameWithRdnSequence(sequence);
               this.tbsCertificate.setIssuer(name);
               return;
            }

            checkTokens = false;
            continue;
         }

         RelativeDistinguishedName rdn = new RelativeDistinguishedName();
         String token = tokenizer.nextToken();
         // Splits at the first '=' (code 61); later '=' characters stay in the value, e.g.
         // "CN=a=b" gives name "cn" and value "a=b".
         int separator = token.indexOf(61);
         if (separator == -1) {
            throw new IllegalArgumentException(decryptString(""));
         }

         String attributeName = token.substring(0, separator).toLowerCase();
         String attributeText = token.substring(separator + 1);
         UTF8String text = new UTF8String(attributeText);
         AttributeValue value = null;

         try {
            value = new AttributeValue(text, this.coder);
         } catch (Exception e) {
            throw new IllegalArgumentException(decryptString("") + e.toString());
         }

         // Unknown attribute names are rejected with IllegalArgumentException, and the issuer is
         // set only after every token has parsed.
         AttributeType type = (AttributeType)attributeTypes.get(attributeName);
         if (type == null || value == null) {
            throw new IllegalArgumentException(decryptString("") + attributeName + decryptString(""));
         }

         // The empty-sequence branch exists because the first RDN is appended; each later one is
         // inserted at index 0, so "CN=x,O=y" yields [O=y, CN=x].
         rdn.add(new AttributeTypeAndValue(type, value));
         // Later components are placed in front, reversing the order of the string.
         if (flag == 0) {
            if (sequence.getSize() == 0) {
               sequence.add(rdn);
               if (flag == 0) {
                  checkTokens = true;
                  continue;
               }
            }
         }

         sequence.insert(rdn, 0);
         checkTokens = true;
      }
   }

   /**
    * The date passes through toDateFields and is stored in the Validity, reaching the TBS only at
    * generation.
    */
   public void setNotAfter(Date date) {
      if (this.calendar == null) {
         // The calendar is borrowed from dateFormat, so its time-zone change also applies to that
         // format object.
         this.calendar = this.dateFormat.getCalendar();
         this.calendar.setTimeZone(this.timeZone);
      }

      this.calendar.setTime(date);
      Time time = Time.createTimeWithGeneralTime(new GeneralizedTime(this.toDateFields(this.calendar), true));
      this.validity.setNotAfter(time);
   }

   public void setNotBefore(Date date) {
      if (this.calendar == null) {
         this.calendar = this.dateFormat.getCalendar();
         this.calendar.setTimeZone(this.timeZone);
      }

      this.calendar.setTime(date);
      Time time = Time.createTimeWithGeneralTime(new GeneralizedTime(this.toDateFields(this.calendar), true));
      this.validity.setNotBefore(time);
   }

   /**
    * key.getEncoded() for a JCA public key is normally the DER SubjectPublicKeyInfo, which is
    * decoded back into the library type; a null encoding or a decode failure becomes
    * IllegalArgumentException.
    */
   public void setPublicKey(PublicKey key) {
      try {
         SubjectPublicKeyInfo keyInfo = (SubjectPublicKeyInfo)this.coder.decode(new ByteArrayInputStream(key.getEncoded()), new SubjectPublicKeyInfo());
         this.tbsCertificate.setSubjectPublicKeyInfo(keyInfo);
      } catch (Exception e) {
         throw new IllegalArgumentException(decryptString("") + e.toString());
      }
   }

   /**
    * Goes through the decimal string, so negative values stay negative in the BigInteger.
    */
   public void setSerialNumber(long serialNumber) {
      String digits = "" + serialNumber;
      this.tbsCertificate.setSerialNumber(new CertificateSerialNumber(new BigInteger(digits)));
   }

   public void setSerialNumber(int serialNumber) {
      String digits = "" + serialNumber;
      this.tbsCertificate.setSerialNumber(new CertificateSerialNumber(new BigInteger(digits)));
   }

   /**
    * The name is stored before validation, so a rejected name still replaces algorithmName while
    * the previous OID and identifier remain.
    */
   public void setSignatureAlgorithm(String algorithm) {
      this.algorithmName = algorithm;
      this.algorithmOid = (ObjectID)signatureOids.get(algorithm.toUpperCase());
      if (this.algorithmOid == null) {
         throw new IllegalArgumentException(decryptString(""));
      } else {
         // Parameters are left null, and the same identifier goes into the TBS signature field and
         // later the outer certificate.
         this.algorithmIdentifier = new AlgorithmIdentifier(this.algorithmOid, (OpenType)null);
         this.tbsCertificate.setSignature(this.algorithmIdentifier);
      }
   }

   /**
    * Follows setIssuerDN token for token; the result goes to the subject field.
    */
   public void setSubjectDN(String dn) {
      int flag = X509CertificateObject.branchFlag;
      X509NameTokenizer tokenizer = new X509NameTokenizer(dn);
      RDNSequence sequence = new RDNSequence();
      boolean checkTokens = flag == 0;

      while (true) {
         if (checkTokens) {
            if (!tokenizer.hasMoreTokens()) {
               Name name = Name.createNameWithRdnSequence(sequence);
               this.tbsCertificate.setSubject(name);
               return;
            }

            checkTokens = false;
            continue;
         }

         RelativeDistinguishedName rdn = new RelativeDistinguishedName();
         String token = tokenizer.nextToken();
         int separator = token.indexOf(61);
         if (separator == -1) {
            throw new IllegalArgumentException(decryptString(""));
         }

         String attributeName = token.substring(0, separator).toLowerCase();
         String attributeText = token.substring(separator + 1);
         UTF8String text = new UTF8String(attributeText);
         AttributeValue value = null;

         try {
            value = new AttributeValue(text, this.coder);
         } catch (Exception e) {
            throw new IllegalArgumentException(decryptString("") + e.toString());
         }

         AttributeType type = (AttributeType)attributeTypes.get(attributeName);
         // Only the type is checked here, since value is never null after the try block.
         if (type == null) {
            throw new IllegalArgumentException(decryptString("") + attributeName + decryptString(""));
         }

         rdn.add(new AttributeTypeAndValue(type, value));
         // Later components are placed in front, reversing the order of the string.
         if (flag == 0) {
            if (sequence.getSize() == 0) {
               sequence.add(rdn);
               if (flag == 0) {
                  checkTokens = true;
                  continue;
               }
            }
         }

         sequence.insert(rdn, 0);
         checkTokens = true;
      }
   }

   /**
    * XORs each character with a key chosen by its index modulo 5 and returns a new string; an
    * empty input returns an empty string.
    */
   private static String decryptString(String encoded) {
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int index = 0;
      boolean checkEnd = length != 1;

      while (true) {
         if (checkEnd) {
            if (index >= length) {
               return new String(chars);
            }

            checkEnd = false;
            continue;
         }

         int key;
         switch (index % 5) {
         case 0:
            key = 101;
            break;
         case 1:
            key = 125;
            break;
         case 2:
            key = 19;
            break;
         case 3:
            key = 108;
            break;
         default:
            key = 82;
         }

         // Repeats the five keys in order, e.g. index 7 uses the key for 7 % 5 = 2, which is 19.
         chars[index] = (char)(chars[index] ^ key);
         ++index;
         checkEnd = true;
      }
   }

   static {
      // The empty array is used below to build one table entry's ObjectID.
      emptyContent = new byte[0];
      // Each of the five signature OIDs is registered under two keys; these keys must be upper
      // case to match setSignatureAlgorithm's lookup.
      signatureOids.put(decryptString(""), PKIX1Algorithms88.md2WithRSAEncryption);
      signatureOids.put(decryptString(""), PKIX1Algorithms88.md2WithRSAEncryption);
      signatureOids.put(decryptString(""), PKIX1Algorithms88.md5WithRSAEncryption);
      signatureOids.put(decryptString(""), PKIX1Algorithms88.md5WithRSAEncryption);
      signatureOids.put(decryptString(""), PKIX1Algorithms88.sha1WithRSAEncryption);
      signatureOids.put(decryptString(""), PKIX1Algorithms88.sha1WithRSAEncryption);
      signatureOids.put(decryptString(""), PKIX1Algorithms88.id_dsa_with_sha1);
      signatureOids.put(decryptString(""), PKIX1Algorithms88.id_dsa_with_sha1);
      signatureOids.put(decryptString(""), PKIX1Algorithms88.ecdsa_with_SHA1);
      signatureOids.put(decryptString(""), PKIX1Algorithms88.ecdsa_with_SHA1);
      signatureOids.put(decryptString(""), new ObjectID(emptyContent));
      // Keys here must be lower case, because the DN setters lower-case attribute names before
      // looking them up.
      attributeTypes.put("", PKIX1Explicit88.id_at_countryName);
      attributeTypes.put("", PKIX1Explicit88.id_at_organizationName);
      attributeTypes.put("", PKIX1Explicit88.id_at_title);
      attributeTypes.put(decryptString(""), PKIX1Explicit88.id_at_organizationalUnitName);
      attributeTypes.put(decryptString(""), PKIX1Explicit88.id_at_commonName);
      attributeTypes.put("", PKIX1Explicit88.id_at_localityName);
      attributeTypes.put(decryptString(""), PKIX1Explicit88.id_at_stateOrProvinceName);
      attributeTypes.put(decryptString(""), PKIX1Explicit88.id_at_name);
      attributeTypes.put(decryptString(""), PKIX1Explicit88.emailAddress);
   }
}
