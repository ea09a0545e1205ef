/*
 * Formats a Date with one of the named patterns through a single shared instance. Each call builds
 * a new SimpleDateFormat, so no formatter object is shared between calls.
 */
package garteto;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates in the patterns the screens show.
 */
public class DateFormatter {

    public enum Pattern {
        /**
         * Day, full month name and year.
         */
        OUTPUT_DD_MMMMM_YYYYY("dd MMMM yyyy");

        public final String format;

        Pattern(String format) {
            this.format = format;
        }
    }

    public static final DateFormatter instance = new DateFormatter();

    public static DateFormatter getInstance() {
        return instance;
    }

    public String format(Date date, Pattern pattern) {
        // Locale.ENGLISH keeps month names in English whatever the device language is.
        return new SimpleDateFormat(pattern.format, Locale.ENGLISH).format(date);
    }
}
