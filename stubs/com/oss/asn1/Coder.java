// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.oss.metadata.ChoiceInfo;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.SequenceFieldInfo;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

/**
 * The one coder: walks the value objects and their metadata. Encodes DER; decodes BER (so DER too).
 * <p>
 * Names in the metadata are not resolved. The tags of a component come from its inline {@code TypeInfo}, else from
 * the instance that {@code initComponents()} / {@code createInstance()} makes. A tag list is outermost first; for a
 * CHOICE or an open type every tag is an explicit wrapper, for any other type the last tag is the value's own.
 */
public abstract class Coder {
    static final Coder DER = new DERCoder();

    static TypeInfo universal(int tag) {
        return new TypeInfo(new Tags(new short[] {(short) tag}), null, null, 0, null);
    }

    public void encode(AbstractData value, OutputStream out) throws EncodeFailedException, EncodeNotSupportedException {
        byte[] b = encode(value, tagsOf(value));
        try {
            out.write(b);
        } catch (IOException e) {
            throw new EncodeFailedException(e.toString());
        }
    }

    /** Decodes one value from the stream into {@code prototype} and returns it (an ENUMERATED gives its constant). */
    public AbstractData decode(InputStream in, AbstractData prototype) throws DecodeFailedException, DecodeNotSupportedException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try {
            readTlv(in, buf);
        } catch (IOException e) {
            throw new DecodeFailedException(e.toString());
        }
        byte[] b = buf.toByteArray();
        return decode(new Tlv(b, 0, b.length), prototype, tagsOf(prototype));
    }

    // ---------------------------------------------------------------- metadata

    static short[] tags(TypeInfo info) {
        Tags t = info == null ? null : info.getTags();
        short[] s = t == null ? null : t.getTags();
        return s == null || s.length == 0 ? null : s;
    }

    static short[] tagsOf(AbstractData v) {
        return tags(v.getTypeInfo());
    }

    static short[] refTags(TypeInfoRef ref, AbstractData instance) {
        short[] s = ref == null ? null : tags(ref.getTypeInfo());
        return s != null ? s : tagsOf(instance);
    }

    static short[] elementTags(AbstractContainer c, AbstractData element) {
        TypeInfo info = c.getTypeInfo();
        return refTags(info instanceof ContainerInfo ? ((ContainerInfo) info).getElement() : null, element);
    }

    /** The fields of a SEQUENCE, SET or CHOICE; a FieldsRef means those of the nearest Java superclass that has them. */
    static FieldInfo[] fieldsOf(AbstractData v) {
        TypeInfo info = v.getTypeInfo();
        for (Class<?> k = v.getClass();;) {
            Fields f = info instanceof SequenceInfo ? ((SequenceInfo) info).getFields()
                    : info instanceof ChoiceInfo ? ((ChoiceInfo) info).getFields() : null;
            if (f != null && f.getFields() != null) return f.getFields();
            k = k.getSuperclass();
            if (k == null || k.getName().startsWith("com.oss."))
                throw new IllegalStateException("no fields for " + v.getClass().getName());
            try {
                info = (TypeInfo) k.getMethod("getStaticTypeInfo").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no fields for " + v.getClass().getName(), e);
            }
        }
    }

    static boolean untagged(AbstractData v) {
        return v instanceof Choice || v instanceof OpenType;
    }

    /** Whether a TLV with {@code tag} can start a value of this type with these tags. */
    static boolean matches(short tag, short[] tags, AbstractData v) {
        if (tags != null) return tags[0] == tag;
        if (v instanceof Choice) {
            Choice c = (Choice) v;
            FieldInfo[] fs = fieldsOf(c);
            for (int k = 0; k < fs.length; k++) {
                AbstractData alt = c.createInstance(k + 1);
                if (matches(tag, refTags(fs[k].getTypeRef(), alt), alt)) return true;
            }
            return false;
        }
        return v instanceof OpenType;
    }

    // ---------------------------------------------------------------- encoding

    static byte[] encode(AbstractData v, short[] tags) throws EncodeFailedException, EncodeNotSupportedException {
        byte[] out;
        int wrappers;
        if (untagged(v)) {
            out = encodeUntagged(v);
            wrappers = tags == null ? 0 : tags.length;
        } else {
            if (tags == null) throw new EncodeFailedException("no tag for " + v.getClass().getName());
            out = tlv(tags[tags.length - 1], v instanceof Sequence || v instanceof AbstractContainer, contents(v));
            wrappers = tags.length - 1;
        }
        for (int i = wrappers - 1; i >= 0; i--) out = tlv(tags[i], true, out);
        return out;
    }

    private static byte[] encodeUntagged(AbstractData v) throws EncodeFailedException, EncodeNotSupportedException {
        if (v instanceof OpenType) {
            byte[] b = ((OpenType) v).getEncodedValue();
            if (b == null) throw new EncodeFailedException("open type without value");
            return b;
        }
        Choice c = (Choice) v;
        FieldInfo[] fs = fieldsOf(c);
        int k = c.getChosenFlag();
        AbstractData value = c.getChosenValue();
        if (k < 1 || k > fs.length || value == null)
            throw new EncodeFailedException("no alternative chosen in " + c.getClass().getName());
        return encode(value, refTags(fs[k - 1].getTypeRef(), value));
    }

    private static byte[] contents(AbstractData v) throws EncodeFailedException, EncodeNotSupportedException {
        if (v instanceof Sequence) {
            AbstractData[] comps = ((Sequence) v).components();
            List<byte[]> parts = new ArrayList<>();
            for (FieldInfo f : fieldsOf(v)) {
                AbstractData comp = comps[f.getIndex()];
                if (comp == null) {
                    if (!f.isOptional())
                        throw new EncodeFailedException("component " + f.getIndex() + " of " + v.getClass().getName() + " missing");
                    continue;
                }
                AbstractData dflt = f instanceof SequenceFieldInfo ? ((SequenceFieldInfo) f).getDefaultValue() : null;
                if (dflt != null && comp.equals(dflt)) continue;
                parts.add(encode(comp, refTags(f.getTypeRef(), comp)));
            }
            return concat(parts, v instanceof Set);
        }
        if (v instanceof AbstractContainer) {
            AbstractContainer c = (AbstractContainer) v;
            List<byte[]> parts = new ArrayList<>();
            for (int i = 0; i < c.getSize(); i++) {
                AbstractData e = c.getElement(i);
                parts.add(encode(e, elementTags(c, e)));
            }
            return concat(parts, v instanceof SetOf);
        }
        if (v instanceof BitString) {
            BitString b = (BitString) v;
            byte[] val = b.byteArrayValue();
            int unused = val.length * 8 - b.mBits;
            if (unused < 0 || unused > 7 || (val.length == 0 && unused != 0))
                throw new EncodeFailedException("bad bit count " + b.mBits);
            byte[] out = new byte[val.length + 1];
            out[0] = (byte) unused;
            System.arraycopy(val, 0, out, 1, val.length);
            return out;
        }
        if (v instanceof AbstractBinary) return ((AbstractBinary) v).byteArrayValue();
        if (v instanceof AbstractObjectIdentifier) return ((AbstractObjectIdentifier) v).byteArrayValue();
        if (v instanceof INTEGER) return BigInteger.valueOf(((INTEGER) v).mValue).toByteArray();
        if (v instanceof HugeInteger) return ((HugeInteger) v).mValue.toByteArray();
        if (v instanceof Enumerated) return BigInteger.valueOf(((Enumerated) v).longValue()).toByteArray();
        if (v instanceof BOOLEAN) return new byte[] {(byte) (((BOOLEAN) v).mValue ? 0xff : 0)};
        if (v instanceof Null) return new byte[0];
        if (v instanceof AbstractString) return ((AbstractString) v).mValue.getBytes(((AbstractString) v).charset());
        throw new EncodeNotSupportedException("cannot encode " + v.getClass().getName());
    }

    /** Joins the encodings, sorted first for DER SET and SET OF. */
    private static byte[] concat(List<byte[]> parts, boolean sort) {
        if (sort) parts.sort(Arrays::compareUnsigned);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.writeBytes(p);
        return out.toByteArray();
    }

    private static byte[] tlv(short tag, boolean constructed, byte[] contents) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int cls = (tag & 0xc000) >>> 14, num = tag & 0x3fff;
        int id = cls << 6 | (constructed ? 0x20 : 0);
        if (num < 31) {
            out.write(id | num);
        } else {
            out.write(id | 0x1f);
            if (num >= 128) out.write(0x80 | num >>> 7);
            out.write(num & 0x7f);
        }
        int len = contents.length;
        if (len < 128) {
            out.write(len);
        } else {
            int n = (32 - Integer.numberOfLeadingZeros(len) + 7) / 8;
            out.write(0x80 | n);
            for (int i = n - 1; i >= 0; i--) out.write(len >>> 8 * i);
        }
        out.writeBytes(contents);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- decoding

    static AbstractData decode(Tlv t, AbstractData v, short[] tags) throws DecodeFailedException, DecodeNotSupportedException {
        int n = tags == null ? 0 : tags.length;
        boolean untagged = untagged(v);
        if (!untagged && n == 0) throw new DecodeFailedException("no tag for " + v.getClass().getName());
        for (int i = 0; i < (untagged ? n : n - 1); i++) {
            if (t.tag != tags[i] || !t.cons) throw mismatch(t, tags[i], v);
            List<Tlv> inner = t.children();
            if (inner.size() != 1) throw new DecodeFailedException("explicit tag " + tagName(tags[i]) + " must hold one value");
            t = inner.get(0);
        }
        if (v instanceof OpenType) {
            ((OpenType) v).setEncodedValue(Arrays.copyOfRange(t.b, t.start, t.end));
            return v;
        }
        if (v instanceof Choice) return decodeChoice(t, (Choice) v);
        if (t.tag != tags[n - 1]) throw mismatch(t, tags[n - 1], v);
        return decodeContents(t, v);
    }

    private static AbstractData decodeChoice(Tlv t, Choice c) throws DecodeFailedException, DecodeNotSupportedException {
        FieldInfo[] fs = fieldsOf(c);
        for (int k = 0; k < fs.length; k++) {
            AbstractData alt = c.createInstance(k + 1);
            short[] at = refTags(fs[k].getTypeRef(), alt);
            if (matches(t.tag, at, alt)) {
                c.setChosenValue(decode(t, alt, at));
                c.setChosenFlag(k + 1);
                return c;
            }
        }
        throw new DecodeFailedException("tag " + tagName(t.tag) + " is no alternative of " + c.getClass().getName());
    }

    private static AbstractData decodeContents(Tlv t, AbstractData v) throws DecodeFailedException, DecodeNotSupportedException {
        if (v instanceof Sequence) {
            Sequence s = (Sequence) v;
            if (!t.cons) throw new DecodeFailedException(v.getClass().getName() + " must be constructed");
            s.initComponents();
            AbstractData[] comps = s.components();
            FieldInfo[] fs = fieldsOf(s);
            List<Tlv> children = t.children();
            boolean[] filled = new boolean[fs.length];
            int pos = 0;
            for (int j = 0; j < fs.length; j++) {
                if (v instanceof Set) pos = 0;
                for (; pos < children.size(); pos++) {
                    Tlv c = children.get(pos);
                    if (c == null) continue;
                    AbstractData comp = comps[fs[j].getIndex()];
                    if (comp == null) throw new DecodeFailedException("no component type in " + v.getClass().getName());
                    short[] ct = refTags(fs[j].getTypeRef(), comp);
                    if (matches(c.tag, ct, comp)) {
                        comps[fs[j].getIndex()] = decode(c, comp, ct);
                        filled[j] = true;
                        children.set(pos++, null);
                        break;
                    }
                    if (!(v instanceof Set)) break;
                }
                if (!filled[j]) {
                    if (!fs[j].isOptional())
                        throw new DecodeFailedException("component " + fs[j].getIndex() + " of " + v.getClass().getName() + " missing");
                    comps[fs[j].getIndex()] = null;
                }
            }
            for (Tlv c : children)
                if (c != null) throw new DecodeFailedException("unexpected tag " + tagName(c.tag) + " in " + v.getClass().getName());
            return v;
        }
        if (v instanceof AbstractContainer) {
            AbstractContainer c = (AbstractContainer) v;
            if (!t.cons) throw new DecodeFailedException(v.getClass().getName() + " must be constructed");
            c.clear();
            for (Tlv child : t.children()) {
                AbstractData e = c.createInstance();
                c.addElement(decode(child, e, elementTags(c, e)));
            }
            return v;
        }
        if (v instanceof BitString) {
            byte[] b = t.bitContents();
            if (b.length == 0 || b[0] < 0 || b[0] > 7 || (b.length == 1 && b[0] != 0))
                throw new DecodeFailedException("bad BIT STRING");
            BitString bs = (BitString) v;
            bs.mValue = Arrays.copyOfRange(b, 1, b.length);
            bs.mBits = bs.mValue.length * 8 - b[0];
            return v;
        }
        if (v instanceof AbstractBinary) {
            ((AbstractBinary) v).mValue = t.contents();
            return v;
        }
        if (v instanceof AbstractString) {
            AbstractString s = (AbstractString) v;
            s.mValue = new String(t.contents(), s.charset());
            return v;
        }
        byte[] b = t.primitive();
        if (v instanceof AbstractObjectIdentifier) {
            if (b.length > 0 && b[b.length - 1] < 0) throw new DecodeFailedException("bad OBJECT IDENTIFIER");
            ((AbstractObjectIdentifier) v).mValue = b;
            return v;
        }
        if (v instanceof INTEGER || v instanceof HugeInteger || v instanceof Enumerated) {
            if (b.length == 0) throw new DecodeFailedException("empty INTEGER");
            BigInteger i = new BigInteger(b);
            if (v instanceof HugeInteger) {
                ((HugeInteger) v).mValue = i;
                return v;
            }
            if (i.bitLength() > 63) throw new DecodeNotSupportedException("INTEGER too large for " + v.getClass().getName());
            if (v instanceof INTEGER) {
                ((INTEGER) v).mValue = i.longValue();
                return v;
            }
            return enumerated((Enumerated) v, i.longValue());
        }
        if (v instanceof BOOLEAN) {
            if (b.length != 1) throw new DecodeFailedException("bad BOOLEAN");
            ((BOOLEAN) v).mValue = b[0] != 0;
            return v;
        }
        if (v instanceof Null) {
            if (b.length != 0) throw new DecodeFailedException("bad NULL");
            return v;
        }
        throw new DecodeNotSupportedException("cannot decode " + v.getClass().getName());
    }

    /** The named constant with this number, else a new value of the same class; the prototype is left alone. */
    private static Enumerated enumerated(Enumerated proto, long n) throws DecodeFailedException {
        Enumerated[] named = proto.getNamedNumbers();
        if (named != null)
            for (Enumerated e : named)
                if (e != null && e.longValue() == n) return e;
        try {
            java.lang.reflect.Constructor<? extends Enumerated> k = proto.getClass().getDeclaredConstructor(long.class);
            k.setAccessible(true);
            return k.newInstance(n);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DecodeFailedException("no value " + n + " in " + proto.getClass().getName());
        }
    }

    private static DecodeFailedException mismatch(Tlv t, short expected, AbstractData v) {
        return new DecodeFailedException("tag " + tagName(t.tag) + " found where " + tagName(expected)
                + " was expected for " + v.getClass().getName());
    }

    private static String tagName(short tag) {
        return new String[] {"UNIVERSAL ", "APPLICATION ", "", "PRIVATE "}[(tag & 0xc000) >>> 14] + (tag & 0x3fff);
    }

    /** Copies one TLV (BER, also of indefinite length) from the stream. */
    private static void readTlv(InputStream in, ByteArrayOutputStream out) throws IOException {
        int id = next(in, out);
        if ((id & 0x1f) == 0x1f) while ((next(in, out) & 0x80) != 0) { }
        int l = next(in, out);
        if (l == 0x80) {
            if ((id & 0x20) == 0) throw new IOException("indefinite length on a primitive value");
            while (true) {
                ByteArrayOutputStream child = new ByteArrayOutputStream();
                readTlv(in, child);
                byte[] c = child.toByteArray();
                out.writeBytes(c);
                if (c.length == 2 && c[0] == 0 && c[1] == 0) return;
            }
        }
        long len = l;
        if (l > 0x80) {
            if (l > 0x84) throw new IOException("length too long");
            len = 0;
            for (int i = 0; i < (l & 0x7f); i++) len = len << 8 | next(in, out);
        }
        if (len > Integer.MAX_VALUE) throw new IOException("length too long");
        byte[] b = in.readNBytes((int) len);
        if (b.length != len) throw new IOException("truncated value");
        out.writeBytes(b);
    }

    private static int next(InputStream in, ByteArrayOutputStream out) throws IOException {
        int b = in.read();
        if (b < 0) throw new IOException("truncated value");
        out.write(b);
        return b;
    }

    /** One BER TLV in a byte array. */
    static final class Tlv {
        final byte[] b;
        final int start;
        final short tag;
        final boolean cons;
        final int cs;
        int ce, end;

        Tlv(byte[] b, int pos, int limit) throws DecodeFailedException {
            this.b = b;
            this.start = pos;
            try {
                int id = b[pos++] & 0xff;
                int num = id & 0x1f;
                if (num == 0x1f) {
                    num = 0;
                    int x;
                    do {
                        x = b[pos++] & 0xff;
                        num = num << 7 | (x & 0x7f);
                    } while ((x & 0x80) != 0 && num < 0x4000);
                    if (num >= 0x4000) throw new DecodeFailedException("tag number too large");
                }
                tag = (short) ((id >>> 6) << 14 | num);
                cons = (id & 0x20) != 0;
                int l = b[pos++] & 0xff;
                if (l == 0x80) {
                    if (!cons) throw new DecodeFailedException("indefinite length on a primitive value");
                    cs = pos;
                    while (b[pos] != 0 || b[pos + 1] != 0) pos = new Tlv(b, pos, limit).end;
                    ce = pos;
                    end = pos + 2;
                } else {
                    long len = l;
                    if (l > 0x80) {
                        if (l > 0x84) throw new DecodeFailedException("length too long");
                        len = 0;
                        for (int i = 0; i < (l & 0x7f); i++) len = len << 8 | (b[pos++] & 0xff);
                    }
                    cs = pos;
                    if (len > limit - cs) throw new DecodeFailedException("truncated value");
                    ce = end = cs + (int) len;
                }
                if (end > limit) throw new DecodeFailedException("truncated value");
            } catch (ArrayIndexOutOfBoundsException e) {
                throw new DecodeFailedException("truncated value");
            }
        }

        List<Tlv> children() throws DecodeFailedException {
            List<Tlv> l = new ArrayList<>();
            for (int p = cs; p < ce; p = l.get(l.size() - 1).end) l.add(new Tlv(b, p, ce));
            return l;
        }

        byte[] primitive() throws DecodeFailedException {
            if (cons) throw new DecodeFailedException("tag " + tagName(tag) + " must be primitive");
            return Arrays.copyOfRange(b, cs, ce);
        }

        /** The octets of a string, joined from the segments of a constructed (BER) string. */
        byte[] contents() throws DecodeFailedException {
            if (!cons) return Arrays.copyOfRange(b, cs, ce);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Tlv c : children()) out.writeBytes(c.contents());
            return out.toByteArray();
        }

        /** BIT STRING contents: unused-bit count, then the bits; segments of a constructed one joined. */
        byte[] bitContents() throws DecodeFailedException {
            if (!cons) return Arrays.copyOfRange(b, cs, ce);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int unused = 0;
            for (Tlv c : children()) {
                byte[] s = c.bitContents();
                if (s.length == 0) throw new DecodeFailedException("bad BIT STRING");
                unused = s[0];
                out.write(s, 1, s.length - 1);
            }
            byte[] bits = out.toByteArray(), r = new byte[bits.length + 1];
            r[0] = (byte) unused;
            System.arraycopy(bits, 0, r, 1, bits.length);
            return r;
        }
    }
}
