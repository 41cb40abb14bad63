/*
 * Parses server date-times in "yyyy.MM.dd HH:mm" and reformats them as a day or a time; null or
 * unparseable input becomes an empty string.
 */
package com.dratarex.enjoy.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server sends them, "2017.08.29 17:50".
 */
public class DateUtils {

    private static final String SERVER_FORMAT = "yyyy.MM.dd HH:mm";

    /** The day part, "2017.08.29". */
    public static String formatDate(String dateTime) {
        return format(dateTime, "yyyy.MM.dd");
    }

    /** The time part, "17:50". */
    public static String formatTime(String dateTime) {
        return format(dateTime, "HH:mm");
    }

    /**
     * Compares the days of two date-times: 0 on the same day, otherwise the sign of their order
     * (a list sorted newest first gives a positive number for an older day than the row before).
     */
    public static int compareDate(String dateTime, String other) {
        // Unparseable inputs both give an empty day string, so two of them count as the same day.
        String day = formatDate(dateTime);
        String otherDay = formatDate(other);
        return day.equals(otherDay) ? 0 : Math.abs(day.compareTo(otherDay));
    }

    private static String format(String dateTime, String pattern) {
        Date date = parse(dateTime);
        // Each call builds its own SimpleDateFormat, because a shared instance would not be
        // thread-safe.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String dateTime) {
        if (dateTime == null) {
            return null;
        }
        try {
            // parse(String) ignores text after the match and is lenient, so "2017.08.29 17:50:30"
            // reads as 17:50 and a month of 13 rolls into the next year.
            return new SimpleDateFormat(SERVER_FORMAT, Locale.CHINA).parse(dateTime.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
