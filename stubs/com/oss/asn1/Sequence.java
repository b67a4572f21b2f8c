// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

/** SEQUENCE: one slot per field, null = absent. */
public abstract class Sequence extends AbstractData {
    protected AbstractData[] mComponents;

    /** Fills every slot with an empty value of the field type (the coder decodes into these). */
    public void initComponents() {
    }

    public boolean componentIsPresent(int index) {
        return mComponents[index] != null;
    }

    public void setComponentAbsent(int index) {
        mComponents[index] = null;
    }

    AbstractData[] components() {
        return mComponents;
    }

    public Object clone() {
        Sequence s = (Sequence) super.clone();
        if (mComponents != null) {
            s.mComponents = mComponents.clone();
            for (int i = 0; i < s.mComponents.length; i++)
                if (s.mComponents[i] != null) s.mComponents[i] = (AbstractData) s.mComponents[i].clone();
        }
        return s;
    }
}
