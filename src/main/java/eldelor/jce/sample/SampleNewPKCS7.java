/*
 * A sample program that runs each PKCS7 content type through a create-then-read round trip. It
 * builds certificates and private keys from the embedded Base64 constants. It then creates data,
 * encrypted, enveloped, signed, signed-and-enveloped and S/MIME signed-and-enveloped messages,
 * reads each back with PKCS7.verifyPKCS7, and prints whether the recovered bytes equal the
 * original message. Certificates taken from signed messages are checked by one shared ValidateCert
 * instance. Every literal passes through decodeString before use, and the first exception that
 * escapes ends main.
 */
package eldelor.jce.sample;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;

import eldelor.jce.provider.pkcs.CertException;
import eldelor.jce.provider.pkcs.OIDNotFoundException;
import eldelor.jce.provider.pkcs.OSSException;
import eldelor.jce.provider.pkcs.PKCS5;
import eldelor.jce.provider.pkcs.PKCS7;
import eldelor.jce.provider.pkcs.PKCS7Exception;
import eldelor.jce.provider.validate.ValidateCert;
import eldelor.jce.util.Base64;
import eldelor.jce.util.JCEUtil;

public class SampleNewPKCS7 {
	public SampleNewPKCS7() {
	}
	
	public static final char[] password = decodeString("").toCharArray(); 

	// 인증서들
	public static final byte[] otherCertBytes = Base64.decode(decodeString(""));
	public static final byte[] userCertBytes = Base64.decode(decodeString(""));

	// PKCS5 개인키
	public static final byte[] kmPriBytes = Base64.decode(decodeString(""));
	/**
	 * kmPriBytes becomes userPri, which opens enveloped content, and signPriBytes becomes
	 * userSignPri, which signs.
	 */
	public static final byte[] signPriBytes = Base64.decode(decodeString(""));

	// 데이터
	public static final byte[] message = decodeString("").getBytes();

	/**
	 * Parses one certificate with a CertificateFactory whose type and provider come from decoded
	 * literals. Any failure is printed and null is returned, so callers can hold null
	 * certificates.
	 */
	public static Certificate getCert(InputStream inputstream) {
		try {
			CertificateFactory certificatefactory = CertificateFactory
					.getInstance(decodeString(""), decodeString(""));
			return certificatefactory.generateCertificate(inputstream);
		} catch (Exception e) {
			System.out.println(decodeString("") + e.toString());
		}
		return null;
	}

	/**
	 * Decrypts the PKCS5-protected key bytes with pwd into a buffer. It re-encodes them with
	 * PKCS5.privateKeyInfoEncodeValue into a PKCS8 spec and asks the KeyFactory for the key. Any
	 * failure is printed and null is returned.
	 */
	public static PrivateKey getPrivateKey(char[] pwd, InputStream inputstream) {
		try {
			// 개인키 복호화
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			PKCS5.PKCS5Decode(inputstream, pwd, out);

			// 개인키 정보 -> Byte 배열 형식으로 바꿔준다.
			byte priBytes[] = out.toByteArray();

			// Key Factory
			KeyFactory factory = KeyFactory.getInstance(decodeString(""), decodeString(""));

			// 복호화된 키 정보로 KeySpec 생성
			PKCS8EncodedKeySpec pk8KeySpec = new PKCS8EncodedKeySpec(PKCS5.privateKeyInfoEncodeValue(priBytes));

			// Private키를 생성해준다.
			PrivateKey rsaPriKey = factory.generatePrivate(pk8KeySpec);

			return rsaPriKey;
		} catch (Exception e) {
			System.out.println(decodeString("") + e.toString());
		}
		return null;
	}

