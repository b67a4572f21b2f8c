/*
 * Adapts the library's DSA key parameters to BouncyCastle's DSA signer. init unwraps an optional
 * random source, rebuilds the domain and the key as BouncyCastle objects, and initialises the
 * wrapped signer. After that, signSignature and verifySignature pass the already hashed message
 * straight through. init must be called before either of them.
 */
package eldelor.jce.crypto.signers;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.CipherParameters;

import eldelor.jce.crypto.common.DSA;
import eldelor.jce.crypto.common.EldeLorCipherParameters;
import eldelor.jce.crypto.common.EldeLorDigest;
import eldelor.jce.crypto.params.DSAKeyParameters;
import eldelor.jce.crypto.params.DSAPrivateKeyParameters;
import eldelor.jce.crypto.params.DSAPublicKeyParameters;
import eldelor.jce.crypto.params.ParametersWithRandom;

/**
 * DSA (FIPS 186) on an already hashed message, done by BouncyCastle's DSA signer.
 */
public class DSASigner
    implements DSA
{
    /**
     * One BouncyCastle signer per instance; each init call replaces its key and its mode.
     */
    private org.bouncycastle.crypto.signers.DSASigner signer = new org.bouncycastle.crypto.signers.DSASigner();

    public void init(boolean forSigning, EldeLorCipherParameters parameters)
    {
        SecureRandom random = null;
        // Unwraps the random source so it can be reattached to the BouncyCastle key below, and so
        // the inner parameters can be cast to DSA key parameters.
        if (parameters instanceof ParametersWithRandom)
        {
            random = ((ParametersWithRandom)parameters).getSecureRandom();
            parameters = ((ParametersWithRandom)parameters).getParameters();
        }
        // Any other parameter type throws ClassCastException here, as does a private/public
        // mismatch with forSigning below.
        DSAKeyParameters key = (DSAKeyParameters)parameters;
        org.bouncycastle.crypto.params.DSAParameters params = new org.bouncycastle.crypto.params.DSAParameters(
            key.getParameters().getP(), key.getParameters().getQ(), key.getParameters().getG());
        CipherParameters bcKey;
        if (forSigning)
        {
            bcKey = new org.bouncycastle.crypto.params.DSAPrivateKeyParameters(((DSAPrivateKeyParameters)key).getX(), params);
            // The random source is attached only for signing, where DSA needs a fresh
            // per-signature value. Without one, BouncyCastle's signer falls back to its default
            // source.
            if (random != null)
            {
                bcKey = new org.bouncycastle.crypto.params.ParametersWithRandom(bcKey, random);
            }
        }
        else
        {
            // Verifying needs only y; any random source passed with a public key is dropped.
            bcKey = new org.bouncycastle.crypto.params.DSAPublicKeyParameters(((DSAPublicKeyParameters)key).getY(), params);
        }
        signer.init(forSigning, bcKey);
    }

    /**
     * The message comes hashed; nothing to set.
     */
    public void setHash(EldeLorDigest digest)
    {
    }

    /**
     * Returns the two signature values r and s as a two-element array.
     */
    public BigInteger[] signSignature(byte[] message)
    {
        return signer.generateSignature(message);
    }

    /**
     * True only when r and s verify against the hash under the public key from init.
     */
    public boolean verifySignature(byte[] message, BigInteger r, BigInteger s)
    {
        return signer.verifySignature(message, r, s);
    }
}
