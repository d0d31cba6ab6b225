/*
 * Gives the "cacheOptions" key name as a shared constant.
 */
package app.ads;

public class CacheKeys {
    public static final String cacheOptions = "cacheOptions";
}
