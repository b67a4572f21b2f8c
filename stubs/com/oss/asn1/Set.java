// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

/** SET: a Sequence whose components the coder orders by tag. */
public abstract class Set extends Sequence {
}
