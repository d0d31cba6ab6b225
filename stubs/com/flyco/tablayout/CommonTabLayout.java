/* Replacement for FlycoTabLayout (subset): a row of icon+title tabs, not bound to a ViewPager. */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private OnTabSelectListener mListener;
    private int mCurrentTab;
    private int mTextSelectColor = 0xffff5000;
    private int mTextUnselectColor = 0xff666666;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    /**
     * The XML attributes go only to LinearLayout. The FlycoTabLayout class reads its tl_
     * attributes for indicator, text and icon styling; this one has fixed colours and sizes.
     */
    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        if (tabEntities == null || tabEntities.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        mTabEntities.clear();
        mTabEntities.addAll(tabEntities);
        notifyDataSetChanged();
    }

    /**
     * No indicator is drawn under the selected tab, unlike FlycoTabLayout; selection shows only
     * through the icon, the text colour and the selected state.
     */
    public void notifyDataSetChanged() {
        removeAllViews();
        int icon = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        for (int i = 0; i < mTabEntities.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView iv = new ImageView(getContext());
            TextView tv = new TextView(getContext());
            tv.setTextSize(11);
            tv.setGravity(Gravity.CENTER);
            tv.setText(mTabEntities.get(i).getTabTitle());
            tab.addView(iv, new LayoutParams(icon, icon));
            tab.addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentTab != position) {
                        setCurrentTab(position);
                        if (mListener != null) mListener.onTabSelect(position);
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabSelection(mCurrentTab);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = i == position;
            CustomTabEntity e = mTabEntities.get(i);
            getIconView(i).setImageResource(selected ? e.getTabSelectedIcon() : e.getTabUnselectedIcon());
            getTitleView(i).setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            getChildAt(i).setSelected(selected);
        }
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection(currentTab);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public int getTabCount() {
        return getChildCount();
    }

    public ImageView getIconView(int tab) {
        return (ImageView) ((LinearLayout) getChildAt(tab)).getChildAt(0);
    }

    public TextView getTitleView(int tab) {
        return (TextView) ((LinearLayout) getChildAt(tab)).getChildAt(1);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        updateTabSelection(mCurrentTab);
    }

    public void setTextUnselectColor(int color) {
        mTextUnselectColor = color;
        updateTabSelection(mCurrentTab);
    }
}
