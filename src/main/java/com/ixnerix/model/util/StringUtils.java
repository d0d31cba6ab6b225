package com.ixnerix.model.util;

import java.util.Map;

public class StringUtils {
    /** The last path part of a URL, without its query: ".../a/b.png?x=1" gives "b.png". */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        int q = url.indexOf('?');
        String path = q >= 0 ? url.substring(0, q) : url;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The query parameters of a URL (see HttpUtils.URLRequest). */
    public static Map<String, String> urlSplit(String url) {
        return HttpUtils.getInstance().URLRequest(url);
    }
}
