// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

public abstract class AbstractObjectIdentifier extends AbstractData {
    protected byte[] mValue;

    /** The content octets of the DER encoding. */
    public byte[] byteArrayValue() {
        return mValue;
    }
}
