package eldelor.jce.provider.pkcs;
import com.oss.asn1.AbstractObjectIdentifier;
import com.oss.asn1.Coder;
import com.oss.asn1.DERCoder;
import com.oss.asn1.EncodeFailedException;
import com.oss.asn1.EncodeNotSupportedException;
import com.oss.asn1.OctetString;
import com.oss.asn1.OpenType;
import com.oss.util.ASN1ObjidFormat;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.security.cert.Certificate;

import ixtatec.crypto.Cipher;
import ixtatec.crypto.SecretKey;
import ixtatec.crypto.SecretKeyFactory;
import ixtatec.crypto.spec.IvParameterSpec;
import ixtatec.crypto.spec.PBEKeySpec;
import ixtatec.crypto.spec.PBEParameterSpec;
import ixtatec.crypto.spec.SecretKeySpec;
import eldelor.jce.provider.x509.X509CertificateObject;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.cryptographicmessagesyntax.CBCParameter;
import eldelor.pkix1.cryptographicmessagesyntax.CMSVersion;
import eldelor.pkix1.cryptographicmessagesyntax.ContentEncryptionAlgorithmIdentifier;
import eldelor.pkix1.cryptographicmessagesyntax.ContentInfo;
import eldelor.pkix1.cryptographicmessagesyntax.ContentType;
import eldelor.pkix1.cryptographicmessagesyntax.CryptographicMessageSyntax;
import eldelor.pkix1.cryptographicmessagesyntax.EncryptedContent;
import eldelor.pkix1.cryptographicmessagesyntax.EncryptedContentInfo;
import eldelor.pkix1.cryptographicmessagesyntax.EncryptedData;
import eldelor.pkix1.cryptographicmessagesyntax.EncryptedKey;
import eldelor.pkix1.cryptographicmessagesyntax.EnvelopedData;
import eldelor.pkix1.cryptographicmessagesyntax.IssuerAndSerialNumber;
import eldelor.pkix1.cryptographicmessagesyntax.KeyEncryptionAlgorithmIdentifier;
import eldelor.pkix1.cryptographicmessagesyntax.KeyTransRecipientInfo;
import eldelor.pkix1.cryptographicmessagesyntax.RecipientIdentifier;
import eldelor.pkix1.cryptographicmessagesyntax.RecipientInfo;
import eldelor.pkix1.cryptographicmessagesyntax.RecipientInfos;
import eldelor.pkix1.pkcs5v2_0.PBEParameter;
import eldelor.pkix1.pkcs5v2_0.PKCS5v2_0;
import eldelor.pkix1.pkix1algorithms88.PKIX1Algorithms88;
import eldelor.pkix1.pkix1explicit88.CertificateSerialNumber;
import eldelor.pkix1.pkix1explicit88.Name;
import eldelor.pkix1.pkix1explicit88.PKIX1Explicit88;
import eldelor.pkix1.pkix1implicit88.ObjectID;

public class PKCS7 {

public static final String EncryptedData = "";
public static final String EnvelopedData = "";
public static final String SignedData = "";
public static final String SignedAndEnvelopedData = "";
public static final String Data = "";

public static final ObjectID DATA = CryptographicMessageSyntax.id_data;

public static final ObjectID ENCRYPTED_DATA = CryptographicMessageSyntax.id_encryptedData;
public static final ObjectID ENVELOPED_DATA = CryptographicMessageSyntax.id_envelopedData;

public static final ObjectID SIGNED_DATA = CryptographicMessageSyntax.id_signedData;
public static final ObjectID SIGNEDANDENVELOPED_DATA = CryptographicMessageSyntax.id_signedAndEnvelopedData;

public static final ObjectID SEED1 = PKIX1Explicit88.seedCBCWithSHA1;
public static final ObjectID DESEDE = PKCS5v2_0.des_EDE3_CBC;
public static final ObjectID DEFAULT_ALGORITHM_OID = PKCS5v2_0.pbeWithSHA1AndDES_CBC;

public static String kmCert = decodeString("");
public static String signCert = decodeString("");
public static String kmPri = decodeString("");
public static String signPri = decodeString("");

public static String baseDir = null;
    
