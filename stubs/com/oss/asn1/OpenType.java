// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** An open type: the complete encoding (TLV) of a value of a type given elsewhere. */
public class OpenType extends AbstractData {
    private byte[] mEncoded;
    private AbstractData mDecoded;
    private Coder mCoder;

    public OpenType() {
    }

    public OpenType(byte[] encoded) {
        mEncoded = encoded;
    }

    /** The value, encoded when its encoding is first asked for. */
    public OpenType(AbstractData decodedValue) {
        this(decodedValue, Coder.DER);
    }

    public OpenType(AbstractData decodedValue, Coder coder) {
        mDecoded = decodedValue;
        mCoder = coder;
    }

    public byte[] getEncodedValue() {
        if (mEncoded == null && mDecoded != null) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                mCoder.encode(mDecoded, out);
                mEncoded = out.toByteArray();
            } catch (AbstractException e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
        }
        return mEncoded;
    }

    public InputStream getEncodedValueAsStream() {
        byte[] b = getEncodedValue();
        return b == null ? null : new ByteArrayInputStream(b);
    }

    void setEncodedValue(byte[] encoded) {
        mEncoded = encoded;
        mDecoded = null;
    }

    public Object clone() {
        OpenType o = (OpenType) super.clone();
        if (mEncoded != null) o.mEncoded = mEncoded.clone();
        return o;
    }
}
