/* Stand-in for the ad SDK in package com.qq.e (not rebuilt): it serves no ads; the error every load ends with. */
package com.qq.e.comm.util;

public class AdError {
    /** the SDK's "no ad to serve" code */
    public static final int NO_AD = 5004;
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** Runs the given "no ad" callback on the main thread, as the SDK would after a failed load. */
    public static void postNoAd(final NoAdCallback callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onNoAD(new AdError(NO_AD, "no ad: the ad SDK is a stand-in that serves no ads"));
            }
        });
    }

    public interface NoAdCallback {
        void onNoAD(AdError error);
    }
}
