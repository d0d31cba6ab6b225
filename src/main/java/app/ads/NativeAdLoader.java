/*
 * Loads one native ad through the SDK's NativeUnifiedAD and hands its text, images and optional
 * video view to adView as an ImageInfo. It later binds the host's views to that ad for exposure,
 * click and download tracking. showAd2 starts the load, and its listener stores the ad in adData.
 * The host then calls attachViews with the rendered views, which goes through bindAdViews to
 * register clickable views and the video player. onAdEvent and release free adData, after which
 * attachViews does nothing.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.talvetra.ImageInfo;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.vv.mylibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义原生广告加载
 */
public class NativeAdLoader extends RewardVideoAd {

    /**
     * Loader created anew on each showAd2 call.
     */
    private NativeUnifiedAD unifiedAd;
    /**
     * Loaded ad, set in onADLoaded and cleared by destroyAd; attachViews binds only while it is
     * non-null.
     */
    private NativeUnifiedADData adData;

    public NativeAdLoader(String code, String appid, int cacheId) {
        super(code, appid, cacheId);
    }

    @Override
    protected void showAd2(final Context context, String[] impressionUrls, String[] clickUrls, int skipSeconds, RelativeLayout container) {
        // URLs are stored first so the exposure and click handlers in bindAdViews can report them
        // later.
        adInfo.impressionUrls = impressionUrls;
        adInfo.clickUrls = clickUrls;
        this.context = context;
        // The SDK load needs an Activity; any other context is reported as failed in the else
        // branch.
        if (context instanceof Activity) {
            // The ad unit id is read from adInfo.iconUrl with all spaces removed. If nothing
            // remains, failure is reported without contacting the SDK.
            String unitId = adInfo.iconUrl.replace(" ", "");
            if (unitId.length() == 0) {
                Log.i("req", "native->adunitid->none");
                if (viewCallback != null) {
                    viewCallback.report(AdConstants2.AD_FAILED);
                }
                return;
            }
            unifiedAd = new NativeUnifiedAD(context, unitId, new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> list) {
                    // Uses only the first ad, matching loadData(1) below; the list must hold at
                    // least one item.
                    adData = list.get(0);

                    // 设置广告容器，包括居中排列、内边距和视图 ID
                    NativeAdContainer nativeAdContainer = new NativeAdContainer(context);
                    nativeAdContainer.setId(R.id.ky_container);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    nativeAdContainer.setLayoutParams(layoutParams);
                    // Padding of 24dp, converted to pixels by AppUtils2.
                    int padding = AppUtils2.getInstance().dipToPixels(24, context);
                    nativeAdContainer.setPadding(padding, padding, padding, padding);

                    ImageInfo info = new ImageInfo();

                    int patternType = adData.getAdPatternType();
                    // Type 1 by default; pattern 2 switches to type 2 and adds a full-width
                    // MediaView, 200dp tall, for the video.
                    info.setType(1);
                    // 2 为视频广告
                    if (patternType == 2) {
                        info.setType(2);
                        MediaView videoView = new MediaView(context);
                        // 视频视图宽度铺满父容器，高度为200dp
                        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils2.getInstance().dipToPixels(200, context));
                        videoView.setLayoutParams(layoutParams1);
                        videoView.setBackgroundColor(Color.TRANSPARENT);
                        info.setMediaView(videoView);
                    }

                    info.setIcon(adData.getIconUrl());
                    info.setTitle(adData.getTitle());
                    info.setDesc(adData.getDesc());
                    String bigPic = adData.getImgUrl();
                    // Prefers the single large image; without one it falls back to the first entry
                    // of the image list, which must then exist.
                    if (bigPic != null && bigPic.length() > 0) {
                        info.setPicUrl(bigPic);
                    } else
                        info.setPicUrl(adData.getImgList().get(0));
                    info.setWidth(adData.getPictureWidth());
                    info.setHeight(adData.getPictureHeight());

                    info.setContainer(nativeAdContainer);

                    // Hands the assembled info to adView at adPosition, then reports through
                    // viewCallback.
                    adView.showImageInfo(adPosition, info);
                    if (viewCallback != null) {
                        viewCallback.show(adView, AdConstants2.AD_FAILED);
                    }
                }

                @Override
                public void onNoAD(AdError error) {
                    // No ad: logs the SDK error code and message and reports failure.
                    Log.i("req", "" + error.getErrorCode() + "," + error.getErrorMsg());
                    if (viewCallback != null) {
                        viewCallback.report(AdConstants2.AD_FAILED);
                    }
                }
            });
            // These settings must be applied before loadData, which starts the request for one ad.
            unifiedAd.setMinVideoDuration(0);// 视频广告的最小时长
            unifiedAd.setMaxVideoDuration(0);// 视频广告的最大时长
            unifiedAd.setVideoPlayPolicy(1);// 设置视频广告播放策略
            unifiedAd.setVideoADContainerRender(1);// 设置视频广告容器渲染方式
            unifiedAd.loadData(1);// 加载广告
        } else {
            Log.i("req", "context->not->activity");
            if (viewCallback != null) {
                viewCallback.report(AdConstants2.AD_FAILED);
            }
        }
    }

    /**
     * 处理应用下载按钮文本状态
     * 
     * @param button 下载按钮
     * @param nativeUnifiedAdData 广告对象
     */
    public void updateDownloadButton(Button button, NativeUnifiedADData nativeUnifiedAdData) {
        // Non-app ads get fixed text and skip the status mapping.
        if (!nativeUnifiedAdData.isAppAd()) {
            button.setText("");
            return;
        }
        String buttonText = "";
        // Maps the SDK's app status code to button text. Status 4 shows download progress, so a
        // getProgress() of 37 gives "37%"; unlisted codes keep the initial text.
        switch (nativeUnifiedAdData.getAppStatus()) {
            case 0:
                buttonText = "";
                break;
            case 1:
                buttonText = "";
                break;
            case 2:
                buttonText = "";
                break;
            case 4:
                buttonText = nativeUnifiedAdData.getProgress() + "%";
                break;
            case 8:
                buttonText = "";
                break;
            case 16:
                buttonText = "下载失败，重新下载";
                break;
            default:
                break;
        }
        button.setText(buttonText);
    }

    void bindAdViews(
            NativeUnifiedADData ad, NativeAdContainer nativeAdContainer, MediaView videoView, Button button, View mainImage) {
        // The main image and the button go to the SDK in separate lists: the image as a clickable
        // view, the button as a custom view.
        List<View> clickableViews = new ArrayList<View>();
        List<View> customViews = new ArrayList<View>();

        if (button != null)
            customViews.add(button);
        if (mainImage != null)
            clickableViews.add(mainImage);

        int adPatternType = ad.getAdPatternType();
        // Binding registers the views with the SDK so its events reach the listener set next.
        ad.bindAdToView(context, nativeAdContainer, null, clickableViews, customViews);// 绑定广告数据到视图
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                try {
                    // adInfo.fullScreen acts here as an already-reported flag. The first exposure
                    // sets it, sends the impression URLs and event 2000, and later exposures do
                    // nothing. Exceptions are swallowed.
                    if (adInfo != null && adInfo.fullScreen == false) {
                        adInfo.fullScreen = true;
                        MonitorClient.getInstance().showChoices(adView.getContext(), adInfo.impressionUrls, 111, "", 1, null);
                        adView.sendEvent(2000, 1, null);
                    }
                } catch (Exception e) {
                }
            }
            @Override
            public void onADClicked() {
                try {
                    // adInfo.skipEnabled likewise limits click reporting to once. It sends the
                    // click URLs, stores "jump" as true in AdManager for the context in
                    // contextRef, and sends event 3000.
                    if (adInfo != null && adInfo.skipEnabled == false) {
                        adInfo.skipEnabled = true;
                        MonitorClient.getInstance().showChoices(adView.getContext(), adInfo.clickUrls, 126, "", 1, null);
                        AdManager.getInstance().put(contextRef.get(), "jump", true);
                        adView.sendEvent(3000, 1, null);
                    }
                }catch (Exception e){
                    Logger.log(e.getMessage());
                }

            }

            @Override
            public void onADError(AdError error) {
                if (error != null) {
                    Log.i("req", "onADError error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
                }
            }

            @Override
            public void onADStatusChanged() {
                // Download state changes refresh the button text.
                updateDownloadButton(button, ad);
            }
        });// 设置广告事件监听
        // Video playback is bound only when a MediaView was supplied and the ad is a video
        // (pattern 2).
        if (videoView != null && adPatternType == 2) {// 2: 视频广告
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(1);
            builder.setAutoPlayMuted(true);
            builder.setDetailPageMuted(false);
            builder.setNeedCoverImage(true);
            builder.setNeedProgressBar(true);
            builder.setEnableDetailPage(true);
            builder.setEnableUserControl(false);
            ad.bindMediaView(videoView, builder.build(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() { // 视频初始化完成
                }

                @Override
                public void onVideoError(AdError error) {
                    Log.i("req", "onVideoError: " + error.getErrorCode());
                }

                @Override
                public void onVideoLoading() {// 视频素材正在加载
                }

                @Override
                public void onVideoReady() {// 视频素材加载完毕，准备播放。
                }

                @Override
                public void onVideoStart() {// 视频开始播放或者继续播放
                }

                @Override
                public void onVideoPause() {// 视频暂停
                }

                @Override
                public void onVideoStop() {// 视频停止播放
                }

                @Override
                public void onVideoCompleted() {
                }

                @Override
                public void onVideoClicked() {// 播放中点击了视频
                }

                @Override
                public void onVideoLoaded(int i) {
                }

                @Override
                public void onVideoResume() {
                }

            });
        }
        // Sets the button's initial text for the ad's current state; later updates come from
        // onADStatusChanged.
        updateDownloadButton(button, ad);
    }

    @Override
    public void attachViews(View... views) {
        // Nothing is bound without views or before an ad has loaded.
        if (views == null || views.length == 0)
            return;
        if (adData != null) {
            NativeAdContainer nativeAdContainer = null;
            MediaView videoView = null;
            Button button = null;
            View mainImage = null;
            // Sorts views by type in the order checked. Any view that is not a container,
            // MediaView or Button counts as the main image, and when several share a role the last
            // one wins. Null entries are skipped.
            for (int i = 0; i < views.length; i++) {
                View v = views[i];
                if (v == null)
                    continue;
                if (v instanceof NativeAdContainer) {
                    nativeAdContainer = (NativeAdContainer) v;
                } else if (v instanceof MediaView) {
                    videoView = (MediaView) v;
                } else if (v instanceof Button) {
                    button = (Button) v;
                } else {
                    mainImage = v;
                }
            }
            // The container is required; without one no binding happens.
            if (nativeAdContainer == null)
                return;
            bindAdViews(adData, nativeAdContainer, videoView, button, mainImage);
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void release() {
        // release frees the loaded ad, while destroy and onPause leave it in place.
        destroyAd();
    }

    @Override
    public void onAdEvent(int ev, int result) {
        // Frees the ad before forwarding the event to adView, so later attachViews calls have no
        // ad to bind.
        destroyAd();
        adView.sendEvent(ev, result, null);
    }

    void destroyAd() {
        // A second call finds adData null and does nothing.
        if (adData != null) {
            adData.destroy();
            adData = null;
        }
    }

}
