package eldelor.jce.provider.pkcs;
import com.oss.asn1.AbstractException;
import com.oss.asn1.AbstractObjectIdentifier;
import com.oss.asn1.Coder;
import com.oss.asn1.DecodeFailedException;
import com.oss.asn1.DecodeNotSupportedException;
import com.oss.asn1.EncodeFailedException;
import com.oss.asn1.EncodeNotSupportedException;
import com.oss.asn1.OctetString;
import com.oss.asn1.OpenType;
import com.oss.util.ASN1ObjidFormat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;

import ixtatec.crypto.Cipher;
import ixtatec.crypto.spec.IvParameterSpec;
import ixtatec.crypto.spec.SecretKeySpec;

import eldelor.jce.crypto.params.AsymKeyParameter;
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
import eldelor.pkix1.cryptographicmessagesyntax.EncapsulatedContentInfo;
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

public class PKCS7 {
    public static final ObjectID DATA;
    public static final ObjectID ENVELOPED_DATA;
    public static final ObjectID SIGNEDANDENVELOPED_DATA;
    public static final ObjectID SIGNED_DATA;
    public static final String SignedAndEnvelopedData = "";
    public static final String SignedData = "";

    public static byte[] signedAndEnvelopedData(byte[] content, Certificate signerCertificate, PrivateKey signerKey,
            Certificate[] recipientCertificates, String cipherAlgorithm, String digestAlgorithm)
            throws OIDNotFoundException, PKCS7Exception, OSSException {
        // the shared branch flag drives the state loops below
        boolean branchFlag = PKCS5.branchFlag;
        Coder derCoder = Pkix1.getDERCoder();
        byte[] result;
        try {
            X509CertificateObject[] recipients = new X509CertificateObject[recipientCertificates.length];
            int index = 0;
            int copyState;
            if (branchFlag) {
                copyState = 0;
            } else {
                copyState = 1;
            }
            while (true) {
                if (copyState != 0) {
                    if (index < recipientCertificates.length) {
                        copyState = 0;
                        continue;
                    }
                    SignedAndEnvelopedData data = new SignedAndEnvelopedData();
                    int keyLength = 0;
                    if (!branchFlag) {
                        int matched = cipherAlgorithm.equals(decodeString("")) ? 1 : 0;
                        int ivLength;
                        keySizes: {
                            if (!branchFlag) {
                                if (matched != 0) {
                                    keyLength = 8;
                                    ivLength = 8;
                                    if (!branchFlag) {
                                        break keySizes;
                                    }
                                }
                                matched = cipherAlgorithm.equals(decodeString("")) ? 1 : 0;
                            }
                            if (!branchFlag) {
                                if (matched != 0) {
                                    keyLength = 16;
                                    ivLength = 16;
                                    if (!branchFlag) {
                                        break keySizes;
                                    }
                                }
                                matched = cipherAlgorithm.equals(decodeString("")) ? 1 : 0;
                            }
                            tripleDes: {
                                if (!branchFlag) {
                                    if (matched == 0) {
                                        break tripleDes;
                                    }
                                    keyLength = 24;
                                    matched = 8;
                                }
                                ivLength = matched;
                                if (!branchFlag) {
                                    break keySizes;
                                }
                            }
                            throw new OIDNotFoundException(decodeString(""));
                        }
                        byte[] contentKey = new byte[keyLength];
                        byte[] iv = new byte[ivLength];
                        SecureRandom random = new SecureRandom();
                        random.nextBytes(contentKey);
                        random.nextBytes(iv);
                        RecipientInfos recipientInfos = new RecipientInfos();
                        int recipientIndex = 0;
                        int recipientState;
                        if (branchFlag) {
                            recipientState = 0;
                        } else {
                            recipientState = 1;
                        }
                        while (true) {
                            if (recipientState != 0) {
                                if (recipientIndex >= recipients.length) {
                                    SecretKeySpec spec = new SecretKeySpec(contentKey, cipherAlgorithm);
                                    Cipher contentCipher = Cipher.getInstance(new StringBuffer().append(cipherAlgorithm)
                                            .append(decodeString("")).toString(),
                                            decodeString(""));
                                    contentCipher.init(1, spec, new IvParameterSpec(iv));
                                    byte[] encryptedContent = contentCipher.doFinal(content);
                                    EncryptedContentInfo encryptedContentInfo = new EncryptedContentInfo();
                                    encryptedContentInfo.setContentType(new ContentType(ASN1ObjidFormat.formatOID(((AbstractObjectIdentifier) ENVELOPED_DATA)
                                            .byteArrayValue(), false, true)));
                                    OpenType parameters = new OpenType(new CBCParameter(iv), derCoder);
                                    ContentEncryptionAlgorithmIdentifier identifier = null;
                                    boolean cipherMatched = cipherAlgorithm.equals(decodeString(""));
                                    contentAlgorithm: {
                                        if (!branchFlag) {
                                            if (cipherMatched) {
                                                identifier = new ContentEncryptionAlgorithmIdentifier(CryptographicMessageSyntax.des_cbc,
                                                        parameters);
                                                break contentAlgorithm;
                                            }
                                            cipherMatched = cipherAlgorithm.equals(decodeString(""));
                                        }
                                        if (!branchFlag) {
                                            if (cipherMatched) {
                                                identifier = new ContentEncryptionAlgorithmIdentifier(PKIX1Explicit88.seedCBC,
                                                        parameters);
                                                break contentAlgorithm;
                                            }
                                            cipherMatched = cipherAlgorithm.equals(decodeString(""));
                                        }
                                        if (cipherMatched) {
                                            identifier = new ContentEncryptionAlgorithmIdentifier(CryptographicMessageSyntax.des_ede3_cbc,
                                                    parameters);
                                        }
                                    }
                                    encryptedContentInfo.setContentEncryptionAlgorithm(identifier);
                                    encryptedContentInfo.setEncryptedContent(new EncryptedContent(encryptedContent));
                                    X509CertificateObject signer = (X509CertificateObject) signerCertificate;
                                    CertificateSet set = new CertificateSet();
                                    PCaPubs pubs = null;
                                    signerCertificates: {
                                        if (!branchFlag) {
                                            if (pubs != null) {
                                                set.add(CertificateChoices.createCertificateChoicesWithCertificates(new Certificates((eldelor.pkix1.pkix1explicit88.Certificate) derCoder.decode(new ByteArrayInputStream(signer.getEncoded()),
                                                        new eldelor.pkix1.pkix1explicit88.Certificate()), pubs)));
                                                if (!branchFlag) {
                                                    break signerCertificates;
                                                }
                                            }
                                            set.add(CertificateChoices.createCertificateChoicesWithCertificate((eldelor.pkix1.pkix1explicit88.Certificate) derCoder.decode(new ByteArrayInputStream(signer.getEncoded()),
                                                    new eldelor.pkix1.pkix1explicit88.Certificate())));
                                        }
                                    }
                                    DigestAlgorithmIdentifiers identifiers = new DigestAlgorithmIdentifiers();
                                    boolean digestMatched = digestAlgorithm.equals(decodeString(""));
                                    digestAlgorithms: {
                                        if (!branchFlag) {
                                            if (digestMatched) {
                                                identifiers.add(new DigestAlgorithmIdentifier(CryptographicMessageSyntax.md5));
                                                if (!branchFlag) {
                                                    break digestAlgorithms;
                                                }
                                            }
                                            digestMatched = digestAlgorithm.equals(decodeString(""));
                                        }
                                        if (digestMatched) {
                                            identifiers.add(new DigestAlgorithmIdentifier(CryptographicMessageSyntax.sha_1));
                                            if (!branchFlag) {
                                                break digestAlgorithms;
                                            }
                                        }
                                        throw new OIDNotFoundException(decodeString(""));
                                    }
                                    SignerInfos signerInfos = createSignerInfos(content, signerCertificate, signerKey, digestAlgorithm);
                                    data.setVersion(new CMSVersion(1));
                                    data.setCertificates(set);
                                    data.setDigestAlgorithms(identifiers);
                                    data.setEncryptedContentInfo(encryptedContentInfo);
                                    data.setRecipientInfos(recipientInfos);
                                    data.setSignerInfos(signerInfos);
                                    ContentInfo contentInfo = new ContentInfo(new ContentType(ASN1ObjidFormat.formatOID(((AbstractObjectIdentifier) SIGNEDANDENVELOPED_DATA)
                                            .byteArrayValue(), false, true)), new OpenType(data, derCoder));
                                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                    derCoder.encode(contentInfo, stream);
                                    result = stream.toByteArray();
                                    break;
                                }
                                recipientState = 0;
                            } else {
                                KeyTransRecipientInfo recipientInfo = new KeyTransRecipientInfo();
                                recipientInfo.setVersion(new CMSVersion(1));
                                Name issuerDnName = recipients[recipientIndex].getIssuerDnName();
                                recipientInfo.setRid(RecipientIdentifier.createRecipientIdentifierWithIssuerAndSerialNumber(new IssuerAndSerialNumber(issuerDnName,
                                        new CertificateSerialNumber(recipients[recipientIndex].getSerialNumber()))));
                                recipientInfo.setKeyEncryptionAlgorithm(new KeyEncryptionAlgorithmIdentifier(PKIX1Algorithms88.rsaEncryption));
                                Cipher keyCipher = Cipher.getInstance(decodeString(""), decodeString(""));
                                keyCipher.init(1, recipients[recipientIndex]);
                                byte[] encryptedKey = keyCipher.doFinal(contentKey);
                                recipientInfo.setEncryptedKey(new EncryptedKey(encryptedKey));
                                recipientInfos.add(RecipientInfo.createRecipientInfoWithKtri(recipientInfo));
                                recipientIndex++;
                                recipientState = 1;
                            }
                        }
                        break;
                    }
                } else {
                    recipients[index] = (X509CertificateObject) recipientCertificates[index];
                }
                index++;
                copyState = 1;
            }
        } catch (OIDNotFoundException e) {
            throw new OIDNotFoundException(e.getMessage());
        } catch (DecodeFailedException e) {
            throw new OSSException(((AbstractException) e).getMessage());
        } catch (DecodeNotSupportedException e) {
            throw new OSSException(((Throwable) e).getMessage());
        } catch (Exception e) {
            throw new PKCS7Exception(new StringBuffer()
                    .append(decodeString(""))
                    .append(e.toString()).toString());
        }
        if (AsymKeyParameter.enableToggle) {
            PKCS5.branchFlag = !branchFlag;
        }
        return result;
    }

