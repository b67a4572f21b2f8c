package eldelor.jce.crypto.paddings;

/**
 * PKCS #7 (= PKCS #5) padding: n bytes of value n fill the last block, a whole block if it was full.
 */
public class PKCS7Padding extends org.bouncycastle.crypto.paddings.PKCS7Padding
{
}
