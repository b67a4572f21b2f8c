// Stand-in for the com.oss ASN.1 runtime (metadata), written from the callers in eldelor.pkix1; see README.
package com.oss.metadata;

import com.oss.asn1.AbstractData;

public class SequenceFieldInfo extends FieldInfo {
    private final AbstractData defaultValue;

    public SequenceFieldInfo(TypeInfoRef type, String name, int index, int flags, AbstractData defaultValue) {
        super(type, name, index, flags);
        this.defaultValue = defaultValue;
    }

    /** The DEFAULT value, null when the field has none. */
    public AbstractData getDefaultValue() { return defaultValue; }
}
