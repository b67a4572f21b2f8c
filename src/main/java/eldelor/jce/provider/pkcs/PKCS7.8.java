package eldelor.jce.provider.pkcs;
import com.oss.asn1.AbstractData;
import com.oss.asn1.Coder;
import com.oss.asn1.DecodeFailedException;
import com.oss.asn1.DecodeNotSupportedException;
import com.oss.asn1.ObjectIdentifier;
import com.oss.asn1.OpenType;
import com.oss.util.ASN1ObjidFormat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Enumeration;

import ixtatec.crypto.Cipher;
import ixtatec.crypto.spec.IvParameterSpec;
import ixtatec.crypto.spec.SecretKeySpec;

import eldelor.jce.provider.x509.X509CertificateObject;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.cryptographicmessagesyntax.CBCParameter;
import eldelor.pkix1.cryptographicmessagesyntax.CMSVersion;
import eldelor.pkix1.cryptographicmessagesyntax.CertificateChoices;
import eldelor.pkix1.cryptographicmessagesyntax.CertificateSet;
import eldelor.pkix1.cryptographicmessagesyntax.ContentEncryptionAlgorithmIdentifier;
import eldelor.pkix1.cryptographicmessagesyntax.ContentInfo;
import eldelor.pkix1.cryptographicmessagesyntax.ContentType;
import eldelor.pkix1.cryptographicmessagesyntax.CryptographicMessageSyntax;
import eldelor.pkix1.cryptographicmessagesyntax.DigestAlgorithmIdentifier;
import eldelor.pkix1.cryptographicmessagesyntax.DigestAlgorithmIdentifiers;
import eldelor.pkix1.cryptographicmessagesyntax.EncryptedContent;
import eldelor.pkix1.cryptographicmessagesyntax.EncryptedContentInfo;
import eldelor.pkix1.cryptographicmessagesyntax.EncryptedKey;
import eldelor.pkix1.cryptographicmessagesyntax.IssuerAndSerialNumber;
import eldelor.pkix1.cryptographicmessagesyntax.KeyEncryptionAlgorithmIdentifier;
import eldelor.pkix1.cryptographicmessagesyntax.KeyTransRecipientInfo;
import eldelor.pkix1.cryptographicmessagesyntax.RecipientIdentifier;
import eldelor.pkix1.cryptographicmessagesyntax.RecipientInfo;
import eldelor.pkix1.cryptographicmessagesyntax.RecipientInfos;
import eldelor.pkix1.cryptographicmessagesyntax.SignatureValue;
import eldelor.pkix1.cryptographicmessagesyntax.SignedAndEnvelopedData;
import eldelor.pkix1.cryptographicmessagesyntax.SignedData;
import eldelor.pkix1.cryptographicmessagesyntax.SignerIdentifier;
import eldelor.pkix1.cryptographicmessagesyntax.SignerInfo;
import eldelor.pkix1.cryptographicmessagesyntax.SignerInfos;
import eldelor.pkix1.pkix1algorithms88.PKIX1Algorithms88;
import eldelor.pkix1.pkix1explicit88.CertificateSerialNumber;
import eldelor.pkix1.pkix1explicit88.Certificates;
import eldelor.pkix1.pkix1explicit88.Name;
import eldelor.pkix1.pkix1explicit88.PCaPubs;
import eldelor.pkix1.pkix1explicit88.PKIX1Explicit88;
import eldelor.pkix1.pkix1implicit88.ObjectID;
import eldelor.pkix1.pkixcmp.SignatureAlgorithmIdentifier;

public class PKCS7
{
  public static String baseDir;
  public static String kmCert;
  public static String signCert;
  public static String kmPri;
  public static String signPri;  

  public static final ObjectID SIGNED_DATA;
  public static final ObjectID SIGNEDANDENVELOPED_DATA;
  public static final ObjectID ENVELOPED_DATA;
  public static final String SignedAndEnvelopedData = "";
  public static final String SignedData = "";

  public static void setEnvForPKCS7(String baseDirectory)
  {
    baseDir = baseDirectory;
  }

  public static void setEnvForPKCS7(String baseDirectory, String kmCertPath, String signCertPath, String kmPriPath, String signPriPath)
  {
    baseDir = baseDirectory;
    kmCert = kmCertPath;
    signCert = signCertPath;
    kmPri = kmPriPath;
    signPri = signPriPath;
  }

