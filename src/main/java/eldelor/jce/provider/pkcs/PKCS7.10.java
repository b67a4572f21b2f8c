package eldelor.jce.provider.pkcs;
import com.oss.asn1.AbstractException;
import com.oss.asn1.AbstractObjectIdentifier;
import com.oss.asn1.Coder;
import com.oss.asn1.DecodeFailedException;
import com.oss.asn1.DecodeNotSupportedException;
import com.oss.asn1.EncodeFailedException;
import com.oss.asn1.EncodeNotSupportedException;
import com.oss.asn1.ObjectIdentifier;
import com.oss.asn1.OctetString;
import com.oss.asn1.OpenType;
import com.oss.util.ASN1ObjidFormat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import eldelor.jce.provider.x509.X509CertificateObject;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.cryptographicmessagesyntax.CMSVersion;
import eldelor.pkix1.cryptographicmessagesyntax.CertificateChoices;
import eldelor.pkix1.cryptographicmessagesyntax.CertificateSet;
import eldelor.pkix1.cryptographicmessagesyntax.ContentInfo;
import eldelor.pkix1.cryptographicmessagesyntax.ContentType;
import eldelor.pkix1.cryptographicmessagesyntax.CryptographicMessageSyntax;
import eldelor.pkix1.cryptographicmessagesyntax.DigestAlgorithmIdentifier;
import eldelor.pkix1.cryptographicmessagesyntax.DigestAlgorithmIdentifiers;
import eldelor.pkix1.cryptographicmessagesyntax.EncapsulatedContentInfo;
import eldelor.pkix1.cryptographicmessagesyntax.IssuerAndSerialNumber;
import eldelor.pkix1.cryptographicmessagesyntax.SignatureValue;
import eldelor.pkix1.cryptographicmessagesyntax.SignedData;
import eldelor.pkix1.cryptographicmessagesyntax.SignerIdentifier;
import eldelor.pkix1.cryptographicmessagesyntax.SignerInfo;
import eldelor.pkix1.cryptographicmessagesyntax.SignerInfos;
import eldelor.pkix1.pkix1algorithms88.PKIX1Algorithms88;
import eldelor.pkix1.pkix1explicit88.CertificateSerialNumber;
import eldelor.pkix1.pkix1explicit88.Certificates;
import eldelor.pkix1.pkix1explicit88.Name;
import eldelor.pkix1.pkix1explicit88.PCaPubs;
import eldelor.pkix1.pkix1implicit88.ObjectID;
import eldelor.pkix1.pkixcmp.SignatureAlgorithmIdentifier;

public class PKCS7
{
    public static final ObjectID DATA;
    public static final ObjectID ENCRYPTED_DATA;
    public static final ObjectID ENVELOPED_DATA;
    public static final ObjectID SIGNEDANDENVELOPED_DATA;
    public static final ObjectID SIGNED_DATA;
    public static final String SignedData = "";
    public static String baseDir;
    
