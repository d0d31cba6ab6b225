package com.ixnerix.model.util;

import java.nio.charset.Charset;

/**
 * Pinyin initials of Chinese text, from the GB2312 code order (its level-1 characters are sorted by
 * pinyin): "北京" gives "bj". Other characters are kept, letters in lower case.
 */
public class Cn2Spell {
    private static final int[] BOUNDS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472,
            3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    /** Level-2 characters (ordered by radical, not pinyin) found in place names, each with its initial. */
    private static final String EXTRA = "圳z亳b泸l儋d衢q漯l濮p邯h郴c莆p邳p涪f嵊s阆l邛q珲h兖y邢x涿z蚌b滁c汕s赣g黔q泗s婺w鄱p";
    private static final Charset GB2312 = Charset.forName("GB2312");

    public static String getPinYin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            sb.append(initial(text.charAt(i)));
        }
        return sb.toString();
    }

    private static char initial(char c) {
        if (c < 0x80) {
            return Character.toLowerCase(c);
        }
        int x = EXTRA.indexOf(c);
        if (x >= 0 && x % 2 == 0) {
            return EXTRA.charAt(x + 1);
        }
        byte[] b = String.valueOf(c).getBytes(GB2312);
        if (b.length != 2) {
            return c;
        }
        int code = ((b[0] & 0xff) - 160) * 100 + ((b[1] & 0xff) - 160);
        for (int i = 0; i < LETTERS.length(); i++) {
            if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) {
                return LETTERS.charAt(i);
            }
        }
        return c;
    }
}
