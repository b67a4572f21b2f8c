// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.jce; see README.
package com.oss.util;

import java.math.BigInteger;

public class ASN1ObjidFormat {

    /**
     * The dotted form ("1.2.840.113549") of the content octets of an OBJECT IDENTIFIER.
     * The tree calls it only as (contents, false, true); the flags choose nothing else here.
     */
    public static String formatOID(byte[] contents, boolean flag1, boolean flag2) {
        StringBuilder sb = new StringBuilder();
        BigInteger arc = BigInteger.ZERO;
        boolean first = true;
        for (byte b : contents) {
            arc = arc.shiftLeft(7).or(BigInteger.valueOf(b & 0x7f));
            if ((b & 0x80) != 0) continue;
            if (first) {
                int top = arc.compareTo(BigInteger.valueOf(80)) >= 0 ? 2 : arc.intValue() / 40;
                sb.append(top).append('.').append(arc.subtract(BigInteger.valueOf(40L * top)));
                first = false;
            } else {
                sb.append(sb.length() == 0 ? "" : ".").append(arc);
            }
            arc = BigInteger.ZERO;
        }
        return sb.toString();
    }
}
