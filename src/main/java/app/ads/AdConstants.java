/*
 * Holds shared string constants for the ad code. Most are produced once, at class initialisation,
 * by DesCrypto.decryptString. redPacketKey is the AdManager key under which RedPacketFloat keeps
 * its stored config, and the view-type tags reuse values from AdConstants2.
 */
package app.ads;

public class AdConstants {
    public static final String keyAlpha = DesCrypto.decryptString("");
    public static final String keyBeta = DesCrypto.decryptString("");
    public static final String keyGamma = DesCrypto.decryptString("");
    public static final String keyDelta = DesCrypto.decryptString("");
    public static final String keyEpsilon = DesCrypto.decryptString("");
    public static final String redPacketKey = DesCrypto.decryptString("");
    public static final String defaultKey;
    public static final String appNameKey = DesCrypto.decryptString("");
    public static final String packageKey = DesCrypto.decryptString("");
    public static final String versionKey = DesCrypto.decryptString("");
    public static final String defaultAppId = DesCrypto.decryptString("");
    public static final String tencentPlatform = DesCrypto.decryptString("");
    public static final String bytedancePlatform = DesCrypto.decryptString("");
    public static final String ACTION_WEB = DesCrypto.decryptString("");
    public static final String TYPE_TRACK = DesCrypto.decryptString("");
    public static final String CACHE_SEPARATOR = DesCrypto.decryptString("");
    /** Name of the page bridge, as the video page in VideoWebView calls it. */
    public static final String JS_INTERFACE_NAME = "HostApp";
    /** Tags of the own (primary), SDK (secondary) and third ad views. */
    public static final String TYPE_IMAGE = AdConstants2.PRIMARY;
    public static final String TYPE_VIDEO = AdConstants2.SECONDARY;
    public static final String TYPE_CUSTOM = AdConstants2.TERTIARY;
    /**
     * AD_SOURCE is the same constant as TYPE_IMAGE.
     */
    public static final String AD_SOURCE = AdConstants2.PRIMARY;

    static {
        DesCrypto.decryptString("");
        DesCrypto.decryptString("");
        DesCrypto.decryptString("");
        DesCrypto.decryptString("");
        DesCrypto.decryptString("");
        // Static field initialisers above run in textual order before this block, so redPacketKey
        // is already set and defaultKey receives the same value.
        defaultKey = redPacketKey;
    }
}