    public static byte[] signedData(final byte[] array, final String s, final char[] array2, final String s2, final boolean b) throws OIDNotFoundException, PKCS7Exception, OSSException, CertException, PrivateKeyException {
        final boolean branchFlag = eldelor.jce.provider.pkcs.PKCS5.branchFlag;
        final Coder derCoder = Pkix1.getDERCoder();
        try {
            final X509CertificateObject certificate = loadCertificate(PKCS7.baseDir, s, true);
            final PrivateKey privateKey = loadPrivateKey(PKCS7.baseDir, s, array2, true);
            Signature instance;
            boolean n = s2.equals(decodeString(""));
            selectSignature: {
                String s3;
                String s4;
                selectProvider: {
                    if (!branchFlag) {
                        if (n) {
                            instance = Signature.getInstance(decodeString(""), decodeString(""));
                            break selectSignature;
                        }
                        s3 = s2;
                        s4 = decodeString("");
                        if (branchFlag) {
                            break selectProvider;
                        }
                        n = s3.equals(s4);
                    }
                    if (!n) {
                        throw new OIDNotFoundException(decodeString(""));
                    }
                    s3 = decodeString("");
                    s4 = decodeString("");
                }
                instance = Signature.getInstance(s3, s4);
            }
            instance.initSign(privateKey);
            instance.update(array);
            final byte[] sign = instance.sign();
            final Name issuerDnName = certificate.getIssuerDnName();
            final SignedData signedData = new SignedData();
            signedData.setVersion(new CMSVersion(1));
            final DigestAlgorithmIdentifiers digestAlgorithms = new DigestAlgorithmIdentifiers();
            boolean equals = s2.equals(decodeString(""));
            addDigestAlgorithm: {
                if (!branchFlag) {
                    if (equals) {
                        digestAlgorithms.add(new DigestAlgorithmIdentifier(CryptographicMessageSyntax.md5));
                        if (!branchFlag) {
                            break addDigestAlgorithm;
                        }
                    }
                    equals = s2.equals(decodeString(""));
                }
                if (equals) {
                    digestAlgorithms.add(new DigestAlgorithmIdentifier(CryptographicMessageSyntax.sha_1));
                    if (!branchFlag) {
                        break addDigestAlgorithm;
                    }
                }
                throw new OIDNotFoundException(decodeString(""));
            }
            signedData.setDigestAlgorithms(digestAlgorithms);
            final CertificateSet set = new CertificateSet();
            final PCaPubs caPubs = null;
            addCertificate: {
                if (!branchFlag) {
                    if (caPubs != null) {
                        set.add(CertificateChoices.createCertificateChoicesWithCertificates(new Certificates((eldelor.pkix1.pkix1explicit88.Certificate)derCoder.decode(new ByteArrayInputStream(certificate.getEncoded()), new eldelor.pkix1.pkix1explicit88.Certificate()), caPubs)));
                        if (!branchFlag) {
                            break addCertificate;
                        }
                    }
                    set.add(CertificateChoices.createCertificateChoicesWithCertificate((eldelor.pkix1.pkix1explicit88.Certificate)derCoder.decode(new ByteArrayInputStream(certificate.getEncoded()), new eldelor.pkix1.pkix1explicit88.Certificate())));
                }
            }
            signedData.setCertificates(set);
            final EncapsulatedContentInfo encapsulatedContentInfo = new EncapsulatedContentInfo();
            encapsulatedContentInfo.setEContentType(new ContentType(ASN1ObjidFormat.formatOID(((AbstractObjectIdentifier)PKCS7.DATA).byteArrayValue(), false, true)));
            if (!branchFlag) {
                if (b) {
                    encapsulatedContentInfo.setEContent(new OctetString(array));
                }
                signedData.setEncapContentInfo(encapsulatedContentInfo);
            }
            final SignerInfos signerInfos = new SignerInfos();
            final SignerInfo signerInfo = new SignerInfo();
            signerInfo.setVersion(new CMSVersion(1));
            SignatureAlgorithmIdentifier signatureAlgorithmIdentifier;
            boolean equals2 = s2.equals(decodeString(""));
            selectAlgorithm: {
                if (!branchFlag) {
                    if (equals2) {
                        signerInfo.setDigestAlgorithm(new DigestAlgorithmIdentifier(CryptographicMessageSyntax.md5));
                        signatureAlgorithmIdentifier = new SignatureAlgorithmIdentifier(PKIX1Algorithms88.md5WithRSAEncryption);
                        break selectAlgorithm;
                    }
                    equals2 = s2.equals(decodeString(""));
                }
                if (!equals2) {
                    throw new OIDNotFoundException(decodeString(""));
                }
                signerInfo.setDigestAlgorithm(new DigestAlgorithmIdentifier(CryptographicMessageSyntax.sha_1));
                signatureAlgorithmIdentifier = new SignatureAlgorithmIdentifier(PKIX1Algorithms88.sha1WithRSAEncryption);
            }
            signerInfo.setSignatureAlgorithm(signatureAlgorithmIdentifier);
            signerInfo.setSid(SignerIdentifier.createSignerIdentifierWithIssuerAndSerialNumber(new IssuerAndSerialNumber(issuerDnName, new CertificateSerialNumber(certificate.getSerialNumber()))));
            signerInfo.setSignature(new SignatureValue(sign));
            signerInfos.add(signerInfo);
            signedData.setSignerInfos(signerInfos);
            final ContentInfo contentInfo = new ContentInfo(new ContentType(ASN1ObjidFormat.formatOID(((AbstractObjectIdentifier)PKCS7.SIGNED_DATA).byteArrayValue(), false, true)), new OpenType(signedData, derCoder));
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            derCoder.encode(contentInfo, byteArrayOutputStream);
            return byteArrayOutputStream.toByteArray();
        }
        catch (PrivateKeyException ex) {
            throw new PrivateKeyException(ex.getMessage());
        }
        catch (OIDNotFoundException ex2) {
            throw new OIDNotFoundException(ex2.getMessage());
        }
        catch (CertException ex3) {
            throw new CertException(ex3.getMessage());
        }
        catch (EncodeFailedException ex4) {
            throw new OSSException(((AbstractException)ex4).getMessage());
        }
        catch (EncodeNotSupportedException ex5) {
            throw new OSSException(((Throwable)ex5).getMessage());
        }
        catch (Exception ex6) {
            throw new PKCS7Exception(String.valueOf(new StringBuffer().append(decodeString("")).append(ex6.toString())));
        }
    }
    
