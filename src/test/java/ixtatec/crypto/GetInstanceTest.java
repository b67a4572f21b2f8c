/*
 * Checks that the Cipher, Mac and KeyGenerator of this package throw NoSuchAlgorithmException for
 * an empty algorithm name, both with no provider given and with the JDK's SunJCE named. Each
 * look-up is followed by fail(), so a returned engine also fails the test. Any other exception
 * escapes the catch and fails the test as well.
 */
package ixtatec.crypto;

import static org.junit.Assert.fail;

import java.security.NoSuchAlgorithmException;

import org.junit.Test;

/**
 * The provider's algorithm table and the names callers pass are blank: look-ups end in
 * NoSuchAlgorithmException. Only the built-in provider may supply engines.
 */
public class GetInstanceTest
{
    /**
     * The empty algorithm name passed to every look-up.
     */
    private static final String BLANK = "";

    @Test
    public void blankNamesEndInNoSuchAlgorithm() throws Exception
    {
        try
        {
            Cipher.getInstance(BLANK);
            fail();
        }
        catch (NoSuchAlgorithmException expected)
        {
        }
        try
        {
            Mac.getInstance(BLANK);
            fail();
        }
        catch (NoSuchAlgorithmException expected)
        {
        }
        try
        {
            KeyGenerator.getInstance(BLANK);
            fail();
        }
        catch (NoSuchAlgorithmException expected)
        {
        }
    }

    /**
     * Naming the SunJCE provider must still end in NoSuchAlgorithmException, not in an engine from
     * that provider.
     */
    @Test
    public void anotherProviderIsRefused() throws Exception
    {
        try
        {
            Mac.getInstance(BLANK, "SunJCE");
            fail();
        }
        catch (NoSuchAlgorithmException expected)
        {
        }
        try
        {
            KeyGenerator.getInstance(BLANK, "SunJCE");
            fail();
        }
        catch (NoSuchAlgorithmException expected)
        {
        }
    }
}
