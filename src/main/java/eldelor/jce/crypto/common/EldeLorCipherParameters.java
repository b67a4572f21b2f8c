package eldelor.jce.crypto.common;

/**
 * Marker for the parameters (keys, IVs, randoms) passed to a cipher, MAC or signer.
 * It is a BouncyCastle CipherParameters, so the library's engines take it as it is.
 */
public interface EldeLorCipherParameters extends org.bouncycastle.crypto.CipherParameters
{
}
