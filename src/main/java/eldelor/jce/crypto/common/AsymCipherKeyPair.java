/*
 * Holds a public and a private key parameter together, for example as generateKeyPair returns
 * them; both are kept as given.
 */
package eldelor.jce.crypto.common;

import eldelor.jce.crypto.params.AsymKeyParameter;

/**
 * A public/private key pair as key parameters.
 */
public class AsymCipherKeyPair
{
    private AsymKeyParameter publicParam;
    private AsymKeyParameter privateParam;

    /**
     * Neither argument is checked, so a null key is stored and later returned as null.
     */
    public AsymCipherKeyPair(AsymKeyParameter publicParam, AsymKeyParameter privateParam)
    {
        this.publicParam = publicParam;
        this.privateParam = privateParam;
    }

    public AsymKeyParameter getPublic()
    {
        return publicParam;
    }

    public AsymKeyParameter getPrivate()
    {
        return privateParam;
    }
}