    public static byte[] verifyPKCS7(final InputStream inputStream, final Certificate certificate, final PrivateKey privateKey, final char[] array) throws OIDNotFoundException, OSSException, PKCS7Exception, CertException {
        final Coder derCoder = Pkix1.getDERCoder();
        try {
            byte[] array2 = null;
            final ContentInfo contentInfo = (ContentInfo)derCoder.decode(inputStream, new ContentInfo());
            final ObjectIdentifier contentType = contentInfo.getContentType();
            final InputStream encodedValueAsStream = contentInfo.getContent().getEncodedValueAsStream();
            if (contentType.equalTo(PKCS7.DATA)) {
                array2 = getData(encodedValueAsStream);
            }
            else if (contentType.equalTo(PKCS7.ENCRYPTED_DATA)) {
                array2 = getEncryptedData(encodedValueAsStream, array);
            }
            else if (contentType.equalTo(PKCS7.ENVELOPED_DATA)) {
                array2 = getEnvelopedData(encodedValueAsStream, certificate, privateKey);
            }
            else if (contentType.equalTo(PKCS7.SIGNED_DATA)) {
                array2 = getSignedData(encodedValueAsStream, null);
            }
            else if (contentType.equalTo(PKCS7.SIGNEDANDENVELOPED_DATA)) {
                array2 = getSignedAndEnvelopedData(encodedValueAsStream, certificate, privateKey);
            }
            return array2;
        }
        catch (CertException ex) {
            throw new CertException(ex.getMessage());
        }
        catch (OIDNotFoundException ex2) {
            throw new OIDNotFoundException(ex2.getMessage());
        }
        catch (DecodeFailedException ex3) {
            throw new OSSException(((AbstractException)ex3).getMessage());
        }
        catch (DecodeNotSupportedException ex4) {
            throw new OSSException(((Throwable)ex4).getMessage());
        }
        catch (Exception ex5) {
            throw new PKCS7Exception(ex5.toString());
        }
    }
    
