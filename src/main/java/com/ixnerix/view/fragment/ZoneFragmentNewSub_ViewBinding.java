/*
 * Looks up ZoneFragmentNewSub's views under a root view, stores them in its fields, and sends
 * clicks on more_cate to its onViewClicked. The constructor fills nine fields and adds one
 * listener. unbind reverses both steps and can run only once.
 */
package com.ixnerix.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnerix.R;

public class ZoneFragmentNewSub_ViewBinding implements Unbinder {
    private ZoneFragmentNewSub target;

    /**
     * Kept only so unbind can take the listener off the more_cate view.
     */
    private View view7f0802d2;

    public ZoneFragmentNewSub_ViewBinding(final ZoneFragmentNewSub target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException that names the quoted field if source
        // holds no view with that id, so a layout missing an id fails here.
        target.allListvivew = Utils.findRequiredViewAsType(source, R.id.all_listvivew, "field 'allListvivew'", ListView.class);
        target.noDataImg = Utils.findRequiredViewAsType(source, R.id.no_data_img, "field 'noDataImg'", ImageView.class);
        target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.no_data_txt, "field 'noDataTxt'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.noDataLayout = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataLayout'");
        // The view is found untyped first because the same instance is both cast into moreCateImg
        // and given the listener. castView fails if it is not an ImageView.
        view = Utils.findRequiredView(source, R.id.more_cate, "field 'moreCateImg' and method 'onViewClicked'");
        target.moreCateImg = Utils.castView(view, R.id.more_cate, "field 'moreCateImg'", ImageView.class);
        view7f0802d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.topListview = Utils.findRequiredViewAsType(source, R.id.top_listview, "field 'topListview'", RecyclerView.class);
        target.typeRl = Utils.findRequiredViewAsType(source, R.id.type_rl, "field 'typeRl'", RelativeLayout.class);
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    }

    @Override
    public void unbind() {
        ZoneFragmentNewSub target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allListvivew = null;
        target.noDataImg = null;
        target.noDataTxt = null;
        target.refreshLayout = null;
        target.noDataLayout = null;
        target.moreCateImg = null;
        target.topListview = null;
        target.typeRl = null;
        target.view1 = null;

        // The anonymous listener captures the final target, so it must be removed or the view
        // would keep the fragment reachable.
        view7f0802d2.setOnClickListener(null);
        view7f0802d2 = null;
    }
}
