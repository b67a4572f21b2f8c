// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

import com.oss.metadata.TypeInfo;

public class PrintableString extends AbstractString {
    private static final TypeInfo INFO = Coder.universal(19);

    public PrintableString() {
        super("");
    }

    public PrintableString(String value) {
        super(value);
    }

    public PrintableString(char[] value) {
        super(new String(value));
    }

    public TypeInfo getTypeInfo() {
        return INFO;
    }
}
