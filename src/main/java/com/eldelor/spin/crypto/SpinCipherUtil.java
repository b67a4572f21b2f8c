package com.eldelor.spin.crypto;

import com.eldelor.spin.crypto.impl.CuBASE64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;

import ixtatec.crypto.Cipher;
import ixtatec.crypto.Mac;
import ixtatec.crypto.SecretKey;
import ixtatec.crypto.spec.IvParameterSpec;
import ixtatec.crypto.spec.SecretKeySpec;

import eldelor.jce.provider.pkcs.PKCS5;
import eldelor.jce.provider.pkcs.PKCS7;
import eldelor.jce.util.Base64;
import eldelor.jce.util.JCEUtil;

/** 암복호화관련 각종구현
 *
 */
public class SpinCipherUtil
{
    private IvParameterSpec m_IvSpec = null;
    private SecretKey       m_SecretKey = null;
    private String          m_Algorithm = null;


    /** 키와 IV를 가지고 초기화
     *
     * @param szAlgorithm 알고리즘
     * @param skeyBytes 키
     * @param IVBytes IV
     * @throws Exception 알고리즘이 잘못되었거나, 키와 IV생성 오류시
     */
    public SpinCipherUtil(String szAlgorithm, byte [] skeyBytes, byte [] IVBytes) throws Exception {
        m_Algorithm = szAlgorithm;

        m_SecretKey = (SecretKey)new SecretKeySpec(skeyBytes, szAlgorithm);
        m_IvSpec =  new IvParameterSpec(IVBytes);

    }

    /**
   	 * 대칭키를 생성
   	 * @return 	randKey
   	 * @throws Exception
   	 */
   	public static byte[] genRandomKey(int nSize) throws Exception
   	{
   		try
   		{
   			 // 임의의 바이트배열 생성
   			byte[] randKey = new byte[nSize];
   			SecureRandom rand = new SecureRandom();
   			rand.nextBytes(randKey);

   		     return randKey;
   		}
   		catch (Exception e)
   		{
   			throw e;
   		}
   	}

    public static String doEncryptEncodeRSA(String data, String signCertPath) throws Exception
    {
        try
        {
            Certificate cert = readServerCertificate(signCertPath);
            Certificate[] otherCerts = new Certificate[1];
            otherCerts[0] = cert;

            byte[] enEnvelopedData = PKCS7.envelopedData(data.getBytes(),otherCerts,"SEED");
            return new String(CuBASE64.encode(enEnvelopedData));
        }
        catch (Exception e)
        {
            throw e;
        }
    }

	/**
	 * 데이터를 RSA로 암호화 후 Base64 인코딩후 리턴
	 * @param data 				대상데이터
	 * @param signCertPath 		공유용 (x509 Signed Certificate format)
	 * @return coded 			데이터
	 * @throws Exception
	 */
  	public static String doEncryptEncodeRSA(byte[] data, String signCertPath) throws Exception
  	{
  		try
  		{
  			Certificate cert = readServerCertificate(signCertPath);
  			if (cert == null)
  			{
  				System.out.println("cert is null");
  			}
  			Certificate[] otherCerts = new Certificate[1];
  			otherCerts[0] = cert;

  			byte[] enEnvelopedData = PKCS7.envelopedData(data,otherCerts,"SEED");
  			return new String(CuBASE64.encode(enEnvelopedData));
  		}
  		catch (Exception e)
  		{
  			throw e;
  		}
  	}

  	/**
   	 * 데이터를 RSA로 암호화 후 리턴
   	 * @param data 				대상데이터
   	 * @param signCertPath 		공유용 (x509 Signed Certificate format)
   	 * @return coded 			데이터
   	 * @throws Exception
   	 */
    public static byte[] doEncryptRSA(byte[] data, String signCertPath) throws Exception
    {
    	try
        {
    		Certificate cert = null;
    		Certificate[] otherCerts = null;

    		byte[] bytes = null;
    		cert = readServerCertificate(signCertPath);
            if (cert == null)
            	throw new Exception("Invalid certificate path.");

            otherCerts = new Certificate[1];
            otherCerts[0] = cert;

            bytes = PKCS7.envelopedData(data, otherCerts, "SEED");
            return bytes;
        }
    	catch (Exception e)
        {
            throw e;
        }
    }

	/**
	 * Base64 인코딩된 암호화 데이터를 decoding한 후 RSA로 복호화
	 *
	 * @param encodedData 		대칭키 base64인코딩한것을 암호화 한 것
	 * @param priPasswd
	 * @param signCertPath 		공유용 (x509 Signed Certificate format)
	 * @param signPriPath 		저장용
	 * @return plainData 			대칭키 최초원본
	 * @throws Exception
	 */
  	public static byte[] doDecodeDecryptRSA(String encodedData, String priPasswd, String signCertPath, String signPriPath) throws Exception
   	{
   		try
   		{
   			Certificate cert = readServerCertificate(signCertPath);
   			PrivateKey priKey  = readServerPrivateKey(priPasswd, signPriPath);

   			byte[] decode = Base64.decode(encodedData);
   			byte[] deEnvelopedData = PKCS7.verifyPKCS7(new ByteArrayInputStream(decode),
   					cert,priKey,null);

   			return deEnvelopedData;
   		}
   		catch (Exception e)
   		{
   			throw e;
   		}
   	}

