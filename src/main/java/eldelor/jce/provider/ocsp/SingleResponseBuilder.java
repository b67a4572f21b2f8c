/*
 * Holds the parts of one OCSP single response and turns them into a SingleResponse. The
 * constructor fixes the status and the optional next-update time, and toResponse later stamps the
 * current time as this-update. Every time goes through toDateParts into the int array
 * GeneralizedTime takes, read from one lazily created Calendar set to the decoded time zone.
 * OCSPException.bcon, read on entry, decides whether the ID, the good status, the next-update time
 * and the nine-hour shift are applied.
 */
package eldelor.jce.provider.ocsp;

import com.oss.asn1.GeneralizedTime;
import com.oss.asn1.Null;

import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import eldelor.pkix1.ocsp.CertStatus;
import eldelor.pkix1.ocsp.RevokedInfo;
import eldelor.pkix1.ocsp.SingleResponse;
import eldelor.pkix1.pkix1explicit88.Extensions;

class SingleResponseBuilder
{
    KCertificateID certID;
    CertStatus certStatus;
    GeneralizedTime nextUpdate;
    Extensions extensions;

    /**
     * The format serves only as the source of its Calendar; no text is formatted or parsed here.
     */
    SimpleDateFormat dateFormat;
    TimeZone timeZone;
    Calendar calendar;
    private final KBasicOCSPRespGenerator generator;

    public SingleResponseBuilder(KBasicOCSPRespGenerator generator, KCertificateID certificateId, KCertificateStatus status, Date nextUpdateDate, Extensions extensions)
    {
        // Read once so every branch below sees the same value.
        boolean flag = OCSPException.bcon;

        this.generator = generator;
        dateFormat = new SimpleDateFormat(decodeString(""));
        timeZone = TimeZone.getTimeZone(decodeString(""));
        calendar = null;

        statusBlock:
        {
            if(!flag)
            {
                certID = certificateId;
                // A null status is stored as good with an ASN.1 Null, and the block exits at once
                // so no revocation time is built.
                if(status == null)
                {
                    certStatus = CertStatus.createCertStatusWithGood(new Null());
                    break statusBlock;
                }
                if (calendar == null) {
                    calendar = dateFormat.getCalendar();
                    calendar.setTimeZone(timeZone);
                }
            }
            // any given status is recorded as revoked at the current time
            calendar.setTime(new Date());
            GeneralizedTime generalizedtime = new GeneralizedTime(toDateParts(calendar), true);
            certStatus = CertStatus.createCertStatusWithRevoked(new RevokedInfo( generalizedtime, null));
        }
        // Next update is kept only when the flag is off and a date was given; otherwise it is
        // null.
        if(!flag && nextUpdateDate != null)
        {
            if (calendar == null) {
                calendar = dateFormat.getCalendar();
                calendar.setTimeZone(timeZone);
            }
            calendar.setTime(nextUpdateDate);
            nextUpdate = new GeneralizedTime(toDateParts(calendar), true);
        } else
        {
            nextUpdate = null;
        }
        this.extensions = extensions;
    }

    // shifts the calendar's time back by nine hours
    private int[] toDateParts(Calendar cal)
    {
        boolean flag = OCSPException.bcon;

        // Field numbers are the Calendar constants YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE,
        // SECOND and MILLISECOND; MONTH counts from 0, hence the +1.
        int year = cal.get(1);
        int month = cal.get(2) + 1;
        int day = cal.get(5);
        int hour = cal.get(11);
        int minute = cal.get(12);
        int second = cal.get(13);
        int millis = cal.get(14);

        if(!flag)
        {
            // Hours below 9 borrow a day: hour 5 on day 3 becomes hour 20 on day 2. On day 1 the
            // borrow moves to the previous month's last day, from YearMonth so month lengths and
            // leap years hold, or in January to day 31 of month 12 of the year before.
            if(hour < 9)
            {
                if(day >= 2)
                {
                    day--;
                    hour += 15;
                } else if(month < 2)
                {
                    year--;
                    month = 12;
                    day = 31;
                    hour += 15;
                } else
                {
                    month--;
                    day = YearMonth.of(year, month).lengthOfMonth();
                    hour += 15;
                }
            } else
            {
                hour -= 9;
            }
        }
        return (new int[] {
            year, month, day, hour, minute, second, millis, 0
        });
    }

    public SingleResponse toResponse()
        throws Exception
    {
        // Created on first need, so toResponse works even when the constructor never made the
        // Calendar.
        if (calendar == null) {
            calendar = dateFormat.getCalendar();
            calendar.setTimeZone(timeZone);
        }
        // The this-update time is read at each call, so two calls can give different times.
        calendar.setTime(new Date());
        return new SingleResponse(certID.getCertID(), certStatus, new GeneralizedTime(toDateParts(calendar), true), nextUpdate, extensions);
    }


    /**
     * Same XOR routine as the other classes, with this class's own five characters chosen by index
     * mod 5.
     */
    private static String decodeString(String text) {
        char[] strChar = text.toCharArray();
        int length = strChar.length;
        int index = 0;
        boolean condition = length != 1;
        for (;;) {
            if (condition) {
                if (index < length) {
                    condition = false;
                    continue;
                }
                return new String(strChar);
            }
            for (;;) {
                char c = strChar[index];
                char key = ' ';
                switch (index % 5) {
                    case 0: key = 'l'; break;
                    case 1: key = 'W'; break;
                    case 2: key = 'Q'; break;
                    case 3: key = 'u'; break;
                    default: key = 'x'; break;
                }
                strChar[index] = (char) (c ^ key);
                index++;
                if (length != 0) {
                    condition = true;
                    break;
                }
            }
        }
    }
}
