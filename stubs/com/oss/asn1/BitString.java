// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

import com.oss.metadata.TypeInfo;

/** BIT STRING: the bytes plus the number of bits used. */
public class BitString extends AbstractBinary {
    private static final TypeInfo INFO = Coder.universal(3);
    int mBits;

    public BitString() {
        super(new byte[0]);
    }

    public BitString(byte[] value) {
        this(value, value.length * 8);
    }

    public BitString(byte[] value, int numBits) {
        super(value);
        mBits = numBits;
    }

    public void setValue(byte[] value) {
        super.setValue(value);
        mBits = value.length * 8;
    }

    public int getSize() {
        return mBits;
    }

    public TypeInfo getTypeInfo() {
        return INFO;
    }
}
