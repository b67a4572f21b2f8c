// Stand-in for the com.oss ASN.1 runtime (metadata), written from the callers in eldelor.pkix1; see README.
package com.oss.metadata;

import com.oss.asn1.AbstractData;

public class InfoObjectFieldInfo extends SequenceFieldInfo {
    public InfoObjectFieldInfo(TypeInfoRef type, String name, int index, int flags, AbstractData defaultValue) {
        super(type, name, index, flags, defaultValue);
    }
}