  public static byte[] signedAndEnvelopedData(byte[] content, String userID, char[] certPass, Certificate[] userCerts, String cipherAlg, String hashAlg) 
  	throws OIDNotFoundException, PKCS7Exception, OSSException, CertException 
  {
    Coder derCoder = Pkix1.getDERCoder();
    try
    {
      X509CertificateObject[] userx509Certs = new X509CertificateObject[userCerts.length];
      for (int i = 0; i < userCerts.length; ++i) {
        userx509Certs[i] = ((X509CertificateObject)userCerts[i]);
      }
      SignedAndEnvelopedData signedAndEnvelopedData = new SignedAndEnvelopedData();
      byte[] ctek = null; 
      byte[] iv = null; 
      if (cipherAlg.equals(decryptString(""))) {
    	ctek = new byte[8]; 
  		iv = new byte[8]; 
      }
      else if (cipherAlg.equals(decryptString(""))) {
    	ctek = new byte[16]; 
  		iv = new byte[16]; 
      }
      else if (cipherAlg.equals(decryptString(""))) {
    	ctek = new byte[24]; 
  		iv = new byte[8]; 
      }
      else {
        throw new OIDNotFoundException(decryptString(""));
      }
      SecureRandom random = new SecureRandom();
      random.nextBytes(ctek);
      random.nextBytes(iv);

      RecipientInfos recipientInfos = new RecipientInfos();
      for (int i = 0; i < userx509Certs.length; ++i) {
        KeyTransRecipientInfo ktri = new KeyTransRecipientInfo();
        ktri.setVersion(new CMSVersion(1));
        Name issuerDN = userx509Certs[i].getIssuerDnName();
        CertificateSerialNumber certSerialNo = new CertificateSerialNumber(userx509Certs[i].getSerialNumber());
        ktri.setRid(RecipientIdentifier.createRecipientIdentifierWithIssuerAndSerialNumber(new IssuerAndSerialNumber(issuerDN, certSerialNo)));
        ktri.setKeyEncryptionAlgorithm(new KeyEncryptionAlgorithmIdentifier(PKIX1Algorithms88.rsaEncryption));
        Cipher rsaCipher = Cipher.getInstance(decryptString(""), decryptString(""));
        rsaCipher.init(1, userx509Certs[i]);
        byte[] encRAND = rsaCipher.doFinal(ctek);
        ktri.setEncryptedKey(new EncryptedKey(encRAND));
        recipientInfos.add(RecipientInfo.createRecipientInfoWithKtri(ktri));
      }

      SecretKeySpec skey = new SecretKeySpec(ctek, cipherAlg);
      Cipher symmetricEnc = Cipher.getInstance(cipherAlg + decryptString(""), decryptString(""));
      symmetricEnc.init(1, skey, new IvParameterSpec(iv));

      byte[] encContent = symmetricEnc.doFinal(content);

      EncryptedContentInfo encryptedContentInfo = new EncryptedContentInfo();
      encryptedContentInfo.setContentType(new ContentType(ASN1ObjidFormat.formatOID(ENVELOPED_DATA.byteArrayValue(), false, true)));

      OpenType algParams = new OpenType(new CBCParameter(iv), derCoder);
      if (cipherAlg.equals(decryptString("")))
        encryptedContentInfo.setContentEncryptionAlgorithm(new ContentEncryptionAlgorithmIdentifier(CryptographicMessageSyntax.des_cbc, algParams));
      else if (cipherAlg.equals(decryptString("")))
        encryptedContentInfo.setContentEncryptionAlgorithm(new ContentEncryptionAlgorithmIdentifier(PKIX1Explicit88.seedCBC, algParams));
      else if (cipherAlg.equals(decryptString(""))) {
        encryptedContentInfo.setContentEncryptionAlgorithm(new ContentEncryptionAlgorithmIdentifier(CryptographicMessageSyntax.des_ede3_cbc, algParams));
      }
      else {
        encryptedContentInfo.setContentEncryptionAlgorithm(null);
      }

      encryptedContentInfo.setEncryptedContent(new EncryptedContent(encContent));

      X509CertificateObject userCert = loadCertificate(baseDir, userID, true);

      CertificateSet certificates = new CertificateSet();
      PCaPubs pcaPubs = loadPCaPubs(derCoder, baseDir, userID);
      if (pcaPubs != null) {
        certificates.add(CertificateChoices.createCertificateChoicesWithCertificates(new Certificates((eldelor.pkix1.pkix1explicit88.Certificate)derCoder.decode(new ByteArrayInputStream(userCert.getEncoded()), new eldelor.pkix1.pkix1explicit88.Certificate()), pcaPubs)));
      }
      else
      {
        certificates.add(CertificateChoices.createCertificateChoicesWithCertificate((eldelor.pkix1.pkix1explicit88.Certificate)derCoder.decode(new ByteArrayInputStream(userCert.getEncoded()), new eldelor.pkix1.pkix1explicit88.Certificate())));
      }

      DigestAlgorithmIdentifiers digestAlgorithms = new DigestAlgorithmIdentifiers();
      if (hashAlg.equals(decryptString("")))
        digestAlgorithms.add(new DigestAlgorithmIdentifier(CryptographicMessageSyntax.md5));
      else if (hashAlg.equals(decryptString(""))) {
        digestAlgorithms.add(new DigestAlgorithmIdentifier(CryptographicMessageSyntax.sha_1));
      }
      else {
        throw new OIDNotFoundException(decryptString(""));
      }

      SignerInfos signerInfos = buildSignerInfosWithPassword(content, userCert, certPass, hashAlg);
      signedAndEnvelopedData.setVersion(new CMSVersion(1));
      signedAndEnvelopedData.setCertificates(certificates);
      signedAndEnvelopedData.setDigestAlgorithms(digestAlgorithms);
      signedAndEnvelopedData.setEncryptedContentInfo(encryptedContentInfo);
      signedAndEnvelopedData.setRecipientInfos(recipientInfos);
      signedAndEnvelopedData.setSignerInfos(signerInfos);

      ContentInfo contentInfo = new ContentInfo(new ContentType(ASN1ObjidFormat.formatOID(SIGNEDANDENVELOPED_DATA.byteArrayValue(), false, true)), new OpenType(signedAndEnvelopedData, derCoder));

      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      derCoder.encode(contentInfo, baos);

      return baos.toByteArray();
    }
    catch (CertException e)
    {
      throw new CertException(e.getMessage());
    }
    catch (OIDNotFoundException e)
    {
      throw new OIDNotFoundException(e.getMessage());
    }
    catch (DecodeFailedException e)
    {
      throw new OSSException(e.getMessage());
    }
    catch (DecodeNotSupportedException e)
    {
      throw new OSSException(e.getMessage());
    }
    catch (Exception e)
    {
      throw new PKCS7Exception(decryptString("") + e.toString());
    }
  }

private static SignerInfos buildSignerInfos(byte[] content, Certificate signerCert, PrivateKey userPri, String hashAlg)
throws OIDNotFoundException, PKCS7Exception
{
Pkix1.getDERCoder();
try {
 X509CertificateObject userCert = (X509CertificateObject)signerCert;
 Signature signer = null;
 if (hashAlg.equals(decryptString("")))
   signer = Signature.getInstance(decryptString(""), decryptString(""));
 else if (hashAlg.equals(decryptString(""))) {
   signer = Signature.getInstance(decryptString(""), decryptString(""));
 }
 else {
   throw new OIDNotFoundException(decryptString(""));
 }

 signer.initSign(userPri);
 signer.update(content);
 byte[] sign = signer.sign();

 Name issuerDN = userCert.getIssuerDnName();

 SignerInfos signerInfos = new SignerInfos();
 SignerInfo signerInfo = new SignerInfo();
 signerInfo.setVersion(new CMSVersion(1));
 SignatureAlgorithmIdentifier sigAlg = null;
 if (hashAlg.equals(decryptString("")))
 {
   signerInfo.setDigestAlgorithm(new DigestAlgorithmIdentifier(CryptographicMessageSyntax.md5));
   sigAlg = new SignatureAlgorithmIdentifier(PKIX1Algorithms88.md5WithRSAEncryption);
 }
 else if (hashAlg.equals(decryptString(""))) {
   signerInfo.setDigestAlgorithm(new DigestAlgorithmIdentifier(CryptographicMessageSyntax.sha_1));
   sigAlg = new SignatureAlgorithmIdentifier(PKIX1Algorithms88.sha1WithRSAEncryption);
 }
 else {
   throw new OIDNotFoundException(decryptString(""));
 }
 signerInfo.setSignatureAlgorithm(sigAlg);

 signerInfo.setSid(SignerIdentifier.createSignerIdentifierWithIssuerAndSerialNumber(new IssuerAndSerialNumber(issuerDN, new CertificateSerialNumber(userCert.getSerialNumber()))));
 signerInfo.setSignature(new SignatureValue(sign));

 signerInfos.add(signerInfo);
 return signerInfos;
}
catch (OIDNotFoundException e)
{
 throw new OIDNotFoundException(e.getMessage());
}
catch (Exception e) {
 throw new PKCS7Exception(decryptString("") + e.toString());
}
}

private static SignerInfos buildSignerInfosWithPassword(byte[] content, Certificate signerCert, char[] passWord, String hashAlg)
throws OIDNotFoundException, PKCS7Exception, PrivateKeyException
{
Pkix1.getDERCoder();
try {
 X509CertificateObject userCert = (X509CertificateObject)signerCert;

 PrivateKey userPri = loadPrivateKey(baseDir, userCert.getSubjectDN().getName(), passWord, true);
 Signature signer = null;
 if (hashAlg.equals(decryptString("")))
   signer = Signature.getInstance(decryptString(""), decryptString(""));
 else if (hashAlg.equals(decryptString(""))) {
   signer = Signature.getInstance(decryptString(""), decryptString(""));
 }
 else {
   throw new OIDNotFoundException(decryptString(""));
 }

 signer.initSign(userPri);
 signer.update(content);
 byte[] sign = signer.sign();

 Name issuerDN = userCert.getIssuerDnName();

 SignerInfos signerInfos = new SignerInfos();
 SignerInfo signerInfo = new SignerInfo();
 signerInfo.setVersion(new CMSVersion(1));
 SignatureAlgorithmIdentifier sigAlg = null;
 if (hashAlg.equals(decryptString("")))
 {
   signerInfo.setDigestAlgorithm(new DigestAlgorithmIdentifier(CryptographicMessageSyntax.md5));
   sigAlg = new SignatureAlgorithmIdentifier(PKIX1Algorithms88.md5WithRSAEncryption);
 }
 else if (hashAlg.equals(decryptString(""))) {
   signerInfo.setDigestAlgorithm(new DigestAlgorithmIdentifier(CryptographicMessageSyntax.sha_1));
   sigAlg = new SignatureAlgorithmIdentifier(PKIX1Algorithms88.sha1WithRSAEncryption);
 }
 else {
   throw new OIDNotFoundException(decryptString(""));
 }
 signerInfo.setSignatureAlgorithm(sigAlg);

 signerInfo.setSid(SignerIdentifier.createSignerIdentifierWithIssuerAndSerialNumber(new IssuerAndSerialNumber(issuerDN, new CertificateSerialNumber(userCert.getSerialNumber()))));
 signerInfo.setSignature(new SignatureValue(sign));

 signerInfos.add(signerInfo);
 return signerInfos;
}
catch (PrivateKeyException e)
{
 throw new PrivateKeyException(e.getMessage());
}
catch (OIDNotFoundException e)
{
 throw new OIDNotFoundException(e.getMessage());
}
catch (Exception e) {
 throw new PKCS7Exception(decryptString("") + e.toString());
}
}

public static Certificate[] readPKCS7Test(InputStream input)
throws Exception
{
Coder derCoder = Pkix1.getDERCoder();
try {
 ContentInfo contentInfo = (ContentInfo)derCoder.decode(input, new ContentInfo());

 AbstractData content = contentInfo.getContentType();

 if (!((ObjectIdentifier)content).equalTo(SIGNED_DATA)) {
   throw new Exception(decryptString(""));
 }
 SignedData signedData = (SignedData)derCoder.decode(contentInfo.getContent().getEncodedValueAsStream(), new SignedData());

 ByteArrayOutputStream baos = new ByteArrayOutputStream();

 Enumeration certificates = signedData.getCertificates().elements();
 if (certificates == null) {
   throw new Exception(decryptString(""));
 }
 Certificate[] cert = new Certificate[signedData.getCertificates().getSize()];
 int i = 0;
 while (certificates.hasMoreElements()) {
   CertificateChoices certificate = (CertificateChoices)certificates.nextElement();
   // only choice 3 carries a Certificates value with a user certificate
   if (certificate.getChosenFlag() != 3) {
     continue;
   }
   AbstractData compositeValue = certificate.getChosenValue();
   baos.reset();
   derCoder.encode(((Certificates)compositeValue).getUserCertificate(), baos);

   CertificateFactory certificateFactory = CertificateFactory.getInstance(decryptString(""), decryptString(""));

   cert[(i++)] = certificateFactory.generateCertificate(new ByteArrayInputStream(baos.toByteArray()));
 }

 return cert;
}
catch (Exception e)
{
 throw new Exception(decryptString("") + e.toString());
}
}
}
