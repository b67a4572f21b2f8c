// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

/** CHOICE: the chosen flag is the alternative index + 1. */
public abstract class Choice extends AbstractData {
    private int mChosenFlag;
    private AbstractData mChosenValue;

    public int getChosenFlag() {
        return mChosenFlag;
    }

    public void setChosenFlag(int flag) {
        mChosenFlag = flag;
    }

    public AbstractData getChosenValue() {
        return mChosenValue;
    }

    public void setChosenValue(AbstractData value) {
        mChosenValue = value;
    }

    /** A new empty value of alternative {@code index} (1-based). */
    public AbstractData createInstance(int index) {
        throw new InternalError("no alternative " + index);
    }

    public Object clone() {
        Choice c = (Choice) super.clone();
        if (mChosenValue != null) c.mChosenValue = (AbstractData) mChosenValue.clone();
        return c;
    }
}
