/*
 * Computes and checks EC-KCDSA signatures on prime-field curves, returning and taking the pair (r,
 * s) as BigIntegers. init stores the private key and a random source for signing, or the public
 * key for verifying. setHash must be called first, because both operations feed the single digest
 * field. Signing hashes the x coordinate of kG into r, hashes a 64-byte point encoding followed by
 * the message, XORs the two hashes into e, and sets s = d(k − e) mod n. Verifying rebuilds e the
 * same way, hashes the x coordinate of sQ + eG and compares that hash with r. Both operations and
 * init read the static flag of KCDSASigner on entry.
 */
package eldelor.jce.crypto.signers;

import java.math.BigInteger;
import java.security.SecureRandom;

import eldelor.jce.crypto.common.DSA;
import eldelor.jce.crypto.common.EldeLorCipherParameters;
import eldelor.jce.crypto.common.EldeLorDigest;
import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.jce.crypto.params.ECDomainParameters;
import eldelor.jce.crypto.params.ECKeyParameters;
import eldelor.jce.crypto.params.ECPrivateKeyParameters;
import eldelor.jce.crypto.params.ECPublicKeyParameters;
import eldelor.jce.crypto.params.ParametersWithRandom;
import eldelor.jce.provider.ec.ECConstants;
import eldelor.jce.provider.ec.ECPoint;
import eldelor.jce.provider.ec.Fp.ECCurveFp;
import eldelor.jce.provider.ec.Fp.ECPointFp;
import eldelor.jce.provider.ec.Fp.ECPointFpProjective;
import eldelor.jce.util.JCEUtil;

