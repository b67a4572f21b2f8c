// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

/** The type field of an information object (never encoded). */
public class ASN1Type extends AbstractData {
    public ASN1Type() {
    }

    public ASN1Type(String module, String name) {
    }
}
