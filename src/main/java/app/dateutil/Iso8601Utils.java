/*
 * Small helpers for reading fixed positions in a date string: a bounds-checked character test and
 * a parse of a digit range into an int, plus a shared UTC time zone.
 */
package app.dateutil;

import java.util.TimeZone;

public final class Iso8601Utils {

    public static final TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");

    /**
     * Returns false instead of throwing when i is past the end of the string.
     */
    public static boolean hasCharAt(String date, int i, char c) {
        return i < date.length() && date.charAt(i) == c;
    }

    /**
     * Digits are accumulated as a negative number and negated at the end, so "0427" goes 0, -4,
     * -42, -427 and returns 427. An empty range returns 0, and a non-digit or out-of-range index
     * throws NumberFormatException.
     */
    public static int parseIntRange(String date, int beginIx, int endIx) throws NumberFormatException {
        if (beginIx < 0 || endIx > date.length() || beginIx > endIx) {
            throw new NumberFormatException(date);
        }

        int index = beginIx;
        int result = 0;
        int digit;
        if (index < endIx) {
            digit = Character.digit(date.charAt(index++), 10);
            if (digit < 0) {
                throw new NumberFormatException("Invalid number: " + date.substring(beginIx, endIx));
            }
            result = -digit;
        }
        while (index < endIx) {
            digit = Character.digit(date.charAt(index++), 10);
            if (digit < 0) {
                throw new NumberFormatException("Invalid number: " + date.substring(beginIx, endIx));
            }
            result *= 10;
            result -= digit;
        }
        return -result;
    }

}
