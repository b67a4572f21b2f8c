// Stand-in for the com.oss ASN.1 runtime, written from the callers in eldelor.pkix1 and eldelor.jce; see README.
package com.oss.asn1;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/** UTCTime and GeneralizedTime: the value is the time string as encoded. */
public abstract class AbstractTime extends AbstractString {

    protected AbstractTime(String value) {
        super(value);
    }

    /** Fields {year, month(1-12), day, hour, minute, second, millisecond, ...}; utc adds the Z. */
    static String format(int[] f, boolean utc, boolean fourDigitYear) {
        String s = fourDigitYear ? String.format("%04d", f[0]) : String.format("%02d", f[0] % 100);
        s += String.format("%02d%02d%02d%02d%02d", f[1], f[2], f[3], f[4], f[5]);
        if (fourDigitYear && f.length > 6 && f[6] != 0)
            s += String.format(".%03d", f[6]).replaceAll("0+$", "");
        return utc ? s + "Z" : s;
    }

    abstract int yearDigits();

    /** The instant the string names; a string without Z is read in the calendar time zone. */
    public Date toDate(Calendar calendar) {
        String s = mValue;
        int n = yearDigits();
        Calendar c = (Calendar) calendar.clone();
        c.clear();
        if (s.endsWith("Z")) {
            c.setTimeZone(TimeZone.getTimeZone("UTC"));
            s = s.substring(0, s.length() - 1);
        }
        int year = Integer.parseInt(s.substring(0, n));
        if (n == 2) year += year < 50 ? 2000 : 1900;
        int p = n;
        c.set(year, Integer.parseInt(s.substring(p, p + 2)) - 1, Integer.parseInt(s.substring(p + 2, p + 4)),
                Integer.parseInt(s.substring(p + 4, p + 6)), Integer.parseInt(s.substring(p + 6, p + 8)),
                s.length() >= p + 10 ? Integer.parseInt(s.substring(p + 8, p + 10)) : 0);
        if (s.length() > p + 11 && (s.charAt(p + 10) == '.' || s.charAt(p + 10) == ',')) {
            String frac = (s.substring(p + 11) + "000").substring(0, 3);
            c.set(Calendar.MILLISECOND, Integer.parseInt(frac));
        }
        return c.getTime();
    }
}
