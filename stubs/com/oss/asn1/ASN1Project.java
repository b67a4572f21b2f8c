// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

import com.oss.metadata.ProjectInfo;

public abstract class ASN1Project {
    public abstract ProjectInfo getProjectInfo();

    public static DERCoder createDERCoder(ASN1Project project) {
        return new DERCoder();
    }

    public static BERCoder createBERCoder(ASN1Project project) {
        return new BERCoder();
    }
}
