// Stand-in for the com.oss ASN.1 runtime (metadata), written from the callers in eldelor.pkix1; see README.
package com.oss.metadata;

public class PrintableStringPAInfo {
    public static final Object pa = new Object();
}
