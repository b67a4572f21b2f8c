// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

import com.oss.metadata.TypeInfo;

public class UTCTime extends AbstractTime {
    private static final TypeInfo INFO = Coder.universal(23);

    public UTCTime() {
        super("");
    }

    public UTCTime(int[] fields, boolean utc) {
        super(format(fields, utc, false));
    }

    int yearDigits() {
        return 2;
    }

    public TypeInfo getTypeInfo() {
        return INFO;
    }
}