  	/**
     * 암호화된 데이터를 복호화하여 리턴
     * @param encryptedData 		암호화된 대칭키 (base64decode하지 않은 것)
     * @param priPasswd
     * @param signCertPath 			공유용 (x509 Signed Certificate format)
     * @param signPriPath 			저장용
     * @return plainData 			대칭키 원본
     * @throws Exception
     */
    public static byte[] doDecryptRSA(byte[] encryptedData, String priPasswd, String signCertPath, String signPriPath) throws Exception
    {
    	try
        {
    		Certificate cert = null;
   			PrivateKey priKey  = null;
   			byte[] bytes = null;

   			cert = readServerCertificate(signCertPath);
   			priKey  = readServerPrivateKey(priPasswd, signPriPath);
   			bytes = PKCS7.verifyPKCS7(new ByteArrayInputStream(encryptedData),
   					cert, priKey, null);
   			return bytes;
        }
    	catch (Exception e)
        {
            throw e;
        }
    }

    public static String getCertDN(String signeddata) throws Exception
    {
        byte[] certbytes = null;
        String ret = null;
        Certificate[] certss = null;
        X509Certificate x509cert = null;
        JCEUtil.initProvider();

        certbytes = Base64.decode(signeddata);

        try
        {
            certss = PKCS7.getCertsForPKCS7(new ByteArrayInputStream(certbytes));

            if (certss == null)
            {
              throw new Exception("Fail to get certificate from signed data");
            }

            x509cert = (X509Certificate)certss[0];
            ret = x509cert.getSubjectDN().toString();

            return ret;

        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 서버전용 인증서의 비밀키를 읽어옴
     * @param key 			password
     * @param signPriPath 	저장용 (인증서로 password)
     * @return PrivateKey
     * @throws Exception
     */
    public static PrivateKey readServerPrivateKey(String key, String signPriPath)
    	throws Exception
    {
   		PrivateKey privateKey = null;
        FileInputStream fis = null;
   		try
   		{
   			fis = new FileInputStream(signPriPath);
   			char[] password = key.toCharArray();


   			ByteArrayOutputStream bOut = new ByteArrayOutputStream();
   			PKCS5.PKCS5Decode(fis,password, bOut);
   			KeyFactory kf = KeyFactory.getInstance("RSA","Eldelor");
   			PKCS8EncodedKeySpec pkcs8Spec = new PKCS8EncodedKeySpec
   	                (PKCS5.privateKeyInfoEncodeValue(bOut.toByteArray()));
   			privateKey = kf.generatePrivate(pkcs8Spec);
            
   			fis.close();
   			fis = null;
   			return privateKey;
   		}
   		catch (Exception e)
   		{
   			throw e;
   		}
   		finally 
        {
            if(fis != null)
    		{
                fis.close();
    		}
        }
    }

   	/**
      * 서버전용 인증서 로드
      * @param signCertPath 		공유용 (x509 Signed Certificate format)
      * @return Certificate
      * @throws Exception
      */
     public static Certificate readServerCertificate(String signCertPath)
     	throws Exception
     {
    	 Certificate certificate = null;
         FileInputStream fis = null;
         
    	try
         {
            fis = new FileInputStream(signCertPath);
    		CertificateFactory cf = CertificateFactory.getInstance("X.509","Eldelor");
    		certificate = cf.generateCertificate(fis);
            
            fis.close();
            fis = null;
    		return certificate;
         }
    	catch (Exception e)
         {
             throw e;
         }
         finally 
         {
             if(fis != null)
     		{
                 fis.close();
     		}
         }
     }

	/**
	 * 서버전용 인증서의 비밀키로 복호화 수행
	 * @param encryptData 			암호화 데이터
     * @param priKey 				비밀키
	 * @return plainText 			평문
	 * @throws Exception
	 */
	public static byte[] RSADecrypt(byte[] encryptData, PrivateKey priKey) throws Exception
	{
	   	try
	   	{
	   		 Cipher rsaCipher = Cipher.getInstance("RSA","Eldelor");
		     // 2: 복호화 모드
		     rsaCipher.init(2, priKey);

		     byte[] plainText = rsaCipher.doFinal(encryptData);
		     return plainText;
	   	}
	   	catch (Exception e)
	    {
	    	throw e;
	    }
	}

	 /**
     * 사용자가 공유용 인증서의 공유키로 암호화 수행함.
     *
     * @param fPlainText	평문
     * @param fPtbKey 		공유키
     * @return cipherText 	암호문
     * @throws Exception
     */
    public static byte[] RSAEncryptWithPublicKey(byte[] fPlainText, PublicKey fPtbKey) throws Exception
    {
    	try
    	{
    		Cipher rsaCipher = Cipher.getInstance("RSA","Eldelor");
    		// 1: 암호화 모드
    		rsaCipher.init(1, fPtbKey);

    		byte[] cipherText = rsaCipher.doFinal(fPlainText);
    		return cipherText;
    	}
    	catch (Exception e)
      	{
          	throw e;
      	}
    }

    /**
     * HMAC 처리 
     * 
     * @param keyBytes 				키
     * @param toBeSigned			평문
     * @param fsAlg 			해쉬알고리즘
     * @return byte[] 				해쉬처리된 데이터 (바이트배열)
     * @throws Exception
     */
    public static byte[] doHMac(byte[] keyBytes, byte[] toBeSigned, String fsAlg) throws Exception
    {
    	try
    	{
    		SecretKey key = new SecretKeySpec(keyBytes, fsAlg);
    		Mac mac = Mac.getInstance(fsAlg, "Eldelor");
    		mac.init(key);

    		mac.update(toBeSigned);
    		byte[] macData = mac.doFinal();
    		return macData;
    	}
    	catch (Exception e)
    	{
    		throw e;
    	}
    }
    
    /**
     * [특정 사용자] 전용 Master Key관련 Job을 수행
     *  사용자의 개인선 키로 대칭키(Master Key)를 복호화 한 후
     *  나온 결과 byte[]의 앞 16바이트로 대칭키와 IV를 만들어
     *	대칭키 객체 생성
     * 
     * @param strMasterKey 	대칭키를 사용자 인증서의 공유키로 암호화 한것
     * @param sLoginCert 	로그인용 Sign인증서
     * @param sLoginPri 	로그인용 개인키
     * @param sLoginPwd 	로그인용 password
     * @return SpinCipherUtil		SpinCipher 객체
     * @throws Exception
     */
    public static SpinCipherUtil getMasterCipherUtil(String strMasterKey, String sLoginCert, String sLoginPri, String sLoginPwd) throws Exception
    {
    	byte[] keyiv = null;
   		byte[] skey = new byte[16];
   		byte[] iv = new byte[16];
   		SpinCipherUtil cipher = null;
    	try
    	{
    		keyiv = SpinCipherUtil.doDecodeDecryptRSA(strMasterKey, sLoginPwd, sLoginCert, sLoginPri);
     		
       		System.arraycopy(keyiv, 0, skey, 0, 16);
       		System.arraycopy(keyiv, 0, iv, 0, 16);

       		cipher = new SpinCipherUtil("SEED", skey, iv);
       		return cipher;
    	}
    	catch (Exception e)
    	{
    		throw e;
    	}
    }
    
    /**
     * Decrypt with the member key
     * Base64 decoded in and decrypted out it is original return
     * @param cipherText 	Base64 encoded in cipher key
     * @return plainText 	original return
     * @throws Exception
     */
    public byte[] doDecodeDecrypt(String cipherText) throws Exception
    {
    	byte[] decodeData = null;
    	byte[] decryptedData = null;
    	
    	try
    	{
    		decodeData = Base64.decode(cipherText.getBytes());
    		decryptedData = this.doDecrypt(decodeData);
            
            return decryptedData;
    	}
    	catch (Exception e)
    	{
    		throw e;
    	}
    }
    
    /**
     * Decrypt with the member key
     * @param encryptedData 	암호화된 데이터
     * @return plainText 	복호화된 평문 리턴
     * @throws Exception
     */
    public byte[] doDecrypt(byte[] encryptedData) throws Exception
    {
        Cipher cipher = null;
        byte[] plainText = null;
        
        try
        {
            cipher = Cipher.getInstance(m_Algorithm + "/CBC/PKCS5Padding", "Eldelor");
            // 2: 복호화 모드
            cipher.init(2, m_SecretKey, m_IvSpec);

            plainText = cipher.doFinal(encryptedData);
            return plainText;
        }
        catch (Exception e)
        {
        	throw e;
        }
    }

    /**
     * Base64 인코딩된 암호화 대칭키를 사용자 인증서의 개인키로 복호화하여 Key와 IV를 추출
     * @param mKey 		암호화된 대칭키 (Base64 인코딩된 것)
     * @param cert 		사용자 공유키 인증서
     * @param priv 		사용자 개인키
     * @param pin 		개인키 패스워드
     * @return keyiv 	대칭키+IV 
     * @throws Exception
     */
    public byte[] decryptMasterKeyWithCert(String mKey, String cert, String priv, String pin) throws Exception
    {
        byte[] keyiv = null;
        
        try 
        {
            keyiv = SpinCipherUtil.doDecodeDecryptRSA(mKey, pin, cert, priv);
            return keyiv;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * for Encoding byte data
     * @param b 		binary data
     * @return String 	String encoded data
     * @throws Exception
     */
    public static String encodeBase64(byte[] b) throws Exception
    {
        try
        {
            return new String(CuBASE64.encode(b));
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * Base64 디코딩
     * 
     * @param s 		입력데이터
     * @return binary 	바이너리결과 리턴
     * @throws Exception
     */
    public static byte[] decodeBase64(String s) throws Exception
    {
        try
        {
            return CuBASE64.decode(s.getBytes());
        }
        catch (Exception e)
        {
            throw e;
        }
    }       
}
