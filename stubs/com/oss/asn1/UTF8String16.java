// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import com.oss.metadata.TypeInfo;

public class UTF8String16 extends AbstractString {
    private static final TypeInfo INFO = Coder.universal(12);

    public UTF8String16() {
        super("");
    }

    public UTF8String16(String value) {
        super(value);
    }

    public UTF8String16(char[] value) {
        super(new String(value));
    }

    public TypeInfo getTypeInfo() {
        return INFO;
    }

    Charset charset() {
        return StandardCharsets.UTF_8;
    }
}
