/*
 * Plays an ad's video inside an AdView container, stacking a TextureView, an optional cover image,
 * an optional web overlay and a controller with a play button, in the order init builds them. Once
 * the TextureView's surface becomes available, a MediaPlayer is created on it, and preparePlayback
 * either plays a cached file or starts downloading it: through a MediaDataSource on API 23 and up,
 * through a background copy below that. Preparation starts playback and a 100 ms progress timer
 * that feeds VideoPlayListener, and completion, errors and clicks toggle the play button and
 * cover. Clicks go through handleClick, which sets blocked while a deep link or web dialog is
 * open, so a player that finishes preparing meanwhile stays paused.
 */
package com.vv.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.FileCacheUtils;
import app.ads.FileStoreUtils;
import app.ads.AdSlot;
import app.ads.AdRequestManager;
import app.ads.WebBrowserView;
import app.ads.VideoConfig;
import app.ads.Logger;
import app.ads.AppUtils2;
import app.ads.WebAdDialog;
import app.ads.HttpClient;
import app.ads.ApkDownloadManager;
import app.ads.AdView;
import app.ads.MonitorClient;
import app.ads.DesCrypto;
import app.ads.AdConstants2;
import app.ads.ClickThrottle;

import com.vv.mylibrary.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayerView {
    /**
     * Ad slot being shown; its videoConfig supplies the video, cover and overlay URLs, and its
     * adId keys the per-ad download flag.
     */
    private AdSlot config;
    private AdView container;
    private View controllerView;
    private VideoPlayListener listener;
    private TextureView textureView;
    private ImageView coverImage;
    private ImageView playButton;
    private WebBrowserView webOverlay;
    /**
     * Surface wrapping the TextureView's SurfaceTexture; it is null until the texture is available
     * and is reset to null when the texture is destroyed.
     */
    private Surface surface;
    private Timer progressTimer;
    private TimerTask progressTask;
    private MediaPlayer mediaPlayer;
    /**
     * Screen width in pixels, read in init; both the video and cover layouts scale to this width.
     */
    private int screenWidth;
    /**
     * True between onSurfaceTextureAvailable and onSurfaceTextureDestroyed; the download callbacks
     * check it before starting playback.
     */
    private boolean surfaceReady;
    /**
     * Set when playback finishes; resumePlayback then shows the play button instead of restarting.
     */
    private boolean completed;
    /**
     * Set while a click has taken the user away (deep link or web dialog) so onPrepared does not
     * start the player; cleared on dialog dismiss, error or surface loss.
     */
    private boolean blocked;

    /**
     * Must run before anything else: records screen width and config, creates the listener once
     * and reuses it across later init calls, then builds the views. Each setup step removes what
     * an earlier init call added, so init can be repeated on the same container.
     */
    public void init(final Context context, final AdView container, final AdSlot config) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        blocked = false;
        surfaceReady = false;
        this.container = container;
        this.config = config;
        if (listener == null) {
            listener = new VideoPlayListener(context, container, config);
        }
        String description = getDescription();
        // With no overlay URL, the container itself takes clicks; when an overlay exists, clicks
        // arrive through its own click listener instead.
        if (description.length() == 0) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    VideoPlayerView.this.handleClick(context, config);
                }
            });
        }
        // Views are added in this order, so the TextureView is drawn lowest and the controller on
        // top. Any exception aborts the remaining steps and is only logged.
        try {
            setupTextureView(context);
            setupCover(context);
            setupWebOverlay(context);
            setupController(context);
        } catch (Exception e) {
            Log.i("req", "startVideo:" + e.getMessage());
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, so both references are dropped here and
     * startProgressTimer always builds new ones.
     */
    public void cancelTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer.purge();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    /**
     * Needs surface to exist, so it is called from the surface callbacks. Any previous player is
     * released first, so at most one MediaPlayer is alive, and the new one is handed to
     * preparePlayback to receive its data source.
     */
    public void setupMediaPlayer() {
        completed = false;
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.reset();
        mediaPlayer.setSurface(surface);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // On completion, progress stops, completed is set, and the play button and cover reappear
        // for a replay.
        MediaPlayer.OnCompletionListener oc = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                VideoPlayerView.this.cancelTimer();
                VideoPlayerView.this.completed = true;
                if (playButton != null) {
                    playButton.setVisibility(View.VISIBLE);
                }
                if (listener != null) {
                    listener.onVideoCompleted();
                }
                if (coverImage != null) {
                    coverImage.setVisibility(View.VISIBLE);
                }
            }
        };
        mediaPlayer.setOnCompletionListener(oc);
        // Runs after prepareAsync finishes: it notifies the listener, starts the progress timer
        // and starts playback unless blocked. Exceptions are swallowed.
        MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                try {
                    if (listener != null) {
                        listener.onVideoPrepared();
                    }
                    VideoPlayerView.this.completed = false;
                    VideoPlayerView.this.startProgressTimer();
                    if (blocked == false) {
                        mediaPlayer.start();
                    }
                    if (playButton != null) {
                        playButton.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }

            }
        };
        mediaPlayer.setOnPreparedListener(preparedListener);
        // A new video size may change the aspect ratio, so the TextureView's layout is recomputed.
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
                VideoPlayerView.this.updateVideoLayout();
            }
        });
        // Returning false makes MediaPlayer also call the completion listener, so after an error,
        // completed ends up true and the cover is shown as well.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                Log.i("req", "----------------->play->onError:" + what);
                blocked = false;
                VideoPlayerView.this.completed = false;
                if (listener != null) {
                    listener.onVideoError();
                }
                if (playButton != null) {
                    playButton.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        preparePlayback();
    }

    public void startProgressTimer() {
        cancelTimer();
        progressTimer = new Timer();
        // Runs on the Timer's own background thread, so onProgress is called off the UI thread.
        // Positions are read only while playing. For example, a position of 2500 ms in a 10000 ms
        // video reports 0.25.
        progressTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    if (mediaPlayer == null) {
                        return;
                    }
                    if (mediaPlayer.isPlaying() == true) {
                        int position = mediaPlayer.getCurrentPosition();
                        int duration = mediaPlayer.getDuration();
                        float progress = (float) position / (float) duration;
                        if (listener != null) {
                            listener.onProgress(progress, true);
                        }
                    }
                } catch (Exception e) {
                    Logger.log(e.getMessage());
                }

            }
        };
        // First tick runs immediately, then one every 100 ms.
        progressTimer.schedule(progressTask, 0, 100);
    }

    /**
     * Destroys any previous overlay through VideoManager before building a new one. Without an
     * overlay URL, the new view is configured but never added to the container, and
     * updateWebOverlay then only blanks it.
     */
    public void setupWebOverlay(Context context) {
        if (webOverlay != null) {
            VideoManager.getInstance().destroyWebView(webOverlay);
            webOverlay = null;
        }

        webOverlay = new WebBrowserView(context.getApplicationContext(), config);
        AppUtils2.getInstance().configureWebView(webOverlay);
        RelativeLayout.LayoutParams lin = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webOverlay.setLayoutParams(lin);
        String description = getDescription();
        if (description.length() == 0) {
            return;
        }
        // A transparent background lets the video show through the overlay page, and loading an
        // empty page with cleared history starts it blank until updateWebOverlay loads the real
        // URL.
        webOverlay.setOnTouch(true);
        webOverlay.setBackgroundColor(Color.TRANSPARENT);
        webOverlay.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        webOverlay.clearHistory();
        // Any non-empty URL the overlay reports is treated as an ad click and goes through
        // handleClick.
        webOverlay.setWebClickListener(new WebBrowserView.ClickListener() {
            @Override
            public void onUrlClick(String s) {
                if (s != null && s.length() > 0) {
                    handleClick(context, config);
                    if (s.equals("")) {
                        webOverlay.reload();
                    }
                }
            }
        });
        container.addView(webOverlay);
    }

    /**
     * Replaces any previous TextureView and releases the old Surface, so the player will be
     * rebound to a fresh surface.
     */
    void setupTextureView(Context context) {
        if (textureView != null) {
            container.removeView(textureView);
            textureView = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        textureView = new TextureView(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        textureView.setLayoutParams(lp);
        // The view starts invisible, and any layout change, such as the new params set by
        // updateVideoLayout, makes it visible again, so frames only show once a layout has been
        // applied.
        textureView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (textureView != null) {
                    textureView.setVisibility(View.VISIBLE);
                    textureView.requestLayout();
                    textureView.postInvalidate();
                }
            }
        });
        textureView.setVisibility(View.INVISIBLE);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int w, int h) {
                // Only the first availability with no surface creates the Surface and player; the
                // view is hidden until updateVideoLayout relays it out, and the cover is hidden
                // because video is about to play.
                VideoPlayerView.this.surfaceReady = true;
                if (VideoPlayerView.this.surface == null) {
                    VideoPlayerView.this.surface = new Surface(surfaceTexture);
                    if (VideoPlayerView.this.textureView != null) {
                        VideoPlayerView.this.textureView.setVisibility(View.INVISIBLE);
                    }
                    setupMediaPlayer();
                    if (coverImage != null) {
                        coverImage.setVisibility(View.GONE);
                    }
                    updateWebOverlay();
                }
            }

            // On surface loss, the player is released and the surface freed, and textureView is
            // dropped, so later layout updates return early until setupTextureView runs again.
            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                blocked = false;
                VideoPlayerView.this.surfaceReady = false;
                textureView = null;
                VideoPlayerView.this.releasePlayer();
                VideoPlayerView.this.resetView();

                if (VideoPlayerView.this.surface != null) {
                    surface.release();
                    surface = null;
                }
                Log.i("req", "video->over");
                return false;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                VideoPlayerView.this.updateVideoLayout();
            }

            // Covers the case where frames arrive while surface is null. It rebuilds the Surface
            // and player the same way onSurfaceTextureAvailable does.
            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
                if (VideoPlayerView.this.surface == null) {
                    VideoPlayerView.this.surface = new Surface(surfaceTexture);
                    VideoPlayerView.this.setupMediaPlayer();
                    if (coverImage != null) {
                        coverImage.setVisibility(View.GONE);
                    }
                    updateWebOverlay();
                }
            }
        });
        // Taps on the video count as ad clicks, whether or not the container also listens.
        textureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                VideoPlayerView.this.handleClick(context, config);
            }
        });
        container.addView(textureView);
    }

    /**
     * With no URL, it returns after logging and leaves the player idle. A cached file is played
     * directly. Otherwise a per-ad download flag is written first, so that while the flag is set,
     * later calls start no second download and do not prepare the player.
     */
    void preparePlayback() {
        String videoUrl = "";
        if (config != null) {
            VideoConfig videoConfig = config.videoConfig;
            if (videoConfig != null) {
                videoUrl = videoConfig.videoUrl;
            }
            if (videoUrl == null) {
                videoUrl = "";
            }
        }
        if (videoUrl == null || videoUrl.length() <= 0) {
            Log.i("req", "play->no->url");
            return;
        }
        try {
            final Uri uri = Uri.parse(videoUrl);
            // The cache path is derived from the video URI, so the same URL maps to the same file
            // across runs.
            final String filePath = AppUtils2.getInstance().videoCachePath(container.getContext(), uri);
            File file = new File(filePath);
            if (file.exists()) {
                Log.i("req", "file->exists");
                // The cached file is playable, so the per-ad record kept through FileCacheUtils is
                // cleared.
                this.playUrl(container.getContext(), filePath);
                FileCacheUtils.deleteVideoFile(container.getContext(), config.adId);
            } else {
                Log.i("req", "file->download");
                // Below API 23 there is no MediaDataSource, so the whole file is copied on the
                // executor first and played from disk.
                if (Build.VERSION.SDK_INT < 23) {
                    String videoDownloadFlag = FileCacheUtils.readVideoDownload(container.getContext(), config.adId);
                    Logger.log(config.adId + ":" + videoDownloadFlag);
                    if (videoDownloadFlag == null || videoDownloadFlag.length() == 0) {
                        FileCacheUtils.writeVideoDownload(container.getContext(), config.adId, "downstart");
                        AdRequestManager.getInstance().getExecutor().submit(new Runnable() {
                            @Override
                            public void run() {
                                Logger.log(config.adId + "::<23->file->download");
                                HttpURLConnection connection=null;
                                try {
                                    // A null connection or stream clears the per-ad record, so a
                                    // later call can try the download again.
                                    connection = HttpClient.getInstance().checkConnection(container.getContext(), config.videoConfig.videoUrl, "GET");
                                    if(connection==null){
                                        FileCacheUtils.deleteVideoFile(container.getContext(), config.adId);
                                        return;
                                    }
                                    InputStream im = connection.getInputStream();
                                    if (im == null) {
                                        FileCacheUtils.deleteVideoFile(container.getContext(), config.adId);
                                        return;
                                    }
                                    FileStoreUtils.saveStream(filePath, im);
                                    Log.i("req", "cache->over");
                                    im.close();
                                    // Playback is posted to the TextureView's thread only if the
                                    // surface is still alive; otherwise the cached file is used
                                    // the next time preparePlayback runs.
                                    if (VideoPlayerView.this.surfaceReady) {
                                        textureView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Logger.log("-----------><23->play");
                                                VideoPlayerView.this.playUrl(container.getContext(), filePath);
                                            }
                                        });
                                    }
                                } catch (IOException e) {
                                    FileCacheUtils.deleteVideoFile(container.getContext(), config.adId);
                                } finally {
                                    if(connection!=null){
                                        connection.disconnect();
                                    }
                                }
                            }
                        });
                    }
                } else {
                    String videoDownloadFlag = FileCacheUtils.readVideoDownload(container.getContext(), config.adId);
                    Logger.log(config.adId + ":" + videoDownloadFlag);
                    if (videoDownloadFlag == null || videoDownloadFlag.length() == 0) {
                        Logger.log(config.adId + "::>=23->file->download");
                        FileCacheUtils.writeVideoDownload(container.getContext(), config.adId, "downstart");
                        // On API 23 and up, UrlMediaDataSource downloads to filePath while acting
                        // as the player's data source. prepareAsync is only called in onSuccess
                        // or, after a failure, against the network URI.
                        UrlMediaDataSource source = new UrlMediaDataSource(filePath, videoUrl);
                        source.startDownload(new DownloadCallback() {
                            // If the download fails, the record is cleared and the player is reset
                            // and pointed at the remote URI, streaming directly instead.
                            @Override
                            public void onError(Exception e) {
                                FileCacheUtils.deleteVideoFile(container.getContext(), config.adId);
                                Logger.log("onVideoDownloadError:" + e.getMessage());
                                try {
                                    mediaPlayer.reset();
                                    mediaPlayer.setSurface(surface);
                                    mediaPlayer.setDataSource(container.getContext(), uri);
                                    mediaPlayer.prepareAsync();
                                } catch (Exception e1) {
                                    Logger.log("play->Exception:" + e1.getMessage());
                                }
                            }

                            @Override
                            public void onSuccess(String desPath) {
                                FileCacheUtils.deleteVideoFile(container.getContext(), config.adId);
                                Log.i("req", "cache->over");
                                // Preparation runs only if the surface still exists; without it,
                                // the player may already have been released.
                                if (VideoPlayerView.this.surfaceReady) {
                                    mediaPlayer.prepareAsync();
                                }
                            }
                        });
                        mediaPlayer.setDataSource(source);
                    }
                }
            }
            if (playButton != null) {
                playButton.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Log.i("req", "play->Exception:" + e.getMessage());
        }
    }


    /**
     * ClickThrottle drops rapid repeat clicks. The first branch that matches wins, in this order:
     * deep link, web page, the type compared against DesCrypto.decryptString, then any other type
     * as an app package. Every branch reports the click before its own checks, and exceptions are
     * swallowed.
     */
    void handleClick(Context context, AdSlot config) {
        if (ClickThrottle.allowClick() == false) {
            return;
        }
        try {
            if (config.deepLink != null && config.deepLink.length() > 0) {
                reportStart(context, config);
                // blocked is set before pausing, so a player that finishes preparing while the
                // user is away does not start.
                blocked = true;
                this.pausePlayback();
                AppUtils2.getInstance().openIntentUri(context, config);
            } else if (config.adType.equals(AdConstants2.TYPE_WEB)) {
                reportStart(context, config);
                String des = config.webUrl;
                Logger.log("----->toClick:"+des);
                if (des != null && des.length() > 0) {
                    // The dialog's dismiss callback clears blocked and resumes, so playback
                    // continues when the user returns.
                    blocked = true;
                    this.pausePlayback();
                    if (webOverlay != null) {
                        webOverlay.setOnTouch(true);
                    }
                    WebAdDialog web = new WebAdDialog();
                    web.openUrlDialog(context, config, des, new WebAdDialog.DismissListener() {
                        @Override
                        public void onDismiss() {
                            blocked = false;
                            resumePlayback();
                        }
                    });
                }
            } else if (config.adType.equals(DesCrypto.decryptString(""))) {
                reportStart(context, config);

                if (config.apkUrl == null || config.apkUrl.length() <= 0) {
                    return;
                }
                ApkDownloadManager.getInstance().requestTaskInfo(context,config,1);
            } else {
                // Remaining types need both a package name and an apkUrl before openOrDownload is
                // called.
                this.reportStart(context, config);
                String des = config.packageName;
                if (des == null) {
                    return;
                }
                if (config.apkUrl == null || config.apkUrl.length() <= 0) {
                    return;
                }
                ApkDownloadManager.getInstance().openOrDownload(des, config, context, null,1);
            }
        } catch (Exception e) {

        }

    }

    /**
     * stop throws IllegalStateException when the player was never prepared or started; it is
     * caught, so reset and release still run.
     */
    void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Needs both a view and a player. The video is scaled to the full screen width while keeping
     * its aspect ratio: width becomes screenWidth and height becomes videoHeight divided by
     * videoWidth/screenWidth.
     */
    public void updateVideoLayout() {
        if (textureView == null) {
            return;
        }
        if (mediaPlayer == null) {
            return;
        }
        int vw = screenWidth;
        int w = mediaPlayer.getVideoWidth();
        int h = mediaPlayer.getVideoHeight();
        // For example, a 1920x1080 video on a 1080-pixel-wide screen gives 1920/1080 = 1.78 and a
        // height of 1080/1.78 = 607.
        float videoProportion = (float) w / (float) vw;
        int nw = 0;
        int nh = 0;
        // All three branches give the same result; when the proportion is exactly 1, h divided by
        // it is h.
        if (videoProportion < 1) {
            nh = h;
            nw = vw;
            float nv = h / videoProportion;
            nh = (int) nv;
        } else if (videoProportion > 1) {
            nh = h;
            nw = vw;
            float nv = h / videoProportion;
            nh = (int) nv;
        } else {
            nh = h;
            nw = vw;
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(nw, nh);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        textureView.setLayoutParams(lp);
    }

    public void resetView() {
        if (playButton != null) {
            playButton.setVisibility(View.GONE);
        }
        cancelTimer();
    }

    /**
     * Does nothing if there is no player or it is already playing. After completion, it shows the
     * play button instead of starting, so the user chooses to replay.
     */
    public void resumePlayback() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            return;
        }
        // The overlay page is blanked and reloaded each time playback resumes.
        if (webOverlay != null) {
            updateWebOverlay();
        }
        if (!completed) {
            mediaPlayer.start();
            if (playButton != null) {
                playButton.setVisibility(View.GONE);
            }
            if (coverImage != null) {
                coverImage.setVisibility(View.GONE);
            }
        } else {
            if (playButton != null) {
                playButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The play button is shown even if the player was not playing, so the user always has a way to
     * start it.
     */
    public void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (playButton != null) {
            playButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expects the player to be in its idle state; playback itself begins in onPrepared once
     * prepareAsync completes. Errors are logged only.
     */
    void playUrl(Context context, String path) {
        Logger.log("------>play->dst:" + path);
        try {
            Uri uri = Uri.parse(path);
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.log("play->Exception:" + e.getMessage());
        }
    }


    /**
     * skipEnabled works as a once-only guard: the first click sets it, reports event 126 for the
     * ad and asks the container to load, and later clicks on the same slot report nothing.
     */
    void reportStart(Context context, AdSlot config) {
        if (config.requestInfo.skipEnabled == false) {
            config.requestInfo.skipEnabled = true;
            // 上报点击
            MonitorClient.getInstance().reportEvent(context, config.trackingData, 126, config.adId,1, null);
            if (container != null) {
                container.loadAd(10000 - 7000, 0, null);
            }
        }
    }

    /**
     * Replaces any previous cover. It loads the image on the executor, from the cache file if
     * present or from the network, then applies it on the view's thread. The cover stays GONE here
     * and becomes visible when playback completes.
     */
    public void setupCover(Context context) {
        if (coverImage != null) {
            container.removeView(coverImage);
            AppUtils2.getInstance().recycleImage(coverImage);
            coverImage = null;
        }
        String videoUrl = "";
        if (config != null) {
            VideoConfig videoConfig = config.videoConfig;
            if (videoConfig != null) {
                videoUrl = videoConfig.coverUrl;
            }
            if (videoUrl == null) {
                videoUrl = "";
            }
        }
        if (videoUrl == null || videoUrl.length() <= 0) {
            return;
        }
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(coverImage);
        coverImage.setVisibility(View.GONE);
        String path = videoUrl;
        AdRequestManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // The check covers a cover removed before the task ran.
                if (coverImage == null) {
                    return;
                }

                String filePath = AppUtils2.getInstance().videoCachePath(context, Uri.parse(path));
                Logger.log("land->filePath:" + filePath);
                File file = new File(filePath);
                if (file.exists()) {
                    Log.i("req", "land->exsit");
                    try {
                        BitmapFactory.Options opt = new BitmapFactory.Options();
                        // RGB_565 uses 2 bytes per pixel instead of 4, halving the bitmap's
                        // memory.
                        opt.inPreferredConfig = Bitmap.Config.RGB_565;
                        Bitmap b2 = BitmapFactory.decodeFile(filePath, opt);
                        coverImage.post(new Runnable() {
                            @Override
                            public void run() {
                                VideoPlayerView.this.showCover(b2);
                            }
                        });
                    } catch (Exception e) {
                    }
                } else {
                    Log.i("req", "land->down");
                    try {
                        // A failed download or decode throws into the empty catch, leaving the
                        // cover without an image.
                        byte[] bytes = HttpClient.getInstance().getBytes(context, path, "", 1);
                        Bitmap coverBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        FileStoreUtils.saveBitmap(filePath, coverBitmap);
                        Logger.log("land->cache->over");
                        coverImage.post(new Runnable() {
                            @Override
                            public void run() {
                                VideoPlayerView.this.showCover(coverBitmap);
                            }
                        });
                    } catch (Exception e) {
                    }

                }
            }
        });
    }

    /**
     * Scales the cover to screen width while keeping its aspect ratio. A 720x1280 bitmap on a
     * 1080-wide screen gives 720/1080 = 0.667 and a height of 1280/0.667 = 1920.
     */
    void showCover(Bitmap bitmap) {
        try {
            if (this.coverImage == null) {
                return;
            }
            if (bitmap == null) {
                return;
            }
            int w = screenWidth;
            int h = bitmap.getWidth();
            int h1 = bitmap.getHeight();
            float videoProportion = (float) h / (float) w;
            int nw = 0;
            int nh = 0;
            // A bitmap width of 0 gives a proportion of 0, and the last branch keeps the bitmap's
            // own height.
            if (videoProportion > 0) {
                nh = h1;
                nw = w;
                float nv = h1 / videoProportion;
                nh = (int) nv;
            } else if (videoProportion < 0) {
                nh = h1;
                nw = w;
                float nv = h1 * videoProportion;
                nh = (int) nv;
            } else {
                nh = h1;
                nw = w;
            }
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(nw, nh);
            lp2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            coverImage.setLayoutParams(lp2);
            coverImage.setImageBitmap(bitmap);
        } catch (Exception e) {

        }
    }

    /**
     * Inflates the controller over the other views and hides its title, description and jump
     * texts, leaving only the play button in use.
     */
    public void setupController(Context context) {
        if (controllerView != null) {
            container.removeView(controllerView);
            controllerView = null;
        }
        controllerView = LayoutInflater.from(context).inflate(R.layout.sdk_video_controller_normal, null);
        container.addView(controllerView);
        RelativeLayout rl = controllerView.findViewById(R.id.rl_root);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rl.setLayoutParams(lp);

        TextView tvTitle = controllerView.findViewById(R.id.tv_title);
        TextView tvDesc = controllerView.findViewById(R.id.tv_desc);
        TextView tvJump = controllerView.findViewById(R.id.tv_jump);
        tvTitle.setVisibility(View.GONE);
        tvDesc.setVisibility(View.GONE);
        tvJump.setVisibility(View.GONE);

        playButton = controllerView.findViewById(R.id.ic_play);
        playButton.setVisibility(View.GONE);
        // Replays from the start: it clears completed, reloads the overlay, hides the cover and
        // seeks to 0 before starting.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (VideoPlayerView.this.mediaPlayer == null) {
                    return;
                }
                VideoPlayerView.this.completed = false;
                VideoPlayerView.this.updateWebOverlay();
                if (coverImage != null) {
                    coverImage.setVisibility(View.GONE);
                }

                VideoPlayerView.this.mediaPlayer.seekTo(0);
                VideoPlayerView.this.mediaPlayer.start();
                if (playButton != null) {
                    playButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Returns the overlay page URL (frontUrl) or an empty string, never null. An empty result
     * means no web overlay is shown.
     */
    String getDescription() {
        String description = "";
        if (config != null) {
            VideoConfig videoConfig = config.videoConfig;
            if (videoConfig != null) {
                description = videoConfig.frontUrl;
            }
            if (description == null) {
                description = "";
            }
        }
        if (description == null) {
            description = "";
        }
        return description;
    }

    /**
     * Blanks the current page first, so a stale page never shows. It then loads the overlay URL
     * with the ad's title and description appended as URL-encoded parameters; either value is
     * empty when missing.
     */
    void updateWebOverlay() {
        if (webOverlay == null) {
            return;
        }
        webOverlay.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        webOverlay.clearHistory();
        String description = this.getDescription();
        if (description.length() == 0) {
            return;
        }
        try {
            String str = "";
            if (config.title != null && config.title.length() > 0) {
                try {
                    str = URLEncoder.encode(config.title, "UTF-8");
                } catch (UnsupportedEncodingException e2) {
                    str = "";
                }
            }
            String str2 = "";
            if (config.description != null && config.description.length() > 0) {
                try {
                    str2 = URLEncoder.encode(config.description, "UTF-8");
                } catch (UnsupportedEncodingException e2) {
                    str2 = "";
                }
            }
            Uri uri = Uri.parse(description);
            Set<String> parameterNames = uri.getQueryParameterNames();
            String url = "";
            // "&" is used when the overlay URL already has a query, otherwise "?". For example, a
            // URL ending in ?a=1 becomes ...?a=1&title=...&description=....
            if (parameterNames != null && parameterNames.size() > 0) {
                url = description + "&title=" + str + "&description=" + str2;
            } else {
                url = description + "?title=" + str + "&description=" + str2;
            }
            Logger.log("front:" + url);
            // Any parse or load exception is swallowed, leaving the overlay blank.
            webOverlay.showUrl(url);
        } catch (Exception e) {

        }

    }
}
