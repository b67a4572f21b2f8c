// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

import com.oss.metadata.TypeInfo;

public class IA5String extends AbstractString {
    private static final TypeInfo INFO = Coder.universal(22);

    public IA5String() {
        super("");
    }

    public IA5String(String value) {
        super(value);
    }

    public IA5String(char[] value) {
        super(new String(value));
    }

    public TypeInfo getTypeInfo() {
        return INFO;
    }
}
