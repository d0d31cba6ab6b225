/*
 * Shows a list of picture URLs as grid cells. Each cell loads its URL with Glide over a gray
 * placeholder. RowAdapter inflates and reuses the cells and calls bind for each position.
 */
package com.ixnerix.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixnerix.R;

import java.util.List;

/**
 * Picture grid of a post: one square, centre-cropped cell per picture URL.
 */
public class GridShowImageAdapter extends RowAdapter<String> {
    public GridShowImageAdapter(Context context, List<String> urls) {
        super(context, urls, R.layout.item_grid_show_image_adapter);
    }

    @Override
    protected void bind(View view, String url, int position, ViewGroup parent) {
        // Sets the cell height to the column width so the cell is square. This is skipped if the
        // parent is not a GridView or its column width is still 0, and the layout keeps its own
        // height.
        if (parent instanceof GridView && ((GridView) parent).getColumnWidth() > 0) {
            view.getLayoutParams().height = ((GridView) parent).getColumnWidth();
        }
        ImageView img = view.findViewById(R.id.img);
        // Loads through the application context, so the request follows the application's
        // lifetime, not the screen's.
        Glide.with(context.getApplicationContext()).load(url).placeholder(R.color.gray_bg)
                .dontAnimate().into(img);
    }
}
