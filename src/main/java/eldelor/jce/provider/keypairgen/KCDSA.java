/*
 * Produces KCDSA key pairs for the JCA KeyPairGenerator API by wrapping a lower-level KCDSA
 * generator. Domain parameters come from one of two places: a caller-supplied parameter spec, or
 * generation on the first generateKeyPair call using the stored key size, subgroup size and random
 * source. The initialized flag records whether the inner generator already holds usable
 * parameters.
 */
package eldelor.jce.provider.keypairgen;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import eldelor.jce.crypto.common.AsymCipherKeyPair;
import eldelor.jce.crypto.generators.KCDSAKeyPairGenerator;
import eldelor.jce.crypto.generators.KCDSAParametersGenerator;
import eldelor.jce.crypto.params.KCDSAKeyGenerationParameters;
import eldelor.jce.crypto.params.KCDSAParameters;
import eldelor.jce.crypto.params.KCDSAPrivateKeyParameters;
import eldelor.jce.crypto.params.KCDSAPublicKeyParameters;
import eldelor.jce.crypto.specs.KCDSAParameterSpec;
import eldelor.jce.provider.key.EldeLorKCDSAPrivateKey;
import eldelor.jce.provider.key.EldeLorKCDSAPublicKey;

public class KCDSA extends EldeLorKeyPairGenerator {
    KCDSAKeyPairGenerator keyPairGenerator = new KCDSAKeyPairGenerator();
    KCDSAKeyGenerationParameters keyGenParams;
    SecureRandom random;
    /**
     * These defaults are used for the lazy parameter generation when neither initialize method has
     * been called. Only keySize can be changed, through initialize(int, SecureRandom).
     */
    int keySize = 1024;
    int subgroupSize = 20;
    /**
     * Stays false until the inner generator has been given parameters. generateKeyPair checks it
     * to decide whether domain parameters must be created first.
     */
    boolean initialized;

    public KCDSA() {
        super(decode(""));
        this.random = new SecureRandom();
    }

    @Override // eldelor.jce.provider.keypairgen.EldeLorKeyPairGenerator
    public KeyPair generateKeyPair() {
        // Parameter generation happens only here. The first call after construction, or after
        // initialize(int, SecureRandom), also creates domain parameters. Later calls reuse those
        // parameters until the next initialize.
        if (!this.initialized) {
            KCDSAParametersGenerator parametersGenerator = new KCDSAParametersGenerator();
            parametersGenerator.init(this.keySize, this.subgroupSize, this.random);
            this.keyGenParams = new KCDSAKeyGenerationParameters(this.random, parametersGenerator.generateParameters());
            this.keyPairGenerator.init(this.keyGenParams);
            this.initialized = true;
        }
        // The casts assume the inner generator returns KCDSA parameter objects. The raw parameters
        // are then wrapped in the provider's key classes for JCA callers.
        AsymCipherKeyPair asymCipherKeyPair = this.keyPairGenerator.generateKeyPair();
        KCDSAPublicKeyParameters kCDSAPublicKeyParameters = (KCDSAPublicKeyParameters) asymCipherKeyPair.getPublic();
        KCDSAPrivateKeyParameters kCDSAPrivateKeyParameters = (KCDSAPrivateKeyParameters) asymCipherKeyPair.getPrivate();
        return new KeyPair(new EldeLorKCDSAPublicKey(kCDSAPublicKeyParameters), new EldeLorKCDSAPrivateKey(kCDSAPrivateKeyParameters));
    }

    @Override // eldelor.jce.provider.keypairgen.EldeLorKeyPairGenerator
    public void initialize(int keySize, SecureRandom random) {
        this.keySize = keySize;
        this.random = random;
        // Only records the new settings. Clearing the flag defers parameter generation to the next
        // generateKeyPair call, which replaces any parameters set earlier from a spec.
        this.initialized = false;
    }

    @Override // java.security.KeyPairGenerator
    public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
        if (params instanceof KCDSAParameterSpec) {
            KCDSAParameterSpec kCDSAParameterSpec = (KCDSAParameterSpec) params;
            // The spec's p, q and g are used as given, so no parameter generation happens. The
            // stored keySize and random field are left untouched; the random argument goes only
            // into the key-generation parameters.
            this.keyGenParams = new KCDSAKeyGenerationParameters(random, new KCDSAParameters(kCDSAParameterSpec.getP(), kCDSAParameterSpec.getQ(), kCDSAParameterSpec.getG()));
            this.keyPairGenerator.init(this.keyGenParams);
            this.initialized = true;
            return;
        }
        // Any other spec type, including null, fails the instanceof check and is rejected. Earlier
        // parameters stay in effect.
        throw new InvalidAlgorithmParameterException(decode(""));
    }

    // XORs each character with a five-character repeating key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            // Applying the same XOR twice restores the input. For example, index 7 uses key
            // character 7 % 5 = 2.
            chars[i] = (char) (chars[i] ^ "=P[!n".charAt(i % 5));
            i++;
        }
        return new String(chars);
    }
}
