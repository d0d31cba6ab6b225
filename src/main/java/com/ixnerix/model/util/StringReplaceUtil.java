package com.ixnerix.model.util;

public class StringReplaceUtil {
    /** Keeps the first and last 4 digits and stars the rest, same length: 6222021234567890 gives 6222********7890. */
    public static String bankCardReplaceWithStar(String card) {
        if (card == null || card.length() <= 8) {
            return card;
        }
        StringBuilder sb = new StringBuilder(card.substring(0, 4));
        for (int i = 4; i < card.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(card.substring(card.length() - 4)).toString();
    }
}
