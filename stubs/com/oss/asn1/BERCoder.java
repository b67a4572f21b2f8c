// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

/** Basic Encoding Rules: decodes BER; encodes DER, which is also BER. */
public class BERCoder extends Coder {
}
