// Stand-in for the com.oss ASN.1 runtime (metadata), written from the callers in eldelor.pkix1; see README.
package com.oss.metadata;

/** SEQUENCE (and SET): keeps the fields; the coder finds the next field by tag from the fields itself. */
public class SequenceInfo extends TypeInfo {
    private final Fields fields;

    public SequenceInfo(Tags tags, QName name, QName module, int flags, Object constraint, Fields fields, int rootCount, TagDecoders decoders, int extensions) {
        super(tags, name, module, flags, constraint);
        this.fields = fields;
    }

    protected SequenceInfo(Tags tags, QName name, QName module, int flags, Object constraint, Fields fields) {
        super(tags, name, module, flags, constraint);
        this.fields = fields;
    }

    /** The fields, or a {@link FieldsRef} (fields == null) when they are those of the Java superclass. */
    public Fields getFields() { return fields; }
}
