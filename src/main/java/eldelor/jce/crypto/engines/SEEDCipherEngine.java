package eldelor.jce.crypto.engines;

import eldelor.jce.crypto.common.BlockCipher;

/**
 * SEED block cipher engine (BouncyCastle's); init takes a KeyParameter.
 */
public class SEEDCipherEngine extends org.bouncycastle.crypto.engines.SEEDEngine implements BlockCipher
{
}