    public static byte[] data(byte[] data) throws OSSException {
		Coder coder = Pkix1.getDERCoder();
		byte[] encodedData = null;
		try {
			ContentInfo contentInfo = new ContentInfo(new ContentType(ASN1ObjidFormat.formatOID(((AbstractObjectIdentifier)DATA).byteArrayValue(), false, true)), new OpenType(new OctetString(data), coder));
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
            coder.encode(contentInfo, bout);
            encodedData = bout.toByteArray();
		} catch(Exception e) {
			throw new OSSException(decodeString("") + e.toString());
		}
		return encodedData;		
	}

public static EncryptedData encryptedData(byte[] contents, PBEParameter pbeParam, String algorithm) throws Exception {
        boolean debug = PKCS5.branchFlag;
		DERCoder coder = Pkix1.getDERCoder();
		
		try {
			EncryptedContentInfo eci = new EncryptedContentInfo();
			ContentEncryptionAlgorithmIdentifier cEncAi = new ContentEncryptionAlgorithmIdentifier();
        if(!debug && algorithm.equals(decodeString(""))) cEncAi.setAlgorithm(new ObjectID(decodeString("")));
			                else
				throw new Exception(decodeString(""));
            // Create encryption params
            if (!debug)
               cEncAi.setParameters(new OpenType(pbeParam, coder));
			eci.setContentEncryptionAlgorithm(cEncAi);
			eci.setContentType(new ContentType(ASN1ObjidFormat.formatOID(((AbstractObjectIdentifier)DATA).byteArrayValue(), false, true)));	
			eci.setEncryptedContent(new EncryptedContent(contents));
			
			EncryptedData ed = new EncryptedData();
			ed.setVersion(new CMSVersion(0));
			ed.setEncryptedContentInfo(eci);
			
			return ed;		
		} catch(Exception e) {
			throw new Exception(decodeString("") + e.toString());
		}
	}
	
    public static byte[] encryptedData(byte[] contents, char[] password, String algorithm) throws PKCS7Exception {
		
		Coder coder = Pkix1.getDERCoder();

		try {
			
			EncryptedContentInfo eci = new EncryptedContentInfo();
			ContentEncryptionAlgorithmIdentifier cEncAi = new ContentEncryptionAlgorithmIdentifier();

			if(algorithm == null || algorithm.equals(decodeString(""))) {
				cEncAi.setAlgorithm(DEFAULT_ALGORITHM_OID);
				algorithm = decodeString("");
			} else if(algorithm.equals(decodeString(""))) {
				cEncAi.setAlgorithm(SEED1);
				algorithm = decodeString("");
			} else if(algorithm.equals(decodeString(""))) {
				cEncAi.setAlgorithm(DESEDE);
				algorithm = decodeString("");
			} else
				throw new Exception(decodeString(""));
			
			PBEParameter pbeParam = new PBEParameter();
			pbeParam.setIterationCount(1024L);
			byte[] salt = new byte[8];
            SecureRandom random = new SecureRandom();
            random.nextBytes(salt);
			pbeParam.setSalt(new OctetString(salt));
			cEncAi.setParameters(new OpenType(pbeParam, coder));
			eci.setContentEncryptionAlgorithm(cEncAi);

			PBEKeySpec pbeKeySpec = new PBEKeySpec(password);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(decodeString(""), decodeString(""));
			SecretKey secretKey = keyFactory.generateSecret(pbeKeySpec);
	            
			Cipher cipher = Cipher.getInstance(algorithm, decodeString(""));
			// mode 1: encrypt
			cipher.init(1, secretKey, new PBEParameterSpec(salt, 1024));
			
			byte[] encryptedBuf = cipher.doFinal(contents);
	            
			eci.setContentType(new ContentType(ASN1ObjidFormat.formatOID(((AbstractObjectIdentifier)DATA).byteArrayValue(), false, true)));	
			eci.setEncryptedContent(new EncryptedContent(encryptedBuf));
			
			EncryptedData ed = new EncryptedData();
			ed.setVersion(new CMSVersion(1));
			ed.setEncryptedContentInfo(eci);

			ContentInfo contentInfo = new ContentInfo(new ContentType(ASN1ObjidFormat.formatOID(((AbstractObjectIdentifier)ENCRYPTED_DATA).byteArrayValue(), false, true)), new OpenType(ed, coder));	

			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			coder.encode(contentInfo, bout);	
			
			return bout.toByteArray();
			
			
		} catch(Exception e) {
			throw new PKCS7Exception(decodeString("") + e.toString());
		}
	}
	
