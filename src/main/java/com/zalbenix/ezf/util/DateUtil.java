/*
 * Reads the current time and its parts from the device clock in the default time zone, and pulls
 * year, month and day out of birthday strings by splitting them.
 */
package com.zalbenix.ezf.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Current time and date parts, and birthdays written as "year-month-day" (padded or not, a time
 * part after the date is ignored).
 */
public class DateUtil {

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String formatTime(long time) {
        // A new formatter on each call, since SimpleDateFormat isn't thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    public static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 0-based, like Calendar.MONTH.
     */
    public static int currentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static int currentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getYear() {
        return currentYear();
    }

    /**
     * Today's month and day, "MM-dd".
     */
    public static String getDate() {
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date());
    }

    public static int getYear(String birthday) {
        return birthdayPart(birthday, 0);
    }

    /**
     * 1-based.
     */
    public static int getMonth(String birthday) {
        return birthdayPart(birthday, 1);
    }

    public static int getDay(String birthday) {
        return birthdayPart(birthday, 2);
    }

    /**
     * "yyyy-MM-dd".
     */
    public static String formatBirthday(String birthday) {
        // "1990-3-5" becomes "1990-03-05".
        return String.format(Locale.CHINA, "%04d-%02d-%02d", getYear(birthday), getMonth(birthday), getDay(birthday));
    }

    private static int birthdayPart(String birthday, int index) {
        // " 1990-3-5 10:00" trims to "1990-3-5 10:00", the part before the first space or T is
        // "1990-3-5", and index 1 gives 3; a missing part or a non-number throws.
        return Integer.parseInt(birthday.trim().split("[ T]")[0].split("-")[index]);
    }
}
