package eldelor.jce.crypto.engines;

import eldelor.jce.crypto.common.BlockCipher;

/**
 * DES block cipher engine (BouncyCastle's); init takes a KeyParameter.
 */
public class DESCipherEngine extends org.bouncycastle.crypto.engines.DESEngine implements BlockCipher
{
}
