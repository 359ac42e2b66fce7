/*
 * Formats epoch milliseconds as a date plus 24-hour time to the minute, using the default locale
 * and time zone.
 */
package com.ellarex.library.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

    public static String convertTimeMillis2String(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timeMillis));
    }
}