    public static byte[] signedAndEnvelopedDataForSmime(byte[] content, String keystoreName, char[] password,
            Certificate[] recipientCertificates, String cipherAlgorithm, String digestAlgorithm) throws Exception {
        byte[] signed = signedData(content, keystoreName, password, digestAlgorithm, true);
        if (signed == null) {
            return null;
        }
        return envelopedData(signed, recipientCertificates, cipherAlgorithm);
    }

    public static byte[] signedAndEnvelopedDataForSmime(byte[] content, Certificate signerCertificate, PrivateKey signerKey,
            Certificate[] recipientCertificates, String cipherAlgorithm, String digestAlgorithm) throws Exception {
        byte[] signed = signedData(content, signerCertificate, signerKey, digestAlgorithm, true);
        if (signed == null) {
            return null;
        }
        return envelopedData(signed, recipientCertificates, cipherAlgorithm);
    }

    public static byte[] signedData(byte[] content, Certificate certificate, PrivateKey key, String digestAlgorithm,
            boolean includeContent) throws OIDNotFoundException, PKCS7Exception, OSSException {
        boolean branchFlag = PKCS5.branchFlag;
        Coder derCoder = Pkix1.getDERCoder();
        try {
            X509CertificateObject signer = (X509CertificateObject) certificate;
            boolean matched = digestAlgorithm.equals(decodeString(""));
            Signature signature;
            selectSignature: {
                String algorithmName;
                String providerName;
                pickNames: {
                    if (!branchFlag) {
                        if (matched) {
                            signature = Signature.getInstance(decodeString(""), decodeString(""));
                            break selectSignature;
                        }
                        algorithmName = digestAlgorithm;
                        providerName = decodeString("");
                        if (branchFlag) {
                            break pickNames;
                        }
                        matched = algorithmName.equals(providerName);
                    }
                    if (!matched) {
                        throw new OIDNotFoundException(decodeString(""));
                    }
                    algorithmName = decodeString("");
                    providerName = decodeString("");
                }
                signature = Signature.getInstance(algorithmName, providerName);
            }
            signature.initSign(key);
            signature.update(content);
            byte[] signatureValue = signature.sign();
            Name issuerDnName = signer.getIssuerDnName();
            SignedData data = new SignedData();
            data.setVersion(new CMSVersion(1));
            DigestAlgorithmIdentifiers identifiers = new DigestAlgorithmIdentifiers();
            boolean digestMatched = digestAlgorithm.equals(decodeString(""));
            digestAlgorithms: {
                if (!branchFlag) {
                    if (digestMatched) {
                        identifiers.add(new DigestAlgorithmIdentifier(CryptographicMessageSyntax.md5));
                        if (!branchFlag) {
                            break digestAlgorithms;
                        }
                    }
                    digestMatched = digestAlgorithm.equals(decodeString(""));
                }
                if (digestMatched) {
                    identifiers.add(new DigestAlgorithmIdentifier(CryptographicMessageSyntax.sha_1));
                    if (!branchFlag) {
                        break digestAlgorithms;
                    }
                }
                throw new OIDNotFoundException(decodeString(""));
            }
            data.setDigestAlgorithms(identifiers);
            CertificateSet set = new CertificateSet();
            PCaPubs pubs = null;
            signerCertificates: {
                if (!branchFlag) {
                    if (pubs != null) {
                        set.add(CertificateChoices.createCertificateChoicesWithCertificates(new Certificates((eldelor.pkix1.pkix1explicit88.Certificate) derCoder.decode(new ByteArrayInputStream(signer.getEncoded()),
                                new eldelor.pkix1.pkix1explicit88.Certificate()), pubs)));
                        if (!branchFlag) {
                            break signerCertificates;
                        }
                    }
                    set.add(CertificateChoices.createCertificateChoicesWithCertificate((eldelor.pkix1.pkix1explicit88.Certificate) derCoder.decode(new ByteArrayInputStream(signer.getEncoded()),
                            new eldelor.pkix1.pkix1explicit88.Certificate())));
                }
            }
            data.setCertificates(set);
            EncapsulatedContentInfo contentInfo = new EncapsulatedContentInfo();
            contentInfo.setEContentType(new ContentType(ASN1ObjidFormat.formatOID(((AbstractObjectIdentifier) DATA)
                    .byteArrayValue(), false, true)));
            if (!branchFlag) {
                if (includeContent) {
                    contentInfo.setEContent(new OctetString(content));
                }
                data.setEncapContentInfo(contentInfo);
            }
            SignerInfos signerInfos = new SignerInfos();
            SignerInfo signerInfo = new SignerInfo();
            signerInfo.setVersion(new CMSVersion(1));
            boolean signerMatched = digestAlgorithm.equals(decodeString(""));
            SignatureAlgorithmIdentifier identifier;
            signatureAlgorithm: {
                if (!branchFlag) {
                    if (signerMatched) {
                        signerInfo.setDigestAlgorithm(new DigestAlgorithmIdentifier(CryptographicMessageSyntax.md5));
                        identifier = new SignatureAlgorithmIdentifier(PKIX1Algorithms88.md5WithRSAEncryption);
                        break signatureAlgorithm;
                    }
                    signerMatched = digestAlgorithm.equals(decodeString(""));
                }
                if (!signerMatched) {
                    throw new OIDNotFoundException(decodeString(""));
                }
                signerInfo.setDigestAlgorithm(new DigestAlgorithmIdentifier(CryptographicMessageSyntax.sha_1));
                identifier = new SignatureAlgorithmIdentifier(PKIX1Algorithms88.sha1WithRSAEncryption);
            }
            signerInfo.setSignatureAlgorithm(identifier);
            signerInfo.setSid(SignerIdentifier.createSignerIdentifierWithIssuerAndSerialNumber(new IssuerAndSerialNumber(issuerDnName,
                    new CertificateSerialNumber(signer.getSerialNumber()))));
            signerInfo.setSignature(new SignatureValue(signatureValue));
            signerInfos.add(signerInfo);
            data.setSignerInfos(signerInfos);
            ContentInfo signedContentInfo = new ContentInfo(new ContentType(ASN1ObjidFormat.formatOID(((AbstractObjectIdentifier) SIGNED_DATA)
                    .byteArrayValue(), false, true)), new OpenType(data, derCoder));
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            derCoder.encode(signedContentInfo, stream);
            return stream.toByteArray();
        } catch (OIDNotFoundException e) {
            throw new OIDNotFoundException(e.getMessage());
        } catch (EncodeFailedException e) {
            throw new OSSException(((AbstractException) e).getMessage());
        } catch (EncodeNotSupportedException e) {
            throw new OSSException(((Throwable) e).getMessage());
        } catch (Exception e) {
            throw new PKCS7Exception(new StringBuffer()
                    .append(decodeString(""))
                    .append(e.toString()).toString());
        }
    }
}
