// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

import com.oss.metadata.TypeInfo;

public class TeletexString extends AbstractString {
    private static final TypeInfo INFO = Coder.universal(20);

    public TeletexString() {
        super("");
    }

    public TeletexString(String value) {
        super(value);
    }

    public TeletexString(char[] value) {
        super(new String(value));
    }

    public TypeInfo getTypeInfo() {
        return INFO;
    }
}
