/*
 * Loads one X.509 certificate from a file, sets an initial policy and validation options on a
 * ValidateCert, then runs LDAP-based validation of that single-certificate chain ten times. It
 * prints each result and the average time per call, and closes the directory contexts on both the
 * success and the failure path.
 */
package eldelor.jce.sample;

import java.io.FileInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;

import eldelor.jce.provider.validate.ValidateCert;
import eldelor.jce.util.Base64;
import eldelor.jce.util.JCEUtil;

public class SampleValidateCert {
	public static byte certBytes[] = Base64.decode(decodeString(""));

	public static void compareTime(Date d1, Date d2, int count) {
		// The division by 1000L is done in long arithmetic before the float conversion, so
		// milliseconds are cut to whole seconds: 2,500 ms becomes 2.0.
		float time = (d2.getTime() - d1.getTime()) / 1000L;
		System.out.print(decodeString("") + time / (float) count + 
				"" + time + decodeString("") + count + "");
	}

	public static void main(String argv[]) {
		boolean debugEnabled = SampleRSA._DEBUG;
		JCEUtil.initProvider();
		
		ValidateCert vc = new ValidateCert(decodeString(""));
		
		try {
			System.out.println(decodeString(""));
			FileInputStream fis = new FileInputStream(decodeString(""));
			CertificateFactory cf = CertificateFactory.getInstance(decodeString(""), decodeString(""));
			X509Certificate[] certChain = new X509Certificate[1];
			certChain[0] = (X509Certificate) cf.generateCertificate(fis);
			
			vc.setInitialPolicy(decodeString(""), false);
			
			vc.setValidateOption(true, 0);
			
			Date d1 = new Date();
			int loop = 0;
			// The condition is always true, so only the break ends the loop, giving exactly ten
			// validation calls.
			for(;debugEnabled||true;loop++) {
				if (loop >= 10) break;
				boolean result = vc.validateCertificateFromLDAP(certChain, 2);
				System.out.println("" + loop + decodeString("") + result);
			}
			// loop is 10 here, so the printed average is the total seconds divided by ten.
			compareTime(d1, new Date(), loop);
			
			vc.closeDirContexts();
		} catch(Exception e) {
			// Also runs when the failure happens during setup, so the contexts are closed on every
			// path through main.
			vc.closeDirContexts();
			System.out.println(decodeString("") + e.toString());
		}
	}

	// XORs each character with a rotating five-value key
	private static String decodeString(String szStr){
		int cnt = 0;
		int xor[] = {0x34,0x53,0x76,0x76,0x6c};
		char ca[] = szStr.toCharArray();
		int len = ca.length;

		while (cnt < len) {
			ca[cnt] = (char)(ca[cnt] ^ xor[cnt%5]);
			cnt++;
		}
		return new String(ca);
	}
}
