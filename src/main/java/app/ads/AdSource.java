/*
 * Names the native express source by AdConstants2.SECONDARY's value.
 */
package app.ads;

public class AdSource {
    public static final String NATIVE_EXPRESS = AdConstants2.SECONDARY;
}
