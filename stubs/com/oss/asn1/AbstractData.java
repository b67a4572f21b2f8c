// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import com.oss.metadata.TypeInfo;

/** Root of all values. Values compare by their DER encoding. */
public abstract class AbstractData implements Cloneable {

    /** Metadata of the type; every generated class overrides it, the base types give their universal tag. */
    public TypeInfo getTypeInfo() {
        return null;
    }

    public boolean isPDU() {
        return false;
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e);
        }
    }

    public boolean equalTo(AbstractData other) {
        return equals(other);
    }

    /** Releases the value; nothing to do here. */
    public void delete() {
    }

    byte[] der() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Coder.DER.encode(this, out);
            return out.toByteArray();
        } catch (AbstractException | RuntimeException e) {
            return null;
        }
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AbstractData)) return false;
        byte[] a = der(), b = ((AbstractData) o).der();
        return a != null && Arrays.equals(a, b);
    }

    public int hashCode() {
        byte[] a = der();
        return a == null ? System.identityHashCode(this) : Arrays.hashCode(a);
    }

    public String toString() {
        byte[] a = der();
        if (a == null) return getClass().getName();
        StringBuilder sb = new StringBuilder();
        for (byte b : a) sb.append(String.format("%02X", b & 0xff));
        return sb.toString();
    }
}
