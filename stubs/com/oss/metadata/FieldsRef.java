// Stand-in for the com.oss ASN.1 runtime (metadata), written from the callers in eldelor.pkix1; see README.
package com.oss.metadata;

/** Fields given by name: the coder takes those of the Java superclass. */
public class FieldsRef extends Fields {
    public FieldsRef(QName name) { super(null); }
}
