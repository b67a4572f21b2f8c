// Stand-in for the com.oss ASN.1 runtime (metadata), written from the callers in eldelor.pkix1; see README.
package com.oss.metadata;

import com.oss.asn1.InfoObjectSet;

public class TableConstraint {
    public TableConstraint(InfoObjectSet set, int field) { }
}