	public static void main(String args[]) {
		boolean debug = SampleRSA._DEBUG;

		// Runs before any getCert or getPrivateKey call, so the provider setup comes before every
		// factory lookup in main.
		JCEUtil.initProvider();

		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Certificate cert[] = new Certificate[100];
			// Fills indices 0 to 98 from otherCertBytes. When i reaches 99 (cert.length - 1),
			// index 99 gets the user certificate and the loop breaks. That gives 99 other
			// certificates and 1 user certificate.
			for (int i = 0;; i++) {
				if (i >= cert.length - 1) {
					cert[cert.length - 1] = getCert(new ByteArrayInputStream(userCertBytes));
					break;
				} else {
					cert[i] = getCert(new ByteArrayInputStream(otherCertBytes));
				}
			}

			// 인증서 준비 및 Encryption Private Key 준비하기
			Certificate userCert = getCert(new ByteArrayInputStream(userCertBytes));
			// Parsed from the same bytes as userCert, but kept as a separate object. It acts as
			// the signer certificate, while userCert identifies the recipient when decrypting.
			Certificate encodeCert = getCert(new ByteArrayInputStream(userCertBytes));
			PrivateKey userPri = getPrivateKey(password, new ByteArrayInputStream(kmPriBytes));
			PrivateKey userSignPri = getPrivateKey(password, new ByteArrayInputStream(signPriBytes));

			// 인증서 검증 클래스 준비한다.
			ValidateCert v = new ValidateCert((String) null);

			// ****************** Nontyped Data(생성 (message -> encodeMessage))
			System.out.println(decodeString(""));
			// Plain data needs no key, so the read-back below passes null for certificate, key and
			// password.
			byte[] encodeMessage = PKCS7.data(message);

			// ****************** Nontyped Data(검증 (encodeMessage -> message)1 )
			byte[] message1 = PKCS7.verifyPKCS7(new ByteArrayInputStream(encodeMessage), null, null, null);
			// Both sides are turned into Strings with the platform default charset before
			// comparing.
			System.out.println(decodeString("") + new String(message).equals(new String(message1)));

			// ****************** Encrypted Data
			System.out.println(decodeString(""));
			byte[] encodeEncrypted = PKCS7.encryptedData(message, password, decodeString(""));
			// ****************** Encrypted Data
			byte[] message2 = PKCS7.verifyPKCS7(new ByteArrayInputStream(encodeEncrypted), null, null, password);
			System.out.println(decodeString("") + new String(message).equals(new String(message2)));

			// ****************** Enveloped Data
			System.out.println(decodeString(""));
			// The message is enveloped for all 100 entries of cert. It is opened below with
			// userCert and userPri, and userCert matches the last array entry.
			byte[] encodeEnvelope = PKCS7.envelopedData(message, cert, decodeString(""));
			// ****************** Enveloped Data
			byte[] message3 = PKCS7.verifyPKCS7(new ByteArrayInputStream(encodeEnvelope), userCert, userPri, null);
			System.out.println(decodeString("") + new String(message).equals(new String(message3)));

			decodeString("");
			decodeString("");

			// ****************** SignedData(생성)
			System.out.println(decodeString(""));
			byte[] encodeSignData = PKCS7.signedData(message, encodeCert, userSignPri, decodeString(""), false);
			// The content stream taken from the signed message is consumed later by getSignedData
			// together with the original message.
			InputStream contentType = PKCS7.getContentOpenTypeAsStream(new ByteArrayInputStream(encodeSignData));

			// ****************** SignedData(Nontyped검증Verify, 복호화Decode), 서명을 제외한 메시지를 가져옴
			// Type확인
			String t = PKCS7.getPKCS7Type(new ByteArrayInputStream(encodeSignData));
			if (t.equals(decodeString(""))) {
				System.out.println(decodeString(""));
			}

			// 서명을 제외한 메시지를 가져옴
			byte[] encodeSignedMessage = PKCS7.getSignedData(contentType, message);
			System.out.println(decodeString("") + new String(message).equals(new String(encodeSignedMessage)));

			// ****************** 메시지와 Signature, Certificate만 추출 함
			System.out.println(decodeString(""));
			String clientValue = decodeString("");
			// These bytes come from their own embedded literal, not from encodeSignData. Each
			// later read wraps them in a fresh ByteArrayInputStream because every call consumes
			// its stream.
			byte[] clientBytes = Base64.decode(clientValue);

			// 메시지 출력
			System.out.println(decodeString("") + new String(PKCS7.getSignedMessageForPKCS7(new ByteArrayInputStream(clientBytes))));

			// Signature만 출력
			System.out.println(decodeString("") + new String(PKCS7.getSignedSignatureForPKCS7(new ByteArrayInputStream(clientBytes))));

			// 인증서 추출
			Certificate certForSign[] = PKCS7.getCertsForPKCS7(new ByteArrayInputStream(clientBytes));

			// 인증서 체크
			if (certForSign == null) {
				System.out.println(decodeString(""));
			} else {
				System.out.println(decodeString("") + certForSign.length);
				v.setInitialPolicy(decodeString(""),
						true);
				v.setValidateOption(true, 0);

				boolean certValidity = v.validateCertificateFromLDAP(certForSign, 2);
				System.out.println(decodeString("") + certValidity);
				if (debug) {
					System.out.println(decodeString(""));
				}
			}

			// 메시지 출력
			System.out.println(decodeString("") + new String(PKCS7.getSignedMessageForPKCS7(new ByteArrayInputStream(clientBytes))));

			// Signature 출력
			System.out.println(decodeString("") + new String(PKCS7.getSignedSignatureForPKCS7(new ByteArrayInputStream(clientBytes))));

			// 검증
			byte[] message4 = PKCS7.verifyPKCS7(new ByteArrayInputStream(clientBytes), null, null, null);
			// Verifies the client message with no certificate, key or password, as was done for
			// plain data.
			System.out.println(decodeString("") + new String(message).equals(new String(message4)));

			// ****************** SignedAndEnvelopedData(생성)
			System.out.println(decodeString(""));
			// Signed with encodeCert and userSignPri and enveloped for the whole cert array.
			byte[] encodeSignAndEnve = PKCS7.signedAndEnvelopedData(message, encodeCert, userSignPri, cert,
					decodeString(""), decodeString(""));

			// ****************** SignedAndEnvelopedData(인증서 추출)
			certForSign = PKCS7.getCertsForPKCS7(new ByteArrayInputStream(encodeSignAndEnve));
			if (certForSign == null) {
				System.out.println(decodeString(""));
			} else {
				System.out.println(decodeString("") + certForSign.length);

				// 인증서 체크
				boolean certValidity = v.validateCertificateFromLDAP(certForSign, 2);
				System.out.println(decodeString("") + certValidity);
				if (debug) {
					System.out.println(decodeString(""));
				}
			}

			// ****************** SignedAndEnvelopedData(Verify, 복호화Decode)
			PKCS7.verifyPKCS7(new ByteArrayInputStream(encodeSignAndEnve), userCert, userPri, null);

			// =================================== SMIME ===================================

			// ****************** SignedAndEnvelopedDataForSMIME(생성)
			System.out.println(decodeString(""));
			// Uses the same inputs as the non-S/MIME call, so only the output format differs
			// between the two.
			byte[] encodeSmime = PKCS7.signedAndEnvelopedDataForSmime(message, encodeCert, userSignPri, cert,
					decodeString(""), decodeString(""));

			// ******** SignedAndEnvelopedData(서명을 제외한 인증서 추출)
			certForSign = PKCS7.getCertsForSignedAndEnvelopedDataForSmime(new ByteArrayInputStream(encodeSmime),
					userCert, userPri);
			if (certForSign == null) {
				System.out.println(decodeString(""));
			} else {
				System.out.println(decodeString("") + certForSign.length);

				// 인증서 체크
				boolean certValidity = v.validateCertificateFromLDAP(certForSign, 2);
				System.out.println(decodeString("") + certValidity);
				if (debug) {
					System.out.println(decodeString(""));
				}
			}

			// ****************** SignedAndEnvelopedDataForSMIME(Verify, 복호화Decode)
			byte[] smime = PKCS7.verifyPKCS7(new ByteArrayInputStream(encodeSmime), userCert, userPri, null);
			System.out.println(decodeString("") + new String(message).equals(new String(smime)));

		} catch (CertException e) {
			System.out.println(e.getMessage());
		} catch (OIDNotFoundException e) {
			System.out.println(e.getMessage());
		} catch (OSSException e) {
			System.out.println(e.getMessage());
		} catch (PKCS7Exception e) {
			System.out.println(e.getMessage());
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}

	/**
	 * XORs each character in place with a key chosen by its position modulo 5. For example, index
	 * 7 gives 7 % 5 = 2, so that character is XORed with 0x59. Because XOR undoes itself with the
	 * same key at the same position, applying this twice returns the input.
	 */
	private static String decodeString(String str) {
		char[] values = str.toCharArray();
		char[] decode = values;
		
		int len = decode.length;
		for (int i = 0; i < len; i++) {
			switch (i % 5) {
			case 0:
				decode[i] ^= 0x40;
				break;
			case 1:
				decode[i] ^= 0x67;
				break;
			case 2:
				decode[i] ^= 0x59;
				break;
			case 3:
				decode[i] ^= 0x1c;
				break;
			default:
				decode[i] ^= 0x21;
				break;
			}
		}

		return new String(decode);
	}
}
