/*
 * Validates bank card numbers by their length and their Luhn checksum.
 */
package com.ixnerix.model.util;

public class RegexUtils {
    /** 12 to 19 digits with a valid Luhn check digit. */
    public static boolean checkBankCard(String card) {
        if (card == null || !card.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        // n counts positions from the rightmost digit, so every second digit from the right is
        // doubled. For example, 7 doubled is 14, and 14 minus 9 gives 5, the digit sum of 14.
        for (int i = card.length() - 1, n = 0; i >= 0; i--, n++) {
            int d = card.charAt(i) - '0';
            if (n % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
