// Stand-in for the com.oss ASN.1 runtime (metadata), written from the callers in eldelor.pkix1; see README.
package com.oss.metadata;

public class ChoiceInfo extends TypeInfo {
    private final Fields fields;

    public ChoiceInfo(Tags tags, QName name, QName module, int flags, Object constraint, Fields fields, int rootCount, TagDecoder decoder) {
        super(tags, name, module, flags, constraint);
        this.fields = fields;
    }

    public Fields getFields() { return fields; }
}
