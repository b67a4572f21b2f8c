/*
 * Builds HTML pages for certificate checks: GET prints a cookie value, and POST reads a Base64
 * request parameter as PKCS7 signed data, prints the first certificate's subject, passes the
 * certificates to ValidateCert and, if they pass, prints the verified content. Both handlers read
 * the static postCount once at the start, and only a value of zero takes the cookie and validation
 * paths. doGet can toggle AsymKeyParameter.flag, and doPost advances postCount only while that
 * flag is set.
 */
package eldelor.jce.servlet;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.jce.provider.pkcs.PKCS7;
import eldelor.jce.provider.validate.ValidateCert;
import eldelor.jce.util.Base64;
import eldelor.jce.util.JCEUtil;

/**
 * @정의 : 인증서 검증 서블릿
 * @description : 인증서 검증 서블릿
 */
public class ServletValidate extends HttpServlet {
	private static final String emptyText = "";
	private static String banner;
	private static String header = xorDecode("");

	/**
	 * Static, so it is shared by every request and instance; each handler copies it into a local,
	 * so a change made during a request affects only later requests.
	 */
	static int postCount;

	static {
		banner = xorDecode("");
	}

	/**
	 * Process the HTTP Get request
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		int step = postCount;
		response.setContentType(xorDecode(""));
		PrintWriter out = response.getWriter();
		String cookieValue = null;

		Cookie[] cookies = request.getCookies(); // 브라우져에 저장된 쿠키를 얻어냄.
		// Replacing null with an empty array sends the loop straight to the footer output.
		if (cookies == null) {
			cookies = new Cookie[0];
		}
		int i = 0;
		while (true) {
			// Break nextCookie skips to i++ and the next cookie. When step is zero, the first
			// cookie whose name matches and whose value is non-null is printed, then the footer is
			// written and the method returns.
			nextCookie: {
				if (i < cookies.length) {
					String name = cookies[i].getName();
					if (step == 0) {
						if (!name.equals(xorDecode(""))) {
							break nextCookie;
						}
						cookieValue = cookies[i].getValue();
						name = cookieValue;
					}
					if (name == null) {
						break nextCookie;
					}
					out.println(xorDecode("") + escapeHtml(cookieValue) + xorDecode(""));
					if (step != 0) {
						AsymKeyParameter.flag = !AsymKeyParameter.flag;
						break nextCookie;
					}
				}
				out.println(xorDecode(""));
				out.println(xorDecode(""));
				out.println(xorDecode(""));
				out.println(xorDecode(""));
				out.println(xorDecode(""));
				if (step == 0) {
					return;
				}
			}
			i++;
		}
	}

	/**
	 * process the HTTP Post request
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		int step = postCount;
		response.setContentType(xorDecode(""));
		PrintWriter out = response.getWriter();

		out.println(xorDecode(""));
		out.println(xorDecode(""));
		out.println(xorDecode(""));
		out.println(xorDecode(""));

		// Runs before the try, so an exception from decoding propagates out of doPost instead of
		// reaching the catch below.
		byte [] signedData = Base64.decode(request.getParameter(xorDecode("")));
		boolean isValid = false;
		try {
			Certificate[] certs = PKCS7.getCertsForPKCS7(new ByteArrayInputStream(signedData));
			X509Certificate userCert = (X509Certificate) certs[0];

			out.println(xorDecode("") + escapeHtml(userCert.getSubjectDN().getName()) + xorDecode(""));

			if (step == 0) {
				if (certs != null) {
					out.println(xorDecode("") + certs.length);

					ValidateCert vCert = new ValidateCert(xorDecode(""));

					// 기능별 setting
					vCert.isLocalSaveCRL(true);
					vCert.setInitialPolicy(xorDecode(""), true);
					vCert.setValidateOption(true, 0);

					// isValid is only set on the step-zero path, so for any other step the content
					// block below is skipped.
					isValid = vCert.validateCertificateFromLDAP(certs, 4);

					out.println(xorDecode("") + isValid + xorDecode(""));
				} else {
					out.println(xorDecode(""));
				}
			}
			if (isValid) {
				// Parses the same signed bytes a second time, now to extract the signed content.
				byte [] data = PKCS7.verifyPKCS7(new ByteArrayInputStream(signedData), null, null);
				out.println(xorDecode("") + escapeHtml(new String(data)) + xorDecode(""));
			}
		} catch (Exception e) {
			// escapeHtml returns null for a null message, and string concatenation then prints it
			// as "null".
			out.println(escapeHtml(e.getMessage()) + xorDecode(""));
		}
		out.println(xorDecode(""));
		if (AsymKeyParameter.flag) {
			step++;
			postCount = step;
		}
	}

	public void init() throws ServletException {
		// The servlet container calls init before any request, so the provider is registered
		// before either handler runs.
		JCEUtil.initProvider();
	}

	/** HTML 출력용 문자 변환 */
	private static String escapeHtml(String text)
	{
		if (text == null) {
			return null;
		}
		// The initial capacity equals the input length, and the builder grows when an entity
		// replaces a single character.
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&':
					sb.append("&amp;");
					break;
				case '<':
					sb.append("&lt;");
					break;
				case '>':
					sb.append("&gt;");
					break;
				case '"':
					sb.append("&quot;");
					break;
				case '\'':
					sb.append("&#39;");
					break;
				default:
					sb.append(c);
					break;
			}
		}
		return sb.toString();
	}

	/** 문자열 복호화 */
	private static String xorDecode(String text)
	{
		// Each character is XORed with a key chosen by its position modulo 5; for example,
		// position 7 gives 7 % 5 = 2 and key 23. Applying the method twice restores the input.
		char [] buffer = text.toCharArray();
		int len = buffer.length;
		int i = 0;
		while (i < len) {
			int key;
			switch (i % 5) {
				case 0:
					key = 26;
					break;
				case 1:
					key = 81;
					break;
				case 2:
					key = 23;
					break;
				case 3:
					key = 98;
					break;
				default:
					key = 115;
					break;
			}
			buffer[i] = (char) (buffer[i] ^ key);
			i++;
		}
		return new String(buffer);
	}
}
