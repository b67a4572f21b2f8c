/*
 * Builds and reads PKCS#7 (CMS) messages through the DER coder from Pkix1: raw data,
 * password-encrypted EncryptedData, EnvelopedData with RSA key transport, SignedData,
 * SignedAndEnvelopedData and certificate-only bundles. The builders generate a random content key
 * and IV, wrap the key once per recipient certificate, encrypt in CBC mode, add a single
 * SignerInfo where signing is asked for, and wrap the result in a ContentInfo whose type OID names
 * the structure. The ContentInfo readers dispatch on that OID, pick the RecipientInfo matching a
 * certificate's issuer and serial number, unwrap the key, decrypt and verify the first SignerInfo.
 * The static baseDir and the four file-name fields are shared state: the methods that load a
 * user's certificate or private key from files build their paths from them, so setEnvForPKCS7 has
 * to run first. Many methods branch on PKCS5.branchFlag; these comments describe the path taken
 * when that flag is false.
 */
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
import com.oss.asn1.AbstractContainer;
import com.oss.asn1.DecodeFailedException;
import com.oss.asn1.DecodeNotSupportedException;
import com.oss.asn1.ObjectIdentifier;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.util.Enumeration;
import eldelor.pkix1.cryptographicmessagesyntax.CertificateChoices;
import eldelor.pkix1.cryptographicmessagesyntax.SignedAndEnvelopedData;
import eldelor.pkix1.pkix1explicit88.Certificates;
import eldelor.pkix1.pkix1explicit88.PCaPubs;
import com.oss.asn1.AbstractBinary;
import com.oss.asn1.AbstractData;
import com.oss.asn1.Choice;
import eldelor.pkix1.cryptographicmessagesyntax.SignedData;
import com.oss.asn1.HugeInteger;
import eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.Signature;
import eldelor.pkix1.cryptographicmessagesyntax.SignerInfo;
import com.oss.asn1.INTEGER;
import java.security.MessageDigest;
import eldelor.pkix1.cryptographicmessagesyntax.DigestAlgorithmIdentifier;
import eldelor.pkix1.cryptographicmessagesyntax.SignedDataCTL;
import eldelor.pkix1.cryptographicmessagesyntax.SignerIdentifier;
import eldelor.pkix1.cryptographicmessagesyntax.SignerInfos;
import eldelor.pkix1.pkix1explicit88.Attribute;
import eldelor.pkix1.pkix1explicit88.AttributeValue;
import eldelor.pkix1.pkixcmp.SignatureAlgorithmIdentifier;
import eldelor.pkix1.cryptographicmessagesyntax.CertificateSet;
import eldelor.pkix1.cryptographicmessagesyntax.DigestAlgorithmIdentifiers;
import eldelor.pkix1.cryptographicmessagesyntax.SignatureValue;
import com.oss.asn1.AbstractException;
import eldelor.pkix1.cryptographicmessagesyntax.EncapsulatedContentInfo;
import java.io.OutputStream;

public class PKCS7 {

public static final String EncryptedData = "";
public static final String EnvelopedData = "";
public static final String SignedData = "";
public static final String SignedAndEnvelopedData = "";
public static final String Data = "";

/**
 * Content-type OIDs. Each builder labels its outer ContentInfo with one of these, and
 * getPKCS7Type, getCertsForPKCS7 and both verifyPKCS7 overloads dispatch by comparing the decoded
 * type against them with equalTo.
 */
public static final ObjectID DATA = CryptographicMessageSyntax.id_data;

public static final ObjectID ENCRYPTED_DATA = CryptographicMessageSyntax.id_encryptedData;
public static final ObjectID ENVELOPED_DATA = CryptographicMessageSyntax.id_envelopedData;

public static final ObjectID SIGNED_DATA = CryptographicMessageSyntax.id_signedData;
public static final ObjectID SIGNEDANDENVELOPED_DATA = CryptographicMessageSyntax.id_signedAndEnvelopedData;

/**
 * Password-based algorithm OIDs. The password overload of encryptedData writes one of them as the
 * content-encryption algorithm, and getEncryptedData and decryptEncryptedContent compare the
 * stored OID against the same three to pick the decrypting cipher, so adding an algorithm means
 * changing both sides. DEFAULT_ALGORITHM_OID is written when the algorithm argument is null or
 * matches the first decoded name.
 */
public static final ObjectID SEED1 = PKIX1Explicit88.seedCBCWithSHA1;
public static final ObjectID DESEDE = PKCS5v2_0.des_EDE3_CBC;
public static final ObjectID DEFAULT_ALGORITHM_OID = PKCS5v2_0.pbeWithSHA1AndDES_CBC;

/**
 * File names appended after baseDir and the user directory: loadCertificate picks signCert or
 * kmCert, and loadPrivateKey picks signPri or kmPri. They are set once at class load and replaced
 * only by the five-argument setEnvForPKCS7.
 */
public static String kmCert = decodeString("");
public static String signCert = decodeString("");
public static String kmPri = decodeString("");
public static String signPri = decodeString("");

/**
 * Root of the per-user key store. It starts null and is set only by setEnvForPKCS7. The loaders
 * join it into a path by string concatenation, so a null value becomes the literal text null at
 * the start of the path, and the load then fails with a file-not-found error.
 */
public static String baseDir = null;
    
    /**
     * Returns the DER encoding of a ContentInfo of type DATA whose content is the given bytes
     * wrapped in an OCTET STRING. getData and getOctetStringFromOpenType read that inner OCTET
     * STRING back.
     */
    public static byte[] data(byte[] data) throws OSSException {
		Coder coder = Pkix1.getDERCoder();
		byte[] encodedData = null;
		try {
			// The ContentType is built from the dotted form of the OID, produced by formatting the
			// raw value of the DATA constant. The same conversion is used for the other content
			// types further down.
			ContentInfo contentInfo = new ContentInfo(new ContentType(ASN1ObjidFormat.formatOID(((AbstractObjectIdentifier)DATA).byteArrayValue(), false, true)), new OpenType(new OctetString(data), coder));
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
            coder.encode(contentInfo, bout);
            encodedData = bout.toByteArray();
		} catch(Exception e) {
			// Any failure, including an encode error, is rethrown as OSSException. Its message is
			// a decoded prefix plus the original exception's toString, and the original exception
			// is not attached as a cause.
			throw new OSSException(decodeString("") + e.toString());
		}
		return encodedData;		
	}

/**
 * Assembles an EncryptedData (version 0) around contents without encrypting them. The caller must
 * therefore pass bytes already encrypted under the key that pbeParam describes. The structure is
 * returned unencoded, for the caller to place in a ContentInfo.
 */
public static EncryptedData encryptedData(byte[] contents, PBEParameter pbeParam, String algorithm) throws Exception {
        boolean debug = PKCS5.branchFlag;
		DERCoder coder = Pkix1.getDERCoder();
		
		try {
			EncryptedContentInfo eci = new EncryptedContentInfo();
			ContentEncryptionAlgorithmIdentifier cEncAi = new ContentEncryptionAlgorithmIdentifier();
        // The algorithm OID is set only when PKCS5.branchFlag is false and algorithm equals one
        // decoded name. Every other case ends in an exception that the catch below rethrows.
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
			// Every failure leaves as a plain Exception whose message is a decoded prefix plus the
			// cause's toString.
			throw new Exception(decodeString("") + e.toString());
		}
	}
	
    /**
     * Password-based encryption. It derives a key from password, encrypts contents with a fresh
     * salt and a fixed iteration count, and returns the DER of a ContentInfo of type
     * ENCRYPTED_DATA holding an EncryptedData. getEncryptedData and decryptEncryptedContent
     * reverse it by reading the salt and count back from the stored algorithm parameters.
     */
    public static byte[] encryptedData(byte[] contents, char[] password, String algorithm) throws PKCS7Exception {
		
		Coder coder = Pkix1.getDERCoder();

		try {
			
			EncryptedContentInfo eci = new EncryptedContentInfo();
			ContentEncryptionAlgorithmIdentifier cEncAi = new ContentEncryptionAlgorithmIdentifier();

			// Each branch records the algorithm OID and then overwrites the algorithm variable
			// with a decoded transformation name, which Cipher.getInstance uses below; the OID
			// written and the cipher used must stay paired. An unrecognised name throws and
			// surfaces as PKCS7Exception.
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
			// The count 1024 written here must match the count given to PBEParameterSpec further
			// down, because the decrypting side takes the count only from these stored parameters.
			pbeParam.setIterationCount(1024L);
			// An 8-byte salt is drawn from SecureRandom on every call, so encrypting the same
			// contents with the same password twice gives different ciphertexts. The same array is
			// stored in the parameters and used at cipher init.
			byte[] salt = new byte[8];
            SecureRandom random = new SecureRandom();
            random.nextBytes(salt);
			pbeParam.setSalt(new OctetString(salt));
			cEncAi.setParameters(new OpenType(pbeParam, coder));
			eci.setContentEncryptionAlgorithm(cEncAi);

			// The key spec carries only the password. The salt and iteration count reach the
			// cipher through PBEParameterSpec at init time.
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
			// This overload writes version 1, while the structure-only overload above writes
			// version 0.
			ed.setVersion(new CMSVersion(1));
			ed.setEncryptedContentInfo(eci);

			// The EncryptedData is wrapped as an OpenType so that the DER coder encodes it in
			// place as the ContentInfo content.
			ContentInfo contentInfo = new ContentInfo(new ContentType(ASN1ObjidFormat.formatOID(((AbstractObjectIdentifier)ENCRYPTED_DATA).byteArrayValue(), false, true)), new OpenType(ed, coder));	

			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			coder.encode(contentInfo, bout);	
			
			return bout.toByteArray();
			
			
		} catch(Exception e) {
			// Every failure, including an unknown algorithm or a missing provider, becomes
			// PKCS7Exception with a decoded prefix and the cause's toString.
			throw new PKCS7Exception(decodeString("") + e.toString());
		}
	}
	
