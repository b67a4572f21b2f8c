// Stand-in for the com.oss ASN.1 runtime (metadata), written from the callers in eldelor.pkix1; see README.
package com.oss.metadata;

public class IntegerInfo extends TypeInfo {
    public IntegerInfo(Tags tags, QName name, QName module, int flags, Object constraint, Object bounds, MemberList members) {
        super(tags, name, module, flags, constraint);
    }
}
