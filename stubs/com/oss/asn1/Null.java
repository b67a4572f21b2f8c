// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

import com.oss.metadata.TypeInfo;

public class Null extends AbstractData {
    private static final TypeInfo INFO = Coder.universal(5);

    public TypeInfo getTypeInfo() {
        return INFO;
    }
}
