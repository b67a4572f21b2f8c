// Stand-in for the com.oss ASN.1 runtime (metadata), written from the callers in eldelor.pkix1; see README.
package com.oss.metadata;

public class TypeInfoRef {
    private final TypeInfo info;

    public TypeInfoRef(TypeInfo info) { this.info = info; }

    /** A reference by name: names are not resolved, the coder takes the type from the component instance. */
    public TypeInfoRef(QName name) { this.info = null; }

    /** The inline type, or null for a reference by name. */
    public TypeInfo getTypeInfo() { return info; }
}
