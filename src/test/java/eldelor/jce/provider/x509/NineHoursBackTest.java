/*
 * Checks that five private date conversions shift a GMT time nine hours back, including across a
 * month boundary. Four of them take a Calendar: one in the OCSP SingleResponseBuilder and three in
 * the certificate and CRL generators. The fifth, shiftedFields, takes raw date numbers. Each
 * method is reached by reflection through call, and every result must equal year, month, day, hour
 * and minute followed by three zeros.
 */
package eldelor.jce.provider.x509;

import static org.junit.Assert.assertArrayEquals;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

/**
 * The generators and the OCSP single response write their times nine hours back; before 09:00 on the 1st of a
 * month that is the previous month's last day.
 */
public class NineHoursBackTest
{
    /**
     * Worked cases: 2026-12-01 05:00 becomes 2026-11-30 20:00; 2024-03-01 01:00 becomes 2024-02-29
     * 16:00 (a leap year); and 2026-12-01 09:30 stays on the same day as 00:30.
     */
    private static final int[][] CASES = {
        // year, month, day, hour, minute -> year, month, day, hour, minute
        { 2026, 12, 1, 5, 0, 2026, 11, 30, 20, 0 },
        { 2024, 3, 1, 1, 0, 2024, 2, 29, 16, 0 },
        { 2026, 12, 1, 9, 30, 2026, 12, 1, 0, 30 },
    };

    @Test
    public void theFirstOfAMonthGoesBackToThePreviousMonthsLastDay() throws Exception
    {
        Class<?> single = Class.forName("eldelor.jce.provider.ocsp.SingleResponseBuilder");
        // Takes the first declared constructor and fills its five arguments with nulls. Only the
        // conversion method is used, so the builder needs no real content.
        Constructor<?> c = single.getDeclaredConstructors()[0];
        c.setAccessible(true);
        Object builder = c.newInstance(null, null, null, null, null);

        for (int[] t : CASES) {
            Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
            // Clearing drops the current time's milliseconds and other fields, so only the values
            // set next count.
            cal.clear();
            // Calendar months are zero-based, so the one-based month from the table is lowered by
            // one.
            cal.set(t[0], t[1] - 1, t[2], t[3], t[4], 0);
            int[] want = { t[5], t[6], t[7], t[8], t[9], 0, 0, 0 };
            String at = t[0] + "-" + t[1] + "-" + t[2] + " " + t[3] + ":" + t[4];

            assertArrayEquals(at, want, (int[]) call(builder, "toDateParts", cal));
            assertArrayEquals(at, want, (int[]) call(new X509V1CertificateGenerator(), "toDateFields", cal));
            assertArrayEquals(at, want, (int[]) call(new X509V2CRLGenerator(), "getDateFields", cal));
            assertArrayEquals(at, want, (int[]) call(new X509V3CertificateGenerator(), "calendarToFields", cal));
            // shiftedFields takes the raw numbers with a one-based month instead of a Calendar.
            assertArrayEquals(at, want, (int[]) call(new X509V3CertificateGenerator(), "shiftedFields",
                t[0], t[1], t[2], t[3], t[4], 0));
        }
    }

    private static Object call(Object target, String name, Object... args) throws Exception
    {
        // Only methods declared on the class itself are searched, and the first one with a
        // matching name is used, so an overload would be ambiguous.
        for (Method m : target.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                return m.invoke(target, args);
            }
        }
        // Raised when no declared method has the given name.
        throw new NoSuchMethodException(name);
    }
}