    public static byte[] verifyPKCS7(final InputStream inputStream, final String s, final char[] array) throws OIDNotFoundException, OSSException, PKCS7Exception, CertException, PrivateKeyException {
        final boolean branchFlag = eldelor.jce.provider.pkcs.PKCS5.branchFlag;
        final Coder derCoder = Pkix1.getDERCoder();
        try {
            byte[] array2 = null;
            final ContentInfo contentInfo = (ContentInfo)derCoder.decode(inputStream, new ContentInfo());
            final ObjectIdentifier contentType = contentInfo.getContentType();
            final OpenType content = contentInfo.getContent();
            boolean n = contentType.equalTo(PKCS7.DATA);
            if (!branchFlag) {
                if (n) {
                    return getOctetStringFromOpenType(derCoder, content);
                }
                n = contentType.equalTo(PKCS7.ENCRYPTED_DATA);
            }
            if (!branchFlag) {
                if (n) {
                    return decryptEncryptedContent(derCoder, content, array);
                }
                n = contentType.equalTo(PKCS7.ENVELOPED_DATA);
            }
            if (!branchFlag) {
                if (n) {
                    return decryptAndVerify(derCoder, content, s, array);
                }
                n = contentType.equalTo(PKCS7.SIGNED_DATA);
            }
            if (!branchFlag) {
                if (n) {
                    int n2 = 1;
                    try {
                        derCoder.decode(content.getEncodedValueAsStream(), new SignedData());
                    }
                    catch (Exception ex) {
                        n2 = 0;
                    }
                    if (n2 != 0) {
                        return verifySignedDataContent(derCoder, content);
                    }
                    return verifyCtl(derCoder, content);
                }
                else {
                    n = contentType.equalTo(PKCS7.SIGNEDANDENVELOPED_DATA);
                }
            }
            if (n) {
                array2 = decryptSignedAndEnvelopedData(derCoder, content, s, array);
            }
            return array2;
        }
        catch (PrivateKeyException ex2) {
            throw new PrivateKeyException(ex2.getMessage());
        }
        catch (CertException ex3) {
            throw new CertException(ex3.getMessage());
        }
        catch (OIDNotFoundException ex4) {
            throw new OIDNotFoundException(ex4.getMessage());
        }
        catch (DecodeFailedException ex5) {
            throw new OSSException(((AbstractException)ex5).getMessage());
        }
        catch (DecodeNotSupportedException ex6) {
            throw new OSSException(((Throwable)ex6).getMessage());
        }
        catch (Exception ex7) {
            throw new PKCS7Exception(ex7.toString());
        }
    }
    
    public static void writePKCS7(final Certificate[] array, final OutputStream outputStream) throws Exception {
        final boolean branchFlag = eldelor.jce.provider.pkcs.PKCS5.branchFlag;
        final Coder derCoder = Pkix1.getDERCoder();
        try {
            final SignedData signedData = new SignedData();
            final CertificateSet set = new CertificateSet();
            int i = 0;
            int n = branchFlag ? 0 : 1;
            while (true) {
                if (n == 0) {
                    set.add(CertificateChoices.createCertificateChoicesWithCertificate((eldelor.pkix1.pkix1explicit88.Certificate)derCoder.decode(new ByteArrayInputStream(array[i].getEncoded()), new eldelor.pkix1.pkix1explicit88.Certificate())));
                    ++i;
                    n = 1;
                    continue;
                }
                if (i >= array.length) {
                    signedData.setCertificates(set);
                    signedData.setVersion(new CMSVersion());
                    signedData.setDigestAlgorithms(new DigestAlgorithmIdentifiers());
                    signedData.setEncapContentInfo(new EncapsulatedContentInfo(new ContentType(ASN1ObjidFormat.formatOID(((AbstractObjectIdentifier)PKCS7.DATA).byteArrayValue(), false, true))));
                    signedData.setSignerInfos(new SignerInfos());
                    derCoder.encode(new ContentInfo(new ContentType(ASN1ObjidFormat.formatOID(((AbstractObjectIdentifier)PKCS7.SIGNED_DATA).byteArrayValue(), false, true)), new OpenType(signedData, derCoder)), outputStream);
                    if (!branchFlag) {
                        return;
                    }
                    ++i;
                    n = 1;
                    continue;
                }
                n = 0;
            }
        }
        catch (Exception ex) {
            throw new Exception(String.valueOf(new StringBuffer().append(decodeString("")).append(ex.toString())));
        }
    }
    
