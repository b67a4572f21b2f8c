/*
 * Elliptic-curve Diffie-Hellman key agreement wrapping a BasicAgreement engine. An init method
 * turns the local ECPrivateKey into ECPrivateKeyParameters, taking the curve, base point and order
 * from a supplied ECParameterSpec or from the key itself, and initialises the engine with them.
 * doPhase must follow init and must be the last phase: it builds ECPublicKeyParameters from the
 * remote key and stores the engine's result as a BigInteger. The generateSecret variants then
 * encode that integer as an unsigned byte array whose length matches the byte size of the curve's
 * field prime.
 */
package eldelor.jce.provider.keyagreement;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import org.bouncycastle.util.BigIntegers;

import ixtatec.crypto.KeyAgreementSpi;
import ixtatec.crypto.SecretKey;
import ixtatec.crypto.ShortBufferException;
import ixtatec.crypto.spec.SecretKeySpec;

import eldelor.jce.crypto.common.BasicAgreement;
import eldelor.jce.crypto.common.EldeLorCipherParameters;
import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.jce.crypto.params.ECDomainParameters;
import eldelor.jce.crypto.params.ECPrivateKeyParameters;
import eldelor.jce.crypto.params.ECPublicKeyParameters;
import eldelor.jce.crypto.specs.ECParameterSpec;
import eldelor.jce.provider.ec.Fp.ECCurveFp;
import eldelor.jce.provider.key.ECPrivateKey;
import eldelor.jce.provider.key.ECPublicKey;

public class EldeLorECDHKeyAgreement extends KeyAgreementSpi {
    private BasicAgreement agreement;
    /**
     * Holds the engine's result until a generateSecret method encodes it; it is not cleared
     * afterwards, so repeated calls return the same bytes.
     */
    private BigInteger sharedSecret;
    /**
     * Set only by init, always to ECPrivateKeyParameters; doPhase uses it to test whether init has
     * run, and secretBytes uses it to reach the curve prime.
     */
    private EldeLorCipherParameters keyParams;

    public EldeLorECDHKeyAgreement(BasicAgreement agreement) {
        this.agreement = agreement;
    }

    /**
     * Curve, generator and order come from algParSpec rather than from the key, so the spec must
     * be an ECParameterSpec that describes the key's own curve.
     */
    protected void init(Key key, AlgorithmParameterSpec algParSpec, SecureRandom secureRandom) throws InvalidAlgorithmParameterException, InvalidKeyException {
        if (key instanceof ECPrivateKey) {
            ECPrivateKey privKey = (ECPrivateKey) key;
            ECParameterSpec ecParamSpec = (ECParameterSpec) algParSpec;
            ECDomainParameters ecDomainParams = new ECDomainParameters(ecParamSpec.getCurve(), ecParamSpec.getG(), ecParamSpec.getN());
            this.keyParams = new ECPrivateKeyParameters(privKey.getD(), ecDomainParams);
            this.agreement.init(this.keyParams);
            return;
        }
        throw new InvalidKeyException(decryptText(""));
    }

    static boolean agreementFlag;

    /**
     * Without a parameter spec, the domain parameters are taken from the private key's own
     * getParams().
     */
    protected void init(Key key, SecureRandom secureRandom) throws InvalidKeyException {
        boolean flag = agreementFlag;
        if (key instanceof ECPrivateKey) {
            ECPrivateKey privKey = (ECPrivateKey) key;
            ECParameterSpec params = privKey.getParams();
            ECDomainParameters ecDomainParams = new ECDomainParameters(params.getCurve(), params.getG(), params.getN());
            this.keyParams = new ECPrivateKeyParameters(privKey.getD(), ecDomainParams);
            this.agreement.init(this.keyParams);
            if (AsymKeyParameter.controlFlag) {
                agreementFlag = !flag;
            }
            return;
        }
        throw new InvalidKeyException(decryptText(""));
    }

