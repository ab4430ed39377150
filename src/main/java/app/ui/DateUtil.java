/*
 * Date helpers built on one shared yyyy-MM-dd formatter in the default time zone.
 */
package app.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateUtil {

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static String formatDate(Date value) { return dateFormat.format(value); }

    public static Date parseDate(String value) {
        try {
            return dateFormat.parse(value);
        } catch(ParseException pe) {
            // Unparseable text gives null instead of an exception.
            return null;
        }
    }

    public static long nowSeconds() {
        // Whole seconds since the epoch, truncated.
        return TimeUnit.MILLISECONDS.toSeconds(
                Calendar.getInstance().getTimeInMillis());
    }

    public static Date today() {
        // Formatting and parsing back drops the time of day, giving midnight at the start of
        // today.
        return parseDate(formatDate(
                new Date(Calendar.getInstance().getTimeInMillis())));
    }
}
