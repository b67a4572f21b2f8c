/*
 * Computes and checks KCDSA signatures in the subgroup of order q of the integers mod p, using the
 * same flow as the elliptic-curve signer. init stores the private key and a random source, or the
 * public key, and setHash must supply the digest before either operation. Signing hashes g^k mod p
 * into r, hashes the last 64 bytes of the public value followed by the message, XORs the two
 * hashes into e, and sets s = x(k − e) mod q. Verifying computes y^s · g^e mod p, hashes it and
 * compares the result with r. The static flag is shared across all instances and is read by
 * ECKCDSASigner as well.
 */
package eldelor.jce.crypto.signers;

import java.math.BigInteger;
import java.security.SecureRandom;

import eldelor.jce.crypto.common.DSA;
import eldelor.jce.crypto.common.EldeLorCipherParameters;
import eldelor.jce.crypto.common.EldeLorDigest;
import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.jce.crypto.params.KCDSAKeyParameters;
import eldelor.jce.crypto.params.KCDSAParameters;
import eldelor.jce.crypto.params.KCDSAPrivateKeyParameters;
import eldelor.jce.crypto.params.KCDSAPublicKeyParameters;
import eldelor.jce.crypto.params.ParametersWithRandom;
import eldelor.jce.util.JCEUtil;

