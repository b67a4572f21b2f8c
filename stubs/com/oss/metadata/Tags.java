// Stand-in for the com.oss ASN.1 runtime (metadata), written from the callers in eldelor.pkix1; see README.
package com.oss.metadata;

public class Tags {
    private final short[] tags;

    public Tags(short[] tags) { this.tags = tags; }

    /** Full tag list, outermost first (class<<14 | number); null for an untagged CHOICE or open type. */
    public short[] getTags() { return tags; }
}
