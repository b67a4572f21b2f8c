// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

import com.oss.metadata.TypeInfo;

public class GeneralizedTime extends AbstractTime {
    private static final TypeInfo INFO = Coder.universal(24);

    public GeneralizedTime() {
        super("");
    }

    public GeneralizedTime(int[] fields, boolean utc) {
        super(format(fields, utc, true));
    }

    int yearDigits() {
        return 4;
    }

    public TypeInfo getTypeInfo() {
        return INFO;
    }
}
