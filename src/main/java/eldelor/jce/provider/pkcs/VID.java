/*
 * Reads a random value r that is kept as an attribute of a private key, and derives and checks VID
 * hashes from it. Both getRFromPrivateKey forms take the first value of the first attribute typed
 * id_randomNum, decode it as RandomNum and return its bytes as hex. makehVID digests the DER of
 * HashContent(second password, r). validCertVID digests that result again, while validCerthVID
 * digests only r. Each validator wraps its digest in a VID structure and compares the DER with
 * bytes from a certificate file.
 */
package eldelor.jce.provider.pkcs;

import com.oss.asn1.AbstractContainer;
import com.oss.asn1.BitString;
import com.oss.asn1.Coder;
import com.oss.asn1.ObjectIdentifier;
import com.oss.asn1.OctetString;
import com.oss.asn1.PrintableString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import eldelor.jce.provider.key.EldeLorDSAPrivateKey;
import eldelor.jce.provider.key.EldeLorECPrivateKey;
import eldelor.jce.provider.key.EldeLorKCDSAPrivateKey;
import eldelor.jce.provider.key.EldeLorRSAPrivateCrtKey;
import eldelor.jce.provider.key.EldeLorRSAPrivateKey;
import eldelor.jce.provider.x509.X509CertificateObject;
import eldelor.jce.util.HexPrint;
import eldelor.jce.util.JCEUtil;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.cryptographicmessagesyntax.CryptographicMessageSyntax;
import eldelor.pkix1.idnumber88.HashAlgorithm;
import eldelor.pkix1.idnumber88.HashContent;
import eldelor.pkix1.idnumber88.IDNumber88;
import eldelor.pkix1.idnumber88.RandomNum;
import eldelor.pkix1.pkix1explicit88.Attribute;
import eldelor.pkix1.pkix1explicit88.AttributeValue;
import eldelor.pkix1.pkix1explicit88.PrivateKeyInfo;

/**
 * Holds no state; every method is static and creates its own DER coder and buffer.
 */
public class VID
{
        /**
         * Decrypts the PKCS#5-protected stream into PrivateKeyInfo DER, then searches its
         * attributes. Throws VIDException if decoding fails, if no matching attribute is found, or
         * if the encoded value is empty or exactly 20 bytes long.
         */
        public static String getRFromPrivateKey(
                                                InputStream keyIS,
                                                char[] password
                                                ) throws VIDException, Exception
        {
                // One DER coder decodes both the PrivateKeyInfo and, later, the RandomNum.
                Coder coder=Pkix1.getDERCoder();
                PrivateKeyInfo pki;
                byte[] r = null;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Writes the decrypted bytes into baos; its failures propagate unwrapped, unlike
                // the decode below.
                PKCS5.PKCS5DecodeForPrivateKeyInfo(keyIS, password, baos);
                try {
                        pki = (PrivateKeyInfo)coder.decode(new ByteArrayInputStream(baos.toByteArray()),new PrivateKeyInfo());
                } catch (Exception e) {
                        // Decode errors are wrapped in VIDException: a decoded prefix plus the
                        // original message.
                        throw new VIDException(decodeString("") + e.toString());
                }
                // A key without attributes leaves r null and ends in the VIDException below.
                if (pki.hasAttributes()) {
                        AbstractContainer pkiAttributes = (AbstractContainer) pki.getAttributes();

                        Enumeration attr_list = pkiAttributes.elements();
                        while (attr_list.hasMoreElements()) {
                                Attribute attr = (Attribute) attr_list.nextElement();
                                if (((ObjectIdentifier) attr.getType()).equalTo(IDNumber88.id_randomNum)) {
                                        AbstractContainer valueSequence = (AbstractContainer) attr.getValues();
                                        Enumeration valSeq = valueSequence.elements();
                                        while (valSeq.hasMoreElements()) {
                                                AttributeValue attrValue = (AttributeValue) valSeq.nextElement();
                                                r = attrValue.getEncodedValue();
                                                // Only the first value of the first matching
                                                // attribute is used; the inner and outer breaks stop
                                                // both loops.
                                                break;
                                        }
                                        break;
                                }
                        }
                }
                // The encoded value must exist, be non-empty and not be exactly 20 bytes; for
                // example, a 22-byte value goes on to the RandomNum decode.
                if(r==null || r.length<=0 || r.length==20)
                        throw new VIDException(decodeString(""));
                // r still holds the full DER of the attribute value, so it is decoded as RandomNum
                // to get its content bytes, which are returned as hex.
                return HexPrint.byteArrayToHexString(
                ((RandomNum) coder.decode(new
                ByteArrayInputStream(r), new RandomNum()))
                .byteArrayValue(), false);
        }