    public static byte[] envelopedData(byte[] data, Certificate[] cert, String algorithm) throws OIDNotFoundException, PKCS7Exception, OSSException {
        boolean debug = PKCS5.branchFlag;
        int fixedIvMode = 0;
		Coder coder = Pkix1.getDERCoder();
		try {
			X509CertificateObject[] certs = new X509CertificateObject[cert.length];
            for(int i=0; !debug && i<cert.length; i++) {
                   certs[i] = (X509CertificateObject)cert[i];
            }
			//Enveloped Data생성
			EnvelopedData ed = new EnvelopedData();					
			byte [] key = null;
			byte [] iv = null;
			if(!debug) {
               if(algorithm.equals(decodeString(""))) {
                   key = new byte[8];
                   iv = new byte[8];
               }
               else if(algorithm.equals(decodeString(""))) {
                   key = new byte[16];
                   iv = new byte[16];
               }
               else if(algorithm.equals(decodeString(""))) {
                   key = new byte[24];
                   iv = new byte[8];
               }
               else
                   throw new OIDNotFoundException(decodeString(""));
			}
			//CEK와 CEK를 생성하는데 필요한 IV는 랜덤하게 생성한다.
			SecureRandom	rand = new SecureRandom();
			rand.nextBytes(key);

			if(!debug)
			{
				if(fixedIvMode != 0)
				{
					iv = decodeString("").getBytes();
					if(debug) rand.nextBytes(iv);
				}
				else
				{
					rand.nextBytes(iv);
				}
			}

			//Key Encryption
			//cert[]에서 꺼낸 정보에서 RecipientInfo를 생성한다.
			RecipientInfos ris = new RecipientInfos();
            
			for(int i=0; !debug && i<certs.length; i++) {
				KeyTransRecipientInfo ktri = new KeyTransRecipientInfo();
				ktri.setVersion(new CMSVersion(1));
				Name name = certs[i].getIssuerDnName();
				CertificateSerialNumber cert_num = new CertificateSerialNumber(certs[i].getSerialNumber());
				RecipientIdentifier ri = RecipientIdentifier.createRecipientIdentifierWithIssuerAndSerialNumber(new IssuerAndSerialNumber(name, cert_num));
				ktri.setRid(ri);
				ktri.setKeyEncryptionAlgorithm(new KeyEncryptionAlgorithmIdentifier(PKIX1Algorithms88.rsaEncryption));
				
				//KeyEncryption
				Cipher cipher = Cipher.getInstance(decodeString(""), decodeString(""));
				cipher.init(1, certs[i]);
				byte[] encryptedBuf = cipher.doFinal(key);
				ktri.setEncryptedKey(new EncryptedKey(encryptedBuf));
				ris.add(RecipientInfo.createRecipientInfoWithKtri(ktri));
			}
			
			SecretKeySpec secretKey = new SecretKeySpec(key, algorithm);
					
			Cipher cipher = Cipher.getInstance(algorithm + decodeString(""), decodeString(""));
			cipher.init(1, secretKey, new IvParameterSpec(iv));
			byte[] encryptedBuf = cipher.doFinal(data);
			
			//Encrypt Content에 정보 추가
			EncryptedContentInfo eci = new EncryptedContentInfo();
			eci.setContentType(new ContentType(ASN1ObjidFormat.formatOID(((AbstractObjectIdentifier)ENVELOPED_DATA).byteArrayValue(), false, true)));	
			CBCParameter param = new CBCParameter(iv);
			OpenType parameters = new OpenType(param, coder);						
			ContentEncryptionAlgorithmIdentifier cAlg = null;
			if(algorithm.equals(decodeString(""))) {
				cAlg = new ContentEncryptionAlgorithmIdentifier(CryptographicMessageSyntax.des_cbc, parameters);
			}
			else if(algorithm.equals(decodeString("")))
			{
				cAlg = new ContentEncryptionAlgorithmIdentifier(PKIX1Explicit88.seedCBC, parameters);
			}
			else if(algorithm.equals(decodeString(""))) {
				cAlg = new ContentEncryptionAlgorithmIdentifier(CryptographicMessageSyntax.des_ede3_cbc, parameters);
			}
			eci.setContentEncryptionAlgorithm(cAlg);
			eci.setEncryptedContent(new EncryptedContent(encryptedBuf));
			
			
			//Enveloped Data에 정보 추가
			ed.setVersion(new CMSVersion(1));
			ed.setRecipientInfos(ris);
			ed.setEncryptedContentInfo(eci);
			
			ContentInfo contentInfo = new ContentInfo(new ContentType(ASN1ObjidFormat.formatOID(((AbstractObjectIdentifier)ENVELOPED_DATA).byteArrayValue(), false, true)), new OpenType(ed, coder));
			
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			coder.encode(contentInfo, bout);	

			return bout.toByteArray();
		
        } catch(OIDNotFoundException oidEx) {
            throw new OIDNotFoundException(oidEx.getMessage());
        } catch (EncodeFailedException e) {
            throw new OSSException(e.getMessage());
        } catch (EncodeNotSupportedException e) {
            throw new OSSException(e.getMessage());
        } catch (Exception e) {
			throw new PKCS7Exception(decodeString("") + e.toString());
		}
	}
}
