// Stand-in for saman.zamani.persiandate.PersianDateFormat (PersianDate library, not served here).
// Formats a PersianDate by a pattern whose letters stand for its parts, as the library documents
// them: y = year in two digits, m = month in two digits, d = day in two digits. Any other
// character is copied as it is.
package saman.zamani.persiandate;

import java.util.Locale;

public class PersianDateFormat {

    private final String pattern;

    public PersianDateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String format(PersianDate date) {
        StringBuilder text = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            switch (c) {
                case 'y':
                    text.append(twoDigits(date.getShYear() % 100));
                    break;
                case 'm':
                    text.append(twoDigits(date.getShMonth()));
                    break;
                case 'd':
                    text.append(twoDigits(date.getShDay()));
                    break;
                default:
                    text.append(c);
            }
        }
        return text.toString();
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
