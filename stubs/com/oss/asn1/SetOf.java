// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

/** SET OF: the coder sorts the encoded elements (DER). */
public abstract class SetOf extends AbstractContainer {
    public SetOf() {
    }

    public SetOf(AbstractData[] elements) {
        super(elements);
    }
}
