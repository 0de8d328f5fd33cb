/*
 * Formats a vote count string with the default locale's number format, but forces a comma as the
 * grouping separator.
 */
package app.featurerequest.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormatter {
    public static String formatNumber(String votesCount) {
        DecimalFormat decimalFormat = ((DecimalFormat) NumberFormat.getInstance(Locale.getDefault()));
        DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
        symbols.setGroupingSeparator(',');
        decimalFormat.setDecimalFormatSymbols(symbols);
        // Text that is not an integer or is out of int range throws NumberFormatException; "12345"
        // becomes "12,345" where the locale groups by thousands.
        return decimalFormat.format(Integer.parseInt(votesCount));
    }
}
