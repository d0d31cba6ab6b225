/*
 * Shared URL constants: three mutable base addresses and fixed path fragments;
 * SessionValidInterceptor joins BASE_URL and LOGIN_URL to build its login request.
 */
package com.ixnerix.model.net.http;

public class HttpKey {

    public static String BASE_URL = "https://api.mall.example/api/";
    public static String BASE_LOAD_URL = "https://wap.mall.example/v1/";
    public static String O2O_LOAD_URL = "https://o2o.mall.example/";
    /**
     * Templates holding literal {z}, {x} and {y} placeholders; nothing here substitutes them.
     */
    public static final String BASE_MAP_URL1 = "/dtx/{z}/{x}/{y}.png";
    public static final String BASE_MAP_URL2 = "/yx_1/{z}/{x}/{y}.png";

    public static final String LOGIN_URL = "User/login/account/";
}
