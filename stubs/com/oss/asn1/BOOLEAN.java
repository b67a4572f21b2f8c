// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

import com.oss.metadata.TypeInfo;

public class BOOLEAN extends AbstractData {
    private static final TypeInfo INFO = Coder.universal(1);
    boolean mValue;

    public BOOLEAN() {
    }

    public BOOLEAN(boolean value) {
        mValue = value;
    }

    public boolean booleanValue() {
        return mValue;
    }

    public TypeInfo getTypeInfo() {
        return INFO;
    }
}
