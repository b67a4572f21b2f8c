/*
 * Runs a console walk-through of the LDAP helpers: it initialises the provider, loads a local
 * certificate, opens a directory context, looks up a certificate by key usage and a CRL list,
 * prints whether the found certificate passes the CRL check, and closes the context. While
 * SampleRSA._DEBUG is false, it also saves a certificate when loading one returns null, and it
 * prints the lookup results. Every step sits in one try block, so the first exception skips the
 * remaining steps, including closeLDAP, and only its text is printed.
 */
package eldelor.jce.sample;

import java.security.cert.Certificate;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;

import javax.naming.directory.DirContext;

import eldelor.jce.crypto.ldap.LDAPUtil;
import eldelor.jce.crypto.ldap.LocalCert;
import eldelor.jce.util.JCEUtil;

public class SampleLDAP {
	public static final String url = "";
	public static final String baseDir = "";
	public static final String dn = "";

	public static void main(String[] args) {
		boolean debug = SampleRSA._DEBUG;

		JCEUtil.initProvider();

		try {
			LocalCert cert = new LocalCert(decodeText(""), decodeText(""), 2);

			Certificate clientCert = cert.load();
			if (!debug) {
				if (clientCert == null) {
					cert.save(decodeText(""));
				}
			}

			DirContext ctx = LDAPUtil.createLDAP(decodeText(""));
			System.out.println(decodeText(""));
			X509Certificate ldapCert = LDAPUtil.findCertificateForKeyUsageFromLDAP(ctx, decodeText(""), false);
			if (!debug) {
				if (ldapCert == null) {
					System.out.println(decodeText(""));
				} else {
					System.out.println(decodeText(""));
					System.out.println(decodeText("") + ldapCert);
				}
			}
			if (debug) System.out.println(decodeText(""));

			System.out.println(decodeText(""));
			// The cast runs before the null check, so a result of another array type throws
			// ClassCastException into the catch below, while null passes through to the branch.
			X509CRL[] crls = (X509CRL[]) LDAPUtil.findCRLFromLDAP(ctx, decodeText(""));
			if (!debug) {
				if (crls == null) {
					System.out.println(decodeText(""));
				} else {
					System.out.println(decodeText("") + crls.length + decodeText(""));
				}
			}
			if (debug) System.out.println(decodeText(""));
			System.out.println(decodeText("") + LDAPUtil.verifyCRLFromLDAP(ctx, ldapCert));
			LDAPUtil.closeLDAP(ctx);
		} catch (Exception e) {
			System.out.println(decodeText("") + e.toString());
		}
	}

	/**
	 * Returns a new string of the same length, and the source array is never touched; because XOR
	 * undoes itself, passing the output through again gives back the input.
	 */
	private static String decodeText(String source) {
		char[] charArr = source.toCharArray();
		int len = charArr.length;
		int i = 0;
		// each char is XORed with a key that repeats every five positions
		while (i < len) {
			int j;
			switch (i % 5) {
			case 0:
				j = 116;
				break;
			case 1:
				j = 17;
				break;
			case 2:
				j = 83;
				break;
			case 3:
				j = 127;
				break;
			default:
				j = 122;
				break;
			}

			charArr[i] = (char) (charArr[i] ^ j);
			i++;
		}

		return new String(charArr);
	}
}
