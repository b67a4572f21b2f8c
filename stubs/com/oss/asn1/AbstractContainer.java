// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

import java.util.Enumeration;
import java.util.Vector;

/** SEQUENCE OF / SET OF. */
public abstract class AbstractContainer extends AbstractData {
    private Vector<AbstractData> mElements = new Vector<>();

    protected AbstractContainer() {
    }

    protected AbstractContainer(AbstractData[] elements) {
        for (AbstractData e : elements) mElements.add(e);
    }

    /** A new empty element value; every generated container overrides it. */
    public AbstractData createInstance() {
        throw new InternalError("no element type");
    }

    public Enumeration elements() {
        return mElements.elements();
    }

    public int getSize() {
        return mElements.size();
    }

    public void addElement(AbstractData element) {
        mElements.add(element);
    }

    public void setElement(AbstractData element, int index) {
        mElements.set(index, element);
    }

    public AbstractData getElement(int index) {
        return mElements.get(index);
    }

    public void insertElement(AbstractData element, int index) {
        mElements.add(index, element);
    }

    public void removeElement(AbstractData element) {
        mElements.remove(element);
    }

    void clear() {
        mElements.clear();
    }

    public Object clone() {
        AbstractContainer c = (AbstractContainer) super.clone();
        c.mElements = new Vector<>();
        for (AbstractData e : mElements) c.mElements.add((AbstractData) e.clone());
        return c;
    }
}
