package eldelor.jce.crypto.common;

import java.math.BigInteger;

/**
 * A key agreement: initialised with the own private key, it computes the shared value
 * from the other party's public key.
 */
public interface BasicAgreement
{
    void init(EldeLorCipherParameters params);

    BigInteger calculateAgreement(EldeLorCipherParameters publicKey);
}
