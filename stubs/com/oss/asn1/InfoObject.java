// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

/** An information object (never encoded). */
public abstract class InfoObject extends Sequence {
    protected int mUniqueFieldIndex;
}
