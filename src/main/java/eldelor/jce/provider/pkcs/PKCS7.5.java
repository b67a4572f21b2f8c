package eldelor.jce.provider.pkcs;

import com.oss.asn1.AbstractBinary;
import com.oss.asn1.AbstractContainer;
import com.oss.asn1.AbstractData;
import com.oss.asn1.Choice;
import com.oss.asn1.Coder;
import com.oss.asn1.DecodeFailedException;
import com.oss.asn1.DecodeNotSupportedException;
import com.oss.asn1.HugeInteger;
import com.oss.asn1.ObjectIdentifier;
import com.oss.asn1.OpenType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Enumeration;

import ixtatec.crypto.Cipher;
import ixtatec.crypto.spec.IvParameterSpec;
import ixtatec.crypto.spec.SecretKeySpec;
import eldelor.jce.provider.x509.X509CertificateObject;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.cryptographicmessagesyntax.CBCParameter;
import eldelor.pkix1.cryptographicmessagesyntax.CertificateChoices;
import eldelor.pkix1.cryptographicmessagesyntax.ContentInfo;
import eldelor.pkix1.cryptographicmessagesyntax.CryptographicMessageSyntax;
import eldelor.pkix1.cryptographicmessagesyntax.EnvelopedData;
import eldelor.pkix1.cryptographicmessagesyntax.IssuerAndSerialNumber;
import eldelor.pkix1.cryptographicmessagesyntax.KeyTransRecipientInfo;
import eldelor.pkix1.cryptographicmessagesyntax.RecipientInfo;
import eldelor.pkix1.cryptographicmessagesyntax.SignedAndEnvelopedData;
import eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier;
import eldelor.pkix1.pkix1explicit88.Certificates;
import eldelor.pkix1.pkix1explicit88.PKIX1Explicit88;
import eldelor.pkix1.pkix1implicit88.ObjectID;

/**
 * PKCS7 전자서명 검증 Class
 */
public class PKCS7 {
    // PKCS7 content types
    public static final ObjectID DATA;
    public static final ObjectID SIGNED_DATA;
    public static final ObjectID ENCRYPTED_DATA;
    public static final ObjectID ENVELOPED_DATA;
    public static final ObjectID SIGNEDANDENVELOPED_DATA;
    
    public static final String EnvelopedData = "";
    public static final String SignedAndEnvelopedData = "";

    public static String baseDir;
    public static String kmPri;
    public static String signPri;

