// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

import com.oss.metadata.TypeInfo;
import com.oss.util.ASN1ObjidFormat;

public class ObjectIdentifier extends AbstractObjectIdentifier {
    private static final TypeInfo INFO = Coder.universal(6);

    public ObjectIdentifier() {
        mValue = new byte[0];
    }

    /** @param contents the content octets of the DER encoding */
    public ObjectIdentifier(byte[] contents) {
        mValue = contents;
    }

    /** @param dotted arcs such as "1.2.840.113549" (dots or blanks between them, braces allowed); "" is the empty
     *  identifier, the one formatOID gives for no content octets */
    public ObjectIdentifier(String dotted) throws BadObjectIdentifierException {
        mValue = new byte[0];
        if (dotted.trim().isEmpty()) return;
        String[] arcs = dotted.replace("{", " ").replace("}", " ").trim().split("[.\\s]+");
        try {
            if (arcs.length < 2) throw new NumberFormatException();
            BigInteger first = new BigInteger(arcs[0]), second = new BigInteger(arcs[1]);
            if (first.signum() < 0 || first.intValue() > 2 || second.signum() < 0
                    || (first.intValue() < 2 && second.compareTo(BigInteger.valueOf(40)) >= 0))
                throw new NumberFormatException();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            arc(out, first.multiply(BigInteger.valueOf(40)).add(second));
            for (int i = 2; i < arcs.length; i++) {
                BigInteger a = new BigInteger(arcs[i]);
                if (a.signum() < 0) throw new NumberFormatException();
                arc(out, a);
            }
            mValue = out.toByteArray();
        } catch (NumberFormatException e) {
            throw new BadObjectIdentifierException("bad object identifier: " + dotted);
        }
    }

    private static void arc(ByteArrayOutputStream out, BigInteger a) {
        int n = Math.max(1, (a.bitLength() + 6) / 7);
        for (int i = n - 1; i >= 0; i--)
            out.write(a.shiftRight(7 * i).intValue() & 0x7f | (i > 0 ? 0x80 : 0));
    }

    public TypeInfo getTypeInfo() {
        return INFO;
    }

    public String toString() {
        return ASN1ObjidFormat.formatOID(mValue, false, true);
    }
}
