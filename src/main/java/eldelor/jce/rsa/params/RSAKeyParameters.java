/*
 * Holds one RSA key as a modulus and an exponent. The superclass's private flag tells which
 * exponent it is: the signature engine and the key-pair generator set true for the private
 * exponent and false for the public one.
 */
package eldelor.jce.rsa.params;

import java.math.BigInteger;

import eldelor.jce.crypto.params.AsymKeyParameter;

public class RSAKeyParameters extends AsymKeyParameter
{
    private BigInteger modulus;
    private BigInteger exponent;

    public RSAKeyParameters(boolean privateKey, BigInteger modulus, BigInteger exponent)
    {
        super(privateKey);
        this.modulus = modulus;
        this.exponent = exponent;
    }

    public BigInteger getModulus()
    {
        return modulus;
    }

    public BigInteger getExponent()
    {
        return exponent;
    }
}
