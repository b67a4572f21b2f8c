// Stand-in for the com.oss ASN.1 runtime (metadata), written from the callers in eldelor.pkix1; see README.
package com.oss.metadata;

import com.oss.asn1.Enumerated;

public class EnumeratedInfo extends TypeInfo {
    public EnumeratedInfo(Tags tags, QName name, QName module, int flags, Object constraint, MemberList members, int rootCount, Enumerated defaultValue) {
        super(tags, name, module, flags, constraint);
    }
}
