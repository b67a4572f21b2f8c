package eldelor.jce.provider.pkcs;
import com.oss.asn1.AbstractContainer;
import com.oss.asn1.AbstractObjectIdentifier;
import com.oss.asn1.Coder;
import com.oss.asn1.DecodeFailedException;
import com.oss.asn1.DecodeNotSupportedException;
import com.oss.asn1.EncodeFailedException;
import com.oss.asn1.EncodeNotSupportedException;
import com.oss.asn1.ObjectIdentifier;
import com.oss.asn1.OpenType;
import com.oss.util.ASN1ObjidFormat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.security.PrivateKey;
import java.security.SecureRandom;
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
import eldelor.pkix1.cryptographicmessagesyntax.ContentEncryptionAlgorithmIdentifier;
import eldelor.pkix1.cryptographicmessagesyntax.ContentInfo;
import eldelor.pkix1.cryptographicmessagesyntax.ContentType;
import eldelor.pkix1.cryptographicmessagesyntax.CryptographicMessageSyntax;
import eldelor.pkix1.cryptographicmessagesyntax.EncryptedContent;
import eldelor.pkix1.cryptographicmessagesyntax.EncryptedContentInfo;
import eldelor.pkix1.cryptographicmessagesyntax.EncryptedKey;
import eldelor.pkix1.cryptographicmessagesyntax.EnvelopedData;
import eldelor.pkix1.cryptographicmessagesyntax.IssuerAndSerialNumber;
import eldelor.pkix1.cryptographicmessagesyntax.KeyEncryptionAlgorithmIdentifier;
import eldelor.pkix1.cryptographicmessagesyntax.KeyTransRecipientInfo;
import eldelor.pkix1.cryptographicmessagesyntax.RecipientIdentifier;
import eldelor.pkix1.cryptographicmessagesyntax.RecipientInfo;
import eldelor.pkix1.cryptographicmessagesyntax.RecipientInfos;
import eldelor.pkix1.cryptographicmessagesyntax.SignedAndEnvelopedData;
import eldelor.pkix1.pkix1algorithms88.PKIX1Algorithms88;
import eldelor.pkix1.pkix1explicit88.CertificateSerialNumber;
import eldelor.pkix1.pkix1explicit88.Certificates;
import eldelor.pkix1.pkix1explicit88.Name;
import eldelor.pkix1.pkix1explicit88.PCaPubs;
import eldelor.pkix1.pkix1explicit88.PKIX1Explicit88;
import eldelor.pkix1.pkix1implicit88.ObjectID;

/**
 * <p/>
 * PKCS#7 메시지를 생성하고, PKCS#7 메시지에서 인증서를 추출하는 클래스이다.
 */

public class PKCS7 {

	public static String signCert;
	
	public static String kmCert;

	public static final String EnvelopedData = "";
	
	public static final String SignedAndEnvelopedData = "";

	public static final ObjectID SIGNED_DATA;

	public static final ObjectID ENVELOPED_DATA;

	public static final ObjectID SIGNEDANDENVELOPED_DATA;

	public static String baseDir;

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
			userXCerts = new X509CertificateObject[recipientCerts.length];
			for (int i = 0; i < userXCerts.length; i++)
				userXCerts[i] = (X509CertificateObject) recipientCerts[i];

			// EnvelopedData를 만들기 위한 결과 객체선언
			EnvelopedData envedData = new EnvelopedData();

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

			SecureRandom secureRandom = new SecureRandom();
			secureRandom.nextBytes(groupKey);
			secureRandom.nextBytes(iv);

			// RecipientInfos 객체 선언
			RecipientInfos recipientInfos = new RecipientInfos();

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

			OpenType param = new OpenType(new CBCParameter(iv), coder);

			ContentEncryptionAlgorithmIdentifier ceas = null;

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

			StringBuffer pcaPubs = new StringBuffer();
			pcaPubs.append(srcFile).append("").append(dirName).append("")
					.append(decodeString(""));

			InputStream in = new FileInputStream(pcaPubs.toString());
			PCaPubs pCaPubs = (PCaPubs) coder.decode(in, new PCaPubs());
			return pCaPubs;
		} catch (Exception e) {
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

			InputStream is = new FileInputStream(sb.toString());

			CertificateFactory certFact = CertificateFactory.getInstance(
					decodeString(""), decodeString(""));

			X509CertificateObject cert = (X509CertificateObject) certFact
					.generateCertificate(is);
			is.close();
			return cert;
		} catch (FileNotFoundException fe) {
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
		Coder coder = Pkix1.getDERCoder();

		try {
			Certificate[] rets = null;
			ContentInfo contentInfo = (ContentInfo) coder.decode(in,
					new ContentInfo());

			ObjectIdentifier args = contentInfo.getContentType();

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

		Coder coder = Pkix1.getDERCoder();

		try {
			SignedAndEnvelopedData signedAndEnvData = (SignedAndEnvelopedData) coder
					.decode(in, new SignedAndEnvelopedData());

			Enumeration certEnum = ((AbstractContainer) signedAndEnvData
					.getCertificates()).elements();

			Certificate[] rets = new Certificate[((AbstractContainer) signedAndEnvData
					.getCertificates()).getSize()];

			int index = 0;
			if (certEnum != null) {
				while (certEnum.hasMoreElements()) {
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					CertificateChoices certChoice = (CertificateChoices) certEnum
							.nextElement();

					if (certChoice.getChosenFlag() == 1) {
						coder
								.encode(
										(eldelor.pkix1.pkix1explicit88.Certificate) certChoice
												.getChosenValue(), bos);

						CertificateFactory cf = CertificateFactory
								.getInstance(decodeString(""), decodeString(""));
						rets[index++] = cf.generateCertificate(new ByteArrayInputStream(bos.toByteArray()));

					} else if (certChoice.getChosenFlag() == 3) {

						Certificates pkcs12Cert = (Certificates) certChoice
								.getChosenValue();

						coder.encode(pkcs12Cert.getUserCertificate(), bos);

						CertificateFactory cf = CertificateFactory
								.getInstance(decodeString(""), decodeString(""));

						rets[index++] = cf.generateCertificate(new ByteArrayInputStream(bos.toByteArray()));
						bos.reset();

						AbstractContainer members = pkcs12Cert
								.getCertificationPath();

						// 인증서 경로가 없으면 더 이상 읽지 않는다.
						if (members == null)
							break;

						Certificate[] tmp = new Certificate[rets.length
								+ members.getSize()];

						System.arraycopy(rets, 0, tmp, 0, rets.length);

						Enumeration memberEnum = members.elements();
						index = rets.length;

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

		Coder coder = Pkix1.getDERCoder();

		try {
			ContentInfo contentInfo = (ContentInfo) coder.decode(in,
					new ContentInfo());
			contentInfo.getContentType();

			InputStream encodedContent = contentInfo.getContent()
					.getEncodedValueAsStream();

			// KM Certificate
			Certificate km_sign = loadCertificate(baseDir, signToMailName, false);
			// KM Certificate에 대응하는 개인키를 복호화
			PrivateKey prvKey = loadPrivateKey(baseDir,
					signToMailName, pwd, false);

			byte[] decrypted = decryptEnvelopedContent(encodedContent,
					km_sign, prvKey);

			if (decrypted == null)
				throw new CertException(
						decodeString(""));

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
}