    /**
     * Seals data for each recipient certificate. A random content key and IV are generated, the
     * key is RSA-encrypted once per certificate into a KeyTransRecipientInfo, the data is
     * encrypted in CBC mode, and the DER of a ContentInfo of type ENVELOPED_DATA is returned.
     * Every entry of cert must be an X509CertificateObject; any other class fails the cast and
     * surfaces as PKCS7Exception.
     */
    public static byte[] envelopedData(byte[] data, Certificate[] cert, String algorithm) throws OIDNotFoundException, PKCS7Exception, OSSException {
        boolean debug = PKCS5.branchFlag;
        // fixedIvMode is 0 and is never changed, so the IV below is always filled from
        // SecureRandom.
        int fixedIvMode = 0;
		Coder coder = Pkix1.getDERCoder();
		try {
			// The certificates are cast into certs only when PKCS5.branchFlag is false. The
			// recipient loop below reads from this copy.
			X509CertificateObject[] certs = new X509CertificateObject[cert.length];
            for(int i=0; !debug && i<cert.length; i++) {
                   certs[i] = (X509CertificateObject)cert[i];
            }
			//Enveloped Data생성
			EnvelopedData ed = new EnvelopedData();					
			byte [] key = null;
			byte [] iv = null;
			// Key and IV lengths per decoded algorithm name, tested in the same order as the OIDs
			// chosen further down. The first name gives an 8-byte key and 8-byte IV (des_cbc), the
			// second 16 and 16 (seedCBC), and the third 24 and 8 (des_ede3_cbc). Any other name
			// throws OIDNotFoundException, which the catch rethrows under the same type.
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
			// One random content-encryption key serves all recipients; each recipient gets its own
			// RSA-wrapped copy of it.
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
            
			// Builds one KeyTransRecipientInfo per certificate, in array order. It names the
			// recipient by issuer DN and serial number, which the decrypting methods compare
			// against their own certificate to find their entry, and it carries the content key
			// encrypted under rsaEncryption.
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
				// Mode 1 is encrypt. The cipher is initialised straight from the certificate, so
				// the certificate's public key wraps the content key.
				cipher.init(1, certs[i]);
				byte[] encryptedBuf = cipher.doFinal(key);
				ktri.setEncryptedKey(new EncryptedKey(encryptedBuf));
				ris.add(RecipientInfo.createRecipientInfoWithKtri(ktri));
			}
			
			// The key spec is tagged with the caller's algorithm name, and the transformation is
			// that name plus a decoded suffix, so the provider must accept the name in both roles.
			SecretKeySpec secretKey = new SecretKeySpec(key, algorithm);
					
			Cipher cipher = Cipher.getInstance(algorithm + decodeString(""), decodeString(""));
			cipher.init(1, secretKey, new IvParameterSpec(iv));
			byte[] encryptedBuf = cipher.doFinal(data);
			
			//Encrypt Content에 정보 추가
			EncryptedContentInfo eci = new EncryptedContentInfo();
			eci.setContentType(new ContentType(ASN1ObjidFormat.formatOID(((AbstractObjectIdentifier)ENVELOPED_DATA).byteArrayValue(), false, true)));	
			// The IV is stored as the CBCParameter of the content-encryption algorithm and
			// decryption reads it from there. It must be the same array given to IvParameterSpec
			// above.
			CBCParameter param = new CBCParameter(iv);
			OpenType parameters = new OpenType(param, coder);						
			ContentEncryptionAlgorithmIdentifier cAlg = null;
			// Picks the OID that matches the name used to size the key. When PKCS5.branchFlag is
			// false, unknown names were already rejected above.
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
            // Exceptions are rethrown by kind. OID problems stay OIDNotFoundException, coder
            // encode failures become OSSException carrying only the message, and any other failure
            // becomes PKCS7Exception with a decoded prefix.
            throw new OIDNotFoundException(oidEx.getMessage());
        } catch (EncodeFailedException e) {
            throw new OSSException(e.getMessage());
        } catch (EncodeNotSupportedException e) {
            throw new OSSException(e.getMessage());
        } catch (Exception e) {
			throw new PKCS7Exception(decodeString("") + e.toString());
		}
	}

	

	





	/**
	 * 수신자 인증서들을 이용하여 EnvelopedData를 담은 ContentInfo를 생성하는 메소드이다.
	 * 
	 * @param encoded
	 *            암호화하고자 하는 데이터
	 * @param recipientCerts
	 *            수신자의 인증서 목록
	 * @param dataCipherAlgOID
	 *            데이터를 암호화할 때 사용될 알고리즘
	 * @exception OIDNotFoundException
	 *                인자 dataCipherAlgOID가 가리키는 알고리즘으로 암호화할 수 없다.
	 * @exception PKCS7Exception
	 *                PKCS7에 관련된 메소드 내부에서의 예외
	 * @exception OSSException
	 *                ASN.1 형식을 처리하는 OSS API 관련 예외
	 * @return DER 인코딩된 ContentInfo의 바이트 배열
	 */
	private static byte[] buildEnvelopedData(byte[] encoded,
			Certificate[] recipientCerts, String dataCipherAlgOID)
			throws OIDNotFoundException, PKCS7Exception, OSSException {
		// 수신자의 인증서 객체
		X509CertificateObject[] userXCerts = null;

		Coder coder = Pkix1.getDERCoder();

		try {
			// Every recipient certificate is cast up front, so a certificate of another class
			// fails before any key is generated and surfaces as PKCS7Exception.
			userXCerts = new X509CertificateObject[recipientCerts.length];
			for (int i = 0; i < userXCerts.length; i++)
				userXCerts[i] = (X509CertificateObject) recipientCerts[i];

			// EnvelopedData를 만들기 위한 결과 객체선언
			EnvelopedData envedData = new EnvelopedData();

			// groupKeyNum is the content-key length and algoID the IV length, both in bytes. For
			// example, the SEED branch yields a 16-byte key and a 16-byte IV, and the 3DES branch
			// a 24-byte key and an 8-byte IV.
			int groupKeyNum = 0;
			int algoID = 0;

			if (dataCipherAlgOID.equals(decodeString("")))
			{ // DES
				groupKeyNum = 8;
				algoID = 8; // IV 8byte
			}
			else if (dataCipherAlgOID.equals(decodeString("")))
			{ // SEED
				groupKeyNum = 16;
				algoID = 16;
			}
			else if (dataCipherAlgOID.equals(decodeString("")))
			{ // 3DES
				groupKeyNum = 24;
				algoID = 8; // IV 8byte
			}
			else {
				throw new OIDNotFoundException(decodeString(""));
			}

			byte[] groupKey = new byte[groupKeyNum];
			byte[] iv = new byte[algoID];

			// A fresh key and IV come from SecureRandom on each call. The IV travels in the
			// CBCParameter below so the receiver can rebuild the CBC chain.
			SecureRandom secureRandom = new SecureRandom();
			secureRandom.nextBytes(groupKey);
			secureRandom.nextBytes(iv);

			// RecipientInfos 객체 선언
			RecipientInfos recipientInfos = new RecipientInfos();

			// Each recipient receives the same group key, RSA-encrypted with its own certificate
			// and labelled with issuer DN and serial number, so the receiver can locate its entry.
			for (int i = 0; i < userXCerts.length; i++) {

				// -- KeyTransRecipientInfo ASN.1 객체를 생성하고 필드값을 각각 설정한다.-- //
				KeyTransRecipientInfo keyTransRecipient = new KeyTransRecipientInfo();

				keyTransRecipient.setVersion(new CMSVersion(1));

				// issuerName과 SerialNumber
				Name issuerDnName = userXCerts[i].getIssuerDnName();
				IssuerAndSerialNumber iss = new IssuerAndSerialNumber(
						issuerDnName, new CertificateSerialNumber(userXCerts[i]
								.getSerialNumber()));

				keyTransRecipient.setRid(RecipientIdentifier
						.createRecipientIdentifierWithIssuerAndSerialNumber(iss));

				keyTransRecipient
						.setKeyEncryptionAlgorithm(new KeyEncryptionAlgorithmIdentifier(
								PKIX1Algorithms88.rsaEncryption));

				// 수신자의 공개키로 암호화된 그룹키
				Cipher cipher = Cipher.getInstance(decodeString(""), decodeString(""));
				cipher.init(Cipher.ENCRYPT_MODE, userXCerts[i]);
				byte[] pkcsEnvData = cipher.doFinal(groupKey);

				keyTransRecipient.setEncryptedKey(new EncryptedKey(pkcsEnvData));

				recipientInfos.add(RecipientInfo
						.createRecipientInfoWithKtri(keyTransRecipient));

			}

			// 그룹키로 데이터를 암호화
			SecretKeySpec keySpec = new SecretKeySpec(groupKey,
					dataCipherAlgOID);
			// The transformation is the algorithm name plus a decoded suffix, matching the name
			// given to the key spec.
			Cipher dataCipher = Cipher
					.getInstance(dataCipherAlgOID + decodeString(""), decodeString(""));
			IvParameterSpec ivSpec = new IvParameterSpec(iv);
			dataCipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
			byte[] encData = dataCipher.doFinal(encoded);

			EncryptedContentInfo encContentInfo = new EncryptedContentInfo();
			encContentInfo.setContentType(new ContentType(
					ASN1ObjidFormat.formatOID(
							((AbstractObjectIdentifier) ENVELOPED_DATA)
									.byteArrayValue(), false, true)));

			// The IV is embedded as the algorithm parameter; without it the receiver cannot
			// decrypt.
			OpenType param = new OpenType(new CBCParameter(iv), coder);

			ContentEncryptionAlgorithmIdentifier ceas = null;

			// The OID chosen here must follow the same name-to-algorithm mapping as the key sizes
			// above, because receivers choose both the cipher and the key spec from this OID.
			if (dataCipherAlgOID.equals(decodeString("")))
				 {
				ceas = new ContentEncryptionAlgorithmIdentifier(
						CryptographicMessageSyntax.des_cbc, param);
			}
			else if (dataCipherAlgOID.equals(decodeString("")))
			{

				ceas = new ContentEncryptionAlgorithmIdentifier(
						PKIX1Explicit88.seedCBC, param);

			} else if (dataCipherAlgOID.equals(decodeString("")))
			{
				ceas = new ContentEncryptionAlgorithmIdentifier(
						CryptographicMessageSyntax.des_ede3_cbc, param);
			}

			encContentInfo.setContentEncryptionAlgorithm(ceas);
			encContentInfo.setEncryptedContent(new EncryptedContent(encData));

			// 필드값 설정
			envedData.setVersion(new CMSVersion(1));
			envedData.setRecipientInfos(recipientInfos);
			envedData.setEncryptedContentInfo(encContentInfo);

			ContentInfo allContent = new ContentInfo(new ContentType(
					ASN1ObjidFormat.formatOID(
							((AbstractObjectIdentifier) SIGNEDANDENVELOPED_DATA)
									.byteArrayValue(), false, true)),
					new OpenType(envedData, coder));

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			coder.encode(allContent, out);

			// 리턴
			return out.toByteArray();

		} catch (OIDNotFoundException ofe) {
			throw new OIDNotFoundException(ofe.getMessage());
		} catch (EncodeFailedException ef) {
			throw new OSSException(ef.getMessage());
		} catch (EncodeNotSupportedException en) {
			throw new OSSException(en.getMessage());
		} catch (Exception e) {
			throw new PKCS7Exception(new StringBuffer().append(decodeString(""))
					.append(e.toString()).toString());
		}
	}

	/*
	 * base 디렉토리 아래 지정된 디렉토리에서 PCaPubs 파일을 읽는다. 실패하면 null을 리턴한다.
	 */
	private static PCaPubs loadPCaPubs(Coder coder, String srcFile, String dirName) throws Exception {
		try { // PCaPubs 인증서

			// The path is srcFile, dirName and a decoded file name, joined in that order.
			StringBuffer pcaPubs = new StringBuffer();
			pcaPubs.append(srcFile).append("").append(dirName).append("")
					.append(decodeString(""));

			InputStream in = new FileInputStream(pcaPubs.toString());
			// The whole file is decoded as a PCaPubs sequence of CA certificates.
			PCaPubs pCaPubs = (PCaPubs) coder.decode(in, new PCaPubs());
			return pCaPubs;
		} catch (Exception e) {
			// Any failure, including a missing file, yields null. signedAndEnvelopedData reads
			// null as "no CA chain" and embeds the user certificate alone.
			return null;
		}
	}

	/**
	 * 기초 디렉토리 아래 사용자 디렉토리에서 서명용(signCert) 또는 키관리용(kmCert) 인증서를 로드하는 메소드이다.
	 * 
	 * @param baseDir
	 *            기초 디렉토리
	 * @param signedFile
	 *            사용자 인증서의 디렉토리명
	 * @param forSign
	 *            true이면 서명용 인증서, false이면 키관리용 인증서
	 */
	private static X509CertificateObject loadCertificate(String baseDir,
			String signedFile, boolean forSign) throws CertException {

		// forSign picks the signing-certificate file name, otherwise the key-management one. The
		// decrypting methods pass false and the signing methods pass true.
		String specialString = null;
		if (forSign) {
			specialString = signCert;
		} else {
			specialString = kmCert;
		}

		try {
			StringBuffer sb = new StringBuffer().append(baseDir)
					.append("").append(signedFile).append("")
					.append(specialString);

			// The path is baseDir, the user directory name and the chosen file name, joined in
			// that order.
			InputStream is = new FileInputStream(sb.toString());

			CertificateFactory certFact = CertificateFactory.getInstance(
					decodeString(""), decodeString(""));

			// The cast requires the configured CertificateFactory provider to return
			// X509CertificateObject; any other class ends in the generic catch below.
			X509CertificateObject cert = (X509CertificateObject) certFact
					.generateCertificate(is);
			// The stream is closed on the success path before the certificate is returned.
			is.close();
			return cert;
		} catch (FileNotFoundException fe) {
			// A missing file keeps the file-system message. Every other failure is printed to
			// standard output and replaced by a CertException with a decoded message.
			throw new CertException(fe.getMessage());
		} catch (Exception e) {
			System.out
					.println(e.toString());
			throw new CertException(
					decodeString(""));

		}
	}

	/**
	 * PKCS#7 포맷의 바이너리 스트림에서 인증서를 추출하는 메소드이다.
	 * 
	 * @param in
	 *            PKCS#7 입력 스트림
	 * @throws PKCS7Exception
	 *             PKCS7에 관련된 메소드 내부에서의 예외
	 * @throws OSSException
	 *             OSS에 관련된 메소드 내부에서의 예외
	 * @throws CertException
	 *             인증서 관련 예외
	 */
	public static Certificate[] getCertsForPKCS7(InputStream in)
			throws OSSException, CertException, PKCS7Exception {
		// Reads certificates from a ContentInfo. The inner bytes go to
		// getCertificatesFromSignedData for SIGNED_DATA or to extractCertificates for
		// SIGNEDANDENVELOPED_DATA, and any other content type returns null.
		Coder coder = Pkix1.getDERCoder();

		try {
			Certificate[] rets = null;
			ContentInfo contentInfo = (ContentInfo) coder.decode(in,
					new ContentInfo());

			ObjectIdentifier args = contentInfo.getContentType();

			// The inner value is passed on as a stream of its DER encoding, so each helper can
			// decode it as its own structure.
			InputStream encodedContent = contentInfo.getContent()
					.getEncodedValueAsStream();

			if (args.equalTo(SIGNED_DATA))
				rets = getCertificatesFromSignedData(encodedContent);
			else if (args.equalTo(SIGNEDANDENVELOPED_DATA))
				rets = extractCertificates(encodedContent);

			return rets;
		} catch (CertException ce) {
			throw new CertException(ce.getMessage());
		} catch (DecodeFailedException de) {
			throw new OSSException(de.getMessage());
		} catch (DecodeNotSupportedException dn) {
			throw new OSSException(dn.getMessage());
		} catch (Exception e) {
			throw new PKCS7Exception(e.toString());
		}
	}

	/**
	 * SignedAndEnvelopedData 스트림에서 인증서를 추출하는 메소드이다. 스트림에 포함된 인증서, 인증서 경로에 포함된 인증서를
	 * 추출하여, Certificate 객체의 배열로서 리턴한다.
	 * 
	 * @param in
	 *            SignedAndEnvelopedData 입력 스트림
	 * @throws PKCS7Exception
	 *             PKCS7에 관련된 메소드 내부에서의 예외
	 * @throws OSSException
	 *             OSS에 관련된 메소드 내부에서의 예외
	 */
	private static Certificate[] extractCertificates(InputStream in)
			throws PKCS7Exception, OSSException, CertException {

		// Decodes a bare SignedAndEnvelopedData and turns its certificate set into Certificate
		// objects through the configured CertificateFactory.
		Coder coder = Pkix1.getDERCoder();

		try {
			SignedAndEnvelopedData signedAndEnvData = (SignedAndEnvelopedData) coder
					.decode(in, new SignedAndEnvelopedData());

			Enumeration certEnum = ((AbstractContainer) signedAndEnvData
					.getCertificates()).elements();

			// The array starts with one slot per CertificateChoices. Choices whose flag is neither
			// 1 nor 3 are skipped and leave null slots at the end.
			Certificate[] rets = new Certificate[((AbstractContainer) signedAndEnvData
					.getCertificates()).getSize()];

			int index = 0;
			if (certEnum != null) {
				while (certEnum.hasMoreElements()) {
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					CertificateChoices certChoice = (CertificateChoices) certEnum
							.nextElement();

					// Chosen flag 1 is a single certificate. It is re-encoded to DER because
					// CertificateFactory parses bytes, not ASN.1 objects.
					if (certChoice.getChosenFlag() == 1) {
						coder
								.encode(
										(eldelor.pkix1.pkix1explicit88.Certificate) certChoice
												.getChosenValue(), bos);

						CertificateFactory cf = CertificateFactory
								.getInstance(decodeString(""), decodeString(""));
						rets[index++] = cf.generateCertificate(new ByteArrayInputStream(bos.toByteArray()));

					} else if (certChoice.getChosenFlag() == 3) {

						// Chosen flag 3 is a Certificates value: a user certificate followed by an
						// optional certification path.
						Certificates pkcs12Cert = (Certificates) certChoice
								.getChosenValue();

						coder.encode(pkcs12Cert.getUserCertificate(), bos);

						CertificateFactory cf = CertificateFactory
								.getInstance(decodeString(""), decodeString(""));

						rets[index++] = cf.generateCertificate(new ByteArrayInputStream(bos.toByteArray()));
						// The buffer is reset after every encode. Otherwise the next certificate's
						// DER would be appended to the previous one, and the factory would parse
						// the wrong bytes.
						bos.reset();

						AbstractContainer members = pkcs12Cert
								.getCertificationPath();

						// 인증서 경로가 없으면 다음 인증서를 읽는다.
						if (members == null)
							continue;

						// The array grows by the path size and the earlier entries are copied
						// over. Example: choices [flag 1, flag 3 with a two-certificate path]
						// start at length 2; the plain and user certificates fill slots 0 and 1,
						// the array becomes length 4, and the path fills slots 2 and 3.
						Certificate[] tmp = new Certificate[rets.length
								+ members.getSize()];

						System.arraycopy(rets, 0, tmp, 0, rets.length);

						Enumeration memberEnum = members.elements();

						if (memberEnum != null) {
							while (memberEnum.hasMoreElements()) {
								coder.encode(
										(eldelor.pkix1.pkix1explicit88.Certificate) memberEnum
												.nextElement(), bos);
								tmp[index++] = cf
										.generateCertificate(new ByteArrayInputStream(
												bos.toByteArray()));

								bos.reset();
							}
						}
						rets = tmp;

					}
				}
			}

			if (rets == null)
				throw new CertException(decodeString(""));

			return rets;

		} catch (CertException ce) {
			throw new CertException(ce.getMessage());
		} catch (DecodeFailedException e) {
			throw new OSSException(e.getMessage());
		} catch (DecodeNotSupportedException dn) {
			throw new OSSException(dn.getMessage());
		} catch (Exception e) {
			throw new PKCS7Exception(e.toString());
		}

	}

	/**
	 * Signed And Enveloped 스트림에서 인증서를 추출하는 메소드이다. 기초 디렉토리의 키관리용 인증서와 개인키로
	 * 복호화한 뒤, 포함된 SignedData에서 인증서를 추출하여 Certificate 객체의 배열로서 리턴한다.
	 * 
	 * @param in
	 *            Signed And Enveloped 입력 스트림
	 * @param signToMailName
	 *            사용자의 sign to mail id
	 * @param pwd
	 *            개인키 비밀번호
	 * @throws PKCS7Exception
	 *             PKCS7에 관련된 메소드 내부에서의 예외
	 * @throws OSSException
	 *             OSS에 관련된 메소드 내부에서의 예외
	 * @throws CertException
	 * @throws PrivateKeyException
	 */

	public static Certificate[] getCertsForSignedAndEnvelopedDataForSmime(
			InputStream in, String signToMailName, char[] pwd)
			throws PKCS7Exception, OSSException, CertException,
			PrivateKeyException {

		// Decrypts with the key-management certificate and private key from the user's directory,
		// then reads the certificates out of the decrypted SignedData. A PrivateKeyException from
		// loading the key keeps its type.
		Coder coder = Pkix1.getDERCoder();

		try {
			ContentInfo contentInfo = (ContentInfo) coder.decode(in,
					new ContentInfo());
			// The content type is read but not compared; the inner bytes are always decoded as an
			// EnvelopedData.
			contentInfo.getContentType();

			InputStream encodedContent = contentInfo.getContent()
					.getEncodedValueAsStream();

			// KM Certificate
			Certificate km_sign = loadCertificate(baseDir, signToMailName, false);
			// KM Certificate에 대응하는 개인키를 복호화
			PrivateKey prvKey = loadPrivateKey(baseDir,
					signToMailName, pwd, false);

			// decryptEnvelopedContent returns the raw plaintext. The second decode below expects
			// that plaintext to be a ContentInfo holding a SignedData.
			byte[] decrypted = decryptEnvelopedContent(encodedContent,
					km_sign, prvKey);

			if (decrypted == null)
				throw new CertException(
						decodeString(""));

			// The plaintext is decoded as a ContentInfo, and its inner value is passed on without
			// checking its type.
			ContentInfo contentInfo2 = (ContentInfo) coder.decode(
					new ByteArrayInputStream(decrypted), new ContentInfo());
			contentInfo2.getContentType();

			encodedContent = contentInfo2.getContent()
					.getEncodedValueAsStream();
			return getCertificatesFromSignedData(encodedContent);

		} catch (PrivateKeyException pe) {
			throw new PrivateKeyException(pe.getMessage());
		} catch (CertException ce) {
			throw new CertException(ce.getMessage());
		} catch (DecodeFailedException de) {
			throw new OSSException(de.getMessage());
		} catch (DecodeNotSupportedException dne) {
			throw new OSSException(dne.getMessage());
		} catch (Exception e) {
			throw new PKCS7Exception(e.toString());
		}

	}

	/**
	 * Signed And Enveloped 스트림에서 인증서를 추출하는 메소드이다. 수신자의 인증서와 개인키로 복호화한 뒤,
	 * 포함된 SignedData에서 인증서를 추출하여 Certificate 객체의 배열로서 리턴한다.
	 * 
	 * @param in
	 *            Signed And Enveloped 입력 스트림
	 * @param receiverCer
	 *            수신자의 인증서
	 * @param receiverPrvKey
	 *            수신자의 개인키
	 * @throws PKCS7Exception
	 *             PKCS7에 관련된 메소드 내부에서의 예외
	 * @throws OSSException
	 *             OSS에 관련된 메소드 내부에서의 예외
	 * @throws OIDNotFoundException
	 * @throws CertException
	 */

	public static Certificate[] getCertsForSignedAndEnvelopedDataForSmime(
			InputStream in, Certificate receiverCer, PrivateKey receiverPrvKey)
			throws OIDNotFoundException, PKCS7Exception, OSSException,
			CertException {
		// Same flow, but with a caller-supplied recipient certificate and private key instead of
		// files under baseDir. An OIDNotFoundException from an unsupported content cipher keeps
		// its type.
		Coder coder = Pkix1.getDERCoder();

		try {
			ContentInfo contentInfo = (ContentInfo) coder.decode(in,
					new ContentInfo());
			contentInfo.getContentType();

			InputStream encodedContent = contentInfo.getContent()
					.getEncodedValueAsStream();

			byte[] decrypted = decryptEnvelopedContent(encodedContent,
					receiverCer, receiverPrvKey);

			if (decrypted == null)
				throw new CertException(
						decodeString(""));

			ContentInfo contentInfo2 = (ContentInfo) coder.decode(
					new ByteArrayInputStream(decrypted), new ContentInfo());
			contentInfo2.getContentType();

			encodedContent = contentInfo2.getContent()
					.getEncodedValueAsStream();

			return getCertificatesFromSignedData(encodedContent);

		} catch (CertException ce) {
			throw new CertException(ce.getMessage());
		} catch (OIDNotFoundException oi) {
			throw new OIDNotFoundException(oi.getMessage());
		} catch (DecodeFailedException de) {
			throw new OSSException(de.getMessage());
		} catch (DecodeNotSupportedException dne) {
			throw new OSSException(dne.getMessage());
		} catch (Exception e) {
			throw new PKCS7Exception(e.toString());
		}

	}

    /**
     * Decodes a bare SignedData and returns its certificates as Certificate objects, including the
     * certification paths of flag-3 Certificates choices. The loop state is explained inside.
     */
    private static Certificate[] getCertificatesFromSignedData(InputStream content) throws PKCS7Exception, OSSException, CertException
    {
    	boolean condition = PKCS5.branchFlag;
        Coder der = Pkix1.getDERCoder();
        try {
            SignedData  sd = (SignedData)der.decode(content, new SignedData());
            Enumeration e  = sd.getCertificates().elements();
            // Starts with one slot per certificate choice. A flag-3 choice with a path grows the
            // array, and choices that are neither flag 1 nor 3 leave trailing nulls.
            Certificate[] certsFromcds2 = new Certificate[sd.getCertificates().getSize()];
            int i  = 0;
            
            if(e != null) {
            	// j is the loop state when PKCS5.branchFlag is false: 1 means test for another
            	// element and stop if none remain, 0 means take the next element and process it.
            	// Every branch sets j back to 1 before continuing.
            	int j = condition ? 0 : 1;
            	while (true) {
            		if (j != 0) {
            			if (!e.hasMoreElements())
            				break;
            			j = 0;
            		} else {
            			ByteArrayOutputStream baos = new ByteArrayOutputStream();
            			Choice cc = (CertificateChoices)e.nextElement();
            			int tmp = cc.getChosenFlag();
            			int expected = 1;
            			AbstractData obj;
            			// a plain certificate is taken directly, a certificate set (flag 3) is unpacked below
            			resolveChoice: {
            				if (!condition) {
            					// Flag 1: the plain certificate is re-encoded to DER, parsed and
            					// stored at index i, and then the loop moves on.
            					if (tmp == expected) {
            						der.encode((eldelor.pkix1.pkix1explicit88.Certificate)cc.getChosenValue(), baos);
            						CertificateFactory cf = CertificateFactory.getInstance(decodeString(""), decodeString(""));
            						certsFromcds2[i++] = cf.generateCertificate(new ByteArrayInputStream(baos.toByteArray()));
            						if (!condition) {
            							j = 1;
            							continue;
            						}
            					}
            					// Not flag 1: the choice's flag is read again and compared with 3;
            					// anything else is skipped and gets no slot.
            					obj = cc;
            					if (condition)
            						break resolveChoice;
            					tmp = ((Choice)obj).getChosenFlag();
            					expected = 3;
            				}
            				if (tmp != expected) {
            					j = 1;
            					continue;
            				}
            				obj = cc.getChosenValue();
            			}
            			Certificates certs = (Certificates)obj;
            			der.encode(certs.getUserCertificate(), baos); 
            			CertificateFactory cf = CertificateFactory.getInstance(decodeString(""), decodeString(""));
            			certsFromcds2[i++] = cf.generateCertificate(new ByteArrayInputStream(baos.toByteArray())); 
            			baos.reset();
            			// A Certificates value without a certification path contributes only its
            			// user certificate.
            			AbstractContainer certPath = certs.getCertificationPath();
            			if (certPath == null && !condition) {
            				j = 1;
            				continue;
            			}
            			// Grows the array by the path size, copies the entries so far, and appends
            			// the path certificates after the user certificate. Example: a single
            			// flag-3 choice with three path certificates starts at length 1 with the
            			// user certificate at slot 0, then grows to length 4 with the path at
            			// slots 1 to 3.
            			Certificate[] certsFromcds3 = new Certificate[certsFromcds2.length + certPath.getSize()];
            			AbstractContainer tmpSeq = certPath;
            			if (!condition) {
            				System.arraycopy(certsFromcds2, 0, certsFromcds3, 0, certsFromcds2.length); 
            				tmpSeq = certPath;
            			}
            			Enumeration e2 = tmpSeq.elements();     
            			if (!condition) {
            				if (e2 != null) {
            					int k = condition ? 0 : 1;
            					while (true) {
            						if (k != 0) {
            							if (!e2.hasMoreElements())
            								break;
            							k = 0;
            						} else {
            							der.encode((eldelor.pkix1.pkix1explicit88.Certificate)e2.nextElement(), baos); 
            							certsFromcds3[i++] = cf.generateCertificate(new ByteArrayInputStream(baos.toByteArray()));
            							// Resetting the shared buffer after each encode keeps each
            							// certificate's DER separate.
            							baos.reset();
            							k = 1;
            						}
            					}
            				}
            				certsFromcds2 = certsFromcds3;
            				j = 1;
            				continue;
            			}
            			j = 1;
            		}
            	}
            }
            if (!condition) {
	            if (certsFromcds2 != null) {   
	            	return certsFromcds2;
	            } else {
	                throw new CertException(decodeString(""));      
	            }
            } else {
            	return certsFromcds2;
            }
        } catch (DecodeFailedException e) {
			throw new eldelor.jce.provider.pkcs.OSSException(e.getMessage());
		} catch (CertException e) {
            throw new CertException(e.getMessage());      
        } catch (DecodeNotSupportedException e) {
            throw new eldelor.jce.provider.pkcs.OSSException(e.getMessage());
        } catch (Exception e) {
            PKCS7Exception e2 = new PKCS7Exception(e.toString());
            throw e2;
        }                      
    }
    
    /**
     * Decodes a PCaPubs sequence from the stream and returns its certificates in sequence order. A
     * failure anywhere prints a decoded message and yields null instead of throwing, and a
     * sequence whose element enumeration is null also yields null.
     */
    public static Certificate[] getCertsFromCaPubs(InputStream content) throws Exception
    {
    	boolean condition = PKCS5.branchFlag;
        Coder der = Pkix1.getDERCoder();
        try {
            PCaPubs pcaPubs = (PCaPubs)der.decode(content, new PCaPubs());
            Certificate[] certs = new Certificate[pcaPubs.getSize()];
            Enumeration e = pcaPubs.elements();

            if (e == null) {
            	return null;
            }
            int i = 0;
            CertificateFactory cf = CertificateFactory.getInstance(decodeString(""), decodeString(""));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // tmp is the loop state when PKCS5.branchFlag is false: true means test for another
            // element and return the filled array if none remain, false means take and convert the
            // next element.
            boolean tmp = condition ? false : true;
            while (true) {
            	Object obj;
	            if (tmp) {
	                if (e.hasMoreElements()) {
	                	tmp = false;
	                	continue;
	                }
	                obj = certs;
	                if (!condition) {
	                	return (Certificate[])obj;
	                }
	            } else {
	                obj = e.nextElement();
	            }
	            // Each element is re-encoded to DER for CertificateFactory, and the buffer is
	            // reset so the next one starts empty.
	            der.encode((eldelor.pkix1.pkix1explicit88.Certificate)obj, baos); 
	            certs[i++] = cf.generateCertificate(new ByteArrayInputStream(baos.toByteArray())); 
	            baos.reset();
	            tmp = true;
            }    
        } catch (Exception e) {
            System.out.println(decodeString(""));
            return null;
        }
    }   
    
    /**
     * Same as the stream overload, but reads the PCaPubs file whose path is path, cn and a decoded
     * file name joined in that order. A missing file also yields null.
     */
    public static Certificate[] getCertsFromCaPubs(String path, String cn) throws Exception
    {
    	boolean condition = PKCS5.branchFlag;
        Coder der = Pkix1.getDERCoder();
        try {
    		InputStream caPubs = new FileInputStream(path+"" + cn + ""+decodeString("")); 
            PCaPubs pcaPubs = (PCaPubs)der.decode(caPubs, new PCaPubs());
            Certificate[] certs = new Certificate[pcaPubs.getSize()];
            Enumeration e = pcaPubs.elements();
            
            if(e==null)
            	return null;
            int i = 0;
            CertificateFactory cf = CertificateFactory.getInstance(decodeString(""), decodeString(""));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            boolean tmp = condition ? false : true;
            while (true) {
            	Object obj;
	            if (tmp) {
	                if (e.hasMoreElements()) {
	                	tmp = false;
	                	continue;
	                }
	                obj = certs;
	                if (!condition) {
	                	return (Certificate[])obj;
	                }
	            } else {
	                obj = e.nextElement();
	            }
	            der.encode((eldelor.pkix1.pkix1explicit88.Certificate)obj, baos); 
	            certs[i++] = cf.generateCertificate(new ByteArrayInputStream(baos.toByteArray())); 
	            baos.reset();
	            tmp = true;
            }    
        } catch (Exception e) {
            System.out.println(decodeString(""));
            return null;
        }
    }   
    /**
     * Decodes a ContentInfo and returns its inner content as a stream of DER bytes. This is the
     * form that getData, getEncryptedData and getEnvelopedData take.
     */
    public static InputStream getContentOpenTypeAsStream(InputStream is) throws OSSException
    {
        Coder der = Pkix1.getDERCoder();
        try {
            ContentInfo ci = (ContentInfo)der.decode(is, new ContentInfo());
            OpenType content = ci.getContent();
            return content.getEncodedValueAsStream();
        
        } catch (DecodeFailedException e) {
            throw new eldelor.jce.provider.pkcs.OSSException(e.getMessage());
        } catch (DecodeNotSupportedException e) {
            throw new eldelor.jce.provider.pkcs.OSSException(e.getMessage());
        }                      
    }
    
    /**
     * Decodes a bare OCTET STRING, the content of a DATA ContentInfo, and returns its bytes.
     * Failures become OSSException with a decoded prefix.
     */
    public static byte[] getData(InputStream encoded) throws OSSException
    {
        Coder der = Pkix1.getDERCoder();

        try {
            OctetString   os  = (OctetString)der.decode(encoded, new OctetString());
            return os.byteArrayValue();
        } catch (Exception e) {
            throw new OSSException(decodeString("")+e.toString());
        }                      
    }
    /**
     * Same as getData, but reads from an OpenType already held in a decoded ContentInfo.
     */
    private static byte[] getOctetStringFromOpenType(Coder der, OpenType encoded) throws OSSException
    {
        try {
            return ((OctetString)der.decode(encoded.getEncodedValueAsStream(), new OctetString())).byteArrayValue();

        } catch (Exception e) {
            throw new OSSException(decodeString("")+e.toString());
        }                                    
    }
    
    /**
     * Decrypts a bare EncryptedData made by the password overload of encryptedData. The key is
     * derived from password, the salt and iteration count come from the stored PBEParameter, and
     * the cipher is chosen from the stored algorithm OID. Returns the plaintext; every failure, an
     * unknown OID included, becomes PKCS7Exception.
     */
    public static byte[] getEncryptedData(InputStream fis, char[] password) throws PKCS7Exception
    {
        Coder der = Pkix1.getDERCoder();
        try {
        	byte[] cipherText = null;
            PBEKeySpec pbeKeySpec = new PBEKeySpec(password);                 
            SecretKeyFactory secFac = SecretKeyFactory.getInstance(decodeString(""), decodeString(""));
 
            SecretKey pbeKey = secFac.generateSecret(pbeKeySpec);

            EncryptedData EncData = (EncryptedData)  der.decode(fis, new EncryptedData());
            AbstractBinary encrypted = (AbstractBinary)EncData.getEncryptedContentInfo().getEncryptedContent();
         
            cipherText = encrypted.byteArrayValue();
            // The algorithm parameters are decoded as a PBEParameter, so a structure written with
            // another parameter type fails here.
            PBEParameter param = (PBEParameter)der.decode(EncData.getEncryptedContentInfo().getContentEncryptionAlgorithm().getParameters().getEncodedValueAsStream(),  new PBEParameter());

            AbstractBinary salt = (AbstractBinary)param.getSalt();
            // The stored iteration count is narrowed to int for PBEParameterSpec; the password
            // overload of encryptedData writes 1024.
            PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt.byteArrayValue(), (int)param.getIterationCount());

            // Check Algorithm
            Cipher pbeCipher = null;
 
            // The three OIDs map to three decoded cipher names, the same set the encrypting
            // overload writes.
            if (EncData.getEncryptedContentInfo().getContentEncryptionAlgorithm().getAlgorithm().equalTo(DEFAULT_ALGORITHM_OID)) {
                pbeCipher = Cipher.getInstance(decodeString(""), decodeString(""));
            } else if (EncData.getEncryptedContentInfo().getContentEncryptionAlgorithm().getAlgorithm().equalTo(SEED1)) {
                pbeCipher = Cipher.getInstance(decodeString(""), decodeString(""));
            } else if (EncData.getEncryptedContentInfo().getContentEncryptionAlgorithm().getAlgorithm().equalTo(DESEDE)){
                pbeCipher = Cipher.getInstance(decodeString(""), decodeString(""));
            } else {
            	throw new Exception(decodeString(""));
            }
            // The salt and count must equal the values used at encryption, which is why both come
            // from the message rather than from constants.
            pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
           
            return pbeCipher.doFinal(cipherText);

        } catch (Exception e) {
            throw new PKCS7Exception(decodeString("")+e.toString());
        }
    }    
    /**
     * Same as getEncryptedData, but reads the EncryptedData from an OpenType held in a decoded
     * ContentInfo. The three-argument verifyPKCS7 uses it for ENCRYPTED_DATA.
     */
    private static byte[] decryptEncryptedContent(Coder der, OpenType encoded, char[] password) throws PKCS7Exception
    {
        try {
        	byte[] cipherText = null;
            PBEKeySpec pbeKeySpec = new PBEKeySpec(password);                 
            SecretKeyFactory secFac = SecretKeyFactory.getInstance(decodeString(""), decodeString(""));
 
            SecretKey pbeKey = secFac.generateSecret(pbeKeySpec);

            EncryptedData EncData = (EncryptedData)  der.decode(encoded.getEncodedValueAsStream(), new EncryptedData());
            AbstractBinary encrypted = (AbstractBinary)EncData.getEncryptedContentInfo().getEncryptedContent();
         
            cipherText = encrypted.byteArrayValue();
            PBEParameter param = (PBEParameter)der.decode(EncData.getEncryptedContentInfo().getContentEncryptionAlgorithm().getParameters().getEncodedValueAsStream(),  new PBEParameter());

            AbstractBinary salt = (AbstractBinary)param.getSalt();
            PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt.byteArrayValue(), (int)param.getIterationCount());

            // Check Algorithm
            Cipher pbeCipher = null;
 
            if (EncData.getEncryptedContentInfo().getContentEncryptionAlgorithm().getAlgorithm().equalTo(DEFAULT_ALGORITHM_OID)) {
                pbeCipher = Cipher.getInstance(decodeString(""), decodeString(""));
            } else if (EncData.getEncryptedContentInfo().getContentEncryptionAlgorithm().getAlgorithm().equalTo(SEED1)) {
                pbeCipher = Cipher.getInstance(decodeString(""), decodeString(""));
            } else if (EncData.getEncryptedContentInfo().getContentEncryptionAlgorithm().getAlgorithm().equalTo(DESEDE)){
                pbeCipher = Cipher.getInstance(decodeString(""), decodeString(""));
            } else {
            	throw new Exception(decodeString(""));
            }
            pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
           
            return pbeCipher.doFinal(cipherText);

        } catch (Exception e) {
            throw new PKCS7Exception(decodeString("")+e.toString());
        }
    }        


    /**
     * <p>
     * 암호화된 데이터를 복호화 한다.
     * </p>
     * 
     * @param in	암호화된 데이터를 스트림형태로 반환한다.
     * @param cert	암호화한 상대방의 인증서를 넣는다.
     * @param prikey 자신의 비밀키를 넣는다.	
     * @return	암호화된 각각의 데이터를 복호화 하여 byte[]로 반환한다.
     * @exception 알고리즘 중 OID를 찾을 수 없는 경우 <code>OIDNotFoundException</code>로 예외처리한다.
     * @exception 복호화에 관련된 에러가 발생하는 경우 <code>PKCS7Exception</code>로 예외처리한다.
     * @exception DER Encoding 과정에 관련된 에러가 발생하는 경우 <code>OSSException</code>로 예외처리한다.
     */
    public static byte[] getEnvelopedData(InputStream in, Certificate cert, PrivateKey prikey)
    throws OIDNotFoundException,PKCS7Exception,OSSException {
		// Decodes the EnvelopedData, chooses the content cipher from its OID, and takes the IV. It
		// then finds the RecipientInfo addressed to cert, unwraps the content key with prikey, and
		// decrypts. The plaintext is returned as is, or passed to verification when it is itself a
		// signed message.
		boolean branchFlag = PKCS5.branchFlag;
		Coder coder = Pkix1.getDERCoder();
		try	{
			byte[] encryptedKey = null;
			// cert must be an X509CertificateObject; its serial number and issuer DN select the
			// RecipientInfo.
			X509CertificateObject dbCert = (X509CertificateObject)cert;

			//digital envelope를 decoding한다.
			EnvelopedData envelopedData = (EnvelopedData)coder.decode(in,new EnvelopedData());
			// The content-encryption OID drives both the cipher choice here and the key-spec
			// choice after unwrapping. Both blocks test des_cbc, seedCBC and des_ede3_cbc in that
			// order.
			AbstractData algorithm = ((AlgorithmIdentifier)envelopedData.getEncryptedContentInfo().getContentEncryptionAlgorithm()).getAlgorithm();
			boolean bool = algorithm.equals(CryptographicMessageSyntax.des_cbc);
			Cipher cipher;

			// With PKCS5.branchFlag false, each failed test loads the next OID comparison into
			// bool. The first match sets cipher and leaves the block, and no match throws
			// OIDNotFoundException.
			selectCipher: {
				if(!branchFlag){
					if(bool){
						cipher = Cipher.getInstance(decodeString(""),decodeString(""));
						break selectCipher;
					}
					bool = algorithm.equals(PKIX1Explicit88.seedCBC);
				}
				if(!branchFlag){
					if(bool){
						cipher = Cipher.getInstance(decodeString(""),decodeString(""));
						break selectCipher;
					}
					bool = algorithm.equals(CryptographicMessageSyntax.des_ede3_cbc);
				}
				if(!bool){
					throw new OIDNotFoundException(decodeString(""));
				}
				cipher = Cipher.getInstance(decodeString(""),decodeString(""));
			}

			byte[] iv;
			try	{
				// Only a DecodeFailedException while reading the IV parameter triggers the
				// fallback; other failures propagate to the outer catch.
				iv = ((CBCParameter)coder.decode(((AlgorithmIdentifier)envelopedData.getEncryptedContentInfo().getContentEncryptionAlgorithm()).getParameters().getEncodedValueAsStream(),new CBCParameter())).byteArrayValue();
			}	catch(DecodeFailedException e)	{
				// IV 파라미터를 읽을 수 없으면 기본 IV를 사용한다.
				iv = decodeString("").getBytes();
			}

			// 자신의 인증서와 일치하는 수신자의 암호화된 세션키를 찾는다.
			Enumeration recipients = ((AbstractContainer)envelopedData.getRecipientInfos()).elements();
			// fetchNext is the loop state: true means test for another RecipientInfo, false means
			// examine the next one. The loop ends with encryptedKey set at the first match, or
			// with encryptedKey still null once the elements run out.
			boolean fetchNext = !branchFlag;
			while (true) {
				if (fetchNext) {
					if (recipients.hasMoreElements()) {
						fetchNext = false;
						continue;
					}
				} else {
					RecipientInfo info = (RecipientInfo)recipients.nextElement();
					AbstractData recipientInfoChoice = info;
					if (!branchFlag) {
						// Entries that are not key-transport (RecipientInfo flag 1) or not named
						// by issuer and serial number (rid flag 1) are passed over.
						if (info.getChosenFlag() != 1) {
							fetchNext = true;
							continue;
						}
						recipientInfoChoice = info.getChosenValue();
					}
					KeyTransRecipientInfo keyTransRecipientInfo = (KeyTransRecipientInfo)recipientInfoChoice;
					Choice rid = keyTransRecipientInfo.getRid();
					AbstractData recipientIdentifierChoice = rid;
					if (!branchFlag) {
						if (rid.getChosenFlag() != 1) {
							fetchNext = true;
							continue;
						}
						recipientIdentifierChoice = rid.getChosenValue();
					}
					IssuerAndSerialNumber issuerAndSerialNumber = (IssuerAndSerialNumber)recipientIdentifierChoice;
					// The serial number is compared first. Only on a match is the stored issuer
					// Name passed through X509CertificateObject.getAltDN and its getName compared
					// with the certificate's issuer name. Example: with entries for serials 5 and
					// 9 and a certificate of serial 9, the first entry is skipped and the second
					// supplies the key if its issuer also matches.
					boolean flag = dbCert.getSerialNumber().equals(((HugeInteger)issuerAndSerialNumber.getSerialNumber()).bigIntegerValue());
					if (!branchFlag) {
						if (!flag) {
							fetchNext = true;
							continue;
						}
						flag = dbCert.getIssuerDN().getName().equals(X509CertificateObject.getAltDN(issuerAndSerialNumber.getIssuer(),coder).getName());
					}
					if (!flag) {
						fetchNext = true;
						continue;
					}
					encryptedKey = ((AbstractBinary)keyTransRecipientInfo.getEncryptedKey()).byteArrayValue();
				}
				break;
			}

			// No entry for this certificate means the message was not addressed to it; this is
			// reported as PKCS7Exception.
			if (encryptedKey==null)
				throw new PKCS7Exception(decodeString(""));
			// The private key unwraps the RSA-encrypted content key. It must belong to cert,
			// otherwise decrypting the key fails.
			Cipher keyCipher = Cipher.getInstance(decodeString(""),decodeString(""));
			keyCipher.init(Cipher.DECRYPT_MODE, prikey);

			byte[] sessionKey = keyCipher.doFinal(encryptedKey);
			bool = algorithm.equals(CryptographicMessageSyntax.des_cbc);
			SecretKeySpec key;

			// The key spec is chosen by the same OID order as the cipher above.
			selectKey: {
				if(!branchFlag){
					if(bool){
						key = new SecretKeySpec(sessionKey,decodeString(""));
						break selectKey;
					}
					bool = algorithm.equals(PKIX1Explicit88.seedCBC);
				}
				if(!branchFlag){
					if(bool){
						key = new SecretKeySpec(sessionKey,decodeString(""));
						break selectKey;
					}
					bool = algorithm.equals(CryptographicMessageSyntax.des_ede3_cbc);
				}
				if(!bool){
					throw new OIDNotFoundException(decodeString(""));
				}
				key = new SecretKeySpec(sessionKey,decodeString(""));
			}

			byte[] encryptedContent = ((AbstractBinary)envelopedData.getEncryptedContentInfo().getEncryptedContent()).byteArrayValue();
			cipher.init(Cipher.DECRYPT_MODE,key,new IvParameterSpec(iv));
			byte[] content = cipher.doFinal(encryptedContent);
			ByteArrayInputStream contentStream = new ByteArrayInputStream(content);

			// 복호화된 내용이 서명 데이터이면 검증하여 원본을 추출한다.
			if(!branchFlag){
				// getPKCS7Type consumes the stream, so a fresh stream over the plaintext is built
				// before verifying. Plaintext whose type differs from the one decoded name is
				// returned as is.
				if(!getPKCS7Type(contentStream).equals(decodeString("")))
					return content;
				contentStream = new ByteArrayInputStream(content);
			}
			// Null keystore ID and password are enough when the inner message is a SignedData,
			// because that branch of verifyPKCS7 uses only the certificate embedded in the
			// message.
			return verifyPKCS7(contentStream,null,null);
		} catch(OIDNotFoundException e) {
			throw new OIDNotFoundException(e.getMessage());
		} catch(DecodeFailedException e) {
   			throw new OSSException(e.getMessage());
		} catch(DecodeNotSupportedException e) {
   			throw new OSSException(e.getMessage());
		} catch (Exception e) {
			throw new PKCS7Exception(decodeString("")+e.toString());
		}
    }

	/**
	 * Same steps as getEnvelopedData, for an EnvelopedData held in an OpenType. The matching
	 * certificate and the private key are the key-management files under baseDir for keyStoreID,
	 * and the key is decrypted with passwd.
	 */
	private static byte[] decryptAndVerify(Coder coder, OpenType open, String keyStoreID, char[] passwd)
		throws OIDNotFoundException,PKCS7Exception,OSSException,CertException,PrivateKeyException{
		boolean branchFlag = PKCS5.branchFlag;
		try	{
			byte[] encryptedKey = null;
			// The certificate is loaded before the message is decoded, so a missing certificate
			// file fails as CertException first.
			X509CertificateObject cert = loadCertificate(baseDir,keyStoreID,false);
			EnvelopedData envelopedData = (EnvelopedData)coder.decode(open.getEncodedValueAsStream(),new EnvelopedData());
			AbstractData algorithm = ((AlgorithmIdentifier)envelopedData.getEncryptedContentInfo().getContentEncryptionAlgorithm()).getAlgorithm();
			boolean bool = algorithm.equals(CryptographicMessageSyntax.des_cbc);
			Cipher cipher;

			selectCipher: {
				if(!branchFlag){
					if(bool){
						cipher = Cipher.getInstance(decodeString(""),decodeString(""));
						break selectCipher;
					}
					bool = algorithm.equals(PKIX1Explicit88.seedCBC);
				}
				if(!branchFlag){
					if(bool){
						cipher = Cipher.getInstance(decodeString(""),decodeString(""));
						break selectCipher;
					}
					bool = algorithm.equals(CryptographicMessageSyntax.des_ede3_cbc);
				}
				if(!bool){
					throw new OIDNotFoundException(decodeString(""));
				}
				cipher = Cipher.getInstance(decodeString(""),decodeString(""));
			}

			byte[] iv;
			try	{
				CBCParameter cbcParam = (CBCParameter)coder.decode(((AlgorithmIdentifier)envelopedData.getEncryptedContentInfo().getContentEncryptionAlgorithm()).getParameters().getEncodedValueAsStream(),new CBCParameter());
				iv = cbcParam.byteArrayValue();
			}	catch(DecodeFailedException e)	{
				// IV 파라미터를 읽을 수 없으면 기본 IV를 사용한다.
				iv = decodeString("").getBytes();
			}

			// 자신의 인증서와 일치하는 수신자의 암호화된 세션키를 찾는다.
			Enumeration recipients = ((AbstractContainer)envelopedData.getRecipientInfos()).elements();
			boolean fetchNext = !branchFlag;
			while (true) {
				if (fetchNext) {
					if (recipients.hasMoreElements()) {
						fetchNext = false;
						continue;
					}
				} else {
					RecipientInfo info = (RecipientInfo)recipients.nextElement();
					AbstractData recipientInfoChoice = info;
					if (!branchFlag) {
						if (info.getChosenFlag() != 1) {
							fetchNext = true;
							continue;
						}
						recipientInfoChoice = info.getChosenValue();
					}
					KeyTransRecipientInfo keyTransRecipientInfo = (KeyTransRecipientInfo)recipientInfoChoice;
					Choice rid = keyTransRecipientInfo.getRid();
					AbstractData recipientIdentifierChoice = rid;
					if (!branchFlag) {
						if (rid.getChosenFlag() != 1) {
							fetchNext = true;
							continue;
						}
						recipientIdentifierChoice = rid.getChosenValue();
					}
					IssuerAndSerialNumber issuerAndSerialNumber = (IssuerAndSerialNumber)recipientIdentifierChoice;
					boolean flag = cert.getSerialNumber().equals(((HugeInteger)issuerAndSerialNumber.getSerialNumber()).bigIntegerValue());
					if (!branchFlag) {
						if (!flag) {
							fetchNext = true;
							continue;
						}
						flag = cert.getIssuerDN().getName().equals(X509CertificateObject.getAltDN(issuerAndSerialNumber.getIssuer(),coder).getName());
					}
					if (!flag) {
						fetchNext = true;
						continue;
					}
					encryptedKey = ((AbstractBinary)keyTransRecipientInfo.getEncryptedKey()).byteArrayValue();
				}
				break;
			}

			if (encryptedKey==null)
				throw new PKCS7Exception(decodeString(""));
			Cipher keyCipher = Cipher.getInstance(decodeString(""),decodeString(""));
			// The private key is loaded only after a matching recipient is found. A message not
			// addressed to this user therefore fails with PKCS7Exception before the password is
			// tried.
			keyCipher.init(Cipher.DECRYPT_MODE, loadPrivateKey(baseDir,keyStoreID,passwd,false));

			byte[] sessionKey = keyCipher.doFinal(encryptedKey);
			bool = algorithm.equals(CryptographicMessageSyntax.des_cbc);
			SecretKeySpec key;

			selectKey: {
				if(!branchFlag){
					if(bool){
						key = new SecretKeySpec(sessionKey,decodeString(""));
						break selectKey;
					}
					bool = algorithm.equals(PKIX1Explicit88.seedCBC);
				}
				if(!branchFlag){
					if(bool){
						key = new SecretKeySpec(sessionKey,decodeString(""));
						break selectKey;
					}
					bool = algorithm.equals(CryptographicMessageSyntax.des_ede3_cbc);
				}
				if(!bool){
					throw new OIDNotFoundException(decodeString(""));
				}
				key = new SecretKeySpec(sessionKey,decodeString(""));
			}

			byte[] encryptedContent = ((AbstractBinary)envelopedData.getEncryptedContentInfo().getEncryptedContent()).byteArrayValue();
			IvParameterSpec ivSpec = new IvParameterSpec(iv);
			cipher.init(Cipher.DECRYPT_MODE,key,ivSpec);
			byte[] content = cipher.doFinal(encryptedContent);
			ByteArrayInputStream in = new ByteArrayInputStream(content);

			// 복호화된 내용이 서명 데이터이면 검증하여 원본을 추출한다.
			if(!branchFlag){
				if(!getPKCS7Type(in).equals(decodeString("")))
					return content;
				in = new ByteArrayInputStream(content);
			}
			return verifyPKCS7(in,null,null);
		} catch(PrivateKeyException pke) {
			throw new PrivateKeyException(pke.getMessage());
		} catch(CertException e) { 
   			throw new CertException(e.getMessage());
		} catch(OIDNotFoundException e) {
			throw new OIDNotFoundException(e.getMessage());
		} catch(DecodeFailedException e) {
   			throw new OSSException(e.getMessage());
		} catch(DecodeNotSupportedException e) {
   			throw new OSSException(e.getMessage());
		} catch (Exception e) {
			throw new PKCS7Exception(decodeString("")+e.toString());
		}
	}

	/**
	 * Decrypts a bare EnvelopedData with the given certificate and private key and returns the
	 * plaintext as is, with no signature step. The SMIME certificate readers use it to reach an
	 * inner SignedData.
	 */
	private static byte[] decryptEnvelopedContent(InputStream in, Certificate cert, PrivateKey key)
    throws OIDNotFoundException,PKCS7Exception,OSSException {
		boolean branchFlag = PKCS5.branchFlag;
		Coder coder = Pkix1.getDERCoder();
		try	{
			byte[] encryptedKey = null;
			X509CertificateObject dbCert = (X509CertificateObject)cert;

			//digital envelope를 decoding한다.
			EnvelopedData envelopedData = (EnvelopedData)coder.decode(in,new EnvelopedData());
			AbstractData algorithm = ((AlgorithmIdentifier)envelopedData.getEncryptedContentInfo().getContentEncryptionAlgorithm()).getAlgorithm();
			boolean bool = algorithm.equals(CryptographicMessageSyntax.des_cbc);
			Cipher cipher;

			selectCipher: {
				// With PKCS5.branchFlag false, the inner labelled block is left normally, and the
				// comparisons run in the same des_cbc, seedCBC, des_ede3_cbc order as in the other
				// decrypting methods.
				lastAlgorithm: {
					if(!branchFlag){
						if(bool){
							cipher = Cipher.getInstance(decodeString(""),decodeString(""));
							break selectCipher;
						}
						bool = algorithm.equals(PKIX1Explicit88.seedCBC);
						if(branchFlag){
							break lastAlgorithm;
						}
					}
					if(bool){
						cipher = Cipher.getInstance(decodeString(""),decodeString(""));
						break selectCipher;
					}
					bool = algorithm.equals(CryptographicMessageSyntax.des_ede3_cbc);
				}
				if(!bool){
					throw new OIDNotFoundException(decodeString(""));
				}
				cipher = Cipher.getInstance(decodeString(""),decodeString(""));
			}

			// Unlike getEnvelopedData, there is no fallback IV here: a CBCParameter that cannot be
			// decoded surfaces as OSSException.
			byte[] iv= ((CBCParameter)coder.decode(((AlgorithmIdentifier)envelopedData.getEncryptedContentInfo().getContentEncryptionAlgorithm()).getParameters().getEncodedValueAsStream(),new CBCParameter())).byteArrayValue();

			// 자신의 인증서와 일치하는 수신자의 암호화된 세션키를 찾는다.
			Enumeration recipients = ((AbstractContainer)envelopedData.getRecipientInfos()).elements();
			boolean fetchNext = !branchFlag;
			while (true) {
				if (fetchNext) {
					if (recipients.hasMoreElements()) {
						fetchNext = false;
						continue;
					}
				} else {
					RecipientInfo info = (RecipientInfo)recipients.nextElement();
					AbstractData recipientInfoChoice = info;
					if (!branchFlag) {
						if (info.getChosenFlag() != 1) {
							fetchNext = true;
							continue;
						}
						recipientInfoChoice = info.getChosenValue();
					}
					KeyTransRecipientInfo keyTransRecipientInfo = (KeyTransRecipientInfo)recipientInfoChoice;
					Choice rid = keyTransRecipientInfo.getRid();
					AbstractData recipientIdentifierChoice = rid;
					if (!branchFlag) {
						if (rid.getChosenFlag() != 1) {
							fetchNext = true;
							continue;
						}
						recipientIdentifierChoice = rid.getChosenValue();
					}
					IssuerAndSerialNumber issuerAndSerialNumber = (IssuerAndSerialNumber)recipientIdentifierChoice;
					boolean flag = dbCert.getSerialNumber().equals(((HugeInteger)issuerAndSerialNumber.getSerialNumber()).bigIntegerValue());
					if (!branchFlag) {
						if (!flag) {
							fetchNext = true;
							continue;
						}
						flag = dbCert.getIssuerDN().getName().equals(X509CertificateObject.getAltDN(issuerAndSerialNumber.getIssuer(),coder).getName());
					}
					if (!flag) {
						fetchNext = true;
						continue;
					}
					encryptedKey = ((AbstractBinary)keyTransRecipientInfo.getEncryptedKey()).byteArrayValue();
				}
				break;
			}

			if (encryptedKey==null)
				throw new PKCS7Exception(decodeString(""));
			Cipher keyCipher = Cipher.getInstance(decodeString(""),decodeString(""));
			keyCipher.init(Cipher.DECRYPT_MODE, key);

			byte[] sessionKey = keyCipher.doFinal(encryptedKey);
			bool = algorithm.equals(CryptographicMessageSyntax.des_cbc);
			SecretKeySpec key3;

			selectKey: {
				if(!branchFlag){
					if(bool){
						key3 = new SecretKeySpec(sessionKey,decodeString(""));
						break selectKey;
					}
					bool = algorithm.equals(PKIX1Explicit88.seedCBC);
				}
				if(!branchFlag){
					if(bool){
						key3 = new SecretKeySpec(sessionKey,decodeString(""));
						break selectKey;
					}
					bool = algorithm.equals(CryptographicMessageSyntax.des_ede3_cbc);
				}
				if(!bool){
					throw new OIDNotFoundException(decodeString(""));
				}
				key3 = new SecretKeySpec(sessionKey,decodeString(""));
			}

			byte[] encryptedContent = ((AbstractBinary)envelopedData.getEncryptedContentInfo().getEncryptedContent()).byteArrayValue();
			IvParameterSpec ivSpec = new IvParameterSpec(iv);
			cipher.init(Cipher.DECRYPT_MODE,key3,ivSpec);
			return cipher.doFinal(encryptedContent);
		} catch(OIDNotFoundException e) {
			throw new OIDNotFoundException(e.getMessage());
		} catch(DecodeFailedException e) {
   			throw new OSSException(e.getMessage());
		} catch(DecodeNotSupportedException e) {
   			throw new OSSException(e.getMessage());
		} catch (Exception e) {
	 		throw new PKCS7Exception(decodeString("")+e.toString());
		}
	}
    


    /**
     * EnvelopedData decrypt.
     */
    private static byte[] decryptEnvelopedData(Coder coder, OpenType content, String userDN, char[] passwd) throws OIDNotFoundException, PKCS7Exception, OSSException, CertException, PrivateKeyException {
        // Decrypts an EnvelopedData for the user whose key-management certificate and private key
        // are stored under baseDir/userDN. If the plaintext is a signed message it is verified
        // through verifyPKCS7; otherwise it is returned.
        KeyTransRecipientInfo   recipient = null;

        try {
            X509CertificateObject   certificate = loadCertificate(baseDir, userDN, false);
            EnvelopedData        envelopedData = (EnvelopedData)coder.decode(content.getEncodedValueAsStream(), new EnvelopedData());
            AlgorithmIdentifier  ai = (AlgorithmIdentifier)envelopedData.getEncryptedContentInfo().getContentEncryptionAlgorithm();
            AbstractData         od = ai.getAlgorithm();
            Cipher               cipher;

            // The cipher is chosen from the content-encryption OID, and the same three-way test
            // picks the key spec after unwrapping.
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
            // recipient holds the candidate entry and is set to null at the end of each
            // non-matching pass. After the loop it is non-null only if the break for a match was
            // taken.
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
            // RSA-decrypting the wrapped key gives the raw content key, whose length must suit the
            // cipher chosen above.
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
            // getPKCS7Type reads from the stream, so a new stream is opened for verifyPKCS7.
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
        // Maps the decoded content type to one of five decoded type names. An unknown OID and a
        // decode failure each return their own decoded name, so this method never throws. It
        // consumes the stream it reads.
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
        // Reads and decrypts a user's private-key file: flag true picks the signing-key file name,
        // false the key-management one.
        FileInputStream         fis = null;
        String                  filename = null;

        if (flag) {
            filename = signPri;
        } else {
            filename = kmPri;
        }

        try {
            // The path is baseDir, DN and the chosen file name, joined in that order.
            fis = new FileInputStream(baseDir + "" + DN + "" + filename);

            ByteArrayOutputStream   bos = new ByteArrayOutputStream();

            // PKCS5.PKCS5Decode decrypts the file with passwd into bos. The result of
            // PKCS5.privateKeyInfoEncodeValue on those bytes becomes the PKCS8EncodedKeySpec that
            // KeyFactory reads.
            PKCS5.PKCS5Decode(fis, passwd, bos);

            KeyFactory              keyFac = KeyFactory.getInstance(decodeString(""), decodeString(""));
            PKCS8EncodedKeySpec     enckeySpec = new PKCS8EncodedKeySpec(PKCS5.privateKeyInfoEncodeValue(bos.toByteArray()));

            return keyFac.generatePrivate(enckeySpec);
        } catch (FileNotFoundException e) {
            // A missing file keeps the file-system message; any other failure becomes
            // PrivateKeyException with a decoded prefix.
            throw new PrivateKeyException(e.getMessage());
        } catch (Exception e) {
            throw new PrivateKeyException(decodeString("") + e.toString());
        }
    }
    
    /**
     * SignedAndEnvelopedData decrypt.
     */
    private static byte[] decryptSignedAndEnvelopedData(Coder coder, OpenType content, String userDN, char[] passwd) throws OIDNotFoundException, PKCS7Exception, CertException, OSSException, PrivateKeyException {
        // Decrypts a SignedAndEnvelopedData held in an OpenType for the user under baseDir/userDN.
        // It then checks the first signer's signature over the plaintext with the first
        // certificate carried in the message, and returns the plaintext when the signature
        // verifies.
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
    
            // Only the first certificate choice is read, and it is taken as the signer's
            // certificate. For flag 1 it is the certificate itself; for flag 3 it is the user
            // certificate of the Certificates value.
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

            // A message with no certificates, or whose first choice is neither kind, fails here as
            // CertException.
            if (cert == null) {
                throw new CertException(decodeString(""));
            }
    
            // The user's own key-management certificate selects the RecipientInfo; the signer's
            // certificate read above is used only for the signature check.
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
            // verifySignerInfos checks the signature over the decrypted bytes themselves. This
            // matches the builders, which sign the plaintext with no signed attributes.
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
            // This catch uses the cause's getMessage rather than toString, so the exception class
            // name does not appear in the text.
            throw new PKCS7Exception(decodeString("") + e.getMessage());
        }
    }

	/**
	 * 	SignedAndEnvelopedData (PKCS#7) 검증 및 복호화
	 *    
	 *  @param ins  DER 인코딩된 SignedAndEnvelopedData
	 *  @param acerts  수신자 정보를 찾는 데 사용될 인증서
	 *  @param vid  개인키
	 * 
	 *  @return  normal_case: 전자서명 검증 및 복호화 성공하여 type이 data인 데이터를 되돌린다.<p>
	 *        error_case : 전자서명 검증 및 복호화 과정 중에 문제가 발생한 경우 해당 오류발생 위치 정보 및 메시지가 포함된 PKCS7Exception객체를 Throw한다. 
	 */
	public static byte[] getSignedAndEnvelopedData(InputStream ins,
                                                   Certificate acerts,
                                                   PrivateKey vid)
			throws OIDNotFoundException, PKCS7Exception, CertException, OSSException
	{
		// Public counterpart of decryptSignedAndEnvelopedData for a bare SignedAndEnvelopedData
		// stream. It uses the caller's certificate to find the RecipientInfo and vid to unwrap the
		// content key.
		byte[] hEncryptContent=null;
		byte[] hKeyEncrypt=null;
		X509CertificateObject mCertificateSelf = null;
		Cipher cipher = null;
		Coder _asn1_coder = null;
		_asn1_coder = Pkix1.getDERCoder();

		SignedAndEnvelopedData pk7 = null;

		try
		{
			pk7 = (SignedAndEnvelopedData)_asn1_coder.decode(ins, new SignedAndEnvelopedData());
			AlgorithmIdentifier cryptAlgID = (AlgorithmIdentifier)pk7.getEncryptedContentInfo().getContentEncryptionAlgorithm();
			AbstractData oid = cryptAlgID.getAlgorithm();
			if(oid.equals(CryptographicMessageSyntax.des_cbc))
			{
				cipher = Cipher.getInstance(decodeString(""), decodeString(""));
			}
			else if(oid.equals(PKIX1Explicit88.seedCBC))
			{
				cipher = Cipher.getInstance(decodeString(""), decodeString(""));
			}
			else if(oid.equals(CryptographicMessageSyntax.des_ede3_cbc))
			{
				cipher = Cipher.getInstance(decodeString(""), decodeString(""));
			}
			else
				throw new OIDNotFoundException(decodeString(""));

			// The IV comes from the CBCParameter of the content-encryption algorithm; there is no
			// fallback here.
			OpenType openType = (OpenType)((AlgorithmIdentifier)pk7.getEncryptedContentInfo().getContentEncryptionAlgorithm()).getParameters();
			CBCParameter cbc = (CBCParameter)_asn1_coder.decode(openType.getEncodedValueAsStream(), new CBCParameter());
			AbstractBinary ivBinary = (AbstractBinary)cbc;
			byte hIV[] = ivBinary.byteArrayValue();
			AbstractContainer cOfC = (AbstractContainer)pk7.getCertificates();
			// only the first certificate of the message is used
			Enumeration certs = cOfC.elements();
			if(certs!=null && certs.hasMoreElements())
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				Choice chcert = (CertificateChoices)certs.nextElement();
				if(chcert.getChosenFlag() == 1)
				{
				 	AbstractData obj = chcert.getChosenValue();
					_asn1_coder.encode((eldelor.pkix1.pkix1explicit88.Certificate)obj, baos);
					CertificateFactory cf = CertificateFactory.getInstance(decodeString(""), decodeString(""));
					mCertificateSelf = (X509CertificateObject)cf.generateCertificate(new ByteArrayInputStream(baos.toByteArray()));
				}
				else if(chcert.getChosenFlag() == 3)
				{
					AbstractData obj = chcert.getChosenValue();
					Certificates cs = (Certificates)obj;
					cs.getCertificationPath();
					_asn1_coder.encode(cs.getUserCertificate(), baos);
					CertificateFactory cf = CertificateFactory.getInstance(decodeString(""), decodeString(""));
					mCertificateSelf = (X509CertificateObject)cf.generateCertificate(new ByteArrayInputStream(baos.toByteArray()));
				}
			}

			if(mCertificateSelf == null)
			{
					throw new CertException(decodeString(""));
			}
			
			// acerts must be an X509CertificateObject; its serial number and issuer DN are
			// compared with each key-transport entry.
			X509CertificateObject tbcVerify = (X509CertificateObject)acerts;
			AbstractContainer mSigner = (AbstractContainer)pk7.getRecipientInfos();
			for(Enumeration en = (Enumeration)mSigner.elements(); en.hasMoreElements();)
			{
				RecipientInfo recipientinfo = (RecipientInfo)en.nextElement();
				if(recipientinfo.getChosenFlag() == 1)
				{
					AbstractData ktobj = recipientinfo.getChosenValue();
					KeyTransRecipientInfo ktri = (KeyTransRecipientInfo)ktobj;
					Choice rid = ktri.getRid();
					if(rid.getChosenFlag() == 1)
					{
						AbstractData ridobj = rid.getChosenValue();
						IssuerAndSerialNumber issNo = (IssuerAndSerialNumber)ridobj;
						// The serial number is checked first, then the issuer DN via getAltDN. The
						// first entry matching both supplies the wrapped key and ends the loop.
						boolean rc = tbcVerify.getSerialNumber().equals(((HugeInteger)issNo.getSerialNumber()).bigIntegerValue());
						if(rc)
							rc = (tbcVerify.getIssuerDN().getName().equals(X509CertificateObject.getAltDN(issNo.getIssuer(), _asn1_coder).getName()));
						
						if(rc)
						{
							AbstractBinary sp = (AbstractBinary)ktri.getEncryptedKey();
							hKeyEncrypt = sp.byteArrayValue();
							break;
						} 
					}
				}
			}

			if(hKeyEncrypt == null)
				throw new PKCS7Exception(decodeString(""));

			Cipher rsaCipher = Cipher.getInstance(decodeString(""), decodeString(""));
			// Mode 2 is decrypt; vid must be the private key belonging to acerts.
			rsaCipher.init(2, vid);
			byte hKey[] = rsaCipher.doFinal(hKeyEncrypt);
			SecretKeySpec secretKey = null;

			if(oid.equals(CryptographicMessageSyntax.des_cbc))
			{
				secretKey = new SecretKeySpec(hKey, decodeString(""));
			}
			else if(oid.equals(PKIX1Explicit88.seedCBC))
			{
				secretKey = new SecretKeySpec(hKey, decodeString(""));
			}
			else if(oid.equals(CryptographicMessageSyntax.des_ede3_cbc))
			{
				secretKey = new SecretKeySpec(hKey, decodeString(""));
			}
			else
				throw new OIDNotFoundException(decodeString(""));
			
			AbstractBinary encryptedContent = (AbstractBinary)pk7.getEncryptedContentInfo().getEncryptedContent();
			byte sbuf[] = encryptedContent.byteArrayValue();
			cipher.init(2, secretKey, new IvParameterSpec(hIV));
			hEncryptContent = cipher.doFinal(sbuf);
			// The decrypted content is verified against the first SignerInfo with the certificate
			// taken from the message, and is returned only if the signature holds.
			byte hret[] = verifySignerInfos(hEncryptContent, mCertificateSelf,
												pk7.getSignerInfos());
			return hret;
		} catch(CertException ce)
		{
			throw new CertException(ce.getMessage());
		} catch(OIDNotFoundException oidnf)
		{
			throw new OIDNotFoundException(oidnf.getMessage());
		} catch(DecodeFailedException oe)
		{
			throw new OSSException(oe.getMessage());
		} catch(DecodeNotSupportedException oe)
		{
			throw new OSSException(oe.getMessage());
		} catch(Exception e)
		{
			throw new PKCS7Exception((new StringBuffer()).append(decodeString("")).append(e.getMessage()).toString());
		}
	}

	/**
	 * 	SignedAndEnvelopedData (PKCS#7) 검증 및 복호화 for SMIME 
	 *    
	 *  @param is  DER 인코딩된 ContentInfo
	 *  @param acerts  복호화에 사용될 인증서
	 *  @param vid  개인키
	 * 
	 *  @return  normal_case: 전자서명 검증 및 복호화 성공하여 type이 data인 데이터를 되돌린다.<p>
	 *        error_case : 전자서명 검증 및 복호화 과정 중에 문제가 발생한 경우 해당 오류발생 위치 정보 및 메시지가 포함된 PKCS7Exception객체를 Throw한다. 
	 */		
	public static byte[] getSignedAndEnvelopedDataForSmime(
			InputStream is,
			Certificate acerts, 
			PrivateKey vid)
			throws Exception
	{
		// The input goes to getEnvelopedData, so it must be a bare EnvelopedData. When its
		// plaintext is a signed message, the signature is checked there. This matches
		// signedAndEnvelopedDataForSmime, which signs first and envelopes second.
		return getEnvelopedData( is, acerts, vid );
	}

	/**
	 * 	SignedData (PKCS#7) 검증
	 *    
	 *  @param ins  DER 인코딩된 SignedData
	 *  @param tbsData  (nullable) eContent가 없을 때 서명 검증에 사용할 원문 데이터
	 * 
	 *  @return  normal_case: 전자서명 검증에 성공하여 서명된 데이터를 되돌린다.<p>
	 *        error_case : 전자서명 검증 과정 중에 문제가 발생한 경우 해당 오류발생 위치 정보 및 메시지가 포함된 PKCS7Exception객체를 Throw한다. 
	 */
	public static byte[] getSignedData(InputStream ins, byte[] tbsData) throws OIDNotFoundException, PKCS7Exception, OSSException, CertException
	{
		// Verifies a bare SignedData with the first SignerInfo and the first embedded certificate,
		// and returns the signed content. tbsData is used only when the message carries no
		// eContent, as with detached signatures built with includeContent false.
		Coder asn1_Coder = null;
		asn1_Coder = Pkix1.getDERCoder();
		try
		{
			byte hsignVal[] = null;
			byte hcontentVal[] = null;
			Certificate cert = null;
			AbstractData obj = null;
	 
		    SignedData pk7 = (SignedData)asn1_Coder.decode(ins, new SignedData());

			AlgorithmIdentifier digAlgID=null;
			AlgorithmIdentifier cryptAlgID=null;
			// Signer Infos (first signer only)
			Enumeration en = ((AbstractContainer)pk7.getSignerInfos()).elements();
			// With no SignerInfo, the algorithm identifiers stay null and the comparisons below
			// fail with a NullPointerException, which is reported as PKCS7Exception.
			if(en != null && en.hasMoreElements())
			{
			   SignerInfo signer = (SignerInfo)en.nextElement();
			   cryptAlgID = signer.getSignatureAlgorithm();
			   hsignVal = ((AbstractBinary)signer.getSignature()).byteArrayValue();
			   digAlgID = signer.getDigestAlgorithm();
			}
			
			// Certificate Infos (first certificate only)
			Enumeration st = ((AbstractContainer)pk7.getCertificates()).elements();
			if(st != null && st.hasMoreElements())
			{
			   ByteArrayOutputStream baos = new ByteArrayOutputStream();
			   Choice chcert = (CertificateChoices)st.nextElement();

				if(chcert.getChosenFlag() == 1)
				{
				 	obj = chcert.getChosenValue();
					asn1_Coder.encode((eldelor.pkix1.pkix1explicit88.Certificate)obj, baos);
					CertificateFactory cf = CertificateFactory.getInstance( decodeString(""), decodeString("") );
					cert = cf.generateCertificate(new ByteArrayInputStream(baos.toByteArray()));
				} else
				if(chcert.getChosenFlag() == 3)
				{
					obj = chcert.getChosenValue();
					Certificates cs = (Certificates)obj;
					
					cs.getCertificationPath();
					asn1_Coder.encode(cs.getUserCertificate(), baos);
					CertificateFactory cf = CertificateFactory.getInstance( decodeString(""), decodeString("") );
					cert = cf.generateCertificate(new ByteArrayInputStream(baos.toByteArray()));
				}
			}

			if(cert == null)
				throw new CertException(decodeString(""));

			// A present eContent takes precedence over tbsData. With neither, hcontentVal is null
			// and the verification call fails.
			if(pk7.getEncapContentInfo().getEContent() != null)
	   			hcontentVal = ((AbstractBinary)pk7.getEncapContentInfo().getEContent()).byteArrayValue();
			else
				hcontentVal = tbsData;
					
			
			// The signature is checked over the content bytes directly, with no signed attributes.
			// Three pairs are accepted: MD5 with md5WithRSAEncryption, SHA-1 with
			// sha1WithRSAEncryption, and SHA-1 with a third OID given by a decoded string. A
			// failed check throws PKCS7Exception.
			if(((AbstractData)digAlgID.getAlgorithm()).equals(CryptographicMessageSyntax.md5) &&
				((AbstractData)cryptAlgID.getAlgorithm()).equals(PKIX1Algorithms88.md5WithRSAEncryption))
			{
				Signature sgt = Signature.getInstance(decodeString(""), decodeString("") );
				sgt.initVerify(cert);
				sgt.update(hcontentVal);
				boolean rc = sgt.verify(hsignVal);
				if(rc)
					return hcontentVal;
				else
					throw new PKCS7Exception(decodeString(""));
			}
	
			if(((AbstractData)digAlgID.getAlgorithm()).equals(CryptographicMessageSyntax.sha_1) && 
				((AbstractData)cryptAlgID.getAlgorithm()).equals(PKIX1Algorithms88.sha1WithRSAEncryption))
			{
				Signature sgt = Signature.getInstance(decodeString(""), decodeString("") );
				sgt.initVerify(cert);
				sgt.update(hcontentVal);
				boolean rc = sgt.verify(hsignVal);
				if(rc)
					return hcontentVal;
				else
					throw new PKCS7Exception(decodeString(""));
			}
	
			if(((AbstractData)digAlgID.getAlgorithm()).equals(CryptographicMessageSyntax.sha_1) &&
				((AbstractData)cryptAlgID.getAlgorithm()).equals(new ObjectID(decodeString(""))))
			{
				Signature sgt = Signature.getInstance(decodeString(""), decodeString("") );
				sgt.initVerify(cert);
				sgt.update(hcontentVal);
				boolean rc = sgt.verify(hsignVal);
				if(rc)
					return hcontentVal;
				else
					throw new PKCS7Exception(decodeString(""));
			}
	
			// Any other combination of digest and signature algorithm is reported as
			// OIDNotFoundException.
			throw new OIDNotFoundException(decodeString(""));
		} catch(CertException ce)
		{
			throw new CertException(ce.getMessage());
		} catch(OIDNotFoundException oidnf)
		{
			throw new OIDNotFoundException(oidnf.getMessage());
		} catch(DecodeFailedException oe)
		{
			throw new OSSException(oe.getMessage());
		} catch(DecodeNotSupportedException oe)
		{
			throw new OSSException(oe.getMessage());
		} catch(Exception e)
		{
			throw new PKCS7Exception((new StringBuffer()).append(decodeString("")).append(e.toString()).toString());
		}
	}

	// signedData (verify and return signedData)
	private static byte[] verifySignedDataContent(Coder asn1_Coder, OpenType openType)
       throws OIDNotFoundException, PKCS7Exception, OSSException, CertException
	{
		// Same verification as getSignedData, for a SignedData held in an OpenType; the
		// three-argument verifyPKCS7 uses it. There is no input for detached content.
		try
		{
			byte hsignVal[] = null;
			byte hcontentVal[] = null;
			Certificate cert = null;
			AbstractData obj = null;

		    SignedData pk7 = (SignedData)asn1_Coder.decode(openType.getEncodedValueAsStream(), new SignedData());

			AlgorithmIdentifier digAlgID=null;
			AlgorithmIdentifier cryptAlgID=null;
			// Signer Infos (first signer only)
			Enumeration en = ((AbstractContainer)pk7.getSignerInfos()).elements();
			if(en != null && en.hasMoreElements())
			{
			   SignerInfo signer = (SignerInfo)en.nextElement();
			   cryptAlgID = signer.getSignatureAlgorithm();
			   hsignVal = ((AbstractBinary)signer.getSignature()).byteArrayValue();
			   digAlgID = signer.getDigestAlgorithm();
			}

			// Certificate Infos (first certificate only)
			Enumeration st = ((AbstractContainer)pk7.getCertificates()).elements();
			if(st != null && st.hasMoreElements())
			{
			   ByteArrayOutputStream baos = new ByteArrayOutputStream();
			   Choice chcert = (CertificateChoices)st.nextElement();

				if(chcert.getChosenFlag() == 1)
				{
				 	obj = chcert.getChosenValue();
					eldelor.pkix1.pkix1explicit88.Certificate cs = (eldelor.pkix1.pkix1explicit88.Certificate)obj;
					asn1_Coder.encode(cs, baos);
					CertificateFactory cf = CertificateFactory.getInstance( decodeString(""), decodeString("") );
					cert = cf.generateCertificate(new ByteArrayInputStream(baos.toByteArray()));
				} else
				if(chcert.getChosenFlag() == 3)
				{
					obj = chcert.getChosenValue();
					Certificates cs = (Certificates)obj;
					
					cs.getCertificationPath();
					asn1_Coder.encode(cs.getUserCertificate(), baos);
					CertificateFactory cf = CertificateFactory.getInstance( decodeString(""), decodeString("") );
					cert = cf.generateCertificate(new ByteArrayInputStream(baos.toByteArray()));
				}
			}

			if(cert == null)
				throw new CertException(decodeString(""));

	   		// eContent is required. Without it the byte-array read fails and surfaces as
	   		// PKCS7Exception.
	   		hcontentVal = ((AbstractBinary)pk7.getEncapContentInfo().getEContent()).byteArrayValue();
	
			if(((AbstractData)digAlgID.getAlgorithm()).equals(CryptographicMessageSyntax.md5) &&
				((AbstractData)cryptAlgID.getAlgorithm()).equals(PKIX1Algorithms88.md5WithRSAEncryption))
			{
				Signature sgt = Signature.getInstance(decodeString(""), decodeString("") );
				sgt.initVerify(cert);
				sgt.update(hcontentVal);
				boolean rc = sgt.verify(hsignVal);
				if(rc)
					return hcontentVal;
				else
					throw new PKCS7Exception(decodeString(""));
			}
	
			if(((AbstractData)digAlgID.getAlgorithm()).equals(CryptographicMessageSyntax.sha_1) &&
				((AbstractData)cryptAlgID.getAlgorithm()).equals(PKIX1Algorithms88.sha1WithRSAEncryption))
			{
				Signature sgt = Signature.getInstance(decodeString(""), decodeString("") );
				sgt.initVerify(cert);
				sgt.update(hcontentVal);
				boolean rc = sgt.verify(hsignVal);
				if(rc)
					return hcontentVal;
				else
					throw new PKCS7Exception(decodeString(""));
			}
	
			if(((AbstractData)digAlgID.getAlgorithm()).equals(CryptographicMessageSyntax.sha_1) &&
				((AbstractData)cryptAlgID.getAlgorithm()).equals(new ObjectID(decodeString(""))))
			{
				Signature sgt = Signature.getInstance(decodeString(""), decodeString("") );
				sgt.initVerify(cert);
				sgt.update(hcontentVal);
				boolean rc = sgt.verify(hsignVal);
				if(rc)
					return hcontentVal;
				else
					throw new PKCS7Exception(decodeString(""));
			}
	
			throw new OIDNotFoundException(decodeString(""));
		} catch(CertException ce)
		{
			throw new CertException(ce.getMessage());
		} catch(OIDNotFoundException oidnf)
		{
			throw new OIDNotFoundException(oidnf.getMessage());
		} catch(DecodeFailedException oe)
		{
			throw new OSSException(oe.getMessage());
		} catch(DecodeNotSupportedException oe)
		{
			throw new OSSException(oe.getMessage());
		} catch(Exception e)
		{
			throw new PKCS7Exception((new StringBuffer()).append(decodeString("")).append(e.toString()).toString());
		}
	}


	
	/**
	 * Verifies a certificate trust list carried as a SignedDataCTL. It checks the version and
	 * content type, compares the first signer's messageDigest attribute with a digest of the list,
	 * and finds the signer's certificate. It then verifies the signature over the DER of the
	 * signed attributes and returns the encoded list content, or null when the signature does not
	 * verify.
	 */
	private static byte[] verifyCtl(Coder coder, OpenType openType) throws OIDNotFoundException, PKCS7Exception, OSSException, CertException {
		boolean bFlag = PKCS5.branchFlag;
		try {
			byte[] compareSignature = null;
			byte[] signedlyAttrs = null;
			java.security.cert.Certificate cert = null;
			SignedDataCTL ctl = (SignedDataCTL)coder.decode(openType.getEncodedValueAsStream(), new SignedDataCTL());
			/*
			 * Check version and content type
			 */
			boolean ctlVersionIsOne;
			// The same boolean first holds the version check and then the content-type check;
			// either failure throws PKCS7Exception.
			ctlVersionIsOne = ((INTEGER)ctl.getVersion()).equalTo(new INTEGER(1));
			if(!bFlag) {
				if(!ctlVersionIsOne) throw new PKCS7Exception(decodeString(""));
				ctlVersionIsOne = ((ObjectIdentifier)ctl.getCtlContentInfo().getContentType()).equalTo(CryptographicMessageSyntax.ctl);
			}
			if(!ctlVersionIsOne) throw new PKCS7Exception(decodeString(""));
			byte[] digestedContent = ctl.getCtlContentInfo().getContent().getEncodedValue();
			
			DigestAlgorithmIdentifier digestAlgorithm = null;
			SignatureAlgorithmIdentifier signatureAlgorithm = null;
			byte[] digest = null;
			IssuerAndSerialNumber iasn = null;

			/*
			 * Only the first signerInfo is examined
			 */
			ByteArrayOutputStream dbaos = new ByteArrayOutputStream();
			Enumeration enums = ctl.getSignerInfos().elements();
			Object obj = enums;
			firstSigner: {
				if(!bFlag) {
					// With no SignerInfo the block is left early, and the digest, algorithms and
					// signature stay null.
					if(enums == null || !enums.hasMoreElements()) break firstSigner;
					obj = enums.nextElement();
				}
				SignerInfo signerInfo = (SignerInfo)obj;
				digestAlgorithm = signerInfo.getDigestAlgorithm();
				// The sid is stored as an issuer and serial number only when it has that form; it
				// is used later to pick the signer's certificate.
				signatureAlgorithm = signerInfo.getSignatureAlgorithm();

				/*
				 * Check SID
				 */
				if( ((SignerIdentifier)signerInfo.getSid()).hasIssuerAndSerialNumber()) iasn = (IssuerAndSerialNumber)((SignerIdentifier)signerInfo.getSid()).getChosenValue();

				/*
				 * Check version only 1
				 */
				if ( !((INTEGER)signerInfo.getVersion()).equalTo(new INTEGER(1)) ) throw new PKCS7Exception(decodeString(""));

				/*
				 * Get the message digest from the signed attributes of the signerInfo.
				 */
				enums = signerInfo.getSignedAttrs().elements();
				// Each messageDigest attribute overwrites digest, so the last one with a value
				// wins; other attribute types are skipped.
				while (enums.hasMoreElements()) {
					obj = enums.nextElement();
					Attribute attr = (Attribute)obj;
					if( !attr.getType().equalTo(CryptographicMessageSyntax.id_messageDigest) ) continue;
					Enumeration enums2 = attr.getValues().elements();
					if( !enums2.hasMoreElements() ) continue;
					AttributeValue av = (AttributeValue)enums2.nextElement();
					OctetString os = (OctetString)coder.decode(av.getEncodedValueAsStream(), new OctetString());
					digest = os.byteArrayValue();
				}
				
				if(digest == null) throw new PKCS7Exception(decodeString(""));

				/*
				 * Get the encoded content of the ctlContentInfo.
				 */
				Object openType2 = coder.decode(ctl.getCtlContentInfo().getContent().getEncodedValueAsStream(), new OpenType());
				// The content is decoded again as an OpenType, and the encoded value of that
				// OpenType is what gets hashed and compared with the attribute.
				digestedContent = ((OpenType)openType2).getEncodedValue();

				/*
				 * Digest the content by MD5 or SHA-1 and compare it with the message digest attribute.
				 */
				if (digestAlgorithm.getAlgorithm().equals(CryptographicMessageSyntax.md5)) {
					// A mismatch throws PKCS7Exception. A digest algorithm other than these two
					// skips this comparison, but it is rejected by the algorithm check before any
					// signature is verified.
					MessageDigest md = MessageDigest.getInstance(decodeString(""), decodeString(""));
					if (!MessageDigest.isEqual(md.digest(digestedContent), digest)) throw new PKCS7Exception(decodeString(""));
				}
				else if (digestAlgorithm.getAlgorithm().equals(CryptographicMessageSyntax.sha_1)) {
					MessageDigest md = MessageDigest.getInstance(decodeString(""), decodeString(""));
					if (!MessageDigest.isEqual(md.digest(digestedContent), digest)) throw new PKCS7Exception(decodeString(""));
				}

				/*
				 * Encode the signed attributes; these are what the signature covers.
				 */
				coder.encode(signerInfo.getSignedAttrs(), dbaos);
				// The content is tied to the signature only through the messageDigest attribute
				// checked above, since the signature input is this encoded attribute set.
				signedlyAttrs = dbaos.toByteArray();

				/*
				 * Get the signature value to compare.
				 */
				compareSignature = ((AbstractBinary)signerInfo.getSignature()).byteArrayValue();
			}

			/*
			 * Find the signer's certificate.
			 * Chosen flag 1 is a plain certificate, 3 a certificate with its certification path.
			 */
			enums = ctl.getCertificates().elements();
			while(enums != null){
				ByteArrayOutputStream baos = null;
				if (!enums.hasMoreElements()) break;
				baos = new ByteArrayOutputStream();
				Choice cc = (CertificateChoices)enums.nextElement();
				// A flag-1 certificate is taken only when its serial number and issuer equal the
				// signer identifier; a flag-3 user certificate is taken without that check. A
				// later match replaces an earlier one.
				if(cc.getChosenFlag() == 1)
				{
					eldelor.pkix1.pkix1explicit88.Certificate c = (eldelor.pkix1.pkix1explicit88.Certificate)cc.getChosenValue();
					if( ((HugeInteger)c.getTbsCertificate().getSerialNumber()).equalTo(iasn.getSerialNumber()) ){
						if(c.getTbsCertificate().getIssuer().equals(iasn.getIssuer())){
							coder.encode(c,baos);
							java.security.cert.CertificateFactory cf = java.security.cert.CertificateFactory.getInstance(decodeString(""), decodeString(""));
							cert = cf.generateCertificate(new ByteArrayInputStream(baos.toByteArray()));
						}

					}
					continue;
				}
				if(cc.getChosenFlag() == 3)
				{
					Certificates certificates = (Certificates)cc.getChosenValue();
					certificates.getCertificationPath();
					coder.encode(certificates.getUserCertificate(), baos);
					java.security.cert.CertificateFactory cf = java.security.cert.CertificateFactory.getInstance(decodeString(""), decodeString(""));
					cert = cf.generateCertificate(new ByteArrayInputStream(baos.toByteArray()));
				}
			}

			/*
			 * Verify the signed attributes against the signature value with the certificate.
			 */
			if(cert==null)throw new CertException(decodeString(""));
			// The value returned on success is the full encoded list content, read again from the
			// structure.
			digestedContent = ctl.getCtlContentInfo().getContent().getEncodedValue();
			// For each digest, both the specific RSA signature OID and plain rsaEncryption are
			// accepted. A failed check prints a decoded message and returns null instead of
			// throwing.
			if( digestAlgorithm.getAlgorithm().equals(CryptographicMessageSyntax.md5)
					&& ( signatureAlgorithm.getAlgorithm().equals(PKIX1Algorithms88.md5WithRSAEncryption)
					|| signatureAlgorithm.getAlgorithm().equals(PKIX1Algorithms88.rsaEncryption) )
			)
			{
				java.security.Signature sig = java.security.Signature.getInstance(decodeString(""), decodeString(""));
				sig.initVerify(cert);
				sig.update(signedlyAttrs);
				if(sig.verify(compareSignature)){
					return digestedContent;
				}
				System.out.println(decodeString(""));
				return null;
			}
			else if( digestAlgorithm.getAlgorithm().equals(CryptographicMessageSyntax.sha_1)
					&& ( signatureAlgorithm.getAlgorithm().equals(PKIX1Algorithms88.sha1WithRSAEncryption)
					|| signatureAlgorithm.getAlgorithm().equals(PKIX1Algorithms88.rsaEncryption) )
			)
			{
				java.security.Signature sig = java.security.Signature.getInstance(decodeString(""), decodeString(""));
				sig.initVerify(cert);
				sig.update(signedlyAttrs);
				if(sig.verify(compareSignature)){
					return digestedContent;
				}
				System.out.println(decodeString(""));
				return null;
			}
			else{
				// Unsupported combinations print both identifiers to standard output and throw
				// OIDNotFoundException.
				System.out.println(decodeString("")+digestAlgorithm.toString());
				System.out.println(decodeString("")+signatureAlgorithm.toString());
				throw new OIDNotFoundException(decodeString(""));
			}
		}catch(CertException e){
			throw new CertException(e.getMessage());
		}catch(OIDNotFoundException e){
			throw new OIDNotFoundException(e.getMessage());
		}catch(DecodeFailedException e){
			throw new OSSException(e.getMessage());
		}catch(DecodeNotSupportedException e){
			throw new OSSException(e.getMessage());
		}
		catch(Exception e){
			throw new PKCS7Exception(decodeString("")+e.toString());
		}
	}

	/**
	 * Returns the eContent bytes of a SignedData ContentInfo without verifying any signature;
	 * other content types return null.
	 */
	public static byte[] getSignedMessageForPKCS7(java.io.InputStream message)
		throws OSSException, PKCS7Exception {
		byte[] encapContent = null;
		Coder coder = Pkix1.getDERCoder();
		try{
			ContentInfo ctl = (ContentInfo)coder.decode(message, new ContentInfo());
			ObjectIdentifier thisContentType = ctl.getContentType();
			InputStream contentStream = ctl.getContent().getEncodedValueAsStream();
			if(thisContentType.equalTo(SIGNED_DATA)) {
				encapContent = getEncapContent(contentStream);
			}
		}catch(DecodeFailedException e){
			throw new OSSException(e.getMessage());
		}catch(DecodeNotSupportedException e){
			throw new OSSException(e.getMessage());
		}
		catch(Exception e){
			throw new PKCS7Exception(e.toString());
		}
		return (encapContent);
	}
	
	/**
	 * Decodes a bare SignedData and returns its eContent bytes. A detached message fails, and the
	 * error is rethrown with a decoded prefix.
	 */
	private static byte[] getEncapContent(InputStream msgStream) throws Exception {
		byte[] encapContent = null;
		Coder coder = Pkix1.getDERCoder();
		try {
			SignedData sd = (SignedData)coder.decode(msgStream, new SignedData());
			encapContent = ((AbstractBinary)sd.getEncapContentInfo().getEContent()).byteArrayValue();
		}
		catch (Exception e) {
			throw new Exception(decodeString("") + e.toString());
		}
		return encapContent;
	}
	
	/**
	 * Returns the first signer's signature bytes from a SignedData ContentInfo, with no
	 * verification; other content types return null.
	 */
	public static byte[] getSignedSignatureForPKCS7(java.io.InputStream message)
		throws OSSException, PKCS7Exception {
		byte[] signature = null;
		Coder coder = Pkix1.getDERCoder();
		try{
			ContentInfo ctl = (ContentInfo)coder.decode(message, new ContentInfo());
			ObjectIdentifier thisContentType = ctl.getContentType();
			InputStream contentStream = ctl.getContent().getEncodedValueAsStream();
			if(thisContentType.equalTo(SIGNED_DATA)) {
				signature = getSignerSignature(contentStream);
			}
		}catch(DecodeFailedException e){
			throw new OSSException(e.getMessage());
		}catch(DecodeNotSupportedException e){
			throw new OSSException(e.getMessage());
		}
		catch(Exception e){
			throw new PKCS7Exception(e.toString());
		}
		return (signature);
	}
	
	private static byte[] getSignerSignature(InputStream msgStream) throws Exception {
		byte[] signature = null;
		Coder coder = Pkix1.getDERCoder();
		try {
			SignedData sd = (SignedData)coder.decode(msgStream, new SignedData());
			Enumeration e = sd.getSignerInfos().elements();
			if (e != null) {
				while(e.hasMoreElements()) {
					SignerInfo info = (SignerInfo)e.nextElement();
					// The loop stops after the first SignerInfo; with no signers, null is
					// returned.
					signature = ((AbstractBinary)info.getSignature()).byteArrayValue();
					break;
				}
			}
		}
		catch (Exception e) {
			throw new Exception(decodeString("") + e.toString());
		}
		return signature;
	}

	/**
	 * Returns digestedContent unchanged once the first signer's signature checks out, so callers
	 * get the plaintext back. Only MD5 with md5WithRSAEncryption and SHA-1 with
	 * sha1WithRSAEncryption are accepted. Any other pair throws OIDNotFoundException, and a bad
	 * signature throws PKCS7Exception. Without any SignerInfo the identifiers stay null and the
	 * call fails as PKCS7Exception.
	 */
	private static byte[] verifySignerInfos(byte[] digestedContent, Certificate cert, SignerInfos infos) throws OIDNotFoundException, PKCS7Exception {
		byte[] compareSignature = null;
		DigestAlgorithmIdentifier dai = null; 
		SignatureAlgorithmIdentifier sai = null; 
		Pkix1.getDERCoder();
		try{
			/*
			 * Verify the content against the signature of the first signerInfo with the certificate.
			 */
			Enumeration enums = infos.elements();
			if (enums != null) {
				while(enums.hasMoreElements()) {
					SignerInfo info = (SignerInfo)enums.nextElement();
					sai = info.getSignatureAlgorithm();
					compareSignature = ((AbstractBinary)info.getSignature()).byteArrayValue();
					dai = info.getDigestAlgorithm();
					break;
				}
			}
			if( dai.getAlgorithm().equals(CryptographicMessageSyntax.md5) && ( 
					sai.getAlgorithm().equals(PKIX1Algorithms88.md5WithRSAEncryption)
					)
			)
			{
						java.security.Signature sig = java.security.Signature.getInstance(decodeString(""), decodeString(""));
						sig.initVerify(cert);
						sig.update(digestedContent);
						if(sig.verify(compareSignature)){
							return digestedContent;
						}
						throw new PKCS7Exception(decodeString(""));
			}
			else if( dai.getAlgorithm().equals(CryptographicMessageSyntax.sha_1) && (  
					sai.getAlgorithm().equals(PKIX1Algorithms88.sha1WithRSAEncryption))
			)
			{
					java.security.Signature sig = java.security.Signature.getInstance(decodeString(""), decodeString(""));
					sig.initVerify(cert);
					sig.update(digestedContent);
					if(sig.verify(compareSignature)){
						return digestedContent;
					}
					throw new PKCS7Exception(decodeString(""));
			}
			else{
					throw new OIDNotFoundException(decodeString(""));
			}
		}
		catch(OIDNotFoundException e){
			throw new OIDNotFoundException(e.getMessage());
		}
		catch(Exception e){
			throw new PKCS7Exception(decodeString("") + e.toString());
		}
	}
	
	/**
	 * Reads a certificate bundle from a SignedData ContentInfo, such as writePKCS7 produces, and
	 * returns its plain certificates. Any other content type throws.
	 */
	public static Certificate[] readPKCS7(InputStream is)
			throws Exception {
			boolean bFlag = PKCS5.branchFlag;
		Certificate[] certs = null;
		Coder coder = Pkix1.getDERCoder();
		try {
			ContentInfo ctl = (ContentInfo)coder.decode(is, new ContentInfo());
			ObjectIdentifier thisContentType = ctl.getContentType();
			Object content = thisContentType;
			if(!bFlag){
			if(thisContentType.equalTo(SIGNED_DATA)) {
				content = coder.decode(ctl.getContent().getEncodedValueAsStream(),
						new SignedData());
			}else {
				throw new Exception(decodeString(""));
			}}
			SignedData sd = (SignedData)content;
			
			/*
			 * Collect the plain certificates (chosen flag 1).
			 */
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			Enumeration enums = sd.getCertificates().elements();
			if (enums == null) {
				throw new Exception(decodeString(""));
			}
			// The array has one slot per certificate choice, but only flag-1 choices are stored,
			// filling slots from the front. For example, three choices of which one is flag 3 give
			// a length-3 array whose last slot is null.
			certs = new Certificate[sd.getCertificates().getSize()];
			int i = 0;
			while (enums.hasMoreElements()) {
				CertificateChoices cc = (CertificateChoices)enums.nextElement();
				if( cc.getChosenFlag() != 1)
				{
					continue;
				}
				eldelor.pkix1.pkix1explicit88.Certificate c = (eldelor.pkix1.pkix1explicit88.Certificate)cc.getChosenValue();
				// The buffer is reset before each encode, so each parsed DER holds one
				// certificate.
				baos.reset();
				coder.encode(c, baos);
				java.security.cert.CertificateFactory cf = java.security.cert.CertificateFactory.getInstance(decodeString(""), decodeString(""));
				certs[i++] = cf.generateCertificate(new ByteArrayInputStream(baos.toByteArray()));
			}
			return certs;
		}
		catch (Exception e) {
			throw new Exception(decodeString("")+e.toString());
		}
	}


  /**
   * Sets only the base directory; the four file names keep their current values.
   */
  public static void setEnvForPKCS7(String baseDirectory)
  {
    baseDir = baseDirectory;
  }

  /**
   * Sets the base directory and all four file names used by loadCertificate and loadPrivateKey.
   * They are static, so the change applies to every later call in the process.
   */
  public static void setEnvForPKCS7(String baseDirectory, String kmCertPath, String signCertPath, String kmPriPath, String signPriPath)
  {
    baseDir = baseDirectory;
    kmCert = kmCertPath;
    signCert = signCertPath;
    kmPri = kmPriPath;
    signPri = signPriPath;
  }

  /**
   * Builds a SignedAndEnvelopedData for userID. The content is encrypted under a random key
   * wrapped for each recipient, and the plaintext is signed with the user's signing private key,
   * decrypted with certPass. The user's signing certificate, plus the PCaPubs chain when that file
   * exists, goes into the certificate set. Returns the DER of a ContentInfo of type
   * SIGNEDANDENVELOPED_DATA.
   */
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
      // Same key and IV sizing as envelopedData: 8 and 8, 16 and 16, or 24 and 8 bytes for the
      // three decoded names. Anything else throws OIDNotFoundException before any key is
      // generated.
      if (cipherAlg.equals(decodeString(""))) {
    	ctek = new byte[8]; 
  		iv = new byte[8]; 
      }
      else if (cipherAlg.equals(decodeString(""))) {
    	ctek = new byte[16]; 
  		iv = new byte[16]; 
      }
      else if (cipherAlg.equals(decodeString(""))) {
    	ctek = new byte[24]; 
  		iv = new byte[8]; 
      }
      else {
        throw new OIDNotFoundException(decodeString(""));
      }
      SecureRandom random = new SecureRandom();
      random.nextBytes(ctek);
      random.nextBytes(iv);

      RecipientInfos recipientInfos = new RecipientInfos();
      // Each recipient's KeyTransRecipientInfo carries its issuer and serial number and the
      // content key RSA-encrypted with its certificate.
      for (int i = 0; i < userx509Certs.length; ++i) {
        KeyTransRecipientInfo ktri = new KeyTransRecipientInfo();
        ktri.setVersion(new CMSVersion(1));
        Name issuerDN = userx509Certs[i].getIssuerDnName();
        CertificateSerialNumber certSerialNo = new CertificateSerialNumber(userx509Certs[i].getSerialNumber());
        ktri.setRid(RecipientIdentifier.createRecipientIdentifierWithIssuerAndSerialNumber(new IssuerAndSerialNumber(issuerDN, certSerialNo)));
        ktri.setKeyEncryptionAlgorithm(new KeyEncryptionAlgorithmIdentifier(PKIX1Algorithms88.rsaEncryption));
        Cipher rsaCipher = Cipher.getInstance(decodeString(""), decodeString(""));
        rsaCipher.init(1, userx509Certs[i]);
        byte[] encRAND = rsaCipher.doFinal(ctek);
        ktri.setEncryptedKey(new EncryptedKey(encRAND));
        recipientInfos.add(RecipientInfo.createRecipientInfoWithKtri(ktri));
      }

      SecretKeySpec skey = new SecretKeySpec(ctek, cipherAlg);
      Cipher symmetricEnc = Cipher.getInstance(cipherAlg + decodeString(""), decodeString(""));
      symmetricEnc.init(1, skey, new IvParameterSpec(iv));

      byte[] encContent = symmetricEnc.doFinal(content);

      EncryptedContentInfo encryptedContentInfo = new EncryptedContentInfo();
      // The EncryptedContentInfo is labelled ENVELOPED_DATA, and its algorithm parameters carry
      // the IV as a CBCParameter.
      encryptedContentInfo.setContentType(new ContentType(ASN1ObjidFormat.formatOID(ENVELOPED_DATA.byteArrayValue(), false, true)));

      OpenType algParams = new OpenType(new CBCParameter(iv), derCoder);
      if (cipherAlg.equals(decodeString("")))
        encryptedContentInfo.setContentEncryptionAlgorithm(new ContentEncryptionAlgorithmIdentifier(CryptographicMessageSyntax.des_cbc, algParams));
      else if (cipherAlg.equals(decodeString("")))
        encryptedContentInfo.setContentEncryptionAlgorithm(new ContentEncryptionAlgorithmIdentifier(PKIX1Explicit88.seedCBC, algParams));
      else if (cipherAlg.equals(decodeString(""))) {
        encryptedContentInfo.setContentEncryptionAlgorithm(new ContentEncryptionAlgorithmIdentifier(CryptographicMessageSyntax.des_ede3_cbc, algParams));
      }
      else {
        encryptedContentInfo.setContentEncryptionAlgorithm(null);
      }

      encryptedContentInfo.setEncryptedContent(new EncryptedContent(encContent));

      // The signing certificate is loaded from baseDir/userID. A missing file fails as
      // CertException only after the content has been encrypted.
      X509CertificateObject userCert = loadCertificate(baseDir, userID, true);

      CertificateSet certificates = new CertificateSet();
      // When a PCaPubs file is present, the user certificate and chain go in as one flag-3
      // Certificates choice; otherwise the certificate alone is a flag-1 choice. Readers such as
      // extractCertificates handle both forms.
      PCaPubs pcaPubs = loadPCaPubs(derCoder, baseDir, userID);
      if (pcaPubs != null) {
        // The Java certificate is turned back into the ASN.1 Certificate type by decoding its DER
        // encoding.
        certificates.add(CertificateChoices.createCertificateChoicesWithCertificates(new Certificates((eldelor.pkix1.pkix1explicit88.Certificate)derCoder.decode(new ByteArrayInputStream(userCert.getEncoded()), new eldelor.pkix1.pkix1explicit88.Certificate()), pcaPubs)));
      }
      else
      {
        certificates.add(CertificateChoices.createCertificateChoicesWithCertificate((eldelor.pkix1.pkix1explicit88.Certificate)derCoder.decode(new ByteArrayInputStream(userCert.getEncoded()), new eldelor.pkix1.pkix1explicit88.Certificate())));
      }

      DigestAlgorithmIdentifiers digestAlgorithms = new DigestAlgorithmIdentifiers();
      // Adds one digest identifier, matching the signer info: MD5 for the first decoded name,
      // SHA-1 for the second. Anything else throws OIDNotFoundException.
      if (hashAlg.equals(decodeString("")))
        digestAlgorithms.add(new DigestAlgorithmIdentifier(CryptographicMessageSyntax.md5));
      else if (hashAlg.equals(decodeString(""))) {
        digestAlgorithms.add(new DigestAlgorithmIdentifier(CryptographicMessageSyntax.sha_1));
      }
      else {
        throw new OIDNotFoundException(decodeString(""));
      }

      // The signature is computed over the plaintext content, which is what verifySignerInfos
      // checks after decryption.
      SignerInfos signerInfos = buildSignerInfosWithPassword(content, userCert, userID, certPass, hashAlg);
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
      throw new PKCS7Exception(decodeString("") + e.toString());
    }
  }

