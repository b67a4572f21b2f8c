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
        int exit;
        List<String> lines;

        String last() {
            return lines.isEmpty() ? null : lines.get(lines.size() - 1);
        }
    }

    static Run run(Class<?> sample) throws Exception {
        File out = File.createTempFile("sample", ".out");
        try {
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), sample.getName())
                .redirectErrorStream(true).redirectOutput(out).start();
            if (!p.waitFor(60, TimeUnit.SECONDS)) {
                p.destroyForcibly();
                throw new AssertionError(sample.getSimpleName() + " did not end");
            }
            Run r = new Run();
            r.exit = p.exitValue();
            r.lines = Files.readAllLines(out.toPath());
            return r;
        } finally {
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
                sample.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
            } catch (Exception e) {
            }
        });
        t.setDaemon(true);
        t.start();
        String stack = "";
        for (int i = 0; i < 100 && !stack.contains("EldeLorUtil.getImplementation"); i++) {
            Thread.sleep(50);
            stack = Arrays.toString(t.getStackTrace());
        }
        assertTrue(stack, t.isAlive());
        t.stop();
        return stack;
    }

    @Test
    public void cipherHangsInKeyGeneratorLookUp() throws Exception {
        String stack = blockedAt(SampleCipher.class);
        assertTrue(stack, stack.contains("KeyGenerator.getInstance") && stack.contains("SampleCipher.runCipherTest"));
    }

    @Test
    public void pbeHangsInSecretKeyFactoryLookUp() throws Exception {
        String stack = blockedAt(SamplePBE.class);
        assertTrue(stack, stack.contains("SecretKeyFactory.getInstance") && stack.contains("SamplePBE.runPBETest"));
    }

    @Test
    public void digestAndHMacExitsWhenTheBlankFileIsMissing() throws Exception {
        Run r = run(SampleDigestAndHMac.class);
        assertEquals(255, r.exit);
        assertEquals(Arrays.asList(), r.lines);
    }

    @Test
    public void rsaEndsAtKeyPairGeneratorLookUp() throws Exception {
        Run r = run(SampleRSA.class);
        assertEquals(0, r.exit);
        assertEquals("java.lang.IllegalArgumentException: missing provider", r.last());
    }

    @Test
    public void dsaEndsAtKeyPairGeneratorLookUp() throws Exception {
        Run r = run(SampleDSA.class);
        assertEquals(0, r.exit);
        assertEquals("java.lang.IllegalArgumentException: missing provider", r.last());
    }

    @Test
    public void certificateEndsAtCertificateFactoryLookUp() throws Exception {
        Run r = run(SampleCertificate.class);
        assertEquals(0, r.exit);
        assertEquals("java.lang.IllegalArgumentException: missing provider", r.last());
    }

    @Test
    public void sigEndsAtTheBlankCertificateFile() throws Exception {
        Run r = run(SampleSig.class);
        assertEquals(0, r.exit);
        assertTrue(r.last(), r.last().startsWith("java.io.FileNotFoundException: "));
    }

    @Test
    public void privateKeyChangeEndsAtTheKeyServerCall() throws Exception {
        Run r = run(SamplePrivateKeyChange.class);
        assertEquals(0, r.exit);
        assertEquals("java.lang.UnsupportedOperationException: key server protocol not in this tree", r.last());
    }

    /** SampleECC's own curve and the named curve table hold their numbers as blank hex strings. */
    @Test
    public void ellipticCurveSamplesStopAtBlankCurveNumbers() throws Exception {
        for (Class<?> c : new Class<?>[] {SampleECC.class, SampleECDSA.class, SampleECKCDSA.class, SampleECDH.class}) {
            Run r = run(c);
            assertEquals(c.getSimpleName(), 1, r.exit);
            String out = String.join("\n", r.lines);
            assertTrue(out, out.contains("java.lang.ExceptionInInitializerError")
                && out.contains("java.lang.NumberFormatException: Zero length BigInteger")
                && out.contains(c == SampleECC.class ? "at eldelor.jce.sample.SampleECC.<clinit>"
                    : "at eldelor.jce.provider.ec.spec.ECNamedCurveTable.<clinit>"));
        }
    }
}