        /**
         * Same search, but the attributes come directly from one of this provider's key classes. A
         * plain EldeLorRSAPrivateKey or any other key type is refused with Exception.
         */
        public static String getRFromPrivateKey(PrivateKey priKey
                                                ) throws VIDException, Exception
        {
                Coder coder=Pkix1.getDERCoder();
                AbstractContainer pkiAttributes = null;
                byte[] r = null;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                if (priKey instanceof EldeLorRSAPrivateCrtKey) pkiAttributes = ((EldeLorRSAPrivateCrtKey) priKey).getAttribute();
                else if (priKey instanceof EldeLorRSAPrivateKey) {
                        throw new Exception(decodeString(""));
                }
                else if (priKey instanceof EldeLorDSAPrivateKey) pkiAttributes = ((EldeLorDSAPrivateKey) priKey).getAttribute();
                else if (priKey instanceof EldeLorKCDSAPrivateKey) pkiAttributes = ((EldeLorKCDSAPrivateKey) priKey).getAttribute();
                else if (priKey instanceof EldeLorECPrivateKey) pkiAttributes = ((EldeLorECPrivateKey) priKey).getAttribute();
                else {
                        throw new Exception(decodeString(""));
                }

                // A null container stops here with VIDException instead of failing in the loop
                // below.
                if(pkiAttributes == null)
                    throw new VIDException(decodeString(""));
                Enumeration attr_list = pkiAttributes.elements();
                while (attr_list.hasMoreElements()) {
                        Attribute attr = (Attribute) attr_list.nextElement();
                        if (((ObjectIdentifier) attr.getType()).equalTo(IDNumber88.id_randomNum)) {
                                AbstractContainer valueSequence = (AbstractContainer) attr.getValues();
                                Enumeration valSeq = valueSequence.elements();
                                while (valSeq.hasMoreElements()) {
                                        AttributeValue attrValue = (AttributeValue) valSeq.nextElement();
                                        r = attrValue.getEncodedValue();
                                        break;
                                }
                                break;
                        }
                }
                if(r==null || r.length<=0 || r.length==20)
                        throw new VIDException(decodeString(""));
                return HexPrint.byteArrayToHexString(
                ((RandomNum) coder.decode(new
                ByteArrayInputStream(r), new RandomNum()))
                .byteArrayValue(), false);
        }


        /**
         * Gets r from the key and DER-encodes HashContent, with _password as a PrintableString and
         * r as a BitString. It then digests that encoding and returns the digest as hex. The
         * digest algorithm and provider names come from decodeString.
         */
        public static String makehVID(PrivateKey priKey,
                                char[] _password
                                ) throws VIDException, Exception
        {
                Coder coder=Pkix1.getDERCoder();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // r goes out to hex and back because getRFromPrivateKey returns a String.
                byte[] r = HexPrint.hexStringToByteArray(getRFromPrivateKey(priKey));

                HashContent hc = new HashContent(
                new PrintableString(_password),
                new BitString(r));
                coder.encode(hc,baos);

                MessageDigest md =
                MessageDigest.getInstance(decodeString(""), decodeString(""));

                String hVID = HexPrint.byteArrayToHexString(
                md.digest(baos.toByteArray()), false);
                baos.reset();

                return hVID;
        }

        /**
         * Same as the key-object form, but the key is read from a PKCS#5-protected stream opened
         * with password; _password is the one hashed together with r.
         */
        public static String makehVID(
                                InputStream keyIS,
                                char[] password,
                                char[] _password
                                ) throws VIDException, Exception
        {
                Coder coder=Pkix1.getDERCoder();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] r = HexPrint.hexStringToByteArray(getRFromPrivateKey(keyIS ,password));

                HashContent hc = new HashContent(
                new PrintableString(_password),
                new BitString(r));
                coder.encode(hc,baos);

                MessageDigest md =
                MessageDigest.getInstance(decodeString(""), decodeString(""));

                String hVID = HexPrint.byteArrayToHexString(
                        md.digest(baos.toByteArray()), false);
                baos.reset();

