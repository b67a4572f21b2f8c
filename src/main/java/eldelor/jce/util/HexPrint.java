package eldelor.jce.util;

import java.util.HexFormat;

/**
 * Bytes as hexadecimal text and back.
 */
public class HexPrint
{
    /**
     * @param spaced true: the bytes separated by spaces, as in a printout; false: one unbroken string
     * @return lower-case hex
     */
    public static String byteArrayToHexString(byte[] bytes, boolean spaced)
    {
        return (spaced ? HexFormat.ofDelimiter(" ") : HexFormat.of()).formatHex(bytes);
    }

    /**
     * @param hex an unbroken hex string, upper or lower case
     */
    public static byte[] hexStringToByteArray(String hex)
    {
        return HexFormat.of().parseHex(hex);
    }
}
