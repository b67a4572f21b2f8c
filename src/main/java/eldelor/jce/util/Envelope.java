package eldelor.jce.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;

import eldelor.jce.provider.pkcs.PKCS5;
import eldelor.jce.provider.pkcs.PKCS7;

/**
 * @정의 : 암호화 전자봉투
 * @description : 암호화 전자봉투
 */
public class Envelope {

	/**
	 * 전자봉투 데이터 생성 하는 메소드
	 * @param file - 입력받을 파일 경로
	 * @param cert - 수신자 인증서
	 * @return 전자봉투 데이터 리턴
	 */
	public static byte[] envelopedData(String file, Certificate cert) throws Exception {
		byte [] data = null;

		// 수신자 인증서 리스트 - [0] : 수신자 인증서
		Certificate [] certs = new Certificate[1];
		try{
			certs[0] = cert;

			FileInputStream in = new FileInputStream(file);
			data = new byte[in.available()];
			in.read(data, 0, data.length);
			in.close();

			data = PKCS7.envelopedData(data, certs, xorDecode(""));

		}catch(IOException ex){
			System.out.println(ex.getMessage());
			return null;
		}

		return data;
	}

	/**
	 *  전자봉투 데이터를 검증을 확인하고 자료를 리턴 하는 메소드
	 * @param file - 입력받을 파일 경로
	 * @param cert - 수신자 인증서
	 * @param key - 수신자 비밀키
	 * @return 전자봉투 데이터 리턴
	 */
	public static byte[] envelopedDataVerify(String file, Certificate cert, PrivateKey key) throws Exception {
		byte [] data = null;

		try{
			FileInputStream in = new FileInputStream(file);
			data = new byte[in.available()];
			in.read(data, 0, data.length);
			in.close();

			data = PKCS7.verifyPKCS7(new ByteArrayInputStream(data), cert, key, null);

		}catch(IOException ex){
			System.out.println(ex.getMessage());
			return null;
		}

		return data;
	}

	/**
	 * 인증서 파일을 받아서 인증서 객체를 리턴하는 메소드 
	 * @에러처리 : 값이 잘 못됐을경우 에러메세지 출력하고 NULL 값 리턴
	 * @param in
	 * @return Cert 객체 리턴
	 */
	public static Certificate getCert(InputStream in) {
		Certificate cert = null;

		try {
			CertificateFactory certiFactory = CertificateFactory.getInstance(xorDecode(""), xorDecode(""));
			cert = certiFactory.generateCertificate(in);
		} catch (Exception e) {
			System.out.println(xorDecode("") + e.toString());

			cert = null;
		}

		return cert;
	}
	/**
	 * 암호화 비밀키를 받아서 비밀키 리턴 메서드
	 * @에러처리 : 값이 잘 못됐을경우 에러메세지 출력하고 NULL 값 리턴
	 * @param password
	 * @param in
	 * @return 개인키 리턴
	 */
	public static PrivateKey getPrivateKey(char password[], InputStream in) {
		PrivateKey key = null;

		try {
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			PKCS5.PKCS5Decode(in, password, bout);

			KeyFactory keyFactory = KeyFactory.getInstance(xorDecode(""), xorDecode(""));
			PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(PKCS5.privateKeyInfoEncodeValue(bout.toByteArray()));
			key = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
		} catch (Exception e) {
			System.out.println(xorDecode("") + e.toString());

			return null;
		}

		return key;
	}
	/** 문자열 복호화 */
	private static String xorDecode(String text)
	{
		char [] buffer = text.toCharArray();
		int len = buffer.length;
		int i = 0;
		while (i < len) {
			int key;
			switch (i % 5) {
				case 0:
					key = 12;
					break;
				case 1:
					key = 104;
					break;
				case 2:
					key = 60;
					break;
				case 3:
					key = 85;
					break;
				default:
					key = 34;
					break;
			}
			buffer[i] = (char) (buffer[i] ^ key);
			i++;
		}
		return new String(buffer);
	}
	
}
