/*
 * Calls JCEUtil.changePrivateKey three times against one server and port, with the final argument
 * 0, 1 and 2. It prints each boolean result. The third call swaps the two passwords, and one
 * SecureRandom is shared by all three calls.
 */
package eldelor.jce.sample;

import java.security.SecureRandom;

import eldelor.jce.util.JCEUtil;

public class SamplePrivateKeyChange {

    public static void main(String args[]) {
        JCEUtil.initProvider();
        char oldPassword[] = decrypt("").toCharArray();
        char newPassword[] = decrypt("").toCharArray();
        String server1 = decrypt("");
        String port = decrypt("");
        boolean result = false;
        SecureRandom random = new SecureRandom();
        try {
            System.out.println(decrypt(""));
            random.nextBoolean();
            System.out.println(decrypt(""));
            System.out.println(decrypt(""));
            result = JCEUtil.changePrivateKey(server1, port,
                    oldPassword, newPassword, random, 0);
            System.out.println(decrypt("") + result);
            System.out.println(decrypt(""));
            result = JCEUtil.changePrivateKey(server1, port,
                    oldPassword, newPassword, random, 1);
            System.out.println(decrypt("") + result);
            System.out.println(decrypt(""));
            // The arguments are reversed here: newPassword is passed as the current password and
            // oldPassword as the replacement.
            result = JCEUtil.changePrivateKey(server1, port,
                    newPassword, oldPassword, random, 2);
            System.out.println(decrypt("") + result);
        } catch (Exception e) {
            System.out.println(decrypt("") + e.toString());
        }
    }

    /**
     * Each char is XORed with a value chosen by its index mod 5. A second application restores the
     * input.
     */
    private static String decrypt(String str) {
        char c[] = str.toCharArray();
        int len = c.length;
        int i = 0;
        while (i < len) {
            c[i] = (char) (c[i] ^ (i % 5 == 0 ? 123 : i % 5 == 1 ? 53 : i % 5 == 2 ? 112 : i % 5 == 3 ? 62 : 47));
            i++;
        }
        return new String(c);
    }

}
