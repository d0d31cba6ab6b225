package com.ixnerix.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixnerix.R;

import java.util.List;

/**
 * Picture grid of a post: one square, centre-cropped cell per picture URL.
 */
public class GridShowImageAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> urls;

    public GridShowImageAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_grid_show_image_adapter, parent, false);
        }
        if (parent instanceof GridView && ((GridView) parent).getColumnWidth() > 0) {
            view.getLayoutParams().height = ((GridView) parent).getColumnWidth();
        }
        ImageView img = view.findViewById(R.id.img);
        Glide.with(context.getApplicationContext()).load(urls.get(position)).placeholder(R.color.gray_bg)
                .dontAnimate().into(img);
        return view;
    }
}
