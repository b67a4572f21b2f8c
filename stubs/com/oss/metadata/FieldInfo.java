// Stand-in for the com.oss ASN.1 runtime (metadata), written from the callers in eldelor.pkix1; see README.
package com.oss.metadata;

public class FieldInfo {
    private final TypeInfoRef type;
    private final int index, flags;

    public FieldInfo(TypeInfoRef type, String name, int index, int flags) {
        this.type = type;
        this.index = index;
        this.flags = flags;
    }

    public TypeInfoRef getTypeRef() { return type; }

    public int getIndex() { return index; }

    /** Bit 0x1: OPTIONAL or DEFAULT. */
    public boolean isOptional() { return (flags & 1) != 0; }
}
