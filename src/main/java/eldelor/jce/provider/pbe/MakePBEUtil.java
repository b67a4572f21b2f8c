/*
 * Derives cipher keys with optional IVs, and MAC keys, from a password key plus the salt and
 * iteration count of a PBEParameterSpec. Both public methods require a PBEParameterSpec. For
 * PKCS12, BouncyCastle's generator does the derivation and toParams converts its result into the
 * local parameter types. PKCS5S1 and PKCS5S2 use local generators whose results are returned as
 * they are. makePBEMacParameters sends every non-PKCS12 type to makePBEParameters with no IV.
 */
package eldelor.jce.provider.pbe;

import java.security.InvalidAlgorithmParameterException;
import java.security.spec.AlgorithmParameterSpec;

import ixtatec.crypto.spec.PBEParameterSpec;

import eldelor.jce.crypto.common.EldeLorCipherParameters;
import eldelor.jce.crypto.common.EldeLorDigest;
import eldelor.jce.crypto.digests.MD5EldeLorDigest;
import eldelor.jce.crypto.digests.RIPEMD160EldeLorDigest;
import eldelor.jce.crypto.digests.SHA1EldeLorDigest;
import eldelor.jce.crypto.generators.PKCS5S1ParametersGenerator;
import eldelor.jce.crypto.generators.PKCS5S2ParametersGenerator;
import eldelor.jce.crypto.params.KeyParameter;
import eldelor.jce.crypto.params.KeyParameterWithIV;

/**
 * Turns a password key and its PBEParameterSpec (salt, iteration count) into cipher or MAC
 * parameters, by the scheme (EldeLorPBE.PKCS5S1, PKCS5S2, PKCS12) and hash given.
 */
public class MakePBEUtil
{
    /**
     * Each call returns a fresh digest for the hash constant, and any other value throws
     * InvalidAlgorithmParameterException. Only the PKCS12 and PKCS5S1 branches call this, so an
     * unknown hash does not stop a PKCS5S2 derivation.
     */
    private static EldeLorDigest digest(int hash) throws InvalidAlgorithmParameterException
    {
        switch (hash)
        {
        case EldeLorPBE.MD5:       return new MD5EldeLorDigest();
        case EldeLorPBE.SHA1:      return new SHA1EldeLorDigest();
        case EldeLorPBE.RIPEMD160: return new RIPEMD160EldeLorDigest();
        default: throw new InvalidAlgorithmParameterException("unknown hash " + hash);
        }
    }

    /**
     * A null spec is rejected as well, because instanceof is false for null.
     */
    private static PBEParameterSpec pbeSpec(AlgorithmParameterSpec spec) throws InvalidAlgorithmParameterException
    {
        if (!(spec instanceof PBEParameterSpec))
        {
            throw new InvalidAlgorithmParameterException("PBEParameterSpec required");
        }
        return (PBEParameterSpec) spec;
    }

    /**
     * The conversion is recursive: a ParametersWithIV becomes a KeyParameterWithIV holding the
     * converted inner parameters and the same IV. Anything else must be a BouncyCastle
     * KeyParameter, or the cast throws ClassCastException.
     */
    private static EldeLorCipherParameters toParams(org.bouncycastle.crypto.CipherParameters p)
    {
        if (p instanceof org.bouncycastle.crypto.params.ParametersWithIV)
        {
            org.bouncycastle.crypto.params.ParametersWithIV iv = (org.bouncycastle.crypto.params.ParametersWithIV) p;
            return new KeyParameterWithIV(toParams(iv.getParameters()), iv.getIV());
        }
        return new KeyParameter(((org.bouncycastle.crypto.params.KeyParameter) p).getKey());
    }

    /**
     * @param targetAlgorithm name of the cipher the parameters are for (not needed by these schemes)
     * @param keySize key bits
     * @param ivSize IV bits, 0 for none; else the result is a KeyParameterWithIV
     */
    public static EldeLorCipherParameters makePBEParameters(EldeLorPBEKey key, AlgorithmParameterSpec spec,
        int type, int hash, String targetAlgorithm, int keySize, int ivSize)
        throws InvalidAlgorithmParameterException
    {
        // The spec is checked before the type, so a wrong spec class fails even when the type is
        // also unknown.
        PBEParameterSpec pbe = pbeSpec(spec);
        if (type == EldeLorPBE.PKCS12)
        {
            org.bouncycastle.crypto.generators.PKCS12ParametersGenerator gen =
                new org.bouncycastle.crypto.generators.PKCS12ParametersGenerator(digest(hash));
            gen.init(key.getEncoded(), pbe.getSalt(), pbe.getIterationCount());
            // Sizes are in bits. For example, keySize 192 with ivSize 64 gives 24 key bytes and an
            // 8-byte IV in a ParametersWithIV, which toParams then converts.
            return toParams(ivSize != 0 ? gen.generateDerivedParameters(keySize, ivSize) : gen.generateDerivedParameters(keySize));
        }
        eldelor.jce.crypto.common.PBEParametersGenerator gen;
        // The shared generator type lets one init call serve both PKCS#5 schemes. PKCS5S1 needs a
        // digest and throws here on an unknown hash, while PKCS5S2 is built without one.
        if (type == EldeLorPBE.PKCS5S1)
        {
            gen = new PKCS5S1ParametersGenerator(digest(hash));
        }
        else if (type == EldeLorPBE.PKCS5S2)
        {
            gen = new PKCS5S2ParametersGenerator();
        }
        else
        {
            throw new InvalidAlgorithmParameterException("unknown PBE type " + type);
        }
        gen.init(key.getEncoded(), pbe.getSalt(), pbe.getIterationCount());
        // These generators already return local parameter types, so toParams is not needed. ivSize
        // 0 selects the key-only form.
        return ivSize != 0 ? gen.generateDerivedParameters(keySize, ivSize) : gen.generateDerivedParameters(keySize);
    }

    /**
     * @param keySize MAC key bits
     */
    public static EldeLorCipherParameters makePBEMacParameters(EldeLorPBEKey key, AlgorithmParameterSpec spec,
        int type, int hash, int keySize)
        throws InvalidAlgorithmParameterException
    {
        // PKCS#12 derives MAC keys with their own purpose ID, which is why this branch calls
        // generateDerivedMacParameters instead of going through makePBEParameters.
        if (type == EldeLorPBE.PKCS12)
        {
            PBEParameterSpec pbe = pbeSpec(spec);
            org.bouncycastle.crypto.generators.PKCS12ParametersGenerator gen =
                new org.bouncycastle.crypto.generators.PKCS12ParametersGenerator(digest(hash));
            gen.init(key.getEncoded(), pbe.getSalt(), pbe.getIterationCount());
            return toParams(gen.generateDerivedMacParameters(keySize));
        }
        // Other types derive a plain key with no IV. The target algorithm is passed as null
        // because makePBEParameters never reads it, and the spec and type are checked there.
        return makePBEParameters(key, spec, type, hash, null, keySize, 0);
    }
}
