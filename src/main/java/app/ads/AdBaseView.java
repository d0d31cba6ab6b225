/*
 * Base for ad views that fetch one ad from a server and hand it to a subclass to render. loadAd
 * reads a cached config object and app id through AdManager, builds a request URL and sends it.
 * handleAdResponse takes the impression and click URL arrays from the first entry of the JSON
 * "data" array, and every path, on success or failure, ends in the subclass's showAd2. The other
 * helpers build views into a host: a skip countdown, a close button whose click reports event 5000
 * to onAdEvent, and a full-size banner layout inside adContainer, with hostContext used in place
 * of the parent's context when it is set.
 */
package app.ads;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talvetra.AdParam;
import com.vv.mylibrary.R;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AdBaseView implements Marker {
    protected AdParam adParam;
    protected SkipCountdownView countdownView;
    protected RelativeLayout bannerLayout;
    protected int adType;
    protected ImageView closeButton;
    protected String appId;
    protected AdView adContainer;
    protected Context hostContext;
    protected String adSource;
    protected int style;

    public abstract void onAdEvent(int event, int value);

    /**
     * Only adDescription is read from adInfo; the bannerLayout argument shadows the field and is
     * passed to showAd2 unchanged.
     */
    public void loadAd(Context context, final AdRequestInfo adInfo, int adType, int size, String slotId, final int timeout, final RelativeLayout bannerLayout) {
        // type 6 is requested as type 1
        if (adType == 6) {
            adType = 1;
        }

        try {
            // get reads an object stored under the plain key "base"; if none exists it returns
            // null, so config.expireTime on the next line throws and control lands in the catch
            // below.
            AdInfo2 config = (AdInfo2) AdManager.getInstance().get(context, "base");
            String appId = (String) AdManager.getInstance().get(context, "appid");
            String url = AdRequestManager.getInstance().buildAppUrl(context, appId, adInfo.adDescription, adType, size, slotId, Long.toString(config.expireTime));
            AdRequestImpl.getInstance().loadAd(context, url, size, new Callback() {
                @Override
                public void onResult(Object response) {
                    JSONObject jsonObject = AdRequestManager.getInstance().extractJson(response);
                    handleAdResponse(context, jsonObject, timeout, bannerLayout);
                }
            });
        } catch (Exception e) {
            // Any failure while building or sending the request still ends in showAd2, with null
            // URL arrays.
            showAd2(context, null, null, timeout, bannerLayout);
        }
    }

    private void handleAdResponse(Context context, JSONObject response, int timeout, RelativeLayout bannerLayout) {
        if (response == null) {
            showAd2(context, null, null, timeout, bannerLayout);
            return;
        }

        // A missing "res" reads as -1, so only an explicit 0 counts as success.
        int resultCode = response.optInt("res", -1);
        if (resultCode != 0) {
            showAd2(context, null, null, timeout, bannerLayout);
            return;
        }

        JSONArray dataArray = response.optJSONArray("data");
        if (dataArray == null || dataArray.length() <= 0) {
            showAd2(context, null, null, timeout, bannerLayout);
            return;
        }

        // Only the first ad in "data" is used.
        JSONObject firstAd = dataArray.optJSONObject(0);
        if (firstAd == null) {
            showAd2(context, null, null, timeout, bannerLayout);
            return;
        }

        JSONArray impressions = firstAd.optJSONArray("impr");
        // Stays null when "impr" is absent, so showAd2 can tell an absent list from an empty one;
        // optString gives "" for an index with no value.
        String[] impressionUrls = null;
        if (impressions != null) {
            impressionUrls = new String[impressions.length()];
            for (int i = 0; i < impressionUrls.length; ++i) {
                impressionUrls[i] = impressions.optString(i);
            }
        }

        JSONArray clicks = firstAd.optJSONArray("click");
        String[] clickUrls = null;
        if (clicks != null) {
            clickUrls = new String[clicks.length()];
            for (int i = 0; i < clickUrls.length; ++i) {
                clickUrls[i] = clicks.optString(i);
            }
        }

        showAd2(context, impressionUrls, clickUrls, timeout, bannerLayout);
    }

    protected abstract void showAd2(Context context, String[] impressionUrls, String[] clickUrls, int timeout, RelativeLayout bannerLayout);

    public void addFloatingAd(ViewGroup parentView, Task task, int anchorViewId, int timeout) {
        Context context = hostContext != null ? hostContext : parentView.getContext();
        countdownView = new SkipCountdownView(context, task);
        countdownView.setup(timeout);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 means no anchor: the countdown then aligns to the parent's right edge instead of the
        // anchor's top-right corner.
        if (anchorViewId != -1) {
            params.addRule(RelativeLayout.ALIGN_RIGHT, anchorViewId);
            params.addRule(RelativeLayout.ALIGN_TOP, anchorViewId);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        }
        // 40dp and 10dp are converted to pixels for the current screen density.
        params.topMargin = AppUtils2.getInstance().dipToPixels(40, context);
        params.rightMargin = AppUtils2.getInstance().dipToPixels(10, context);
        countdownView.setLayoutParams(params);
        parentView.addView(countdownView);
    }

    /**
     * width and height are pixel sizes passed straight to the layout params; bottom puts the
     * button at the bottom center, otherwise it goes to the top right.
     */
    public void addCloseButton(ViewGroup parentView, boolean bottom, int width, int height) {
        Context context = hostContext != null ? hostContext : parentView.getContext();
        closeButton = new ImageView(context);
        try {
            Resources resources = context.getResources();
            Bitmap closeBitmap = BitmapFactory.decodeResource(resources, R.mipmap.sdk_close);
            closeButton.setImageBitmap(closeBitmap);
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdEvent(5000, 1);
                }
            });

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            if (bottom) {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            } else {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            }
            parentView.addView(closeButton, params);
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * hostContext and adContainer must be set first; each call makes a new layout and replaces the
     * field.
     */
    public void addBannerLayout() {
        bannerLayout = new RelativeLayout(hostContext);
        bannerLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        adContainer.addView(bannerLayout);
    }

    public abstract void destroy();
}
