/*
 * Plays a single video for the picture selector and can return it as the selection. The path comes
 * from the videoPath extra, or else from the mediaKey media item. initWidgets binds views and
 * listeners; onStart sets the source and starts playback; onPause saves the position and stops;
 * onResume seeks back to it. Confirming returns the mediaKey item in a one-item list under
 * selectList.
 */
package com.luck.picture.lib;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.luck.picture.lib.widget.CustomMediaController;
import com.luck.picture.lib.widget.CustomVideoView;

import java.util.ArrayList;
import java.util.List;

public class PictureVideoPlayNewActivity extends PictureBaseActivity implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, View.OnClickListener {
    private String videoPath;
    private ImageView iv_play;
    private CustomVideoView mVideoView;
    private CustomMediaController mCustomMediaController;
    /**
     * -1 means no saved position; onPause sets it, and onResume consumes it and resets it.
     */
    private int mPositionWhenPaused = -1;
    private ImageButton ibLeftBack;
    private TextView tvConfirm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is added before super.onCreate so it is already on the
        // window when the base class runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getResourceId() {
        return R.layout.picture_activity_video_play_new;
    }

    /**
     * Only the back icon is styled here; an icon id of 0 keeps the layout default.
     */
    @Override
    protected void initPictureSelectorStyle() {
        // 动态切换头部标题样式
        if (config.style_2 != null) {
            if (config.style_2.pictureLeftBackIcon != 0) {
                ibLeftBack.setImageResource(config.style_2.pictureLeftBackIcon);
            }
        }
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        // The path extra wins; the media item's path is used only when that extra is empty, and
        // with neither the activity finishes before any view is bound.
        videoPath = getIntent().getStringExtra("videoPath");
        boolean isExternalPreviewVideo = getIntent().getBooleanExtra("isExternalPreviewVideo", false);
        if (TextUtils.isEmpty(videoPath)) {
            LocalMedia localMedia = getIntent().getParcelableExtra("mediaKey");
            if (localMedia != null && !TextUtils.isEmpty(localMedia.getPath())) {
                videoPath = localMedia.getPath();
            } else {
                finish();
                return;
            }
        }
        if (TextUtils.isEmpty(videoPath)) {
            closeActivity();
            return;
        }
        ibLeftBack = findViewById(R.id.pictureLeftBack);
        mVideoView = findViewById(R.id.video_view);
        tvConfirm = findViewById(R.id.tv_confirm);
        iv_play = findViewById(R.id.iv_play);

        // The controller gets 100 px of bottom padding before it is attached; completion and
        // prepared events come back to this activity.
        mCustomMediaController = new CustomMediaController(this, false);
        mCustomMediaController.setPadding(0, 0, 0, 100);
        mVideoView.setMediaController(mCustomMediaController);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnPreparedListener(this);

        ibLeftBack.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        // Confirm is shown only in selection mode 1, with video preview enabled, and when the
        // activity was not opened as an external preview.
        tvConfirm.setVisibility((config.selectionMode == 1 && config.enPreviewVideo && !isExternalPreviewVideo) ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs on every start, so coming back from the background sets the source again and restarts;
     * onResume then seeks to the saved position. On Android Q and later, content paths are set as
     * URIs and other paths as file paths.
     */
    @Override
    public void onStart() {
        if (SdkVersionUtils.checkedAndroid_Q() && PictureMimeType.isContent(videoPath)) {
            mVideoView.setVideoURI(Uri.parse(videoPath));
        } else {
            mVideoView.setVideoPath(videoPath);
        }
        mVideoView.start();
        super.onStart();
    }

    /**
     * The position is saved before playback stops, which is why onStart sets the source again.
     */
    @Override
    public void onPause() {
        // Capture the current video position and stop playback.
        mPositionWhenPaused = mVideoView.getCurrentPosition();
        mVideoView.stopPlayback();
        super.onPause();
    }

    /**
     * Clears the controller, player and play-button references before the base teardown.
     */
    @Override
    protected void onDestroy() {
        mCustomMediaController = null;
        mVideoView = null;
        iv_play = null;
        super.onDestroy();
    }

    /**
     * Example: paused at 12000 ms, onStart reloads from the start, then this seeks to 12000 and
     * resets the marker to -1, so a later resume without a pause does not seek again.
     */
    @Override
    public void onResume() {
        // Restore the saved video position.
        if (mPositionWhenPaused >= 0) {
            mVideoView.seekTo(mPositionWhenPaused);
            mPositionWhenPaused = -1;
        }
        super.onResume();
    }

    /**
     * Shows the play button at the end so the user can restart; onClick hides it again.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (iv_play != null) {
            iv_play.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pictureLeftBack) {
            onBackPressed();
        } else if (id == R.id.iv_play) {
            mVideoView.start();
            iv_play.setVisibility(View.INVISIBLE);
        } else if (id == R.id.tv_confirm) {
            // The list holds the mediaKey extra, not the path that was played.
            List<LocalMedia> selectList = new ArrayList<>();
            selectList.add(getIntent().getParcelableExtra("mediaKey"));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("selectList", (ArrayList<? extends Parcelable>) selectList));
            onBackPressed();
        }
    }

    /**
     * With a custom exit animation, the activity finishes and plays it; otherwise the base class's
     * closeActivity closes it.
     */
    @Override
    public void onBackPressed() {
        if (config.windowAnimationStyle != null && config.windowAnimationStyle.activityPreviewExitAnimation != 0) {
            finish();
            overridePendingTransition(0, config.windowAnimationStyle != null && config.windowAnimationStyle.activityPreviewExitAnimation != 0
                    ? config.windowAnimationStyle.activityPreviewExitAnimation : R.anim.picture_anim_exit);
        } else {
            closeActivity();
        }
    }

    /**
     * Wraps the base context so the audio service is fetched from the application context instead
     * of this activity; every other service uses the normal lookup.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        ContextWrapper wrapper = new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        };
        super.attachBaseContext(wrapper);
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        return false;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    public boolean isRequestedOrientation() {
        return false;
    }

    /**
     * When the first video frame renders, the view's background is cleared so the video shows;
     * other info events are left unhandled.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setOnInfoListener((mp1, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                // video started
                mVideoView.setBackgroundColor(Color.TRANSPARENT);
                return true;
            }
            return false;
        });
    }

}
