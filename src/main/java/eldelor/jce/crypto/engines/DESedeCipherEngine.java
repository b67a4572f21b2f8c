package eldelor.jce.crypto.engines;

import eldelor.jce.crypto.common.BlockCipher;

/**
 * DESede block cipher engine (BouncyCastle's); init takes a KeyParameter.
 */
public class DESedeCipherEngine extends org.bouncycastle.crypto.engines.DESedeEngine implements BlockCipher
{
}
