// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

import java.math.BigInteger;

import com.oss.metadata.TypeInfo;

public class HugeInteger extends AbstractData {
    private static final TypeInfo INFO = Coder.universal(2);
    BigInteger mValue;

    public HugeInteger() {
        mValue = BigInteger.ZERO;
    }

    public HugeInteger(BigInteger value) {
        mValue = value;
    }

    public BigInteger bigIntegerValue() {
        return mValue;
    }

    public TypeInfo getTypeInfo() {
        return INFO;
    }

    public String toString() {
        return mValue.toString();
    }
}
