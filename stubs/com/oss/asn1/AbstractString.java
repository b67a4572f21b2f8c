// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The restricted character string types and the time types: a String value and the charset of its octets. */
public abstract class AbstractString extends AbstractData {
    String mValue;

    protected AbstractString(String value) {
        mValue = value;
    }

    public String stringValue() {
        return mValue;
    }

    Charset charset() {
        return StandardCharsets.ISO_8859_1;
    }

    public String toString() {
        return mValue;
    }
}
