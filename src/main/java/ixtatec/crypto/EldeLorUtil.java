/*
 * Maps an engine type and an algorithm name to a new implementation object from one provider table
 * built in the static initializer. A lookup follows alias entries in that table, reads the
 * implementing class name, loads that class with the table's class loader and instantiates it,
 * pairing the instance with the table as its Provider. KeyAgreement, KeyGenerator and Mac call it
 * from their getInstance methods.
 */
package ixtatec.crypto;

import java.security.Provider;
import java.util.Properties;

import eldelor.jce.provider.EldeLorProvider;

public class EldeLorUtil
{
    /**
     * Declared as Properties but filled with an EldeLorProvider and later cast to Provider; shared
     * by all lookups and not reassigned after class initialization.
     */
    private static Properties providers;

    public EldeLorUtil()
    {
    }

    public static ProviderImplementation getImplementation(String type, String key, String provider)
    {
        int guard = CipherSpi.guard;
        // With guard at zero only one provider name is accepted; a null or different name prints a
        // message and yields null instead of throwing.
        if (guard == 0) {
            if (provider == null) {
                System.out.println(decodeString(""));
                return null;
            }
            if (!provider.equals(decodeString(""))) {
                System.out.println(decodeString(""));
                return null;
            }
        }
        // Follow alias entries until the name has none, then look up the implementing class
        String alias = provider;
        boolean aliasLoaded = guard != 0;
        while (true) {
            if (!aliasLoaded) {
                // Alias keys are a decoded prefix followed by the type and the upper-cased
                // algorithm, so "hmacsha1" and "HmacSHA1" reach the same entry.
                alias = providers.getProperty((new StringBuffer()).append(decodeString("")).append(type).append("").append(key.toUpperCase()).toString());
                aliasLoaded = true;
                continue;
            }
            // A found alias replaces the algorithm name and the alias lookup runs again, so a
            // chain A to B to C ends at C's entry.
            if (alias != null) {
                key = alias;
                aliasLoaded = false;
                continue;
            }
            // Without the prefix, the same key shape gives the implementing class name.
            String className = providers.getProperty((new StringBuffer()).append(type).append("").append(key.toUpperCase()).toString());
            if (guard != 0) {
                key = className;
                aliasLoaded = false;
                continue;
            }
            // An unknown algorithm gives null; the calling getInstance methods turn that into
            // NoSuchAlgorithmException.
            if (className == null) {
                return null;
            }
            try {
                // Loads through the table's own class loader; a null loader, meaning the bootstrap
                // loader, falls back to Class.forName.
                ClassLoader loader = providers.getClass().getClassLoader();
                Class cl;
                if (loader == null)
                    cl = Class.forName(className);
                else
                    cl = loader.loadClass(className);
                // newInstance needs an accessible no-argument constructor, and each call returns a
                // fresh implementation object.
                return new ProviderImplementation(cl.newInstance(), (Provider) providers);
            }
            catch (ClassNotFoundException cnfe)
            {
                // Reports the missing class as an unchecked IllegalStateException naming the
                // algorithm, provider and class name.
                throw new IllegalStateException((new StringBuffer()).append(decodeString("")).append(key).append(decodeString("")).append(provider.toString()).append(decodeString("")).append(className).append(decodeString("")).toString());
            }
            catch (Exception ex)
            {
                // Any other failure, such as instantiation or the cast to Provider, is printed and
                // then rethrown the same way.
                ex.printStackTrace();
                throw new IllegalStateException((new StringBuffer()).append(decodeString("")).append(key).append(decodeString("")).append(provider.toString()).append(decodeString("")).append(className).append(decodeString("")).toString());
            }
        }
    }

    // XORs each character with a repeating five-value key
    private static String decodeString(String encodedString) {
        char[] decodedString = encodedString.toCharArray();
        int length = decodedString.length;
        int index = 0;
        while (index < length) {
            decodedString[index] ^= ((index % 5) == 0) ? 0x6c :
                ((index % 5) == 1) ? 0x42 :
                ((index % 5) == 2) ? 0x7e :
                ((index % 5) == 3) ? 0x1e :
                0x4f;
            index++;
        }
        return new String(decodedString);
    }

    static 
    {
        providers = new EldeLorProvider();
    }
}
