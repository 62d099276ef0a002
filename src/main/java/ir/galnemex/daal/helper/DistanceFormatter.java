package ir.galnemex.daal.helper;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats a distance with at most the given number of decimals, with no trailing zeros:
 * format(1.5307, 1) gives "1.5" and format(12.04, 1) gives "12".
 */
public class DistanceFormatter {

    public static String format(double value, int decimals) {
        DecimalFormat format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        format.setMaximumFractionDigits(decimals);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
}
