// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

public abstract class AbstractBinary extends AbstractData {
    protected byte[] mValue;

    protected AbstractBinary(byte[] value) {
        mValue = value;
    }

    public byte[] byteArrayValue() {
        return mValue;
    }

    public void setValue(byte[] value) {
        mValue = value;
    }

    public Object clone() {
        AbstractBinary b = (AbstractBinary) super.clone();
        if (mValue != null) b.mValue = mValue.clone();
        return b;
    }
}
