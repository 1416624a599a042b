/*
 * Turns chip amounts into display text. formatNumber writes full digits with space grouping.
 * formatMoney and formatRatio write a "$" form that uses Chinese unit characters for the exact
 * simplified or traditional Chinese locales and K/M/B-style suffixes otherwise. The locale comes
 * from the Resources stored by init, or from the JVM default before init runs.
 */
package unnamed;

import android.app.Application;
import android.content.res.Resources;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Formatter;
import java.util.Locale;

public final class CoinFormat {

    private static Resources resources;

    private static final String[] shortSuffixes = new String[]{"", "K", "M", "B", "T", "Q"};

    private static final String[] traditionalUnits = {"千", "萬", "億"};
    private static final String[] simplifiedUnits = {"千", "万", "亿"};

    private static final int[] unitDivisors = {1000, 10000, 100000000};

    private static final NumberFormat numberFormat;

    static {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(' ');

        // The pattern ",000" groups by three and forces at least three integer digits, so 1234567
        // becomes "1 234 567" with the space separator set above.
        numberFormat = new DecimalFormat(",000", symbols);
    }

    public static StringBuilder formatMoney(long amount) {
        StringBuilder result = new StringBuilder("$");

        Locale locale = currentLocale();

        if (Locale.SIMPLIFIED_CHINESE.equals(locale)) {
            result = appendChineseUnits(result, amount, simplifiedUnits);
        } else if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
            result = appendChineseUnits(result, amount, traditionalUnits);
        } else {
            result = appendShortNumber(result, amount);
        }

        return result;
    }

    public static StringBuilder formatMoneyPlain(long amount) {
        StringBuilder result = new StringBuilder();

        return appendShortNumber(result, amount);
    }

    public static CharSequence formatDollars(long amount) {
        return "$" + formatNumber(amount);
    }

    public static CharSequence formatMoneyOrShort(long amount, long threshold) {
        if (amount < threshold) {
            return formatDollars(amount);
        } else {
            return formatMoney(amount);
        }
    }

    public static CharSequence formatNumber(long number) {
        // Values under 1000 skip the pattern, whose three-digit minimum would print 5 as "005".
        if (number >= 1000) {
            return numberFormat.format(number);
        } else {
            return Long.toString(number);
        }
    }

    public static CharSequence formatRatio(long numerator, long denominator) {
        Locale locale = currentLocale();
        StringBuilder result = new StringBuilder("$");

        // Both sides are appended to the same builder, so the helpers' return values are not
        // needed; 1000 and 2000 give "$1K/2K" outside Chinese locales.
        if (Locale.SIMPLIFIED_CHINESE.equals(locale)) {
            appendChineseUnits(result, numerator, simplifiedUnits);
            result.append('/');
            appendChineseUnits(result, denominator, simplifiedUnits);
        } else if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
            appendChineseUnits(result, numerator, traditionalUnits);
            result.append('/');
            appendChineseUnits(result, denominator, traditionalUnits);
        } else {
            appendShortNumber(result, numerator);
            result.append('/');
            appendShortNumber(result, denominator);
        }

        return result;
    }


    /**
     * Divides by 1000 once per suffix level and keeps one truncated digit of the last remainder.
     * Example: 1234567 becomes 1234 remainder 567, then 1 remainder 234, giving "1.2M". 1050 gives
     * "1K" because the remainder 50 has no hundreds digit. Negative numbers skip the loop and
     * print in full.
     */
    private static StringBuilder appendShortNumber(StringBuilder result, long number) {
        if (number == 0) {
            return result.append("0");
        }

        int level = 0;
        long reminder = 0;

        while (number >= 1000 && level < 6) {
            level++;
            reminder = number % 1000;
            number = number / 1000;
        }

        long fract = reminder / 100;

        result.append(number);

        if (fract != 0) {
            result.append('.').append(fract);
        }

        return result.append(shortSuffixes[level]);
    }

    /**
     * Finds the power of ten magn that brings the value to at most 100, rounds to a multiple of
     * it, then caps at threshold and lastly floors at smallstep. Example: 12345 gives magn 1000
     * and rounded 12000; with threshold 12500, 12000 + 1000 exceeds it, so 12500 is returned.
     */
    public static long roundToStep(long value, long smallstep, long threshold) {
        double f = value;

        long magn = 1;

        while (f > 100) {
            magn *= 10;
            f /= 10;
        }

        double rounded = Math.round((double) value / magn) * magn;

        if (rounded + magn > threshold) {
            rounded = threshold;
        }

        if (rounded < smallstep) {
            rounded = smallstep;
        }

        return (long) rounded;
    }

    /**
     * Tries the largest unit first (100000000, then 10000, then 1000) and writes the first one the
     * value reaches at least once. One decimal is shown unless the fraction is under 0.1. Example:
     * 25000 gives 2.5 of the 10000 unit, and 10050 gives 1.005, printed as "1" with that unit.
     * Values under 1000 print as a whole number.
     */
    private static StringBuilder appendChineseUnits(StringBuilder result, double value, String[] divisors) {
        Formatter formatter = new Formatter(result);

        for (int i = 2; i >= 0; i--) {
            double count = value / unitDivisors[i];
            if (count >= 1) {
                if (count - Math.floor(count) < 0.1) {
                    formatter.format("%.0f%s", count, divisors[i]);
                } else {
                    formatter.format("%.1f%s", count, divisors[i]);
                }

                return result;
            }
        }

        formatter.format("%.0f", value);

        return result;
    }

    private static Locale currentLocale() {
        if (resources == null) {
            return Locale.getDefault();
        } else {
            return resources.getConfiguration().locale;
        }
    }

    public static void init(Application app) {
        resources = app.getResources();
    }
}
