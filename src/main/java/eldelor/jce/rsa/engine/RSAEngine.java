package eldelor.jce.rsa.engine;

/**
 * The raw RSA primitive, BouncyCastle's RSA engine.
 */
public class RSAEngine extends org.bouncycastle.crypto.engines.RSAEngine
{
}
