package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.talvetra.AdParam;
import com.game.GameListener;
import com.vv.show.XXListener;

/**
 * Ad entry points split into separate load and show calls. The WithParam variants take an extra
 * AdParam. onPause and onResume pass host lifecycle events through.
 */
public interface AdManager {
    void init(Context context);

    void setAppId(String appId);

    void loadBanner(Context context, String slotId, int mode, ViewGroup container, final XXListener listener);

    void loadBannerWithParam(Context context, String slotId, int mode, ViewGroup container, AdParam adParam, final XXListener listener);

    void showBanner(final Context context, String slotId, int mode, ViewGroup container, final XXListener listener);

    void showBannerWithParam(final Context context, String slotId, int mode, ViewGroup container, AdParam adParam, final XXListener listener);

    void loadSplash(final Context context, String slotId, final int mode, final XXListener listener);

    void showSplash(final Context context, String slotId, int mode, final XXListener listener);

    void loadGameAd(final Context context, String slotId, int mode, final GameListener listener);

    void loadNative(final Context context, String slotId, String key, final String extra, ViewGroup container, final XXListener listener);

    void showNative(final Context context, String slotId, int mode, ViewGroup container, final XXListener listener);

    void onPause(Context context);

    void onResume(Context context);
}
