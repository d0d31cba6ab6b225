/*
 * Loads one ad, turns the response into a record, fetches its creative and shows it as a static or
 * animated image in a banner layout on the host container, then handles clicks and impression
 * reporting. loadAd or loadAdWithParam call requestAd, whose result callback feeds
 * handleAdResponse; showAd runs handleAdResponse and then destroy. destroy starts a Downloader
 * task, whose result reaches setImageData on the main thread; createViews and bindImage then build
 * and fill the views, and scheduleVisibilityCheck polls until reportShown fires. currentAd,
 * backupAd and isBackup decide whether results drive the visible ad or only a backup record. Most
 * failure paths end in recycleAd, and subclasses supply displayImage.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetra.AdParam;
import com.talvetra.ImageInfo;
import com.vv.muti.MultImageView;
import com.vv.video.VideoController;
import com.vv.video.VideoPlayerView;

import java.util.Timer;
import java.util.TimerTask;

public abstract class AdBannerView extends AdBaseView implements Task {
    /**
     * The ad being displayed; clicks, impressions and the download in destroy all read it, and in
     * backup mode destroy replaces it with backupAd.
     */
    AdRecord currentAd;
    /**
     * Record built while isBackup is true; it only becomes visible when destroy copies it into
     * currentAd.
     */
    AdRecord backupAd;
    /**
     * Used when the downloaded creative arrives as a Bitmap.
     */
    RoundImageView staticImage;
    /**
     * Used when the creative arrives as raw bytes; bindImage gives it the bytes and starts it.
     */
    MultImageView multImage;
    /**
     * Created lazily by showWebAd and reused for later web ads.
     */
    WebAdDialog webAd;
    VideoController videoPlayer;
    /**
     * Set by loadAd and loadAdWithParam; receives show when the container is ready and report on
     * failures, and every call on it is null-guarded.
     */
    private ViewCallback listener;
    TextView labelView;
    /**
     * Decoded creative from the last setImageData, passed to displayImage and to staticImage.
     */
    Bitmap bitmap;
    VideoPlayerView videoAd;
    /**
     * When true, responses fill backupAd instead of currentAd, failures skip recycling, some
     * failure callbacks to listener are skipped, and visibility also requires window focus.
     */
    private boolean isBackup;

    /**
     * The tag is used only in the release log line.
     */
    public AdBannerView(String tag) {
        name = tag;
    }
    /**
     * Stop flag for scheduleVisibilityCheck: bindImage clears it, and once release or a reported
     * impression sets it, pending checks stop rescheduling.
     */
    private boolean isReleased;
    private String name;
    /**
     * One Timer reused until cancelTimer discards it; timerTask is the single pending visibility
     * check.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Kept from requestAd so onAdClick can read pauseMode and clickMode.
     */
    private AdRequestInfo adConfig;

    /**
     * Set by setImageData: true when the creative came as bytes, in which case bytes keeps the raw
     * data for multImage.
     */
    boolean isByteImage = false;
    byte[] bytes = null;

    /**
     * Passes the id of the view that will show the creative (multImage when showMulti, else
     * staticImage) to displayImage, then adds the overlay with labelView for that same id.
     * Exceptions are reported with the ad id rather than thrown, so bindImage still goes on to
     * fill the views.
     */
    private void showImage(Context context, final AdRecord ad, Bitmap bitmap,
                           boolean showMulti) {
        try {
            int id;
            if (showMulti) {
                id = multImage.getId();
            } else {
                id = staticImage.getId();
            }
            displayImage(id, ad, bitmap, showMulti);

            HtmlHelper.getInstance().addOverlayView(context, bannerLayout,
                    ad, labelView, id);

        } catch (Exception e) {
            ReportManager.getInstance().report(context,
                    137, e.getMessage(), ad.adId, 1);
        }
    }

    /**
     * Builds a record from the response and picks how to show it. Without a usable close-action
     * URL, a track URL opens the web dialog, a missing video is reported as a failure, and
     * otherwise the video URLs are queued on the container. With one, type 42 containers queue
     * that image. In backup mode the record goes to backupAd and destroy runs only when a
     * close-action URL exists.
     */
    private void handleAdResponse(final AdItem info, final AdRequestInfo ad,
                                  int showType) {

        if (!isBackup) {
            currentAd = AdRequestManager.getInstance().buildRecord(info, showType);
            currentAd.adType = adContainer.getAdType();
            currentAd.request = ad;
            // An empty URL counts the same as a missing one.
            if (info.findCloseAction() == null
                    || (info.findCloseAction().getUrl() == null || info.findCloseAction().getUrl().length() <= 0)) {

                if (info.getTrackUrl() != null) {// 目标链接

                    // Posted to the main looper so the dialog is built on the UI thread whichever
                    // thread delivers the response; the method returns before it shows.
                    new Handler(Looper.getMainLooper())
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    showWebAd(adContainer, currentAd,
                                            true);
                                }
                            });

                    return;
                }

                if (info.video == null) {// 无图片
                    ReportManager.getInstance().report(hostContext,
                            123, "",
                            currentAd.adId, 1);

                    if (listener != null) {
                        listener.report(AdConstants.AD_SOURCE);
                    }
                    return;
                }

                // The material type stored here is what destroy reads back for type 5 containers
                // when material.type is null.
                FileCacheUtils.writeVideoCache(hostContext,
                        currentAd.adId, currentAd.material.type);
                ImageInfo td = new ImageInfo();
                td.setType(0);
                td.setTitle(info.adId);
                td.setPicUrl(info.video.url);
                td.setFrontcover(info.video.frontCover);
                td.setEndcard(info.video.endCard);
                td.setCover(info.video.cover);
                adContainer.addImageInfo(appId, td);
                // adParam is set only by loadAdWithParam; when present its width and height
                // override the container's layout size.
                if (adParam != null) {
                    int width = adParam.getWidth();
                    int height = adParam.getHeight();
                    adContainer.getLayoutParams().width = width;
                    adContainer.getLayoutParams().height = height;
                }
                if (listener != null) {
                    listener.show(adContainer, AdConstants.AD_SOURCE);
                }
            } else {
                // Only type 42 queues the close-action image; every other type just gets the show
                // callback.
                if (adContainer.getAdType() == 42) {
                    AdMaterial am = info.findCloseAction();
                    ImageInfo info2 = new ImageInfo();
                    info2.setType(0);
                    info2.setTitle(info.adId);
                    info2.setPicUrl(am.getUrl());
                    info2.setWidth(am.getWidth());
                    info2.setHeight(am.getHeight());
                    adContainer.addImageInfo(appId, info2);
                }
                if (listener != null) {
                    listener.show(adContainer, AdConstants.AD_SOURCE);
                }
            }
        } else {
            backupAd = AdRequestManager.getInstance().buildRecord(info, showType);
            backupAd.adType = adContainer.getAdType();
            backupAd.request = ad;

            // Without a close-action URL the backup record is kept but nothing is displayed.
            if (info.findCloseAction() == null
                    || (info.findCloseAction().getUrl() == null || info
                    .findCloseAction().getUrl().length() <= 0)) {

                return;
            }
            // destroy copies backupAd into currentAd before downloading, but returns at once if
            // currentAd is still null.
            destroy();
        }
    }

    /**
     * The show flag is passed straight through to the dialog.
     */
    private void showWebAd(AdView v, AdRecord ad, boolean show) {
        Logger.log("web");
        if (webAd == null) {
            webAd = new WebAdDialog();
        }
        webAd.showWebAd(hostContext, v, ad, show);
    }

    /**
     * Accepts a Bitmap or a byte array: the Bitmap cast is tried first and a ClassCastException
     * falls through to decoding the bytes, which marks the image as byte-backed so bindImage uses
     * multImage. On any failure the close-button flag is cleared so a later destroy can run again,
     * the error is reported, and outside backup mode the ad is recycled with 4003.
     */
    private void setImageData(Object data) {
        try {
            // Reset on every call so a Bitmap arriving after a byte array is not routed to
            // multImage.
            isByteImage = false;
            try {
                bitmap = (Bitmap) data;
            } catch (Exception e) {
                bytes = (byte[]) data;
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                isByteImage = true;
            }
            // Views are built only after the decode succeeds, so a failed decode creates none.
            createViews();

            bindImage();
        } catch (Exception e) {
            currentAd.request.showCloseButton = false;
            Logger.log("pic-excep:"+e.getMessage());
            ReportManager.getInstance().report(hostContext,
                    137, e.getMessage(),
                    currentAd.adId, 1);
            if (!isBackup) {
                recycleAd(4003, 1);
            }

        }
    }

    /**
     * Handles clicks for ads without an APK URL, by action. Web actions open the click URL in the
     * web dialog. The second compared action hides the countdown if the package is installed, then
     * asks the download manager for task info. Any other action opens or downloads the download
     * URL, hiding the countdown when openOrDownload returns 1. A null action, empty click URL or
     * null download URL ends the click silently.
     */
    private void processClick(AdRecord record, Context context, int type) {
        try {
            if (record.action == null)
                return;
            if (record.action.equals(AdConstants.ACTION_WEB)) {
                Logger.log("click-rt:"+record.clickUrl);
                if (record.clickUrl == null || record.clickUrl.length() <= 0) {
                    return;
                }
                // Same cached jump flag that clickAd sets for APK links.
                AdManager.getInstance().cacheAd(context, "jump", true);
                showWebAd(adContainer, record, true);
            } else if (record.action.equals(DesCrypto.decryptString(""))) {
                Log.i("req", "click-rd");
                boolean flag = AppUtils2.getInstance().isPackageInstalled(
                        context, record.packageName);
                if (flag) {
                    AdManager.getInstance().cacheAd(context, "jump", true);
                    if (countdownView != null) {
                        countdownView.hide();
                    }
                }
                // Requested whether or not the package is installed; only the jump flag and the
                // countdown depend on that check.
                ApkDownloadManager.getInstance().requestTaskInfo(context,
                        record, type);
            } else {
                Log.i("req", "click-dd");
                String url = record.downloadUrl;
                if (url == null) {
                    return;
                }
                int state = ApkDownloadManager.getInstance().openOrDownload(
                        url, record, context, null, type);
                if (state == 1) {
                    AdManager.getInstance().cacheAd(context, "jump", true);
                    if (countdownView != null) {
                        countdownView.hide();
                    }
                }
            }

        } catch (Exception e) {
            ReportManager.getInstance().report(context,
                    137, e.getMessage(), record.adId, 1);
        }

    }

    /**
     * One player is created lazily and re-initialised with the container and record on each call.
     */
    private void showVideoAd(AdView v, AdRecord ad, boolean show) {
        Logger.log("video");
        if (videoAd == null) {
            videoAd = new VideoPlayerView();
        }
        videoAd.init(hostContext, v, ad);
    }

    /**
     * Builds fresh image and label views each time. Ids 11 and 10 are what showImage hands to
     * displayImage, so a subclass can tell the two views apart. Both images stretch with FIT_XY
     * and are clickable so the listeners from bindImage fire.
     */
    private void createViews() {
        addBannerLayout();
        multImage = new MultImageView(hostContext);
        multImage.setScaleType(ImageView.ScaleType.FIT_XY);
        multImage.setId(11);
        multImage.setClickable(true);

        staticImage = new RoundImageView(hostContext);
        staticImage.setScaleType(ImageView.ScaleType.FIT_XY);
        staticImage.setId(10);
        staticImage.setClickable(true);

        labelView = new TextView(hostContext);
        labelView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Task callback; recycles with action 0, whereas destroy uses action 1 when there is no
     * record.
     */
    @Override
    public void execute() {
        recycleAd(5000, 0);
    }

    /**
     * Marks the container closed first, so destroy and a pending download callback return early.
     * Then it stops one image view, staticImage if it exists and otherwise multImage, and
     * recycles.
     */
    @Override
    public void onAdEvent(int eventType, int action) {
        adContainer.setClose(true);
        if (staticImage != null) {
            staticImage.stop();
        } else if (multImage != null) {
            multImage.stop();
        }

        recycleAd(eventType, action);
    }

    /**
     * imgId is the id of the view chosen in showImage, and all is true for byte-backed images.
     */
    protected abstract void displayImage(int imgId, AdSlot info, Bitmap bitmap, boolean all);

    /**
     * Shows a response already in hand: sets context and container, handles the response outside
     * backup mode, then calls destroy, which starts the creative download for currentAd.
     */
    public void showAd(Context hostContext, AdRequestInfo ad,
                       AdItem info, AdView container, int showType) {
        this.hostContext = hostContext;
        this.adContainer = container;
        isBackup = false;
        handleAdResponse(info, ad, showType);

        destroy();
    }

    /**
     * Stores config, context and container, bumps a cached request counter, builds the request URL
     * from it and the stored timestamp, and hands the parsed result to handleAdResponse. An empty
     * URL or an exception calls listener.report; a null parse result does so only outside backup
     * mode.
     */
    public void requestAd(final Context hostContext, final AdRequestInfo ad,
                          AdView container, final int showType) {

        try {
            this.adConfig = ad;
            this.hostContext = hostContext;
            this.adContainer = container;

            Object vc = AdManager.getInstance().getCachedAd(hostContext,
                    "videoCount");
            int count = 0;
            if (vc != null) {
                count = (Integer) vc;
            }
            // The counter wraps instead of overflowing: with nothing cached the first call stores
            // 1, and a stored MAX_VALUE becomes 0, so the sequence runs ..., MAX_VALUE-1,
            // MAX_VALUE, 0, 1.
            if (count >= Integer.MAX_VALUE) {
                count = 0;
            } else {
                count++;
            }
            AdManager.getInstance().cacheAd(hostContext, "videoCount", count);
            String ts = FileCacheUtils.readFromDir(hostContext, "timestamp", "common");

            final String closeUrl = AdRequestManager.getInstance().buildSdkUrl(
                    hostContext, ad.appKey, ad.slotId, container.getAdType(),
                    showType, count, ts);

            if (closeUrl.length() > 0) {
                AdRequestImpl.getInstance().closeAd(hostContext, closeUrl,
                        showType, new Callback() {
                            @Override
                            public void onResult(final Object object) {

                                // A null result from refreshAdInfo is treated as a failed request.
                                final AdItem info = AdRequestManager.getInstance()
                                        .refreshAdInfo(hostContext, object,
                                                showType);

                                Logger.log("info:" + info);
                                if (info == null) {// 失败
                                    if (!isBackup && listener != null) {
                                        listener.report(AdConstants.AD_SOURCE);
                                    }
                                    return;
                                }
                                // handleAdResponse calls destroy only for backup records, so
                                // outside backup mode this path ends at the listener callback or
                                // the web dialog.
                                handleAdResponse(info, ad, showType);
                            }

                        });
            } else {
                if (listener != null) {
                    listener.report(AdConstants.AD_SOURCE);
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.report(AdConstants.AD_SOURCE);
            }
            // currentAd may still be null when the failure comes before any response, hence the
            // guarded id.
            ReportManager.getInstance().report(hostContext,
                    137, e.getMessage(),
                    currentAd == null ? null : currentAd.adId, 1);
        }

    }

    /**
     * Keeps the callback, leaves backup mode and requests with showType 1.
     */
    public void loadAd(final Context hostContext, final AdRequestInfo ad,
                       final AdView container, final ViewCallback cb) {
        this.listener = cb;
        isBackup = false;
        requestAd(hostContext, ad, container, 1);
    }

    /**
     * Same as loadAd, but also keeps the AdParam whose width and height handleAdResponse applies
     * to the container.
     */
    public void loadAdWithParam(final Context hostContext, final AdRequestInfo ad,
                                final AdParam parma, final AdView container,
                                final ViewCallback cb) {
        this.listener = cb;
        this.adParam = parma;
        isBackup = false;
        requestAd(hostContext, ad, container, 1);
    }

    /**
     * Drops clicks ClickThrottle rejects, hides the countdown for web actions or ads with an APK
     * URL, runs clickAd with type 1, and pauses the container's video when both pauseMode and
     * clickMode are 1. A failure to pause is ignored.
     */
    public void onAdClick(AdRecord ad) {
        if (!ClickThrottle.allowClick()) {
            return;
        }
        if (AdConstants.ACTION_WEB.equals(ad.action)
                || (ad.apkUrl != null&&ad.apkUrl.length()>0)) {
            if (countdownView != null) {
                countdownView.hide();
            }
        }

        clickAd(ad, hostContext, 1);
        if (adConfig != null && adConfig.pauseMode == 1 && adConfig.clickMode == 1) {
            try {
                adContainer.pauseVideo();
            } catch (Exception e) {
            }
        }
    }

    /**
     * The click tracking report goes out once per request, guarded by clickReported, while the
     * orientation save and container event 3000 happen on every click. Ads with an APK URL open
     * through an intent and set the jump flag to true only for container type 1; all others go to
     * processClick.
     */
    public void clickAd(AdRecord ad, Context context, int type) {
        if (ad == null)
            return;
        if (!ad.request.clickReported) {
            ad.request.clickReported = true;
            ReportManager.getInstance().reportTracked(context, ad.reportType,
                    126, ad.adId, type, null);
        }
        DeviceInfo.saveSetting(context,
                DeviceInfo.getOrientation(context));

        adContainer.notifyEvent(3000, 0,
                null);
        if (ad.apkUrl != null && ad.apkUrl.length() > 0) {
            AppUtils2.getInstance().openIntentUri(context, ad);
            Log.i("req", "click-dl");
            if (adContainer.getAdType() == 1) {
                AdManager.getInstance().cacheAd(context, "jump", true);
            } else {
                AdManager.getInstance().cacheAd(context, "jump", false);
            }
        } else {
            processClick(ad, context, type);
        }
    }

    /**
     * Only the first view is checked; with no views, or a first view that is not visible, nothing
     * is reported.
     */
    public void reportImpression(View... views) {
        if (views == null || views.length <= 0)
            return;

        View v = views[0];
        boolean success = isViewVisible(v);
        Log.i("req", "showImprReport:" + success);
        if (success) {
            reportShown();
        }
    }

    /**
     * Visible means measured to a non-zero size, shown with all ancestors visible, and at least
     * partly inside the visible area per getLocalVisibleRect. Each failing case logs its reason
     * and returns false; a 300x0 view, for example, logs "view w :300,h:0".
     */
    protected boolean isViewVisible(View view) {
        String err = "";
        if (view == null) {
            err = "view is null";
        } else {
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            if (w == 0 || h == 0) {
                err = "view w :" + w + ",h:" + h;
            }else {
                Rect rect = new Rect();
                boolean visibleLocal = view.isShown() && view.getLocalVisibleRect(rect);
                if (visibleLocal) {
                    return true;
                }
                err = "view not visible";
            }
        }
        Log.i("req", err);
        return false;
    }

    /**
     * Container type 1 keeps its views and only receives the event; every other type is released
     * first. adContainer must already be set, as it is read without a null check.
     */
    public void recycleAd(int eventType, int action) {
        Logger.log("pic-recyle:"+eventType);
        if (adContainer.getAdType() != 1) {
            release();
        }

        adContainer.notifyEvent(eventType, action, null);
    }

    /**
     * Starts showing currentAd unless the container is closed. With no record it recycles with
     * 5000 outside backup mode. Type 5 containers hand the record to the video player. Other types
     * download the creative and pass it to setImageData. showCloseButton marks a download as
     * started or done, so repeated calls start no second one until a failure clears it.
     */
    @Override
    public void destroy() {
        if (adContainer != null && adContainer.isClosed()) {
            Log.i("req", "isRemove");
            return;
        }
        if (currentAd == null) {
            if (!isBackup) {
                recycleAd(5000, 1);
            }
            return;
        }

        try {
            if (adContainer.getAdType() == 5) {

                if (currentAd.material.type == null) {
                    String string = FileCacheUtils.readVideoCache(hostContext,
                            currentAd.adId);
                    currentAd.material.type = string;
                }
                showVideoAd(adContainer, currentAd, false);
            } else {
                if (currentAd.request.showCloseButton) {
                    return;
                }
                currentAd.request.showCloseButton = true;
                if (!isBackup) {
                    Log.i("req", "showImpr");
                }

                // In backup mode the backup record replaces the current one before the download,
                // so the callbacks below act on it.
                if (isBackup) {
                    currentAd = backupAd;
                }

                DownloadTask task = ApkDownloadManager.getInstance()
                        .createTask(currentAd, 2, 1);
                boolean isApp = (adContainer.getAdType() == 3);
                new Downloader(hostContext, task, isApp, new EventListener() {

                    @Override
                    public void onEventWithData(final String code,
                                                final Object data) {
                        // A null result counts as a failed download: the flag is cleared so
                        // destroy can run again, and outside backup mode the container gets event
                        // 4002 directly rather than through recycleAd, so the views are not
                        // released.
                        if (data == null) {
                            currentAd.request.showCloseButton = false;
                            Log.i("req", "pic:" + data);

                            if (!isBackup) {
                                adContainer.notifyEvent(
                                        4002,
                                        1, null);
                            }
                            return;
                        }
                        try {
                            // If the container closed during the download, a Bitmap result is
                            // recycled at once because nothing will display it; byte results are
                            // simply dropped.
                            if (adContainer != null && adContainer.isClosed()) {
                                currentAd.request.showCloseButton = false;
                                Log.i("req", "isRemove");
                                if (data instanceof Bitmap) {
                                    Bitmap bitmap = (Bitmap) data;
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        bitmap.recycle();
                                    }
                                }
                                return;
                            }

                            // Decoded before posting, so the only main-thread work is
                            // setImageData.
                            if (currentAd.imageUrl != null) {
                                String url = currentAd.imageUrl.trim();

                                currentAd.bitmap = HtmlHelper.getInstance()
                                        .decodeImage(hostContext, url, currentAd.adId);
                            }
                            new Handler(Looper.getMainLooper())
                                    .post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // In backup mode the previous views are released
                                            // before the backup creative is shown.
                                            if(isBackup){
                                                release();
                                            }else {
                                                Log.i("req", "pic-show:"+data);
                                            }
                                            setImageData(data);
                                        }
                                    });
                        } catch (Exception e) {
                            // Exceptions here clear the flag and, outside backup mode, recycle
                            // with 4002 as a null result does.
                            currentAd.request.showCloseButton = false;
                            if (!isBackup) {
                                recycleAd(
                                        4002,
                                        1);
                            }

                            ReportManager.getInstance().report(hostContext,
                                    137, e.getMessage(),
                                    currentAd.adId, 1);
                        }
                    }

                    @Override
                    public void onEvent(String code) {

                    }

                    // The flag is cleared at once, but recycling is posted to the main thread
                    // because release removes views.
                    @Override
                    public void onError(String code) {
                        currentAd.request.showCloseButton = false;
                        new Handler(Looper.getMainLooper())
                                .post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isBackup) {
                                            recycleAd(
                                                    4002,
                                                    1);
                                        }
                                    }
                                });
                    }

                }).start();
            }

        } catch (Exception e) {
            // Starting the display failed; reported and, outside backup mode, recycled with 5000
            // like the no-record case.
            ReportManager.getInstance().report(hostContext,
                    137, e.getMessage(),
                    currentAd.adId, 1);
            if (!isBackup) {
                recycleAd(5000, 1);
            }

        }
    }

    /**
     * Discards both the timer and its task; a cancelled java.util.Timer cannot schedule again, so
     * startTimer must build a new one.
     */
    void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Creates a Timer only when none exists; scheduleVisibilityCheck calls cancelTimer first, so
     * each check gets a fresh one.
     */
    void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
    }

    /**
     * Goes through onAdClick, so throttling and reporting apply as for a tap; does nothing before
     * a record exists.
     */
    public void clickCurrent() {
        if (currentAd != null) {
            onAdClick(currentAd);
        }
    }

    /**
     * Stops visibility polling through isReleased and cancelTimer, hides and removes the
     * countdown, hands staticImage to recycleImage, clears both click listeners and detaches the
     * banner layout from the container. A container tagged with the string "system" is also
     * removed from its parent, ignoring errors.
     */
    public void release() {
        Log.i("req", "-----release:"+name);

        isReleased = true;
        cancelTimer();
        if (bannerLayout != null) {
            if (countdownView != null) {
                countdownView.hide();
                bannerLayout.removeView(countdownView);
                countdownView = null;
            }
            if (staticImage != null) {
                AppUtils2.getInstance().recycleImage(staticImage);
                staticImage.setOnClickListener(null);
            }
            if (multImage != null) {
                multImage.release();
                multImage.setOnClickListener(null);
            }
            bannerLayout.removeAllViews();
            adContainer.removeView(bannerLayout);
            bannerLayout = null;
        }
        Object viewKey = adContainer.getTag();

        if (viewKey != null && viewKey instanceof String) {

            if ("system".equals(viewKey)) {
                try {
                    ViewGroup viewGroup = (ViewGroup) adContainer.getParent();
                    if (viewGroup != null) {
                        viewGroup.removeView(adContainer);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * At most one impression per request, guarded by impressionReported. Container event 2000 is
     * sent only outside backup mode, while the tracked report is sent in both modes. currentAd
     * must be set.
     */
    public void reportShown() {
        if (!currentAd.request.impressionReported) {
            currentAd.request.impressionReported = true;
            if (!isBackup) {
                adContainer.notifyEvent(2000, 0,
                        null);
            }

            Log.i("req", "showImprReport:success");

            ReportManager.getInstance().reportTracked(hostContext,
                    currentAd.trackId, 111,
                    currentAd.adId, 1, null);
        }
    }

    /**
     * videoPlayer takes precedence: if set it is released, otherwise videoAd is paused.
     */
    public void pauseVideo() {
        if (videoPlayer != null) {
            videoPlayer.release();
        } else if (videoAd != null) {
            videoAd.pausePlayback();
        }
    }

    /**
     * Fills the view that matches the decoded form: byte-backed images go to multImage with the
     * raw bytes and are started, while Bitmaps go to staticImage; both open the ad through
     * onAdClick. Clearing isReleased re-arms the polling started at the end.
     */
    void bindImage() {
        showImage(hostContext, currentAd, bitmap, isByteImage);
        if (isByteImage) {
            multImage.setParam(currentAd);
            multImage.setData(bytes, currentAd.adId, 1);
            multImage.start();
            multImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdClick(currentAd);
                }

            });
        } else {
            staticImage.setParam(currentAd);
            staticImage.setImageBitmap(bitmap);
            staticImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdClick(currentAd);
                }

            });
        }
        isReleased = false;

        scheduleVisibilityCheck();
    }

    // Checks the container every 250 ms until it is visible, then reports the impression.
    void scheduleVisibilityCheck() {
        // Cancelling first keeps a single pending check; each check schedules the next itself
        // instead of using a repeating timer.
        cancelTimer();
        startTimer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                try {
                    // The TimerTask runs on the timer's thread; posting to the container moves the
                    // visibility test onto the UI thread.
                    adContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (!isBackup) {
                                    boolean success = isViewVisible(adContainer);

                                    if (success) {
                                        // Setting the flag stops further rescheduling once the
                                        // impression fires.
                                        isReleased = true;
                                        // Already released or reported: stop polling without
                                        // reporting.
                                        reportShown();
                                    } else if (isReleased) {

                                    } else {
                                        scheduleVisibilityCheck();
                                    }
                                } else {
                                    // Backup mode also requires the container's window to have
                                    // focus.
                                    boolean success = isViewVisible(adContainer)&&adContainer.hasWindowFocus() ;
                                    if (success) {
                                        isReleased = true;
                                        reportShown();
                                    } else if (isReleased) {

                                    } else {
                                        scheduleVisibilityCheck();
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    });

                } catch (Exception e) {

                }

            }
        };

        try {
            // One-shot 250 ms delay; if scheduling throws, as it does on a cancelled Timer, a
            // fresh timer is built and the check is scheduled again.
            timer.schedule(timerTask, 250);
        } catch (Exception e) {
            cancelTimer();
            scheduleVisibilityCheck();
        }
    }

    /**
     * Mirror of pauseVideo: videoPlayer is reset when set, otherwise videoAd resumes.
     */
    public void resumeVideo() {
        if (videoPlayer != null) {
            videoPlayer.reset();
        } else if (videoAd != null) {
            videoAd.resumePlayback();
        }
    }

}
