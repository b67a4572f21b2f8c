package eldelor.jce.provider.pkcs;

import com.oss.asn1.AbstractBinary;
import com.oss.asn1.Choice;
import com.oss.asn1.Coder;
import com.oss.asn1.DecodeFailedException;
import com.oss.asn1.DecodeNotSupportedException;
import com.oss.asn1.HugeInteger;
import com.oss.asn1.INTEGER;
import com.oss.asn1.ObjectIdentifier;
import com.oss.asn1.OctetString;
import com.oss.asn1.OpenType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.Enumeration;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.cryptographicmessagesyntax.CertificateChoices;
import eldelor.pkix1.cryptographicmessagesyntax.ContentInfo;
import eldelor.pkix1.cryptographicmessagesyntax.CryptographicMessageSyntax;
import eldelor.pkix1.cryptographicmessagesyntax.DigestAlgorithmIdentifier;
import eldelor.pkix1.cryptographicmessagesyntax.IssuerAndSerialNumber;
import eldelor.pkix1.cryptographicmessagesyntax.SignedData;
import eldelor.pkix1.cryptographicmessagesyntax.SignedDataCTL;
import eldelor.pkix1.cryptographicmessagesyntax.SignerIdentifier;
import eldelor.pkix1.cryptographicmessagesyntax.SignerInfo;
import eldelor.pkix1.cryptographicmessagesyntax.SignerInfos;
import eldelor.pkix1.pkix1algorithms88.PKIX1Algorithms88;
import eldelor.pkix1.pkix1explicit88.Attribute;
import eldelor.pkix1.pkix1explicit88.AttributeValue;
import eldelor.pkix1.pkix1explicit88.Certificates;
import eldelor.pkix1.pkix1implicit88.ObjectID;
import eldelor.pkix1.pkixcmp.SignatureAlgorithmIdentifier;

public class PKCS7 {

	public static final ObjectID SIGNED_DATA;

	public static final String SignedData = "";
	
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
					if(enums == null || !enums.hasMoreElements()) break firstSigner;
					obj = enums.nextElement();
				}
				SignerInfo signerInfo = (SignerInfo)obj;
				digestAlgorithm = signerInfo.getDigestAlgorithm();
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
				digestedContent = ((OpenType)openType2).getEncodedValue();

				/*
				 * Digest the content by MD5 or SHA-1 and compare it with the message digest attribute.
				 */
				if (digestAlgorithm.getAlgorithm().equals(CryptographicMessageSyntax.md5)) {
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
			digestedContent = ctl.getCtlContentInfo().getContent().getEncodedValue();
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
			certs = new Certificate[sd.getCertificates().getSize()];
			int i = 0;
			while (enums.hasMoreElements()) {
				CertificateChoices cc = (CertificateChoices)enums.nextElement();
				if( cc.getChosenFlag() != 1)
				{
					continue;
				}
				eldelor.pkix1.pkix1explicit88.Certificate c = (eldelor.pkix1.pkix1explicit88.Certificate)cc.getChosenValue();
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
}