/**
 * Signs content with userPri and returns a SignerInfos holding one version-1 SignerInfo that names
 * the signer by the issuer and serial number of signerCert. No signed attributes are added, so
 * verifiers check the signature over the content bytes. hashAlg picks both the Signature algorithm
 * and the digest and signature OIDs; any other name throws OIDNotFoundException.
 */
private static SignerInfos buildSignerInfos(byte[] content, Certificate signerCert, PrivateKey userPri, String hashAlg)
throws OIDNotFoundException, PKCS7Exception
{
Pkix1.getDERCoder();
try {
 X509CertificateObject userCert = (X509CertificateObject)signerCert;
 Signature signer = null;
 if (hashAlg.equals(decodeString("")))
   signer = Signature.getInstance(decodeString(""), decodeString(""));
 else if (hashAlg.equals(decodeString(""))) {
   signer = Signature.getInstance(decodeString(""), decodeString(""));
 }
 else {
   throw new OIDNotFoundException(decodeString(""));
 }

 signer.initSign(userPri);
 signer.update(content);
 byte[] sign = signer.sign();

 Name issuerDN = userCert.getIssuerDnName();

 SignerInfos signerInfos = new SignerInfos();
 SignerInfo signerInfo = new SignerInfo();
 signerInfo.setVersion(new CMSVersion(1));
 SignatureAlgorithmIdentifier sigAlg = null;
 if (hashAlg.equals(decodeString("")))
 {
   signerInfo.setDigestAlgorithm(new DigestAlgorithmIdentifier(CryptographicMessageSyntax.md5));
   sigAlg = new SignatureAlgorithmIdentifier(PKIX1Algorithms88.md5WithRSAEncryption);
 }
 else if (hashAlg.equals(decodeString(""))) {
   signerInfo.setDigestAlgorithm(new DigestAlgorithmIdentifier(CryptographicMessageSyntax.sha_1));
   sigAlg = new SignatureAlgorithmIdentifier(PKIX1Algorithms88.sha1WithRSAEncryption);
 }
 else {
   throw new OIDNotFoundException(decodeString(""));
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
 throw new PKCS7Exception(decodeString("") + e.toString());
}
}

/**
 * Same as buildSignerInfos, but the signing private key is read from the signing-key file under
 * baseDir/userID and decrypted with passWord. A PrivateKeyException from that load keeps its type.
 */
private static SignerInfos buildSignerInfosWithPassword(byte[] content, Certificate signerCert, String userID, char[] passWord, String hashAlg)
throws OIDNotFoundException, PKCS7Exception, PrivateKeyException
{
Pkix1.getDERCoder();
try {
 X509CertificateObject userCert = (X509CertificateObject)signerCert;

 PrivateKey userPri = loadPrivateKey(baseDir, userID, passWord, true);
 Signature signer = null;
 if (hashAlg.equals(decodeString("")))
   signer = Signature.getInstance(decodeString(""), decodeString(""));
 else if (hashAlg.equals(decodeString(""))) {
   signer = Signature.getInstance(decodeString(""), decodeString(""));
 }
 else {
   throw new OIDNotFoundException(decodeString(""));
 }

 signer.initSign(userPri);
 signer.update(content);
 byte[] sign = signer.sign();

 Name issuerDN = userCert.getIssuerDnName();

 SignerInfos signerInfos = new SignerInfos();
 SignerInfo signerInfo = new SignerInfo();
 signerInfo.setVersion(new CMSVersion(1));
 SignatureAlgorithmIdentifier sigAlg = null;
 if (hashAlg.equals(decodeString("")))
 {
   signerInfo.setDigestAlgorithm(new DigestAlgorithmIdentifier(CryptographicMessageSyntax.md5));
   sigAlg = new SignatureAlgorithmIdentifier(PKIX1Algorithms88.md5WithRSAEncryption);
 }
 else if (hashAlg.equals(decodeString(""))) {
   signerInfo.setDigestAlgorithm(new DigestAlgorithmIdentifier(CryptographicMessageSyntax.sha_1));
   sigAlg = new SignatureAlgorithmIdentifier(PKIX1Algorithms88.sha1WithRSAEncryption);
 }
 else {
   throw new OIDNotFoundException(decodeString(""));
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
 throw new PKCS7Exception(decodeString("") + e.toString());
}
}

/**
 * Reads a bundle whose certificates are flag-3 Certificates values, as writePKCS7Test writes, and
 * returns only the user certificate of each. Certification paths and plain certificates are
 * skipped.
 */
public static Certificate[] readPKCS7Test(InputStream input)
throws Exception
{
Coder derCoder = Pkix1.getDERCoder();
try {
 ContentInfo contentInfo = (ContentInfo)derCoder.decode(input, new ContentInfo());

 AbstractData content = contentInfo.getContentType();

 if (!((ObjectIdentifier)content).equalTo(SIGNED_DATA)) {
   throw new Exception(decodeString(""));
 }
 SignedData signedData = (SignedData)derCoder.decode(contentInfo.getContent().getEncodedValueAsStream(), new SignedData());

 ByteArrayOutputStream baos = new ByteArrayOutputStream();

 Enumeration certificates = signedData.getCertificates().elements();
 if (certificates == null) {
   throw new Exception(decodeString(""));
 }
 // The array is sized to the number of choices, so skipped choices leave trailing nulls.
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

   CertificateFactory certificateFactory = CertificateFactory.getInstance(decodeString(""), decodeString(""));

   cert[(i++)] = certificateFactory.generateCertificate(new ByteArrayInputStream(baos.toByteArray()));
 }

 return cert;
}
catch (Exception e)
{
 throw new Exception(decodeString("") + e.toString());
}
}

    /**
     * Builds the same message as the userID overload, but the signer's certificate and private key
     * come from the caller and no PCaPubs chain is looked up. The body is a pair of state loops,
     * described below: one copies the recipient certificates, the other wraps the key for each
     * recipient.
     */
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
            // copyState 1 means test whether another recipient certificate remains; 0 means cast
            // and copy the one at index. Once all are copied, the message is built inside the same
            // loop and the loop exits with result set.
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
                        // keySizes: with PKCS5.branchFlag false, the first decoded name gives key
                        // 8 and IV 8, the second 16 and 16, and the third key 24 and IV 8. For the
                        // third name, matched is reused to carry the IV length into ivLength. No
                        // match throws OIDNotFoundException.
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
                        // recipientState 1 means test whether every recipient has been handled,
                        // and if so encrypt the content and assemble the message; 0 means build
                        // the KeyTransRecipientInfo for recipientIndex and advance. Example: two
                        // recipients give the passes test, wrap 0, test, wrap 1, test, assemble.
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
                                    // The content OID follows the same three-way mapping as the
                                    // key sizes.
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
                                    // With PKCS5.branchFlag false, pubs stays null, so the
                                    // certificate set receives the signer's certificate as a
                                    // single flag-1 choice.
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
                                    // The signature is made over the plaintext with the caller's
                                    // key, matching what verifySignerInfos checks after
                                    // decryption.
                                    SignerInfos signerInfos = buildSignerInfos(content, signerCertificate, signerKey, digestAlgorithm);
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
                                    // Leaves the recipient loop; the break that follows leaves the
                                    // copy loop, and result is returned.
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
        return result;
    }

    /**
     * Signs first, producing a full SignedData ContentInfo with the content embedded, then
     * envelopes those DER bytes for the recipients. The receiver's getEnvelopedData decrypts and,
     * on finding a signed message, verifies it. The signing certificate and key come from
     * keystoreName under baseDir.
     */
    public static byte[] signedAndEnvelopedDataForSmime(byte[] content, String keystoreName, char[] password,
            Certificate[] recipientCertificates, String cipherAlgorithm, String digestAlgorithm) throws Exception {
        byte[] signed = signedData(content, keystoreName, password, digestAlgorithm, true);
        // A null signing result is returned as null without enveloping.
        if (signed == null) {
            return null;
        }
        return envelopedData(signed, recipientCertificates, cipherAlgorithm);
    }

    /**
     * Same two-step sign-then-envelope, with the caller's certificate and private key.
     */
    public static byte[] signedAndEnvelopedDataForSmime(byte[] content, Certificate signerCertificate, PrivateKey signerKey,
            Certificate[] recipientCertificates, String cipherAlgorithm, String digestAlgorithm) throws Exception {
        byte[] signed = signedData(content, signerCertificate, signerKey, digestAlgorithm, true);
        if (signed == null) {
            return null;
        }
        return envelopedData(signed, recipientCertificates, cipherAlgorithm);
    }

    /**
     * Signs content with key and returns the DER of a ContentInfo of type SIGNED_DATA holding one
     * SignerInfo and the signer's certificate. With includeContent false the eContent is left out;
     * the result is a detached signature that getSignedData can check only when given the content
     * as tbsData.
     */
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
                // pickNames: if the first decoded digest name matched, the Signature is created at
                // once. Otherwise, algorithmName and providerName briefly hold digestAlgorithm and
                // the second decoded name, so their equals performs the second test. Both are then
                // replaced by the decoded Signature algorithm and provider names. No match throws
                // OIDNotFoundException.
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
            // The signature covers the raw content, and no signed attributes are built, matching
            // getSignedData and verifySignedDataContent.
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
            // pubs stays null, so only the signer's certificate is added, as a flag-1 choice.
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
            // The eContent type is DATA either way; only the presence of the content depends on
            // includeContent.
            if (!branchFlag) {
                if (includeContent) {
                    contentInfo.setEContent(new OctetString(content));
                }
                data.setEncapContentInfo(contentInfo);
            }
            SignerInfos signerInfos = new SignerInfos();
            SignerInfo signerInfo = new SignerInfo();
            signerInfo.setVersion(new CMSVersion(1));
            // The signer's digest and signature OIDs follow the same two names as the Signature
            // choice above, so the stored identifiers describe how the signature was actually
            // made.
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
    
    /**
     * File-based signedData. array is the content, s the user directory under baseDir from which
     * the signing certificate and private key are loaded, and array2 the key password. s2 is the
     * digest name, and b says whether the content is embedded. The rest matches the
     * certificate-and-key overload.
     */
    public static byte[] signedData(final byte[] array, final String s, final char[] array2, final String s2, final boolean b) throws OIDNotFoundException, PKCS7Exception, OSSException, CertException, PrivateKeyException {
        final boolean branchFlag = eldelor.jce.provider.pkcs.PKCS5.branchFlag;
        final Coder derCoder = Pkix1.getDERCoder();
        try {
            final X509CertificateObject certificate = loadCertificate(PKCS7.baseDir, s, true);
            // Both loads use the signing file names (forSign true). A missing or undecryptable key
            // surfaces as PrivateKeyException.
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
            // caPubs is a final null, so the set receives only the signing certificate, as a
            // flag-1 choice.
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
    
    /**
     * Decodes a ContentInfo and hands its inner bytes to the reader for its type. DATA returns the
     * bytes and ENCRYPTED_DATA decrypts with the password array. ENVELOPED_DATA and
     * SIGNEDANDENVELOPED_DATA use certificate and privateKey, and SIGNED_DATA is verified with no
     * detached content. Unknown types return null.
     */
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
                // Because tbsData is null here, a detached signature cannot be verified through
                // this path.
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
    
    /**
     * File-based dispatcher. s names the user directory under baseDir whose key-management
     * certificate and private key open enveloped messages. array is the password for that private
     * key, or for ENCRYPTED_DATA. Unknown content types return null.
     */
    public static byte[] verifyPKCS7(final InputStream inputStream, final String s, final char[] array) throws OIDNotFoundException, OSSException, PKCS7Exception, CertException, PrivateKeyException {
        final boolean branchFlag = eldelor.jce.provider.pkcs.PKCS5.branchFlag;
        final Coder derCoder = Pkix1.getDERCoder();
        try {
            byte[] array2 = null;
            final ContentInfo contentInfo = (ContentInfo)derCoder.decode(inputStream, new ContentInfo());
            final ObjectIdentifier contentType = contentInfo.getContentType();
            final OpenType content = contentInfo.getContent();
            // With PKCS5.branchFlag false, each failed test moves n on to the next content type,
            // so the types are tried in the order DATA, ENCRYPTED_DATA, ENVELOPED_DATA,
            // SIGNED_DATA, SIGNEDANDENVELOPED_DATA.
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
                    // SIGNED_DATA content is first test-decoded as a SignedData; if that fails, it
                    // is treated as a certificate trust list and checked by verifyCtl. The test
                    // result is discarded, and the chosen verifier decodes the content again.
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
    
    /**
     * Writes a certificate-only bundle to outputStream. It is a SignedData with the default
     * version, empty digest algorithms and signer infos, a DATA eContent type with no content, and
     * one flag-1 choice per certificate in array order. readPKCS7 reads it back. The stream is
     * written to but not closed.
     */
    public static void writePKCS7(final Certificate[] array, final OutputStream outputStream) throws Exception {
        final boolean branchFlag = eldelor.jce.provider.pkcs.PKCS5.branchFlag;
        final Coder derCoder = Pkix1.getDERCoder();
        try {
            final SignedData signedData = new SignedData();
            final CertificateSet set = new CertificateSet();
            int i = 0;
            // n is the loop state when PKCS5.branchFlag is false: 1 means test whether
            // certificates remain and encode the bundle when none do, 0 means add array[i]. An
            // empty array writes a bundle with an empty certificate set.
            int n = branchFlag ? 0 : 1;
            while (true) {
                if (n == 0) {
                    // Each Java certificate is converted to the ASN.1 type by decoding its DER
                    // encoding.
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
    
    /**
     * Writes a bundle with a single flag-3 choice: array[0] is the user certificate and the
     * remaining entries, in order, form its certification path. readPKCS7Test returns only the
     * user certificate, while extractCertificates and getCertificatesFromSignedData return all of
     * them. An empty array fails on array[0] and is rethrown with a decoded prefix.
     */
    public static void writePKCS7Test(final Certificate[] array, final OutputStream outputStream) throws Exception {
        final boolean branchFlag = eldelor.jce.provider.pkcs.PKCS5.branchFlag;
        final Coder derCoder = Pkix1.getDERCoder();
        try {
            final SignedData signedData = new SignedData();
            final CertificateSet set = new CertificateSet();
            final eldelor.pkix1.pkix1explicit88.Certificate certificate = (eldelor.pkix1.pkix1explicit88.Certificate)derCoder.decode(new ByteArrayInputStream(array[0].getEncoded()), new eldelor.pkix1.pkix1explicit88.Certificate());
            final PCaPubs caPubs = new PCaPubs();
            // The path loop starts at index 1 because index 0 is the user certificate.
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
        // Each character is combined in place with one of five mask values, chosen by its index
        // modulo 5, and a new String is built from the array. XOR is its own inverse, so applying
        // the same cycle twice returns the input.
        final char[] charArray = s.toCharArray();
        final int length = charArray.length;
        int i = 0;
        int n;
        // n is the loop state: 1 means check whether characters remain, 0 means transform
        // character i. A one-character string starts directly in the transforming state, with the
        // same outcome, since the check would pass.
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
                // The mask repeats every five characters. For example, index 7 uses case 2 and
                // index 10 uses case 0.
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
