// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

import com.oss.metadata.TypeInfo;

/** ENUMERATED: values are shared constants, so the decoder replaces one, never changes it. */
public abstract class Enumerated extends AbstractData {
    private static final TypeInfo INFO = Coder.universal(10);
    private final long mValue;

    protected Enumerated(long value) {
        mValue = value;
    }

    public long longValue() {
        return mValue;
    }

    /** The named constants of the type; generated classes override it. */
    public Enumerated[] getNamedNumbers() {
        return null;
    }

    public boolean hasLinearNumbers() {
        return false;
    }

    public long getFirstNumber() {
        return 0;
    }

    public TypeInfo getTypeInfo() {
        return INFO;
    }

    public String toString() {
        return Long.toString(mValue);
    }
}
