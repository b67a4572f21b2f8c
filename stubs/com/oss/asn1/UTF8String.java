// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import com.oss.metadata.TypeInfo;

public class UTF8String extends AbstractString {
    private static final TypeInfo INFO = Coder.universal(12);

    public UTF8String() {
        super("");
    }

    public UTF8String(String value) {
        super(value);
    }

    public UTF8String(char[] value) {
        super(new String(value));
    }

    public TypeInfo getTypeInfo() {
        return INFO;
    }

    Charset charset() {
        return StandardCharsets.UTF_8;
    }
}
