/*
 * Adapts the library's prime-field EC key parameters to BouncyCastle's ECDSA signer. init unwraps
 * an optional random source, rebuilds the curve, base point, domain and key in BouncyCastle's
 * types, and initialises the wrapped signer. signSignature and verifySignature then pass the
 * hashed message through. init must run first. A curve that is not ECCurveFp, or a point that is
 * not ECPointFp, fails with ClassCastException.
 */
package eldelor.jce.crypto.signers;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.math.ec.ECCurve;

import eldelor.jce.crypto.common.DSA;
import eldelor.jce.crypto.common.EldeLorCipherParameters;
import eldelor.jce.crypto.common.EldeLorDigest;
import eldelor.jce.crypto.params.ECDomainParameters;
import eldelor.jce.crypto.params.ECKeyParameters;
import eldelor.jce.crypto.params.ECPrivateKeyParameters;
import eldelor.jce.crypto.params.ECPublicKeyParameters;
import eldelor.jce.crypto.params.ParametersWithRandom;
import eldelor.jce.provider.ec.Fp.ECCurveFp;
import eldelor.jce.provider.ec.Fp.ECPointFp;

/**
 * ECDSA (ANSI X9.62) over a prime field on an already hashed message, done by BouncyCastle's
 * ECDSA signer on the curve and points given as ECCurveFp / ECPointFp.
 */
public class ECDSASigner
    implements DSA
{
    /**
     * One BouncyCastle signer per instance; each init call replaces its key and its mode.
     */
    private org.bouncycastle.crypto.signers.ECDSASigner signer = new org.bouncycastle.crypto.signers.ECDSASigner();

    public void init(boolean forSigning, EldeLorCipherParameters parameters)
    {
        SecureRandom random = null;
        // Unwraps the random source for reattaching below, leaving the bare EC key parameters to
        // cast.
        if (parameters instanceof ParametersWithRandom)
        {
            random = ((ParametersWithRandom)parameters).getSecureRandom();
            parameters = ((ParametersWithRandom)parameters).getParameters();
        }
        ECKeyParameters key = (ECKeyParameters)parameters;
        ECDomainParameters domain = key.getParameters();
        // The curve must be ECCurveFp. Its prime p and its coefficients a and b, as integers,
        // define the new curve, together with the order and the cofactor (always 1 from
        // ECDomainParameters).
        ECCurveFp curve = (ECCurveFp)domain.getCurve();
        ECCurve bcCurve = new ECCurve.Fp(curve.getP(), curve.getA().toBigInteger(), curve.getB().toBigInteger(),
            domain.getOrder(), domain.getCofactor());
        // G is rebuilt on the new curve from its coordinates, so the base point matches the
        // BouncyCastle curve object.
        org.bouncycastle.crypto.params.ECDomainParameters bcDomain = new org.bouncycastle.crypto.params.ECDomainParameters(
            bcCurve, toPoint(bcCurve, (ECPointFp)domain.getG()), domain.getOrder(), domain.getCofactor());
        CipherParameters bcKey;
        if (forSigning)
        {
            bcKey = new org.bouncycastle.crypto.params.ECPrivateKeyParameters(((ECPrivateKeyParameters)key).getD(), bcDomain);
            // The random source is attached only for signing, where ECDSA needs a fresh
            // per-signature value; otherwise BouncyCastle uses its default source.
            if (random != null)
            {
                bcKey = new org.bouncycastle.crypto.params.ParametersWithRandom(bcKey, random);
            }
        }
        else
        {
            // Q is converted the same way as G; any random source given with a public key is
            // dropped.
            bcKey = new org.bouncycastle.crypto.params.ECPublicKeyParameters(
                toPoint(bcCurve, (ECPointFp)((ECPublicKeyParameters)key).getQ()), bcDomain);
        }
        signer.init(forSigning, bcKey);
    }

    /**
     * Rebuilds a point on the given BouncyCastle curve from the integer values of its x and y
     * coordinates.
     */
    private static org.bouncycastle.math.ec.ECPoint toPoint(ECCurve curve, ECPointFp point)
    {
        return curve.createPoint(point.getX().toBigInteger(), point.getY().toBigInteger());
    }

    /**
     * The message comes hashed; nothing to set.
     */
    public void setHash(EldeLorDigest digest)
    {
    }

    /**
     * Returns r and s as a two-element array; the message must already be the hash value.
     */
    public BigInteger[] signSignature(byte[] message)
    {
        return signer.generateSignature(message);
    }

    /**
     * True only when r and s verify against the hash under the public point from init.
     */
    public boolean verifySignature(byte[] message, BigInteger r, BigInteger s)
    {
        return signer.verifySignature(message, r, s);
    }
}