    /**
     * EnvelopedData decrypt.
     */
    private static byte[] decryptEnvelopedData(Coder coder, OpenType content, String userDN, char[] passwd) throws OIDNotFoundException, PKCS7Exception, OSSException, CertException, PrivateKeyException {
        KeyTransRecipientInfo   recipient = null;

        try {
            X509CertificateObject   certificate = loadCertificate(baseDir, userDN, false);
            EnvelopedData        envelopedData = (EnvelopedData)coder.decode(content.getEncodedValueAsStream(), new EnvelopedData());
            AlgorithmIdentifier  ai = (AlgorithmIdentifier)envelopedData.getEncryptedContentInfo().getContentEncryptionAlgorithm();
            AbstractData         od = ai.getAlgorithm();
            Cipher               cipher;

            if (od.equals(CryptographicMessageSyntax.des_cbc)) {
                cipher = Cipher.getInstance(decodeString(""), decodeString(""));
            } else if (od.equals(PKIX1Explicit88.seedCBC)) {
                cipher = Cipher.getInstance(decodeString(""), decodeString(""));
            } else if (od.equals(CryptographicMessageSyntax.des_ede3_cbc)) {
                cipher = Cipher.getInstance(decodeString(""), decodeString(""));
            } else {
                throw new OIDNotFoundException(decodeString(""));
            }

            CBCParameter            cbcParameter = (CBCParameter)coder.decode(((AlgorithmIdentifier)envelopedData.getEncryptedContentInfo().getContentEncryptionAlgorithm()).getParameters().getEncodedValueAsStream(), new CBCParameter());
            byte[]                  iv = cbcParameter.byteArrayValue();
            Enumeration             enumeration = ((AbstractContainer)envelopedData.getRecipientInfos()).elements();
    
            while (enumeration.hasMoreElements()) {
                RecipientInfo           recipientInfo = (RecipientInfo)enumeration.nextElement();

                // only KeyTransRecipientInfo identified by IssuerAndSerialNumber is considered
                if (recipientInfo.getChosenFlag() != 1) {
                    continue;
                }

                recipient = (KeyTransRecipientInfo)recipientInfo.getChosenValue();

                Choice                  rid = recipient.getRid();

                if (rid.getChosenFlag() == 1) {
                    IssuerAndSerialNumber   ias = (IssuerAndSerialNumber)rid.getChosenValue();

                    if (certificate.getSerialNumber().equals(((HugeInteger)ias.getSerialNumber()).bigIntegerValue()) && certificate.getIssuerDN().getName().equals(X509CertificateObject.getAltDN(ias.getIssuer(), coder).getName())) {
                        // issuer matches
                        break;
                    }
                }
    
                recipient = null;
            }
    
            if (recipient == null) {
                throw new PKCS7Exception(decodeString(""));
            }
    
            Cipher                  pkCipher = Cipher.getInstance(decodeString(""), decodeString(""));
    
            // 2: decrypt mode
            pkCipher.init(2, loadPrivateKey(baseDir, userDN, passwd, false));
    
            byte                    encryptedKey[] = ((AbstractBinary)recipient.getEncryptedKey()).byteArrayValue();
            byte                    decryptedKey[] = pkCipher.doFinal(encryptedKey);
            SecretKeySpec           key;
    
            if (od.equals(CryptographicMessageSyntax.des_cbc)) {
                key = new SecretKeySpec(decryptedKey, decodeString(""));
            } else if (od.equals(PKIX1Explicit88.seedCBC)) {
                key = new SecretKeySpec(decryptedKey, decodeString(""));
            } else if (od.equals(CryptographicMessageSyntax.des_ede3_cbc)) {
                key = new SecretKeySpec(decryptedKey, decodeString(""));
            } else {
                throw new OIDNotFoundException(decodeString(""));
            }
    
            byte                    encryptedData[] = ((AbstractBinary)envelopedData.getEncryptedContentInfo().getEncryptedContent()).byteArrayValue();
            byte                    decryptedData[];
    
            cipher.init(2, key, new IvParameterSpec(iv));
            decryptedData = cipher.doFinal(encryptedData);
    
            ByteArrayInputStream    bais = new ByteArrayInputStream(decryptedData);
            String                  type = getPKCS7Type(bais);
    
            if (!type.equals(decodeString(""))) {
                return decryptedData;
            }
    
            bais = new ByteArrayInputStream(decryptedData);
            return verifyPKCS7(bais, null, null);
        } catch (PrivateKeyException e) {
            throw new PrivateKeyException(e.getMessage());
        } catch (CertException e) {
            throw new CertException(e.getMessage());
        } catch (OIDNotFoundException e) {
            throw new OIDNotFoundException(e.getMessage());
        } catch (DecodeFailedException e) {
            throw new OSSException(e.getMessage());
        } catch (DecodeNotSupportedException e) {
            throw new OSSException(e.getMessage());
        } catch (Exception e) {
            throw new PKCS7Exception(decodeString("") + e.toString());
        }
    }

    /**
     * PKCS7 타입 확인.
     * 
     * @param DERIS - der 형태로 인코딩된 InputStream
     * 
     * @return String - PKCS7 타입
     */
    public static String getPKCS7Type(InputStream DERIS) {
        ObjectIdentifier oid;
        ContentInfo      contentInfo;
        Coder            coder = Pkix1.getDERCoder();
        String           type = null;

        try {
            contentInfo = (ContentInfo)coder.decode(DERIS, new ContentInfo());
            oid = contentInfo.getContentType();

            if (oid.equalTo(DATA)) {
                type = decodeString("");
            } else if (oid.equalTo(ENCRYPTED_DATA)) {
                type = decodeString("");
            } else if (oid.equalTo(ENVELOPED_DATA)) {
                type = decodeString("");
            } else if (oid.equalTo(SIGNED_DATA)) {
                type = decodeString("");
            } else if (oid.equalTo(SIGNEDANDENVELOPED_DATA)) {
                type = decodeString("");
            } else {
                type = decodeString("");
            }
        } catch (Exception e) {
            type = decodeString("");
        }
        return type;
    }

