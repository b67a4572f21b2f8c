// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

import com.oss.metadata.TypeInfo;

public class INTEGER extends AbstractData {
    private static final TypeInfo INFO = Coder.universal(2);
    long mValue;

    public INTEGER() {
    }

    public INTEGER(long value) {
        mValue = value;
    }

    public long longValue() {
        return mValue;
    }

    public int intValue() {
        return (int) mValue;
    }

    public TypeInfo getTypeInfo() {
        return INFO;
    }

    public String toString() {
        return Long.toString(mValue);
    }
}
