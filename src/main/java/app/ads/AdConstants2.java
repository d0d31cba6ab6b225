/*
 * Holds ad source names and report keys as string constants, each computed once by
 * DesCrypto.decryptString when the class is first initialized.
 */
package app.ads;

/** Ad source names and report keys; the code hides their values (DesCrypto with emptied constants). */
public class AdConstants2 {
    /**
     * Static fields initialize in textual order, so SECONDARY is computed before DEFAULT_TAG and
     * AD_FAILED read it; moving those two above it would leave them null.
     */
    public static final String PRIMARY = DesCrypto.decryptString("");
    public static final String SECONDARY = DesCrypto.decryptString("");
    public static final String TERTIARY = DesCrypto.decryptString("");
    public static final String IFLYTEK = DesCrypto.decryptString("");
    public static final String INMOBI = DesCrypto.decryptString("");
    public static final String TYPE_WEB = DesCrypto.decryptString("");
    public static final String BANNER_APP_ID = DesCrypto.decryptString("");
    public static final String KEY_TITLE = DesCrypto.decryptString("");
    public static final String KEY_APP_ID = DesCrypto.decryptString("");
    public static final String KEY_IMEI = DesCrypto.decryptString("");
    public static final String KEY_TYPE = DesCrypto.decryptString("");
    public static final String KEY_CODE = DesCrypto.decryptString("");
    public static final String KEY_NOT_SPECIAL = DesCrypto.decryptString("");
    public static final String KEY_FLAG = DesCrypto.decryptString("");
    public static final String KEY_MESSAGE = DesCrypto.decryptString("");
    public static final String KEY_EXTRA = DesCrypto.decryptString("");
    /** Tag under which the SDK-backed (secondary) views report. */
    public static final String DEFAULT_TAG = SECONDARY;
    /**
     * AD_FAILED, DEFAULT_TAG and SECONDARY (and AdSource.NATIVE_EXPRESS) are the same string, so a
     * value equal to one of them equals all of them.
     */
    public static final String AD_FAILED = SECONDARY;
    /**
     * Unlike the strings above, this is a compile-time constant.
     */
    public static final int STYLE_DEFAULT = 0;
}