                return hVID;
        }

        /**
         * Reads a certificate from a file, recomputes the hVID from _password and RN_Value, and
         * hashes that hVID again. It wraps the result in a VID and compares its DER with the
         * certificate's getSANSubjectAltName bytes. The path is selectedDirectory, certDN and a
         * decoded suffix joined with no separator, so selectedDirectory must already end with one.
         */
        public static boolean validCertVID(
                                        String selectedDirectory,
                                        String certDN,
                                        String RN_Value,
                                        char[] _password)
                                        throws VIDException, Exception
        {
                Coder coder=Pkix1.getDERCoder();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                String filename = selectedDirectory+""+
                certDN+decodeString("");

                FileInputStream fis = new FileInputStream(filename);
                X509Certificate selectedcert = JCEUtil.getCert(fis);
                fis.close();
                // RN_Value is expected in the hex form that getRFromPrivateKey returns.
                byte[] r = HexPrint.hexStringToByteArray(RN_Value);

                HashContent hc = new HashContent(
                new PrintableString(_password),
                new BitString(r));
                coder.encode(hc,baos);

                MessageDigest md =
                MessageDigest.getInstance(decodeString(""), decodeString(""));

                byte[] hVID = md.digest(baos.toByteArray());
                // baos is emptied so that the VID encoding below starts fresh and changVID holds
                // only that encoding.
                baos.reset();
                // MessageDigest.digest resets the digest, so reusing md gives an independent hash
                // of hVID.
                byte[] vid  =  md.digest(hVID);

                // The HashAlgorithm field is set to the sha_1 identifier, and the digest bytes go
                // into an OctetString.
                eldelor.pkix1.idnumber88.VID aVID = new eldelor.pkix1.idnumber88.VID(
                new HashAlgorithm(CryptographicMessageSyntax.sha_1),
                new OctetString(vid));
                coder.encode(aVID,baos);
                byte[] changVID = baos.toByteArray();
                baos.reset();

                byte[] vidinCert = null;
                // Only this provider's certificate class exposes getSANSubjectAltName. Any other
                // X509Certificate ends in Exception, and a missing value ends in VIDException.
                if( selectedcert instanceof X509CertificateObject ) {
                        X509CertificateObject cert = (X509CertificateObject)selectedcert;
                        vidinCert = cert.getSANSubjectAltName();
                        if(vidinCert == null)
                                throw new VIDException(
                                decodeString(""));
                        return JCEUtil.isEquals(changVID, vidinCert);
                } else {
                        throw new Exception(decodeString(""));
                }
        }

        /**
         * Like validCertVID, but RN_Value is digested directly, once, with no password; the path,
         * certificate loading and comparison steps are the same.
         */
        public static boolean validCerthVID(
                                        String selectedDirectory,
                                        String certDN,
                                        String RN_Value)
                                        throws VIDException, Exception
        {
                Coder coder=Pkix1.getDERCoder();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                String filename = selectedDirectory+""+
                certDN+decodeString("");

                FileInputStream fis = new FileInputStream(filename);
                X509Certificate selectedcert = JCEUtil.getCert(fis);
                fis.close();
                byte[] r = HexPrint.hexStringToByteArray(RN_Value);

                MessageDigest md =
                MessageDigest.getInstance(decodeString(""), decodeString(""));

                // A single digest of r, where validCertVID applies two digests starting from
                // HashContent.
                byte[] vid  =  md.digest(r);

                eldelor.pkix1.idnumber88.VID aVID = new eldelor.pkix1.idnumber88.VID(
                new HashAlgorithm(CryptographicMessageSyntax.sha_1),
                new OctetString(vid));

                coder.encode(aVID,baos);

                byte[] changVID = baos.toByteArray();
                baos.reset();

                byte[] vidinCert = null;
                if( selectedcert instanceof X509CertificateObject ) {
                        X509CertificateObject cert = (X509CertificateObject)selectedcert;
                        vidinCert = cert.getSANSubjectAltName();
                        if (vidinCert == null) throw new VIDException(decodeString(""));
                        return JCEUtil.isEquals(changVID, vidinCert);
                } else {
                    throw new Exception(decodeString(""));
                }
        }
        /**
         * Same positional XOR as in the other classes, with its own five values; for example,
         * index 9 gives 9 mod 5 = 4 and uses 0x2d.
         */
        private static String decodeString(String str) {
                char[] cData = str.toCharArray();
                for ( int i = 0, length = cData.length; i < length; i++ ) {
                switch( i % 5 ) {
                  case 0: cData[i] = (char)(cData[i]^0x2); break;
                  case 1: cData[i] = (char)(cData[i]^0x76); break;
                  case 2: cData[i] = (char)(cData[i]^0x33); break;
                  case 3: cData[i] = (char)(cData[i]^0x73); break;
                  default: cData[i] = (char)(cData[i]^0x2d); break;
                }
                }
                return new String(cData);
        }
}
