/*
 * Turns an epoch-millisecond timestamp into Arabic text: recent times become relative phrases
 * built from elapsed minutes, hours or days using Arabic counting forms, and anything a week or
 * older falls back to a full Arabic-locale date.
 */
package com.ixveria.estghfar.notification;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ArabicTimeUtils {

    private ArabicTimeUtils() {}

    private static final Locale AR = new Locale("ar");

    /**
     * Chooses the word form by count: 1 and 2 return the bare singular or dual with no digit, 3 to
     * 10 prefix the plural, and any other count (0, 11 and up) prefixes the singular, so 5 hours
     * uses the plural and 15 hours the singular.
     */
    private static String arabicCount(long n, String singular, String dual, String plural) {
        if (n == 1) return singular;
        if (n == 2) return dual;
        if (n >= 3 && n <= 10) return n + " " + plural;
        return n + " " + singular;
    }

    public static String getRelativeTime(long timestamp) {
        // A future timestamp gives a negative diff, which lands in the first branch below.
        long diff = System.currentTimeMillis() - timestamp;
        long seconds = diff / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long days = hours / 24;

        // Each later check runs only once the smaller unit has overflowed; for example, 90 minutes
        // gives hours 1 and the bare singular hour.
        if (seconds < 60) return "الآن";
        if (minutes < 60) return "منذ " + arabicCount(minutes, "دقيقة", "دقيقتين", "دقائق");
        if (hours < 24) return "منذ " + arabicCount(hours, "ساعة", "ساعتين", "ساعات");
        if (days < 7) return "منذ " + arabicCount(days, "يوم", "يومين", "أيام");
        return formatFullDate(timestamp);
    }

  
    public static String formatFullDate(long timestamp) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE d MMMM yyyy - hh:mm a", AR);
            return sdf.format(new Date(timestamp));
        } catch (Exception e) {
            // Any formatting failure yields an empty string instead of an exception.
            return "";
        }
    }
}
