/*
 * Static helpers: fastjson conversions between JSON text, objects, lists and maps; string checks;
 * province name to administrative code lookup; Unix time formatting; an activity launch with a
 * fade; and ZXing QR code rendering into a Bitmap. The JSON helpers share one pattern. Non-strings
 * are first serialised to JSON and then parsed into the target type, so any object fastjson can
 * write can be remapped into another class.
 */
package com.ixnerix.model.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class Utils {
    /**
     * Matches one CJK unified ideograph in the range U+4E00 to U+9FA5; a single such character
     * makes isContainChinese true.
     */
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");
    /** Province-level divisions and their administrative codes. */
    private static final String[] AREAS = {"北京", "110000", "天津", "120000", "河北", "130000", "山西", "140000",
            "内蒙古", "150000", "辽宁", "210000", "吉林", "220000", "黑龙江", "230000", "上海", "310000", "江苏", "320000",
            "浙江", "330000", "安徽", "340000", "福建", "350000", "江西", "360000", "山东", "370000", "河南", "410000",
            "湖北", "420000", "湖南", "430000", "广东", "440000", "广西", "450000", "海南", "460000", "重庆", "500000",
            "四川", "510000", "贵州", "520000", "云南", "530000", "西藏", "540000", "陕西", "610000", "甘肃", "620000",
            "青海", "630000", "宁夏", "640000", "新疆", "650000", "台湾", "710000", "香港", "810000", "澳门", "820000"};

    /** Maps a JSON text or any object (map, bean, JSONObject) onto the class. */
    public static <T> T parseObjectToEntry(Object obj, Class<T> clazz) {
        // A null input gives null, unlike parseObjectToMapString, which gives an empty map.
        if (obj == null) {
            return null;
        }
        // A String is taken as JSON text and not serialised again; wrapping it in quotes would
        // make it a JSON string value instead.
        String json = obj instanceof String ? (String) obj : JSON.toJSONString(obj);
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> parseObjectToListEntry(Object obj, Class<T> clazz) {
        if (obj == null) {
            return null;
        }
        String json = obj instanceof String ? (String) obj : JSON.toJSONString(obj);
        return JSON.parseArray(json, clazz);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> parseObjectToMapString(Object obj) {
        // Parsed against the raw Map.class, hence the unchecked suppression.
        Map<String, Object> map = parseObjectToEntry(obj, Map.class);
        return map == null ? new HashMap<String, Object>() : map;
    }

    public static String toString(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    /** Null, blank, or the text "null" that concatenating a null gives. */
    public static boolean isEmpty(String s) {
        // "null" is compared untrimmed, so " null " is not treated as empty.
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    public static boolean isContainChinese(String s) {
        return s != null && CHINESE.matcher(s).find();
    }

    /** The administrative code of the province named in areaName, "" if none matches. */
    public static String getAreaCode(String areaName) {
        if (areaName != null) {
            // Steps over name/code pairs by two, and the first name contained in the input wins.
            // For example, "广东省深圳市" contains "广东" and gives "440000".
            for (int i = 0; i < AREAS.length; i += 2) {
                if (areaName.contains(AREAS[i])) {
                    return AREAS[i + 1];
                }
            }
        }
        return "";
    }

    /** Unix seconds to "yyyy-MM-dd HH:mm:ss"; text that is no number is returned as it is. */
    public static String timeStamp2Date(String seconds) {
        if (isEmpty(seconds)) {
            return "";
        }
        try {
            // Parsed as a double and truncated, so fractional seconds are accepted. The value is
            // multiplied by 1000 because Date takes milliseconds.
            long s = (long) Double.parseDouble(seconds.trim());
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(s * 1000));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    public static void openActivityR2L(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        // Must follow startActivity to apply to that launch; it uses the system fade-in and
        // fade-out animations.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static Bitmap createQRCodeBitmap(String content, int width, int height, String charset,
                                           String errorCorrection, String margin, int colorBlack, int colorWhite) {
        // Empty content or a non-positive size returns null before the encoder is reached.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        if (!TextUtils.isEmpty(charset)) {
            hints.put(EncodeHintType.CHARACTER_SET, charset);
        }
        if (!TextUtils.isEmpty(errorCorrection)) {
            hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
        }
        if (!TextUtils.isEmpty(margin)) {
            // ZXing reads the margin and error-correction hints from their string form, e.g. "1"
            // and "H".
            hints.put(EncodeHintType.MARGIN, margin);
        }
        try {
            BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major pixel array: pixel (x, y) sits at y * width + x. For example, with width
            // 200, pixel (3, 2) is at index 403.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = m.get(x, y) ? colorBlack : colorWhite;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}
