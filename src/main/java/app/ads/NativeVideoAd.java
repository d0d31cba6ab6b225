/*
 * Loads one native ad through the ad SDK, shows it in an inflated layout and reports its exposure
 * and clicks. showAd2 sends the request; onADLoaded keeps the first ad, calls createView, builds
 * the ViewBuilder and informs adContainer and adListener. showAd attaches adView once, binds text
 * and images, and registers clickable views and event listeners. For video ads it also binds
 * mediaView and swaps the poster for the video through VideoHandler. destroyAd and release detach
 * the view and free the SDK data, nulling the shared adData and adView fields.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * 广点通Feeds视频
 */
public class NativeVideoAd extends RewardVideoAd {

    // 开关
    private boolean exposed;
    // 主对象
    private NativeUnifiedAD unifiedAd;
    /**
     * Set by onADLoaded to the first loaded entry and cleared by destroyAd.
     */
    private NativeUnifiedADData adData;
    // 全屏容器
    private View adView;
    /**
     * Found inside adView by createView; bindData and showAd look up their children through it, so
     * createView has to run first.
     */
    private NativeAdContainer nativeAdContainer;
    private ImageButton nativeCloseButton;

    // 视图绑定
    private ViewBuilder viewHolder;
    // 按钮
    private Button downloadButton;
    // 海报图与视频视图
    private ImageView posterView;
    private MediaView mediaView;
    // 视频handler
    private VideoHandler handler = new VideoHandler();

    public NativeVideoAd(final String appId, final String unitId, final int width) {
        super(appId, unitId, width);
    }

    /**
     * Removes the ad and its view before passing the code on to adContainer, so listeners see the
     * view already gone.
     */
    @Override
    public void handleAdEvent(final int code, final int how) {
        destroyAd();
        adContainer.onAdEvent(code, how, null);
    }