    protected Key doPhase(Key key, boolean lastPhase) throws IllegalStateException, InvalidKeyException {
        boolean flag = agreementFlag;
        ECPublicKeyParameters remotePublicKeyParams;
        ECPublicKey remotePublicKey;
        ECDomainParameters ecDomainParams;
        ECParameterSpec ecParamSpec;

        if (this.keyParams == null) {
            // not initialized yet
            throw new IllegalStateException(decryptText(""));
        } else if (!lastPhase) {

            // Only a single phase is supported, because two-party ECDH needs nothing but the
            // remote public key, so any non-final phase is refused.
            throw new IllegalStateException(decryptText(""));
        }
        //check ecpublickey
        if (!(key instanceof ECPublicKey)) {
            throw new InvalidKeyException(decryptText(""));
        }
        // build the remote public key parameters
        remotePublicKey = (ECPublicKey) key;
        // The remote point is paired with the domain parameters returned by the remote key's own
        // getParams().
        ecParamSpec = remotePublicKey.getParams();
        ecDomainParams = new ECDomainParameters(ecParamSpec.getCurve(), ecParamSpec.getG(), ecParamSpec.getN());
        remotePublicKeyParams = new ECPublicKeyParameters(remotePublicKey.getQ(), ecDomainParams);

        // calc agreement
        this.sharedSecret = this.agreement.calculateAgreement(remotePublicKeyParams);
        if (flag) {
            AsymKeyParameter.controlFlag = !AsymKeyParameter.controlFlag;
        }
        // The final phase yields no intermediate key, so null is returned and the result is read
        // through generateSecret.
        return null;
    }

    /**
     * Encodes the same bytes as generateSecret() and wraps them under whatever algorithm name the
     * caller passes; the name is not checked.
     */
    protected SecretKey generateSecret(String algorithmName) throws IllegalStateException, NoSuchAlgorithmException, InvalidKeyException {
        return new SecretKeySpec(secretBytes(), algorithmName);
    }

    protected int generateSecret(byte[] sharedSecret, int offset) throws IllegalStateException, ShortBufferException {
        byte[] sharedSecretBytes = secretBytes();
        // The room left after offset must hold the whole secret: a 256-bit prime gives 32 bytes,
        // so a 40-byte array accepts offsets 0 to 8, and offset 9 throws.
        if (sharedSecret.length - offset < sharedSecretBytes.length) {
            throw new ShortBufferException(decryptText(""));
        } else {
            System.arraycopy(sharedSecretBytes, 0, sharedSecret, offset, sharedSecretBytes.length);
            // Returns the number of bytes written, which always equals the field size in bytes.
            return sharedSecretBytes.length;
        }
    }

    protected byte[] generateSecret() throws IllegalStateException {
        return secretBytes();
    }

    // the shared x-coordinate as an unsigned big-endian integer of the field size in bytes
    private byte[] secretBytes() {
        // The field size is read from the local private key's curve, which is cast to a
        // prime-field curve to get p.
        BigInteger p = ((ECCurveFp) ((ECPrivateKeyParameters) this.keyParams).getParameters().getCurve()).getP();
        // (bitLength + 7) / 8 rounds up to whole bytes, so a 521-bit prime gives (521 + 7) / 8 =
        // 66; a shorter secret is left-padded with zeros to that length.
        return BigIntegers.asUnsignedByteArray((p.bitLength() + 7) / 8, this.sharedSecret);
    }

    /**
     * Same per-character XOR scheme as the key factories, with its own five constants.
     */
    private static String decryptText(String text) {
        char[] decrypted = text.toCharArray();
        int i = 0;
        while (i < decrypted.length) {
            switch (i % 5) {
                default: decrypted[i] = (char)(decrypted[i] ^ 36); break;
                case 0: decrypted[i] = (char)(decrypted[i] ^ 42); break;
                case 1: decrypted[i] = (char)(decrypted[i] ^ 77); break;
                case 2: decrypted[i] = (char)(decrypted[i] ^ 45); break;
                case 3: decrypted[i] = (char)(decrypted[i] ^ 32); break;
            }
            i++;
        }
        return new String(decrypted);
    }
}
