/*
 * Produces RSA key pairs for the JCA KeyPairGenerator API by wrapping a lower-level RSA generator.
 * The constructor configures it at once with public exponent 17, a 2048-bit size, a new
 * SecureRandom and certainty 8, so generateKeyPair works without an initialize call. Either
 * initialize method replaces those parameters and re-inits the inner generator, and later key
 * pairs use the new settings.
 */
package eldelor.jce.provider.keypairgen;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;

import eldelor.jce.crypto.common.AsymCipherKeyPair;
import eldelor.jce.provider.key.EldeLorRSAPrivateCrtKey;
import eldelor.jce.provider.key.EldeLorRSAPublicKey;
import eldelor.jce.rsa.generator.RSAKeyPairGenerator;
import eldelor.jce.rsa.params.RSAKeyGenerationParameters;
import eldelor.jce.rsa.params.RSAKeyParameters;
import eldelor.jce.rsa.params.RSAPrivateCrtKeyParameters;

public class RSA extends EldeLorKeyPairGenerator {
    /**
     * Passed as the certainty to every parameter set built here; no initialize method lets a
     * caller change it.
     */
    static final int certainty = 8;
    static final BigInteger publicExponent = BigInteger.valueOf(17);
    RSAKeyPairGenerator keyPairGenerator;
    RSAKeyGenerationParameters keyGenParams;

    public RSA() {
        super(decode(""));
        this.keyPairGenerator = new RSAKeyPairGenerator();
        this.keyGenParams = new RSAKeyGenerationParameters(publicExponent, new SecureRandom(), 2048, certainty);
        this.keyPairGenerator.init(this.keyGenParams);
    }

    @Override // eldelor.jce.provider.keypairgen.EldeLorKeyPairGenerator
    public KeyPair generateKeyPair() {
        // The casts assume the inner generator yields an RSAKeyParameters public key and a CRT
        // private key. Both are wrapped in the provider's key classes.
        AsymCipherKeyPair asymCipherKeyPair = this.keyPairGenerator.generateKeyPair();
        RSAKeyParameters rSAKeyParameters = (RSAKeyParameters) asymCipherKeyPair.getPublic();
        RSAPrivateCrtKeyParameters rSAPrivateCrtKeyParameters = (RSAPrivateCrtKeyParameters) asymCipherKeyPair.getPrivate();
        return new KeyPair(new EldeLorRSAPublicKey(rSAKeyParameters), new EldeLorRSAPrivateCrtKey(rSAPrivateCrtKeyParameters));
    }

    @Override // eldelor.jce.provider.keypairgen.EldeLorKeyPairGenerator
    public void initialize(int keySize, SecureRandom random) {
        // The public exponent stays fixed at 17 here; only the size and random source come from
        // the caller.
        this.keyGenParams = new RSAKeyGenerationParameters(publicExponent, random, keySize, certainty);
        this.keyPairGenerator.init(this.keyGenParams);
    }

    @Override // java.security.KeyPairGenerator
    public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
        if (params instanceof RSAKeyGenParameterSpec) {
            RSAKeyGenParameterSpec rSAKeyGenParameterSpec = (RSAKeyGenParameterSpec) params;
            // Unlike the int overload, this one takes the public exponent from the spec, so
            // callers can choose a value other than 17.
            this.keyGenParams = new RSAKeyGenerationParameters(rSAKeyGenParameterSpec.getPublicExponent(), random, rSAKeyGenParameterSpec.getKeysize(), certainty);
            this.keyPairGenerator.init(this.keyGenParams);
            return;
        }
        // Any other spec type, or null, is rejected and the previous parameters stay in effect.
        throw new InvalidAlgorithmParameterException(decode(""));
    }

    // XORs each character with a five-character repeating key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            // The key character is chosen by position modulo 5, and the output has the same length
            // as the input.
            chars[i] = (char) (chars[i] ^ "\u001dn,\u0011z".charAt(i % 5));
            i++;
        }
        return new String(chars);
    }
}
