// Stand-in for the com.oss ASN.1 runtime (metadata), written from the callers in eldelor.pkix1; see README.
package com.oss.metadata;

/** SEQUENCE OF / SET OF: keeps the element type. */
public class ContainerInfo extends TypeInfo {
    private final TypeInfoRef element;

    public ContainerInfo(Tags tags, QName name, QName module, int flags, Object constraint, Object bounds, TypeInfoRef element) {
        super(tags, name, module, flags, constraint);
        this.element = element;
    }

    public TypeInfoRef getElement() { return element; }
}
