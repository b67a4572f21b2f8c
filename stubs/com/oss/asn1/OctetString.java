// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

import com.oss.metadata.TypeInfo;

public class OctetString extends AbstractBinary {
    private static final TypeInfo INFO = Coder.universal(4);

    public OctetString() {
        super(new byte[0]);
    }

    public OctetString(byte[] value) {
        super(value);
    }

    public TypeInfo getTypeInfo() {
        return INFO;
    }
}
