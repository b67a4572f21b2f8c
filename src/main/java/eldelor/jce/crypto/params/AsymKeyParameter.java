package eldelor.jce.crypto.params;

import eldelor.jce.crypto.common.EldeLorCipherParameters;

/**
 * Base of the public and private key parameters.
 * Also holds the shared static flags that classes across the tree read and flip.
 */
public class AsymKeyParameter implements EldeLorCipherParameters
{
    public static boolean flag;
    public static boolean toggle;
    public static boolean controlFlag;
    public static boolean toggleFlag;
    public static boolean b;
    public static boolean bcon;
    public static boolean stateFlag;
    public static boolean guardFlag;
    public static boolean initFlag;
    public static boolean toggleEnabled;
    public static boolean countCalls;
    public static boolean enabled;
    public static boolean debugEnabled;
    public static boolean enableToggle;

    boolean privateKey;

    public AsymKeyParameter(boolean privateKey)
    {
        this.privateKey = privateKey;
    }

    public boolean isPrivate()
    {
        return privateKey;
    }
}
