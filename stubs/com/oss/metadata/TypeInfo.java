// Stand-in for the com.oss ASN.1 runtime (metadata), written from the callers in eldelor.pkix1; see README.
package com.oss.metadata;

public class TypeInfo {
    private final Tags tags;

    public TypeInfo(Tags tags, QName name, QName module, int flags, Object constraint) { this.tags = tags; }

    public Tags getTags() { return tags; }
}
