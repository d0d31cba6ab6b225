/*
 * Pages through a fixed list of prebuilt views. Each page's key object is the list's view itself,
 * added to the container when created and removed when destroyed, so isViewFromObject can match by
 * identity.
 */
package com.ixnerix.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewImgPagerAdapter extends PagerAdapter {
    private List<View> pageList;

    public ViewImgPagerAdapter(List<View> pageList) {
        this.pageList = pageList;
    }

    @Override
    public int getCount() {
        return pageList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // A view can have only one parent, so the same position must be destroyed before it is
        // instantiated again, or addView throws.
        container.addView(pageList.get(position));

        return pageList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageList.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