    public static void writePKCS7Test(final Certificate[] array, final OutputStream outputStream) throws Exception {
        final boolean branchFlag = eldelor.jce.provider.pkcs.PKCS5.branchFlag;
        final Coder derCoder = Pkix1.getDERCoder();
        try {
            final SignedData signedData = new SignedData();
            final CertificateSet set = new CertificateSet();
            final eldelor.pkix1.pkix1explicit88.Certificate certificate = (eldelor.pkix1.pkix1explicit88.Certificate)derCoder.decode(new ByteArrayInputStream(array[0].getEncoded()), new eldelor.pkix1.pkix1explicit88.Certificate());
            final PCaPubs caPubs = new PCaPubs();
            int i = 1;
            int n = branchFlag ? 0 : 1;
            while (true) {
                if (n == 0) {
                    caPubs.add((eldelor.pkix1.pkix1explicit88.Certificate)derCoder.decode(new ByteArrayInputStream(array[i].getEncoded()), new eldelor.pkix1.pkix1explicit88.Certificate()));
                    ++i;
                    n = 1;
                    continue;
                }
                if (i >= array.length) {
                    final Certificates certificates = new Certificates();
                    certificates.setUserCertificate(certificate);
                    certificates.setCertificationPath(caPubs);
                    set.add(CertificateChoices.createCertificateChoicesWithCertificates(certificates));
                    signedData.setCertificates(set);
                    signedData.setVersion(new CMSVersion());
                    signedData.setDigestAlgorithms(new DigestAlgorithmIdentifiers());
                    signedData.setEncapContentInfo(new EncapsulatedContentInfo(new ContentType(ASN1ObjidFormat.formatOID(((AbstractObjectIdentifier)PKCS7.DATA).byteArrayValue(), false, true))));
                    signedData.setSignerInfos(new SignerInfos());
                    derCoder.encode(new ContentInfo(new ContentType(ASN1ObjidFormat.formatOID(((AbstractObjectIdentifier)PKCS7.SIGNED_DATA).byteArrayValue(), false, true)), new OpenType(signedData, derCoder)), outputStream);
                    if (!branchFlag) {
                        return;
                    }
                    ++i;
                    n = 1;
                    continue;
                }
                n = 0;
            }
        }
        catch (Exception ex) {
            throw new Exception(String.valueOf(new StringBuffer().append(decodeString("")).append(ex.toString())));
        }
    }
    
    // Reverses the XOR masking of the class's string constants.
    private static String decodeString(final String s) {
        final char[] charArray = s.toCharArray();
        final int length = charArray.length;
        int i = 0;
        int n;
        if (length == 1) {
            n = 0;
        }
        else {
            n = 1;
        }
        while (true) {
            if (n != 0) {
                if (i >= length) {
                    return new String(charArray);
                }
                n = 0;
                continue;
            }
            char[] charArray2 = charArray;
            int n2 = i;
            while (true) {
                final char c = charArray2[n2];
                int n4;
                switch (i % 5) {
                    case 0: {
                        n4 = 112;
                        break;
                    }
                    case 1: {
                        n4 = 64;
                        break;
                    }
                    case 2: {
                        n4 = 111;
                        break;
                    }
                    case 3: {
                        n4 = 97;
                        break;
                    }
                    default: {
                        n4 = 56;
                        break;
                    }
                }
                charArray2[n2] = (char)(c ^ n4);
                ++i;
                if (length != 0) {
                    n = 1;
                    break;
                }
                charArray2 = charArray;
                n2 = length;
            }
        }
    }
}
