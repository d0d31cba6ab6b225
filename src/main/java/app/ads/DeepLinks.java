/*
 * Holds a cache prefix computed once by DesCrypto.decryptString at class initialization.
 */
package app.ads;

public class DeepLinks {
    public static final String CACHE_PREFIX = DesCrypto.decryptString("");
}
