package app.ads;

public class AdConstants {
    public static final String keyAlpha = DesCrypto.decryptString("");
    public static final String keyBeta = DesCrypto.decryptString("");
    public static final String keyGamma = DesCrypto.decryptString("");
    public static final String keyDelta = DesCrypto.decryptString("");
    public static final String keyEpsilon = DesCrypto.decryptString("");
    public static final String redPacketKey = DesCrypto.decryptString("");
    public static final String defaultKey;

    static {
        DesCrypto.decryptString("");
        DesCrypto.decryptString("");
        DesCrypto.decryptString("");
        DesCrypto.decryptString("");
        DesCrypto.decryptString("");
        defaultKey = redPacketKey;
    }
}
