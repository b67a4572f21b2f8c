/*
 * Generates a 1024-bit key pair through the provider registered by JCEUtil.initProvider and keeps
 * the private key's encoded bytes. It then makes four round trips, two with PKCS5S1Encode and two
 * with PKCS5S2Encode, each with a different cipher constant, followed by
 * PKCS5DecodeForPrivateKeyInfo. After each round trip it prints whether the decoded bytes equal
 * the key's encoding. The password, salt and iteration count are the same in every round.
 */
package eldelor.jce.sample;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.util.Date;

import eldelor.jce.provider.pkcs.PKCS5;
import eldelor.jce.util.JCEUtil;

public class SamplePKCS5 {

    /**
     * Elapsed seconds come from the millisecond difference divided by 1000F, and sec / loop gives
     * the average per iteration: 2500 ms over 10 loops prints 0.25 and 2.5. A loop of zero makes a
     * float division, so it prints Infinity or NaN rather than throwing. print adds no newline.
     */
    public static void compareTime(String str, Date begin, Date end, int loop) {
        long startTime = begin.getTime();
        long endTime = end.getTime();
        float sec = (endTime - startTime) / 1000F;
        System.out.print(str + decrypt("") + sec / loop + "" + sec
                + decrypt("") + loop + "");
    }

    /**
     * Lengths are compared first so that the loop index is valid in both arrays. It returns false
     * at the first differing byte. Null arguments throw NullPointerException.
     */
    private static boolean arraysEqual(byte a1[], byte a2[]) {
        if (a1.length != a2.length)
            return false;
        for (int i = 0; i < a1.length; i++) {
            if (a1[i] != a2[i])
                return false;
        }
        return true;
    }

    public static void main(String args[]) {
        // The provider must be registered before any getInstance call that names it.
        JCEUtil.initProvider();
        char passwd[] = decrypt("").toCharArray();
        byte salt[] = decrypt("").getBytes();
        int itrCount = 1024;
        // output holds the encoded form and output2 the decoded key. Both are reset after every
        // round.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        ByteArrayOutputStream output2 = new ByteArrayOutputStream();
        Key key = null;
        byte encoded[] = null;
        try {
            System.out.println(decrypt(""));
            KeyPairGenerator kpGen = KeyPairGenerator.getInstance(
                    decrypt(""),
                    decrypt(""));
            kpGen.initialize(1024);
            key = kpGen.generateKeyPair().getPrivate();
            // Later checks call key.getEncoded() again and compare its result with the decoded
            // bytes, not with this array.
            encoded = key.getEncoded();
        } catch (Exception e) {
            System.out
                    .println(decrypt("") + e.toString());
            // Nothing can be encoded without a key, so main stops here.
            return;
        }
        try {
            System.out.println(decrypt(""));
            PKCS5.PKCS5S1Encode(PKCS5.DESV1, passwd, salt, itrCount, encoded,
                    output);
            // The decoder is given only the encoded bytes and the password. The salt, iteration
            // count and cipher constant are not passed to it.
            PKCS5.PKCS5DecodeForPrivateKeyInfo(new ByteArrayInputStream(output
                    .toByteArray()), passwd, output2);
            System.out.println(decrypt("")
                    + arraysEqual(key.getEncoded(), output2.toByteArray()));
            // Without these resets the next encode would append to the previous bytes, and the
            // decoder would read the old message first.
            output.reset();
            output2.reset();
            PKCS5.PKCS5S1Encode(PKCS5.SEEDV1, passwd, salt, itrCount, encoded,
                    output);
            PKCS5.PKCS5DecodeForPrivateKeyInfo(new ByteArrayInputStream(output
                    .toByteArray()), passwd, output2);
            System.out.println(decrypt("")
                    + arraysEqual(key.getEncoded(), output2.toByteArray()));
            output.reset();
            output2.reset();
            System.out.println(decrypt(""));
            PKCS5.PKCS5S2Encode(PKCS5.SEEDV2, passwd, salt, itrCount, encoded,
                    output);
            PKCS5.PKCS5DecodeForPrivateKeyInfo(new ByteArrayInputStream(output
                    .toByteArray()), passwd, output2);
            System.out.println(decrypt("")
                    + arraysEqual(key.getEncoded(), output2.toByteArray()));
            output.reset();
            output2.reset();
            PKCS5.PKCS5S2Encode(PKCS5.DESedeV2, passwd, salt, itrCount, encoded,
                    output);
            PKCS5.PKCS5DecodeForPrivateKeyInfo(new ByteArrayInputStream(output
                    .toByteArray()), passwd, output2);
            System.out.println(decrypt("")
                    + arraysEqual(key.getEncoded(), output2.toByteArray()));
            output.reset();
            output2.reset();
        } catch (Exception e) {
            System.out
                    .println(decrypt("") + e.toString());
        }
    }

    /**
     * Each char is XORed with one of five fixed values, chosen by its index mod 5. Applying the
     * method twice therefore returns the input, and an empty string stays empty.
     */
    private static String decrypt(String str) {
        char c[] = str.toCharArray();
        int len = c.length;
        int i = 0;
        while (i < len) {
            c[i] = (char) (c[i] ^ (i % 5 == 0 ? 40 : i % 5 == 1 ? 28 : i % 5 == 2 ? 86 : i % 5 == 3 ? 61 : 22));
            i++;
        }
        return new String(c);
    }
}
