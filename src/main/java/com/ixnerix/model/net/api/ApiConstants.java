/*
 * Holds static, mutable defaults for network requests: server address, request method, cache path,
 * timeout, retry count and delays, and session, progress and cache flags. It also holds a shared
 * params map. getRequestParam turns that shared map into string-only request parameters. Every
 * field is public and static, so a change made anywhere affects every later reader.
 */
package com.ixnerix.model.net.api;

import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.ixnerix.model.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口连接配置默认参数
 */
public class ApiConstants {
    //服务器地址
    public static String baseUrl;

    //接口请求的方式
    public static String method = "";
    //设置缓存路径
    public static String cacheUrl;

    public static boolean isJson = true;
    //接口请求的参数信息
    public static Map<String, Object> params = new HashMap<>();

    //连接超时时间
    public static int connectionTime = 6;

    //默认重试次数
    public static int retryCount = 2;

    //默认重试延时时间
    public static long retryDelay = 100;

    //默认没一次重试递增增加的时间
    public static long retryIncreaseDelay = 100;

    //是否开启自动获取session
    public static boolean needSession = true;

    //是否允许取消加载
    public static boolean cancel = false;

    //是否允许显示进度显示框
    public static boolean showProgress = true;

    //是否允许获取缓存
    public static boolean cache = false;

    //有网络情况下的本地缓存时间
    public static int cookieNetWorkTime = 60;

    //无网络的情况下本地缓存时间默认一个月
    public static int cookieNoNetWorkTime = 60 * 60 * 24 * 30;



    /**
     * 配置请求参数
     *
     * @return
     */
    public static Map<String, String> getRequestParam() {
        // A new map is built on each call, so a null or empty params map yields an empty map
        // rather than null.
        Map<String, String> parames = new HashMap<>();
        //参数不为空
        if (params != null && params.size() >= 1) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object val = entry.getValue();
                // Nested map values are converted by Utils.parseObjectToMapString, serialized by
                // fastjson and then URL-encoded; if the conversion yields {a=1}, the value stored
                // is %7B%22a%22%3A1%7D.
                if (val instanceof Map) {
                    Map<String, Object> r = Utils.parseObjectToMapString(val);
                    JSONObject jsonObject = new JSONObject(r);
                    String json = JSONObject.toJSONString(jsonObject);
                    parames.put(entry.getKey(), Uri.encode(json));
                } else {
                    // All other values go through Utils.toString and are stored without URL
                    // encoding.
                    parames.put(entry.getKey(), Utils.toString(val));
                }
            }
        }
        return parames;
    }
}
