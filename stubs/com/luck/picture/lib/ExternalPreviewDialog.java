/* Replacement for PictureSelector 2.x (subset): full-screen pager over images (tap closes; a video item opens the player). */
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Preview is shown as a full-screen Dialog over the calling activity, whereas PictureSelector 2.x
 * opens a separate external-preview activity.
 */
class ExternalPreviewDialog extends Dialog {
    private final Activity mActivity;
    private final PictureSelectionConfig mConfig;
    private final List<LocalMedia> mMedias;
    private final TextView mTitle;

    ExternalPreviewDialog(Activity activity, PictureSelectionConfig config, List<LocalMedia> medias, int position) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mActivity = activity;
        mConfig = config;
        mMedias = new ArrayList<>(medias);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(activity);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTitle = new TextView(activity);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(16);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        mTitle.setPadding(pad, pad, pad, pad);
        root.addView(mTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        pager.setAdapter(new Adapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int p) {
                updateTitle(p);
            }
        });
        int start = Math.max(0, Math.min(position, mMedias.size() - 1));
        pager.setCurrentItem(start, false);
        updateTitle(start);
    }

    private void updateTitle(int position) {
        mTitle.setText((position + 1) + "/" + mMedias.size());
    }

    private static String pathOf(LocalMedia media) {
        if (media.isCompressed() && media.getCompressPath() != null) return media.getCompressPath();
        return media.getPath();
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mMedias.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final LocalMedia media = mMedias.get(position);
            final String path = pathOf(media);
            FrameLayout page = new FrameLayout(container.getContext());
            // A plain ImageView is used, so images cannot be pinch-zoomed, unlike PictureSelector,
            // which shows them in its PhotoView.
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (PictureSelectionConfig.imageEngine != null) {
                PictureSelectionConfig.imageEngine.loadImage(container.getContext(), path, image);
            } else {
                Glide.with(mActivity).load(path).into(image);
            }
            final boolean video = PictureMimeType.getMimeType(media.getMimeType()) == PictureConfig.TYPE_VIDEO;
            if (video) {
                ImageView play = new ImageView(container.getContext());
                play.setImageResource(android.R.drawable.ic_media_play);
                page.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (video) {
                        PictureSelector.create(mActivity).themeStyle(mConfig.themeStyleId).externalPictureVideo(path);
                    } else {
                        dismiss();
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
