/*
 * Loads certificates into a two-slot recipient array and configures the PKCS7 helper with
 * setEnvForPKCS7. It then builds data, password-encrypted, signed, signed-and-enveloped and S/MIME
 * signed-and-enveloped messages. It passes each one to verifyPKCS7 and prints whether the
 * recovered bytes match message; for the S/MIME message it prints the recovered text instead. For
 * the signed-and-enveloped message it also extracts the embedded certificates and validates them
 * through ValidateCert ten times, timing that loop. The static password, message and subjectDN are
 * shared by building and verifying.
 */
package eldelor.jce.sample;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Date;
import java.util.Hashtable;

import eldelor.jce.provider.pkcs.CertException;
import eldelor.jce.provider.pkcs.OIDNotFoundException;
import eldelor.jce.provider.pkcs.OSSException;
import eldelor.jce.provider.pkcs.PKCS7;
import eldelor.jce.provider.pkcs.PKCS7Exception;
import eldelor.jce.provider.pkcs.PrivateKeyException;
import eldelor.jce.provider.validate.ValidateCert;
import eldelor.jce.util.JCEUtil;

public class SamplePKCS7 {
    /**
     * Set once at class load. The same password serves as the encryption password and as the
     * signer's key password.
     */
    public static char[] password = decrypt("").toCharArray();
    public static byte[] message = decrypt("").getBytes();
    public static String subjectDN = decrypt("");
    public static String userLdapDN = decrypt("");
    public static String passwordLdap = decrypt("");

    /**
     * The division is done on longs, so the fraction of a second is lost before the value becomes
     * a float: 2500 ms gives 2.0, and over 10 loops that prints 0.2 and 2.0.
     */
    public static void compareTime(Date begin, Date end, int loop) {
        long startTime = begin.getTime();
        long endTime = end.getTime();
        float sec = (endTime - startTime) / 1000L;
        System.out.print(decrypt("") + sec / loop + ""
                + sec + decrypt("") + loop + "");
    }

    /**
     * Any failure is printed and turned into a null return, so callers must allow for null
     * entries. The stream is not closed here.
     */
    public static Certificate getCert(InputStream cert) {
        Certificate certificate;
        try {
            CertificateFactory cf = CertificateFactory.getInstance(
                    decrypt(""), decrypt(
                            ""));
            certificate = cf.generateCertificate(cert);
        } catch (Exception e) {
            System.out
                    .println(decrypt("") + e.toString());
            return null;
        }
        return certificate;
    }

    public static void main(String args[]) {
        JCEUtil.initProvider();
        try {
            decrypt("");
            File kmsRandomFile = new File(decrypt(
                    ""));
            File certFile = new File(decrypt(""));
            FileInputStream fi2 = new FileInputStream(certFile);
            new ByteArrayOutputStream();
            // With a length of 2 the loop runs once and fills slot 0. It opens a fresh stream on
            // each pass because generateCertificate consumes its input. The last slot is then
            // filled from certFile.
            Certificate choice[] = new Certificate[2];
            for (int s = 0; s < (choice.length - 1); s++) {
                FileInputStream fi = new FileInputStream(kmsRandomFile);
                choice[s] = getCert(fi);
                fi.close();
            }
            choice[choice.length - 1] = getCert(fi2);
            fi2.close();
            // The environment is set before any message is built.
            PKCS7.setEnvForPKCS7(decrypt(""),
                    decrypt(""),
                    decrypt(""),
                    decrypt(""), decrypt(""));
            System.out.println(decrypt(""));
            // The plain data message carries no key, so verification gets null for both the
            // subject DN and the password.
            byte sData[] = PKCS7.data(message);
            byte msg[] = PKCS7.verifyPKCS7(new ByteArrayInputStream(sData),
                    null, null);
            System.out.println(decrypt("")
                    + new String(message).equals(new String(msg)));
            System.out.println(decrypt(""));
            // The same password passed to encryptedData is handed to verifyPKCS7 as its third
            // argument to recover the content.
            byte seData[] = PKCS7.encryptedData(message, password,
                    decrypt(""));
            msg = PKCS7.verifyPKCS7(new ByteArrayInputStream(seData), null,
                    password);
            System.out.println(decrypt("")
                    + new String(message).equals(new String(msg)));
            System.out.println(decrypt(""));
            // Signs with the key for subjectDN, unlocked by password.
            byte ssData[] = PKCS7.signedData(message, subjectDN,
                    password, decrypt(""), true);
            msg = PKCS7.verifyPKCS7(new ByteArrayInputStream(ssData), null,
                    null);
            System.out.println(decrypt("")
                    + new String(message).equals(new String(msg)));
            Hashtable attribute = new Hashtable();
            attribute
                    .put(
                            decrypt(
                                    ""),
                            decrypt(
                                    ""));
            attribute
                    .put(
                            decrypt(
                                    ""),
                            decrypt(""));
            attribute
                    .put(
                            decrypt(
                                    ""),
                            decrypt(""));
            attribute
                    .put(
                            decrypt(
                                    ""), decrypt(""));
            System.out.println(decrypt(""));
            // subjectDN and password sign the message, and the certificates in choice are passed
            // as recipients.
            byte ssedData[] = PKCS7.signedAndEnvelopedData(message,
                    subjectDN, password, choice, decrypt(""),
                    decrypt(""));
            // Can be null. The loop checks for this and prints a message instead of validating.
            Certificate certs[] = PKCS7.getCertsForPKCS7(new ByteArrayInputStream(ssedData));
            Date start = new Date();
            // The 10 iterations match the loop count passed to compareTime, so the printed average
            // is per iteration. Each iteration builds a new ValidateCert with the same settings.
            for (int i = 0; i < 10; i++) {
                if (certs != null) {
                    System.out.println(decrypt("") + certs.length);
                    ValidateCert validateCert = new ValidateCert(
                            decrypt("")
                    );
                    validateCert.isLocalSaveCRL(true);
                    validateCert.setInitialPolicy(
                            decrypt(""), true);
                    validateCert.setValidateOption(true, 0);
                    boolean result = validateCert.validateCertificateFromLDAP(certs,
                            4);
                    System.out.println(decrypt("") + result);
                } else {
                    System.out.println(decrypt(""));
                }
                // Unlike the data and signed cases, subjectDN and password are passed here, so the
                // same identity that signed also verifies.
                msg = PKCS7.verifyPKCS7(new ByteArrayInputStream(ssedData),
                        subjectDN, password);
                System.out.println(decrypt("")
                        + new String(message).equals(new String(msg)));
            }

            compareTime(start, new Date(), 10);
            System.out.println(decrypt(""));
            // The S/MIME variant takes the same arguments. Here the recovered text is printed
            // instead of a match flag.
            byte ssedData2[] = PKCS7.signedAndEnvelopedDataForSmime(message,
                    subjectDN, password, choice, decrypt(""),
                    decrypt(""));
            msg = PKCS7.verifyPKCS7(new ByteArrayInputStream(ssedData2),
                    subjectDN, password);
            System.out.println(decrypt("") + new String(msg));
        } catch (PrivateKeyException e) {
            System.out.println(e.getMessage());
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
     * The same XOR scheme as the other samples, with its own five values. It is self-inverse, and
     * empty input returns empty.
     */
    private static String decrypt(String str) {
        char c[] = str.toCharArray();
        int len = c.length;
        int i = 0;
        while (i < len) {
            c[i] = (char) (c[i] ^ (i % 5 == 0 ? 109 : i % 5 == 1 ? 8 : i % 5 == 2 ? 80 : i % 5 == 3 ? 60 : 15));
            i++;
        }
        return new String(c);
    }
}