    /**
     * 전자서명키 또는 암호화 키를 읽어들임
     * 
     * @exception PrivateKeyException 개인키 로드 실패
     */
    private static PrivateKey loadPrivateKey(String baseDir, String DN, char[] passwd, boolean flag) throws PrivateKeyException {
        FileInputStream         fis = null;
        String                  filename = null;

        if (flag) {
            filename = signPri;
        } else {
            filename = kmPri;
        }

        try {
            fis = new FileInputStream(baseDir + "" + DN + "" + filename);

            ByteArrayOutputStream   bos = new ByteArrayOutputStream();

            PKCS5.PKCS5Decode(fis, passwd, bos);

            KeyFactory              keyFac = KeyFactory.getInstance(decodeString(""), decodeString(""));
            PKCS8EncodedKeySpec     enckeySpec = new PKCS8EncodedKeySpec(PKCS5.privateKeyInfoEncodeValue(bos.toByteArray()));

            return keyFac.generatePrivate(enckeySpec);
        } catch (FileNotFoundException e) {
            throw new PrivateKeyException(e.getMessage());
        } catch (Exception e) {
            throw new PrivateKeyException(decodeString("") + e.toString());
        }
    }
    
    /**
     * SignedAndEnvelopedData decrypt.
     */
    private static byte[] decryptSignedAndEnvelopedData(Coder coder, OpenType content, String userDN, char[] passwd) throws OIDNotFoundException, PKCS7Exception, CertException, OSSException, PrivateKeyException {
        try {
            KeyTransRecipientInfo   recipient = null;
            SignedAndEnvelopedData  signedAndEnvelopedData = (SignedAndEnvelopedData)coder.decode(content.getEncodedValueAsStream(), new SignedAndEnvelopedData());
            AlgorithmIdentifier     ai = (AlgorithmIdentifier)signedAndEnvelopedData.getEncryptedContentInfo().getContentEncryptionAlgorithm();
            AbstractData            od = ai.getAlgorithm();
            Cipher                  cipher;
    
            if (od.equals(CryptographicMessageSyntax.des_cbc)) {
                cipher = Cipher.getInstance(decodeString(""), decodeString(""));
            } else if (od.equals(PKIX1Explicit88.seedCBC)) {
                cipher = Cipher.getInstance(decodeString(""), decodeString(""));
            } else if (od.equals(CryptographicMessageSyntax.des_ede3_cbc)) {
                cipher = Cipher.getInstance(decodeString(""), decodeString(""));
            } else {
                throw new OIDNotFoundException(decodeString(""));
            }
    
            CBCParameter            cbcParameter = (CBCParameter)coder.decode(((AlgorithmIdentifier)signedAndEnvelopedData.getEncryptedContentInfo().getContentEncryptionAlgorithm()).getParameters().getEncodedValueAsStream(), new CBCParameter());
            byte[]                  iv = cbcParameter.byteArrayValue();
    
            Enumeration             enumeration = ((AbstractContainer)signedAndEnvelopedData.getCertificates()).elements();
            Certificates            certificates;
            X509CertificateObject   cert = null;

            if (enumeration != null) {
                if (enumeration.hasMoreElements()) {
                    ByteArrayOutputStream   bos = new ByteArrayOutputStream();
                    Choice                  choice = (CertificateChoices)enumeration.nextElement();

                    if (choice.getChosenFlag() == 1) {
                        coder.encode((eldelor.pkix1.pkix1explicit88.Certificate)choice.getChosenValue(), bos);
                        cert = (X509CertificateObject)CertificateFactory.getInstance(decodeString(""), decodeString("")).generateCertificate(new ByteArrayInputStream(bos.toByteArray()));
                    } else if (choice.getChosenFlag() == 3) {
                        certificates = (Certificates)choice.getChosenValue();

                        certificates.getCertificationPath();
                        coder.encode(certificates.getUserCertificate(), bos);
                        cert = (X509CertificateObject)CertificateFactory.getInstance(decodeString(""), decodeString("")).generateCertificate(new ByteArrayInputStream(bos.toByteArray()));
                    }
                }
            }

            if (cert == null) {
                throw new CertException(decodeString(""));
            }
    
            X509CertificateObject   certificate = loadCertificate(baseDir, userDN, false);
    
            enumeration = ((AbstractContainer)signedAndEnvelopedData.getRecipientInfos()).elements();
    
            while (enumeration.hasMoreElements()) {
                RecipientInfo           recipientInfo = (RecipientInfo)enumeration.nextElement();

                // only KeyTransRecipientInfo identified by IssuerAndSerialNumber is considered
                if (recipientInfo.getChosenFlag() != 1) {
                    continue;
                }

                recipient = (KeyTransRecipientInfo)recipientInfo.getChosenValue();

                Choice                  rid = recipient.getRid();

                if (rid.getChosenFlag() == 1) {
                    IssuerAndSerialNumber   ias = (IssuerAndSerialNumber)rid.getChosenValue();

                    if (certificate.getSerialNumber().equals(((HugeInteger)ias.getSerialNumber()).bigIntegerValue()) && certificate.getIssuerDN().getName().equals(X509CertificateObject.getAltDN(ias.getIssuer(), coder).getName())) {
                        // issuer matches
                        break;
                    }
                }
    
                recipient = null;
            }
    
            if (recipient == null) {
                throw new PKCS7Exception(decodeString(""));
            }
    
            Cipher                  pkCipher = Cipher.getInstance(decodeString(""), decodeString(""));
    
            // 2: decrypt mode
            pkCipher.init(2, loadPrivateKey(baseDir, userDN, passwd, false));
    
            byte                    encryptedKey[] = ((AbstractBinary)recipient.getEncryptedKey()).byteArrayValue();
            byte                    decryptedKey[] = pkCipher.doFinal(encryptedKey);
            SecretKeySpec           key;
    
            if (od.equals(CryptographicMessageSyntax.des_cbc)) {
                key = new SecretKeySpec(decryptedKey, decodeString(""));
            } else if (od.equals(PKIX1Explicit88.seedCBC)) {
                key = new SecretKeySpec(decryptedKey, decodeString(""));
            } else if (od.equals(CryptographicMessageSyntax.des_ede3_cbc)) {
                key = new SecretKeySpec(decryptedKey, decodeString(""));
            } else {
                throw new OIDNotFoundException(decodeString(""));
            }
    
            byte                    encryptedData[] = ((AbstractBinary)signedAndEnvelopedData.getEncryptedContentInfo().getEncryptedContent()).byteArrayValue();
            byte                    decryptedData[];
    
            cipher.init(2, key, new IvParameterSpec(iv));
            decryptedData = verifySignerInfos(cipher.doFinal(encryptedData), cert, signedAndEnvelopedData.getSignerInfos());
    
            if (decryptedData != null) {
                return decryptedData;
            } else {
                return null;
            }

        } catch (PrivateKeyException e) {
            throw new PrivateKeyException(e.getMessage());
        } catch (CertException e) {
            throw new CertException(e.getMessage());
        } catch (OIDNotFoundException e) {
            throw new OIDNotFoundException(e.getMessage());
        } catch (DecodeFailedException e) {
            throw new OSSException(e.getMessage());
        } catch (DecodeNotSupportedException e) {
            throw new OSSException(e.getMessage());
        } catch (Exception e) {
            throw new PKCS7Exception(decodeString("") + e.getMessage());
        }
    }
}
