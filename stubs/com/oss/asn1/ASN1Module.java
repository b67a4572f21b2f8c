// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

/** Base of the classes that hold the constants of an ASN.1 module. */
public abstract class ASN1Module {
}