public class ECKCDSASigner
    implements DSA, ECConstants
{
    /**
     * Hash used for both the r hash and the message hash in each call; it stays null until setHash
     * runs.
     */
    EldeLorDigest digest;
    /**
     * Holds ECPrivateKeyParameters after init for signing and ECPublicKeyParameters after init for
     * verifying; signSignature and verifySignature cast it to the matching type.
     */
    ECKeyParameters keyParameters;
    /**
     * Source of the nonce k; it is set only when init runs for signing.
     */
    SecureRandom secureRandom;

    public void init(boolean forSigning, EldeLorCipherParameters parameters)
    {
        boolean flag = KCDSASigner.flag;
        if (!flag)
        {
            if (!forSigning)
            {
                keyParameters = (ECPublicKeyParameters)parameters;
                return;
            }
            if (parameters instanceof ParametersWithRandom)
            {
                ParametersWithRandom withRandom = (ParametersWithRandom)parameters;
                secureRandom = withRandom.getSecureRandom();
                keyParameters = (ECPrivateKeyParameters)withRandom.getParameters();
                return;
            }
            secureRandom = new SecureRandom();
            keyParameters = (ECPrivateKeyParameters)parameters;
            return;
        }
        // path taken while the flag is set
        if (forSigning)
        {
            ParametersWithRandom withRandom = (ParametersWithRandom)parameters;
            secureRandom = withRandom.getSecureRandom();
            keyParameters = (ECPrivateKeyParameters)withRandom.getParameters();
        }
        secureRandom = new SecureRandom();
        keyParameters = (ECPrivateKeyParameters)parameters;
        keyParameters = (ECPublicKeyParameters)parameters;
    }

    public void setHash(EldeLorDigest digest)
    {
        this.digest = digest;
    }

    public BigInteger[] signSignature(byte[] message)
    {
        boolean flag = KCDSASigner.flag;
        // The public point is packed into a fixed 64-byte buffer: x first, then y, with any unused
        // tail left as zero bytes.
        int publicKeySize = 64;
        int digestSize = digest.getDigestSize();
        BigInteger order = keyParameters.getParameters().getOrder();
        BigInteger privateD = ((ECPrivateKeyParameters)keyParameters).getD();
    restart:
        while (true)
        {
            // k has the bit length of n and is redrawn until 1 ≤ k ≤ n − 1.
            BigInteger k = new BigInteger(order.bitLength(), secureRandom);
            if (k.equals(ECConstants.ZERO) || k.compareTo(order) >= 0)
            {
                continue;
            }
            ECDomainParameters domain = keyParameters.getParameters();
            if (!flag)
            {
                // Only ECCurveFp curves are handled, because the arithmetic below casts to
                // ECPointFp.
                if (!(domain.getCurve() instanceof ECCurveFp))
                {
                    throw new RuntimeException(decipher(""));
                }
                domain = keyParameters.getParameters();
            }
            ECPointFpProjective generator = ((ECPointFp)domain.getG()).affineToProjective();
            // r = H(x coordinate of k * G)
            byte[] rBytes = JCEUtil.BigToBytes(generator.scalarMultiplication(k).projectiveToAffine().getX().toBigInteger());

            // The digest absorbs the x coordinate of kG; the doFinal call below yields rHash,
            // which becomes r unchanged.
            digest.update(rBytes, 0, rBytes.length);

            byte[] rHash = new byte[digestSize];

            digest.doFinal(rHash, 0);

            // public point derived from the private key: (d^-1 mod n) * G
            ECPointFp publicPoint = generator.scalarMultiplication(privateD.modInverse(order)).projectiveToAffine();
            byte[] publicKeyBytes = new byte[publicKeySize];
            byte[] xBytes = JCEUtil.BigToBytes(publicPoint.getX().toBigInteger());
            byte[] yBytes = JCEUtil.BigToBytes(publicPoint.getY().toBigInteger());

        copy:
            {
                if (!flag)
                {
                    // If x is wider than 64 bytes, only its first 64 bytes are kept and y is left
                    // out.
                    if (xBytes.length > publicKeySize)
                    {
                        System.arraycopy(xBytes, 0, publicKeyBytes, 0, publicKeySize);
                        if (!flag)
                        {
                            break copy;
                        }
                        AsymKeyParameter.flag = !AsymKeyParameter.flag;
                    }
                    System.arraycopy(xBytes, 0, publicKeyBytes, 0, xBytes.length);
                }
                int yLength;
                if (!flag)
                {
                    // y is clipped to the space left after x; with a 32-byte x and a 32-byte y, x
                    // fills bytes 0–31 and y fills bytes 32–63.
                    if (publicKeySize - xBytes.length >= yBytes.length)
                    {
                        yLength = yBytes.length;
                    }
                    else
                    {
                        yLength = publicKeySize - xBytes.length;
                    }
                }
                else
                {
                    yLength = publicKeySize - xBytes.length - yBytes.length;
                }
                System.arraycopy(yBytes, 0, publicKeyBytes, xBytes.length, yLength);
            }

            // The second hash covers the 64-byte point encoding followed by the message, in that
            // order, and verifySignature repeats the same order.
            digest.update(publicKeyBytes, 0, publicKeyBytes.length);
            digest.update(message, 0, message.length);

            byte[] messageHash = new byte[digestSize];
            digest.doFinal(messageHash, 0);

            byte[] xored = new byte[digestSize];

            // Byte-wise XOR of the two equal-length hashes.
            int i = 0;
            while (true)
            {
                if (i < digestSize)
                {
                    xored[i] = (byte)(rHash[i] ^ messageHash[i]);
                    i++;
                    continue;
                }

                // e is reduced mod n before use, while r stays as the full unsigned hash value.
                BigInteger e = (new BigInteger(1, xored)).mod(order);
                BigInteger r = new BigInteger(1, rHash);
                // BigInteger.mod returns a non-negative result even when k − e is negative; for
                // example, with n = 7, d = 3, k = 2 and e = 5, this gives 3·(−3) = −9, and −9 mod
                // 7 = 5.
                BigInteger s = privateD.multiply(k.subtract(e)).mod(order);

                if (!flag)
                {
                    // A zero s is rejected and the whole attempt restarts with a new k.
                    if (s.equals(ECConstants.ZERO))
                    {
                        continue restart;
                    }
                    BigInteger[] signature = new BigInteger[2];
                    signature[0] = r;
                    signature[1] = s;
                    return signature;
                }
                i++;
            }
        }
    }

    public boolean verifySignature(byte[] message, BigInteger r, BigInteger s)
    {
        boolean flag = KCDSASigner.flag;
        int publicKeySize = 64;
        int digestSize = digest.getDigestSize();
        BigInteger order = keyParameters.getParameters().getOrder();
        // A negative result here means s is positive.
        int result = ECConstants.ZERO.compareTo(s);

        if (!flag)
        {
            // s must satisfy 0 < s < n before any further work is done.
            if (result < 0 && order.compareTo(s) > 0)
            {
                byte[] rHash = new byte[digestSize];
                // r must be non-null, non-negative and no wider than the digest, since it must
                // equal a hash output.
                if (r == null || r.signum() < 0 || r.bitLength() > rHash.length * 8)
                {
                    return false;
                }
                byte[] rData = JCEUtil.BigToBytes(r);
                if (rData.length > rHash.length)
                {
                    return false;
                }
                // r is right-aligned in a digest-sized buffer, which restores leading zero bytes
                // that the integer form dropped; with a 32-byte digest, a 31-byte r starts at
                // offset 1.
                System.arraycopy(rData, 0, rHash, rHash.length - rData.length, rData.length);

                ECPoint point = ((ECPublicKeyParameters)keyParameters).getQ();
                // Only prime-field public points are accepted.
                if (!(point instanceof ECPointFp))
                {
                    throw new RuntimeException(decipher(""));
                }
                // point is reused here to hold the generator G.
                point = keyParameters.getParameters().getG();

                ECPointFpProjective generator = ((ECPointFp)point).affineToProjective();
                ECPointFp publicPoint = (ECPointFp)((ECPublicKeyParameters)keyParameters).getQ();
                ECPointFpProjective publicProjective = publicPoint.affineToProjective();
                byte[] publicKeyBytes = new byte[publicKeySize];
                byte[] xBytes = JCEUtil.BigToBytes(publicPoint.getX().toBigInteger());
                byte[] yBytes = JCEUtil.BigToBytes(publicPoint.getY().toBigInteger());

                // The layout must match the one used in signSignature byte for byte, or the
                // message hash and e will differ.
                if (xBytes.length > publicKeySize)
                {
                    System.arraycopy(xBytes, 0, publicKeyBytes, 0, publicKeySize);
                }
                else
                {
                    System.arraycopy(xBytes, 0, publicKeyBytes, 0, xBytes.length);
                    int yLength;
                    if (publicKeySize - xBytes.length >= yBytes.length)
                    {
                        yLength = yBytes.length;
                    }
                    else
                    {
                        yLength = publicKeySize - xBytes.length;
                    }
                    System.arraycopy(yBytes, 0, publicKeyBytes, xBytes.length, yLength);
                }

                digest.update(publicKeyBytes, 0, publicKeyBytes.length);
                digest.update(message, 0, message.length);

                byte[] messageHash = new byte[digestSize];
                digest.doFinal(messageHash, 0);

                byte[] xored = new byte[digestSize];

                for (int i = 0; i < digestSize; i++)
                {
                    xored[i] = (byte)(rHash[i] ^ messageHash[i]);
                }

                // e is not reduced here; multiplying G by e or by e mod n gives the same point
                // when n is the order of G.
                BigInteger e = new BigInteger(1, xored);

                // x coordinate of s * Q + e * G
                byte[] wBytes = JCEUtil.BigToBytes(publicProjective.scalarMultiplication(s)
                        .fullAddition(generator.scalarMultiplication(e)).projectiveToAffine().getX().toBigInteger());

                // Taking Q = d⁻¹G, the point sQ + eG equals d⁻¹·d(k − e)G + eG = kG, so hashing
                // its x coordinate reproduces rHash for a valid signature.
                digest.update(wBytes, 0, wBytes.length);

                byte[] wHash = new byte[digestSize];

                digest.doFinal(wHash, 0);

                // Returns false at the first differing byte and true only if every byte matches.
                for (int i = 0; i < digestSize; i++)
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

    // XORs each character with a repeating five-value key
    private static String decipher(String text)
    {
        char[] chars = text.toCharArray();
        int length = chars.length;
        int index = 0;
        // A one-character input skips the exit test on the first pass, so index 0 is still
        // processed, and an empty input returns at once.
        boolean check = length != 1;
        while (true)
        {
            if (check && index >= length)
            {
                return new String(chars);
            }
            int key;
            // The key cycles with index mod 5.
            switch (index % 5)
            {
                case 0:
                    key = 72;
                    break;
                case 1:
                    key = 80;
                    break;
                case 2:
                    key = 20;
                    break;
                case 3:
                    key = 96;
                    break;
                default:
                    key = 78;
                    break;
            }
            chars[index] = (char)(chars[index] ^ key);
            index++;
            check = true;
        }
    }
}