    /**
     * Inflates the layout and caches its views; adView is not attached here, because showAd adds
     * it.
     */
    void createView(final Context context) {
        adView = LayoutInflater.from(context).inflate(R.layout.sdk_movie, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adView.setLayoutParams(params);

        nativeAdContainer = (NativeAdContainer) adView.findViewById(R.id.native_ad_container);
        posterView = (ImageView) adView.findViewById(R.id.img_poster);
        mediaView = (MediaView) adView.findViewById(R.id.gdt_media_view);

        // 关闭按钮
        nativeCloseButton = (ImageButton) adView.findViewById(R.id.close_button);
        nativeCloseButton.setBackgroundResource(com.qq.e.R.drawable.gdt_ic_express_close);
        nativeCloseButton.setVisibility(View.GONE);
        // The close button is shown only when adInfo exists with width 0. A click releases the ad,
        // clearing queued handler messages, and then reports code 5000 with 1.
        if (adInfo != null && adInfo.width == 0) {
            nativeCloseButton.setVisibility(View.VISIBLE);
            nativeCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    release();
                    handleAdEvent(5000, 1);
                }
            });
        }

        downloadButton = (Button) adView.findViewById(R.id.btn_download);

    }

    @Override
    protected void showAd2(final Context context, final String[] impressionUrls, final String[] clickUrls, final int timeout, final RelativeLayout layout) {

        // The tracking URLs are kept on adInfo so the exposure and click listeners registered in
        // showAd can report them later.
        adInfo.impressionUrls = impressionUrls;
        adInfo.clickUrls = clickUrls;
        this.context = context;
        // The SDK is asked for an ad only with an Activity context; any other context reports
        // failure through adListener.
        if (context instanceof Activity) {
            // The placement id sent to the SDK is adInfo.iconUrl with spaces removed; if that
            // leaves nothing, failure is reported and no request is made.
            String adunitid = adInfo.iconUrl.replace(" ", "");
            if (adunitid.length() == 0) {
                Log.i("req", "video->adunitid->none");
                if (adListener != null) {
                    adListener.report(AdConstants.AD_SOURCE);
                }
                return;
            }
            Log.i("req", "GdtVideo:" + adunitid);
            unifiedAd = new NativeUnifiedAD(context, adunitid, new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(final List<NativeUnifiedADData> list) {
                    // Only the first entry is used, matching loadData(1); the list is expected to
                    // hold at least one.
                    adData = list.get(0);
                    createView(context);
                    viewHolder = new ViewBuilder(nativeAdContainer);
                    // The loaded ad is described to adContainer as type 2, with the ad image as
                    // both picture and cover, before adListener is told to show it.
                    ImageInfo info = new ImageInfo();
                    info.setType(2);//视频
                    info.setTitle(adData.getTitle());
                    info.setPicUrl(adData.getImgUrl());
                    info.setCover(adData.getImgUrl());
                    adContainer.onAdLoaded(appId, info);
                    if (adListener != null) {
                        adListener.show(NativeVideoAd.this.adContainer, AdConstants.AD_SOURCE);
                    }
                }

                @Override
                public void onNoAD(final AdError adError) {
                    // A failure to fill is logged and reported the same way as a missing placement
                    // id.
                    Log.i("req", "GdtVideo:" + adError.getErrorCode() + "," + adError.getErrorMsg());
                    //失败
                    if (adListener != null) {
                        adListener.report(AdConstants.AD_SOURCE);
                    }
                }
            });
            unifiedAd.setMinVideoDuration(0);
            unifiedAd.setMaxVideoDuration(0);
            unifiedAd.setVideoPlayPolicy(1);
            unifiedAd.setVideoADContainerRender(1);
            // 拉取一条广告
            unifiedAd.loadData(1);
        } else {
            Log.i("req", "context->not->activity");
            //失败
            if (adListener != null) {
                adListener.report(AdConstants.AD_SOURCE);
            }
        }
    }

    /**
     * exposed lets repeated calls re-bind data and listeners without adding adView twice.
     * destroyAd does not clear it, so after the view is removed a later call does not add it
     * again.
     */
    void showAd(final NativeUnifiedADData adData) {
        if (!exposed) {
            exposed = true;
            adContainer.addView(adView);
            Log.i("req", "gdt->showAd()");
        }

        bindData(adData);

        // The download button is always clickable. Large and small image ads add the poster, video
        // ads add nothing more, and any other pattern adds the three-image container.
        List<View> clickableViews = new ArrayList<>();
        ArrayList<View> creativeViews = new ArrayList<>();
        clickableViews.add(downloadButton);
        int adPatternType = adData.getAdPatternType();
        switch (adPatternType) {
            case AdPatternType.NATIVE_2IMAGE_2TEXT:
            case AdPatternType.NATIVE_1IMAGE_2TEXT:
                // 大图、小图
                clickableViews.add(posterView);
                break;
            case AdPatternType.NATIVE_VIDEO:
                // 视频
                break;
            default:
                // 多图
                clickableViews.add(nativeAdContainer.findViewById(R.id.native_3img_ad_container));
                break;
        }

        // 注册交互
        adData.bindAdToView(context, nativeAdContainer, null, clickableViews, creativeViews);

        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                try {
                    // adInfo.fullScreen serves as a once-only flag here: the first exposure
                    // reports impressionUrls with 111 and sends event 2000, later ones do nothing,
                    // and exceptions are swallowed.
                    if (adInfo != null && !adInfo.fullScreen) {
                        adInfo.fullScreen = true;
                        ReportManager.getInstance().report(adContainer.getContext(), adInfo.impressionUrls, 111, "", 1, null);
                        adContainer.onAdEvent(2000, 1, null);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onADClicked() {
                try {
                    // skipEnabled likewise limits click handling to the first click. That click
                    // reports clickUrls with 126, turns on the jump flag in AdManager and sends
                    // event 3000.
                    if (adInfo != null && !adInfo.skipEnabled) {
                        adInfo.skipEnabled = true;
                        ReportManager.getInstance().report(adContainer.getContext(), adInfo.clickUrls, 126, "", 1, null);
                        AdManager.getInstance().setEnabled(contextRef.get(), "jump", true);
                        adContainer.onAdEvent(3000, 1, null);
                    }
                } catch (Exception e) {
                    AdLog.log(e.getMessage());
                }
            }

            @Override
            public void onADError(AdError adError) {
                if (adError != null) {
                    Log.i("req", "onADError error code :" + adError.getErrorCode() + "  error msg: " + adError.getErrorMsg());
                }
            }

            @Override
            public void onADStatusChanged() {
                // Download or install state changes relabel the button through updateButtonText.
                updateButtonText(downloadButton, adData);
            }
        });

        // Only video ads bind mediaView; the queued MSG_VIDEO_START hides the poster and shows
        // mediaView when VideoHandler processes it.
        if (adPatternType == AdPatternType.NATIVE_VIDEO) {
            handler.sendEmptyMessage(MSG_VIDEO_START);
            // 视频配置，相关配置将影响到视频广告的视频播放效果
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(1);
            builder.setAutoPlayMuted(true);// 是否静音
            builder.setDetailPageMuted(false);
            builder.setNeedCoverImage(true);
            builder.setNeedProgressBar(true);
            builder.setEnableDetailPage(true);
            builder.setEnableUserControl(false);
            final VideoOption videoOption = builder.build();
            adData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {

                @Override
                public void onVideoInit() {
                }

                @Override
                public void onVideoLoading() {
                }

                @Override
                public void onVideoReady() {
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                }

                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoCompleted() {
                }


                @Override
                public void onVideoClicked() {
                }

                @Override
                public void onVideoError(AdError error) {
                    Log.i("req", "onVideoError: " + error.getErrorCode());
                }

                @Override
                public void onVideoStop() {
                }

            });
        }
        // Sets the first label; onADStatusChanged keeps it current afterwards.
        updateButtonText(downloadButton, adData);
    }

    /**
     * Values returned by getAdPatternType; showAd and bindData switch on them.
     */
    private interface AdPatternType {
        int NATIVE_2IMAGE_2TEXT = 1;  // 图文广告（大图）
        int NATIVE_VIDEO = 2;  // 视频广告
        int NATIVE_3IMAGE = 3;  // 图文广告（3小图）
        int NATIVE_1IMAGE_2TEXT = 4;  // 图文广告（小图）
    }

    /**
     * Non-app ads always read 浏览 (browse). App ads map getAppStatus as follows: 0 download, 1
     * launch, 2 update, 4 download progress as a percent (e.g. 37 shows 37%), 8 install, 16
     * download failed and retry. Any other status keeps 浏览.
     */
    public static void updateButtonText(final Button downloadButton, final NativeUnifiedADData adData) {
        if (!adData.isAppAd()) {
            downloadButton.setText("浏览");
            return;
        }

        String appStatus = "浏览";
        switch (adData.getAppStatus()) {
            case 0:
                appStatus = "下载";
                break;
            case 1:
                appStatus = "启动";
                break;
            case 2:
                appStatus = "更新";
                break;
            case 4:
                appStatus = adData.getProgress() + "%";
                break;
            case 8:
                appStatus = "安装";
                break;
            case 16:
                appStatus = "下载失败，重新下载";
                break;
        }
        downloadButton.setText(appStatus);
    }

    private static final int MSG_VIDEO_START = 1;

    /**
     * 渲染广告. 1 大图广告 2 视频广告 3 多图广告 4 小图
     */
    private void bindData(final NativeUnifiedADData adData) {
        // Image and video ads fill logo, poster, title and description. Three-image ads load the
        // first three entries of getImgList, which must hold at least three. Small-image ads put
        // the image in the logo slot and clear the poster. Other types bind nothing.
        switch (adData.getAdPatternType()) {
            case AdPatternType.NATIVE_2IMAGE_2TEXT:
            case AdPatternType.NATIVE_VIDEO:
                // 普通图文、视频
                viewHolder.findView(R.id.img_logo).load(adData.getIconUrl(), false, true);
                viewHolder.findView(R.id.img_poster).load(adData.getImgUrl(), false, true, 0, 0, new ImageLoadCallback() {
                    @Override
                    protected void onImageLoaded(final String name, final ImageView imageView, final Bitmap bitmap, final HttpRequest2 session) {
                        // The bitmap is applied only while the poster is visible, so a load that
                        // finishes after VideoHandler hid it for video is dropped.
                        if (imageView.getVisibility() == View.VISIBLE) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
                ((TextView) nativeAdContainer.findViewById(R.id.text_title)).setText(adData.getTitle());
                ((TextView) nativeAdContainer.findViewById(R.id.text_desc)).setText(adData.getDesc());
                break;
            case AdPatternType.NATIVE_3IMAGE:
                // 多图小图
                viewHolder.findView(R.id.img_1).load(adData.getImgList().get(0), false, true);
                viewHolder.findView(R.id.img_2).load(adData.getImgList().get(1), false, true);
                viewHolder.findView(R.id.img_3).load(adData.getImgList().get(2), false, true);
                ((TextView) nativeAdContainer.findViewById(R.id.native_3img_title)).setText(adData.getTitle());
                ((TextView) nativeAdContainer.findViewById(R.id.native_3img_desc)).setText(adData.getDesc());
                break;
            case AdPatternType.NATIVE_1IMAGE_2TEXT:
                // 普通小图
                viewHolder.findView(R.id.img_logo).load(adData.getImgUrl(), false, true);
                viewHolder.findView(R.id.img_poster).clear();
                ((TextView) nativeAdContainer.findViewById(R.id.text_title)).setText(adData.getTitle());
                ((TextView) nativeAdContainer.findViewById(R.id.text_desc)).setText(adData.getDesc());
                break;
            default:
                break;
        }
    }

    @Override
    public void destroy() {
        if (adData != null) {
            showAd(adData);
        }
    }

    @Override
    public void release() {
        Log.i("req", "showImpr->release");
        destroyAd();
        // Clearing pending messages keeps a queued MSG_VIDEO_START from changing views after
        // release.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Frees the SDK data, then detaches adView; both references are nulled, so a second call does
     * nothing.
     */
    void destroyAd() {
        if (adData != null) {
            adData.destroy();
            adData = null;
        }
        if (adContainer != null && adView != null) {
            adContainer.removeView(adView);
            adView = null;
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates this NativeVideoAd.
     */
    private class VideoHandler extends Handler {

        public VideoHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_VIDEO_START) {
                Log.i("req", "MSG_VIDEO_START");
                posterView.setVisibility(View.GONE);
                mediaView.setVisibility(View.VISIBLE);
            }
        }
    }

}
