// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

import java.util.Vector;

/** An information object set (never encoded). */
public abstract class InfoObjectSet extends AbstractData {
    protected final Vector<InfoObject> mObjects = new Vector<>();

    public InfoObjectSet() {
    }

    public InfoObjectSet(InfoObject[] objects, int matchOption, String valueKey, String categoryKey) {
        for (InfoObject o : objects) mObjects.add(o);
    }

    public AbstractData createInstance() {
        return null;
    }
}
