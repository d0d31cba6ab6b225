/*
 * Builds each zone post row through ZoneDetailAdapter's getView, then changes only rows whose css
 * is 0. For those rows it reuses the ViewHolder stored as the view tag. When a post has no goods,
 * it fills the name, text and avatar from the author fields and the recommendation. For every css
 * 0 row it replaces the picture grid's click handler so the preview starts from the hosting
 * fragment.
 */
package com.ixnerix.view.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.ixnerix.R;
import com.ixnerix.model.entity.home.ZoneDetailBean;
import com.ixnerix.model.util.MyGlideEngine;

import java.util.List;

/**
 * Zone post list of ZoneFragmentNewSubTwo: ZoneDetailAdapter's rows, with the picture preview
 * opened from the hosting fragment, and the author block also filled for posts without goods.
 */
public class ZoneDetailListAdapter extends ZoneDetailAdapter {
    /**
     * The fragment that PictureSelector.create opens the picture preview from; it is held for the
     * adapter's lifetime.
     */
    private final Fragment fragment;

    public ZoneDetailListAdapter(Context context, List<ZoneDetailBean> lists, Fragment fragment) {
        super(context, lists);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        final ZoneDetailBean item = (ZoneDetailBean) getItem(position);
        if (item.getCss() != 0) {
            return view;
        }
        // The cast relies on css 0 rows carrying a ViewHolder as their tag.
        ViewHolder holder = (ViewHolder) view.getTag();
        if (item.getGoods() == null) {
            holder.nameTxt.setText(item.getAuthor_nick());
            holder.desTxt.setText(item.getRecommendation());
            // The application context keeps the load from being tied to the row view; the avatar
            // is centre-cropped, then rounded at radius 10.
            Glide.with(view.getContext().getApplicationContext()).load(item.getAuthor_avatar())
                    .placeholder(R.color.gray_bg).dontAnimate()
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10))).into(holder.img);
        }
        holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
                // index is the tapped cell, so the external preview opens at that picture within
                // the post's whole media list.
                PictureSelector.create(fragment)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(false)
                        .loadImageEngine(MyGlideEngine.createGlideEngine())
                        .openExternalPreview(index, item.getMediaLists());
            }
        });
        return view;
    }
}