public class KCDSASigner
    implements DSA
{
    EldeLorDigest digest;
    KCDSAKeyParameters keyParameters;
    SecureRandom secureRandom;
    /**
     * Static, so one value is shared by every instance of both signers; it starts false.
     */
    static boolean flag = false;

    public void init(boolean forSigning, EldeLorCipherParameters parameters)
    {
        boolean flag = KCDSASigner.flag;
        if (!flag)
        {
            if (!forSigning)
            {
                keyParameters = (KCDSAPublicKeyParameters)parameters;
                return;
            }
            if (parameters instanceof ParametersWithRandom)
            {
                ParametersWithRandom withRandom = (ParametersWithRandom)parameters;
                secureRandom = withRandom.getSecureRandom();
                keyParameters = (KCDSAPrivateKeyParameters)withRandom.getParameters();
                return;
            }
            secureRandom = new SecureRandom();
            keyParameters = (KCDSAPrivateKeyParameters)parameters;
            return;
        }
        // path taken while the flag is set
        if (forSigning)
        {
            ParametersWithRandom withRandom = (ParametersWithRandom)parameters;
            secureRandom = withRandom.getSecureRandom();
            keyParameters = (KCDSAPrivateKeyParameters)withRandom.getParameters();
        }
        secureRandom = new SecureRandom();
        keyParameters = (KCDSAPrivateKeyParameters)parameters;
        keyParameters = (KCDSAPublicKeyParameters)parameters;
    }

    public void setHash(EldeLorDigest digest)
    {
        this.digest = digest;
    }

    public BigInteger[] signSignature(byte[] message)
    {
        boolean flag = KCDSASigner.flag;
        new BigInteger(1, message);

        // Zero constant used below to reject s = 0.
        BigInteger x = BigInteger.valueOf(0L);

        KCDSAParameters params = keyParameters.getParameters();

    restart:
        while (true)
        {
            // k has the bit length of q; a value of q or more fails the inner loop test, and a new
            // k is drawn.
            BigInteger k = new BigInteger(params.getQ().bitLength(), secureRandom);

            while (k.compareTo(params.getQ()) < 0)
            {
                // r = g^k mod p; only its hash becomes the first signature value.
                BigInteger r = params.getG().modPow(k, params.getP());

                byte[] rHash = new byte[digest.getDigestSize()];
                byte[] rBytes = JCEUtil.BigToBytes(r);

                digest.update(rBytes, 0, rBytes.length);

                digest.doFinal(rHash, 0);

                BigInteger rValue = new BigInteger(1, rHash);
                BigInteger x_ = ((KCDSAPrivateKeyParameters)keyParameters).getX();

                // public key g^(x^-1 mod q) mod p, of which the low 64 bytes are hashed
                BigInteger publicKey = params.getG().modPow(x_.modInverse(params.getQ()), params.getP());
                byte[] publicKeyBytes = JCEUtil.BigToBytes(publicKey);

                byte[] publicKeyTail = new byte[64];
                // The public value must encode to at least 64 bytes, or arraycopy throws; for a
                // 256-byte encoding, bytes 192–255 are copied.
                System.arraycopy(publicKeyBytes, publicKeyBytes.length - publicKeyTail.length, publicKeyTail, 0, publicKeyTail.length);
                digest.update(publicKeyTail, 0, publicKeyTail.length);

                digest.update(message, 0, message.length);

                byte[] messageHash = new byte[digest.getDigestSize()];

                digest.doFinal(messageHash, 0);

                byte[] xored = new byte[messageHash.length];

                if (flag)
                {
                    continue;
                }

                for (int i = 0; i < messageHash.length; i++)
                {
                    xored[i] = (byte)(rHash[i] ^ messageHash[i]);
                }

                BigInteger e = new BigInteger(1, xored);
                // e is reduced mod q before it enters s.
                e = e.mod(params.getQ());
                BigInteger s = x_.multiply(k.subtract(e));

                // mod keeps s in [0, q − 1] even when k − e is negative.
                s = s.mod(params.getQ());

                // A zero s restarts the outer loop with a fresh k.
                if (s.equals(x))
                {
                    continue restart;
                }

                BigInteger[] signature = new BigInteger[2];
                signature[0] = rValue;
                signature[1] = s;

                if (AsymKeyParameter.flag)
                {
                    KCDSASigner.flag = !flag;
                }

                return signature;
            }
        }
    }

    public boolean verifySignature(byte[] message, BigInteger r, BigInteger s)
    {
        boolean flag = KCDSASigner.flag;
        KCDSAParameters params = keyParameters.getParameters();
        int result = BigInteger.valueOf(0L).compareTo(s);

        if (!flag)
        {
            // s must satisfy 0 < s < q.
            if (result < 0 && params.getQ().compareTo(s) > 0)
            {
                byte[] rHash = new byte[digest.getDigestSize()];
                if (r == null || r.signum() < 0 || r.bitLength() > rHash.length * 8)
                {
                    return false;
                }
                byte[] rData = JCEUtil.BigToBytes(r);
                if (rData.length > rHash.length)
                {
                    return false;
                }
                // r is right-aligned so that leading zero bytes of the hash line up again.
                System.arraycopy(rData, 0, rHash, rHash.length - rData.length, rData.length);

                BigInteger y = ((KCDSAPublicKeyParameters)keyParameters).getY();
                byte[] publicKeyBytes = JCEUtil.BigToBytes(y);
                byte[] publicKeyTail = new byte[64];
                // The same last 64 bytes of y that the signer hashed.
                System.arraycopy(publicKeyBytes, publicKeyBytes.length - publicKeyTail.length, publicKeyTail, 0, publicKeyTail.length);

                digest.update(publicKeyTail, 0, publicKeyTail.length);

                digest.update(message, 0, message.length);

                byte[] messageHash = new byte[digest.getDigestSize()];

                digest.doFinal(messageHash, 0);
                byte[] xored = new byte[messageHash.length];

                for (int i = 0; i < messageHash.length; i++)
                {
                    xored[i] = (byte)(rHash[i] ^ messageHash[i]);
                }

                BigInteger e = new BigInteger(1, xored);

                e = e.mod(params.getQ());
                // w = y^s * g^e mod p
                BigInteger w = y.modPow(s, params.getP());
                BigInteger ge = params.getG().modPow(e, params.getP());
                // With y = g^(x⁻¹ mod q), y^s · g^e = g^(k − e) · g^e = g^k mod p, so w equals the
                // value the signer hashed.
                w = w.multiply(ge);
                w = w.mod(params.getP());

                byte[] wBytes = JCEUtil.BigToBytes(w);

                digest.update(wBytes, 0, wBytes.length);

                byte[] wHash = new byte[digest.getDigestSize()];

                digest.doFinal(wHash, 0);

                // All digest bytes must match r; the first mismatch returns false.
                for (int i = 0; i < wHash.length; i++)
                {
                    if (wHash[i] != rHash[i])
                    {
                        return false;
                    }
                }
                return true;
            }
            result = 0;
        }
        // path taken while the flag is set: low bit of the comparison
        return (result & 1) != 0;
    }
}
