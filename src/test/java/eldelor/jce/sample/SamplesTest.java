/*
 * Runs each sample's main and asserts where it stops. run starts the sample in a separate JVM with
 * the same class path, merges its stderr into a temporary file, and returns the exit code and
 * output lines. blockedAt instead runs main in a daemon thread inside this JVM, samples the
 * thread's stack until it shows the provider-table loop, then stops the thread. Both ways are
 * time-bound: 60 seconds for a process, and 100 polls of 50 ms for a thread.
 */
package eldelor.jce.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Runs each sample's main as the README says and checks where it ends. The samples' texts, names and paths
 * are blank in this tree, so most end at a look-up by blank name or at a blank file name.
 */
public class SamplesTest {

    /** Exit code and output lines of a sample run in its own JVM (some samples call System.exit). */
    static class Run {
        /**
         * Process exit status as reported by exitValue.
         */
        int exit;
        /**
         * Merged stdout and stderr, one entry per line.
         */
        List<String> lines;

        String last() {
            // Returns null when the sample printed nothing.
            return lines.isEmpty() ? null : lines.get(lines.size() - 1);
        }
    }

    static Run run(Class<?> sample) throws Exception {
        File out = File.createTempFile("sample", ".out");
        try {
            // Uses the java binary under this JVM's home and this JVM's class path, so the child
            // process sees the same classes.
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), sample.getName())
                .redirectErrorStream(true).redirectOutput(out).start();
            // Waits at most 60 seconds; on timeout the process is killed and the test fails.
            if (!p.waitFor(60, TimeUnit.SECONDS)) {
                p.destroyForcibly();
                throw new AssertionError(sample.getSimpleName() + " did not end");
            }
            Run r = new Run();
            r.exit = p.exitValue();
            // The output is read only after the process has ended, so the file is complete.
            r.lines = Files.readAllLines(out.toPath());
            return r;
        } finally {
            // The temporary file is deleted whether the run succeeds, fails or times out.
            out.delete();
        }
    }

    /**
     * Starts the sample's main in a daemon thread and returns its stack once it sits in the provider table's
     * alias loop (EldeLorUtil.getImplementation follows the blank name to itself for ever).
     */
    @SuppressWarnings("deprecation")
    static String blockedAt(Class<?> sample) throws Exception {
        Thread t = new Thread(() -> {
            try {
                // Exceptions from main are swallowed; the test reads only the thread's stack.
                sample.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
            } catch (Exception e) {
            }
        });
        // Daemon, so a thread that keeps looping cannot hold the JVM open.
        t.setDaemon(true);
        t.start();
        String stack = "";
        // Polls up to 100 times at 50 ms, about 5 seconds in all, until the stack shows the
        // getImplementation frame. If it never appears, the last stack sampled is returned.
        for (int i = 0; i < 100 && !stack.contains("EldeLorUtil.getImplementation"); i++) {
            Thread.sleep(50);
            stack = Arrays.toString(t.getStackTrace());
        }
        // The thread must still be running; if main had already returned, this fails and prints
        // the stack.
        assertTrue(stack, t.isAlive());
        // Ends the looping thread so it does not spin for the rest of the test run.
        t.stop();
        return stack;
    }

    @Test
    public void cipherHangsInKeyGeneratorLookUp() throws Exception {
        String stack = blockedAt(SampleCipher.class);
        // Both the look-up frame and the sample's own method must appear on the blocked stack.
        assertTrue(stack, stack.contains("KeyGenerator.getInstance") && stack.contains("SampleCipher.runCipherTest"));
    }

    @Test
    public void pbeHangsInSecretKeyFactoryLookUp() throws Exception {
        String stack = blockedAt(SamplePBE.class);
        assertTrue(stack, stack.contains("SecretKeyFactory.getInstance") && stack.contains("SamplePBE.runPBETest"));
    }

    @Test
    public void newPkcs7HangsInEncryptedDataLookUp() throws Exception {
        String stack = blockedAt(SampleNewPKCS7.class);
        assertTrue(stack, stack.contains("SecretKeyFactory.getInstance") && stack.contains("PKCS7.encryptedData")
            && stack.contains("SampleNewPKCS7.main"));
    }

    @Test
    public void digestAndHMacRunsOnPastTheMissingFileToThePbeMacLookUp() throws Exception {
        String stack = blockedAt(SampleDigestAndHMac.class);
        assertTrue(stack, stack.contains("Mac.getInstance") && stack.contains("SampleDigestAndHMac.printPbeMac"));
    }

    /** java.security refuses the blank provider name. */
    @Test
    public void samplesEndAtTheBlankProviderName() throws Exception {
        // Each sample runs in its own JVM, must exit 0, and must print the refused provider name
        // as its last line.
        for (Class<?> c : new Class<?>[] {SampleRSA.class, SampleDSA.class, SampleCertificate.class, SamplePKCS5.class}) {
            Run r = run(c);
            assertEquals(c.getSimpleName(), 0, r.exit);
            assertEquals(c.getSimpleName(), "java.lang.IllegalArgumentException: missing provider", r.last());
        }
    }

    @Test
    public void keyStoreTestsBothTypesAndFails() throws Exception {
        Run r = run(SampleKeyStore.class);
        assertEquals(0, r.exit);
        // The exact output is two rounds, each an exception line followed by "false".
        assertEquals(Arrays.asList("java.lang.IllegalArgumentException: missing provider", "false",
            "java.lang.IllegalArgumentException: missing provider", "false"), r.lines);
    }

    @Test
    public void samplesEndAtTheBlankFileName() throws Exception {
        for (Class<?> c : new Class<?>[] {SampleSig.class, SampleKCDSA.class, SamplePKCS7.class, SamplePKCS12.class,
            SampleValidateCert.class}) {
            Run r = run(c);
            assertEquals(c.getSimpleName(), 0, r.exit);
            // The double space comes from the blank file name: an empty path followed by " (No
            // such file or directory)".
            assertEquals(c.getSimpleName(), "java.io.FileNotFoundException:  (No such file or directory)", r.last());
        }
    }

    @Test
    public void envEndsAtTheBlankCertificateFile() throws Exception {
        Run r = run(SampleEnv.class);
        assertEquals(0, r.exit);
        // The only output is the message, without an exception class name.
        assertEquals(Arrays.asList(" (No such file or directory)"), r.lines);
    }

    @Test
    public void vidEndsInItsFirstRound() throws Exception {
        Run r = run(SampleVID.class);
        assertEquals(0, r.exit);
        // The exact output is a blank line, "1", then the missing-file exception.
        assertEquals(Arrays.asList("", "1", "java.io.FileNotFoundException:  (No such file or directory)"), r.lines);
    }

    @Test
    public void serverLoadsAndEndsAtTheBlankKeyAndFile() throws Exception {
        Run r = run(SampleServer.class);
        assertEquals(0, r.exit);
        // First the blank key is refused, then the blank file name.
        assertEquals(Arrays.asList("java.lang.IllegalArgumentException: Empty key",
            "java.io.FileNotFoundException:  (No such file or directory)"), r.lines);
    }

    @Test
    public void signedDataValidatesNoCertificateAndExits() throws Exception {
        Run r = run(TestSignedData.class);
        // Exit status 255, unlike the other samples.
        assertEquals(255, r.exit);
        // Finds the first line equal to "1". It must not be the first line, and the line after it
        // must be "false".
        int i = r.lines.indexOf("1");
        assertTrue(String.join("\n", r.lines), i > 0 && r.lines.get(i + 1).equals("false"));
    }

    @Test
    public void signKoreaMakesASessionKeyAndEndsAtTheBlankFile() throws Exception {
        Run r = run(SampleSignKorea.class);
        assertEquals(0, r.exit);
        assertEquals(2, r.lines.size());
        // The first line is Base64 text that decodes to 32 bytes.
        assertEquals(32, java.util.Base64.getDecoder().decode(r.lines.get(0)).length);
        assertEquals("java.io.FileNotFoundException:  (No such file or directory)", r.last());
    }

    /** The JNDI environment names are blank: LocalCert.save gets no LDAP context and throws its blank message. */
    @Test
    public void ldapEndsWithoutAnInitialContext() throws Exception {
        Run r = run(SampleLDAP.class);
        assertEquals(0, r.exit);
        assertEquals("java.lang.Exception: ", r.last());
        // The first line is the JNDI exception raised for the missing initial context.
        assertTrue(r.lines.get(0), r.lines.get(0).startsWith("javax.naming.NoInitialContextException"));
    }

    @Test
    public void privateKeyChangeEndsAtTheKeyServerCall() throws Exception {
        Run r = run(SamplePrivateKeyChange.class);
        assertEquals(0, r.exit);
        // The run ends at the key server call, which throws this exception.
        assertEquals("java.lang.UnsupportedOperationException: key server protocol not in this tree", r.last());
    }

    /** SampleECC's own curve and the named curve table hold their numbers as blank hex strings. */
    @Test
    public void ellipticCurveSamplesStopAtBlankCurveNumbers() throws Exception {
        for (Class<?> c : new Class<?>[] {SampleECC.class, SampleECDSA.class, SampleECKCDSA.class, SampleECDH.class}) {
            Run r = run(c);
            // An error in a static initializer ends the JVM with status 1.
            assertEquals(c.getSimpleName(), 1, r.exit);
            String out = String.join("\n", r.lines);
            // SampleECC fails in its own static initializer; the other three fail in the static
            // initializer of ECNamedCurveTable.
            assertTrue(out, out.contains("java.lang.ExceptionInInitializerError")
                && out.contains("java.lang.NumberFormatException: Zero length BigInteger")
                && out.contains(c == SampleECC.class ? "at eldelor.jce.sample.SampleECC.<clinit>"
                    : "at eldelor.jce.provider.ec.spec.ECNamedCurveTable.<clinit>"));
        }
    }
}
