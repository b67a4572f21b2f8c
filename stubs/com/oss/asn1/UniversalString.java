// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

import java.nio.charset.Charset;

import com.oss.metadata.TypeInfo;

public class UniversalString extends AbstractString {
    private static final TypeInfo INFO = Coder.universal(28);

    public UniversalString() {
        super("");
    }

    public UniversalString(String value) {
        super(value);
    }

    public UniversalString(char[] value) {
        super(new String(value));
    }

    public TypeInfo getTypeInfo() {
        return INFO;
    }

    Charset charset() {
        return Charset.forName("UTF-32BE");
    }
}
