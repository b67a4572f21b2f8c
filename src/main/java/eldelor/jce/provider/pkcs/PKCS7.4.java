package eldelor.jce.provider.pkcs;

import com.oss.asn1.AbstractBinary;
import com.oss.asn1.AbstractContainer;
import com.oss.asn1.AbstractData;
import com.oss.asn1.Choice;
import com.oss.asn1.Coder;
import com.oss.asn1.DecodeFailedException;
import com.oss.asn1.DecodeNotSupportedException;
import com.oss.asn1.HugeInteger;
import com.oss.asn1.OpenType;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.Enumeration;

import ixtatec.crypto.Cipher;
import ixtatec.crypto.spec.IvParameterSpec;
import ixtatec.crypto.spec.SecretKeySpec;
import eldelor.jce.provider.x509.X509CertificateObject;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.cryptographicmessagesyntax.CBCParameter;
import eldelor.pkix1.cryptographicmessagesyntax.CryptographicMessageSyntax;
import eldelor.pkix1.cryptographicmessagesyntax.EnvelopedData;
import eldelor.pkix1.cryptographicmessagesyntax.IssuerAndSerialNumber;
import eldelor.pkix1.cryptographicmessagesyntax.KeyTransRecipientInfo;
import eldelor.pkix1.cryptographicmessagesyntax.RecipientInfo;
import eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier;
import eldelor.pkix1.pkix1explicit88.PKIX1Explicit88;

/**
 * <p>
 * 부인방지를 제공하며 PKCS#7 형식의 서명데이터를 생성, 검증한다.
 * </p>
 * 
 */
public class PKCS7 {
	/**
	 * 암호화 된 데이터
	 */
	public static final String EnvelopedData = "";

	public static String baseDir;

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
				iv = ((CBCParameter)coder.decode(((AlgorithmIdentifier)envelopedData.getEncryptedContentInfo().getContentEncryptionAlgorithm()).getParameters().getEncodedValueAsStream(),new CBCParameter())).byteArrayValue();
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
			keyCipher.init(Cipher.DECRYPT_MODE, prikey);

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
			cipher.init(Cipher.DECRYPT_MODE,key,new IvParameterSpec(iv));
			byte[] content = cipher.doFinal(encryptedContent);
			ByteArrayInputStream contentStream = new ByteArrayInputStream(content);

			// 복호화된 내용이 서명 데이터이면 검증하여 원본을 추출한다.
			if(!branchFlag){
				if(!getPKCS7Type(contentStream).equals(decodeString("")))
					return content;
				contentStream = new ByteArrayInputStream(content);
			}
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

	private static byte[] decryptAndVerify(Coder coder, OpenType open, String keyStoreID, char[] passwd)
		throws OIDNotFoundException,PKCS7Exception,OSSException,CertException,PrivateKeyException{
		boolean branchFlag = PKCS5.branchFlag;
		try	{
			byte[] encryptedKey = null;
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
}
