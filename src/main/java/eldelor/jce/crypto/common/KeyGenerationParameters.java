package eldelor.jce.crypto.common;

import java.security.SecureRandom;

/**
 * The source of randomness and the strength (in bits) for a key pair generator.
 */
public class KeyGenerationParameters
{
    private SecureRandom random;
    private int strength;

    public KeyGenerationParameters(SecureRandom random, int strength)
    {
        this.random = random;
        this.strength = strength;
    }

    public SecureRandom getSecureRandom()
    {
        return random;
    }

    public int getStrength()
    {
        return strength;
    }
}
