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
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.PrivateKey;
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
import eldelor.pkix1.cryptographicmessagesyntax.CertificateChoices;
import eldelor.pkix1.cryptographicmessagesyntax.CryptographicMessageSyntax;
import eldelor.pkix1.cryptographicmessagesyntax.IssuerAndSerialNumber;
import eldelor.pkix1.cryptographicmessagesyntax.KeyTransRecipientInfo;
import eldelor.pkix1.cryptographicmessagesyntax.RecipientInfo;
import eldelor.pkix1.cryptographicmessagesyntax.SignedAndEnvelopedData;
import eldelor.pkix1.cryptographicmessagesyntax.SignedData;
import eldelor.pkix1.cryptographicmessagesyntax.SignerInfo;
import eldelor.pkix1.pkix1algorithms88.PKIX1Algorithms88;
import eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier;
import eldelor.pkix1.pkix1explicit88.Certificates;
import eldelor.pkix1.pkix1explicit88.PKIX1Explicit88;
import eldelor.pkix1.pkix1implicit88.ObjectID;

/**
 * PKCS#7 블록의 SignedAndEnvelopedData 타입과 SignedData 타입에 대하여 데이터를 생성하고,
 *   이를 공개키 검증 및 개인키 복호화를 통해 내용을 검증하여 되돌린다.
 *  
 */
public class PKCS7 
{
	public static final String SignedData = "";
	public static final String SignedAndEnvelopedData = "";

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

			if(pk7.getEncapContentInfo().getEContent() != null)
	   			hcontentVal = ((AbstractBinary)pk7.getEncapContentInfo().getEContent()).byteArrayValue();
			else
				hcontentVal = tbsData;
					
			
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

	// signedData (verify and return signedData)
	private static byte[] verifySignedDataContent(Coder asn1_Coder, OpenType openType)
       throws OIDNotFoundException, PKCS7Exception, OSSException, CertException
	{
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
}
