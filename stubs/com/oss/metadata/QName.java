// Stand-in for the com.oss ASN.1 runtime (metadata), written from the callers in eldelor.pkix1; see README.
package com.oss.metadata;

public class QName {
    private final String module, name;

    public QName(String module, String name) { this.module = module; this.name = name; }

    public String getModuleName() { return module; }

    public String getName() { return name; }
}
