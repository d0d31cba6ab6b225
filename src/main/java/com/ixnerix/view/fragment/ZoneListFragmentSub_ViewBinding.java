/*
 * Connects ZoneListFragmentSub's view fields to the views found under a root view, and sends
 * clicks on more_cate to its onViewClicked. unbind clears those fields and the click listener
 * again. A second call to unbind throws instead of repeating the clearing.
 */
package com.ixnerix.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnerix.R;

public class ZoneListFragmentSub_ViewBinding implements Unbinder {
    private ZoneListFragmentSub target;

    /**
     * Keeps the clicked view, so that unbind can remove its listener later.
     */
    private View view2131231442;

    @UiThread
    public ZoneListFragmentSub_ViewBinding(final ZoneListFragmentSub target, View source) {
        this.target = target;

        View view;
        // Each lookup finds a view by id and casts it to the field's type; the quoted text names
        // the field in the error raised when the view is missing.
        target.allListvivew = Utils.findRequiredViewAsType(source, R.id.all_listvivew, "field 'allListvivew'", RecyclerView.class);
        target.noDataImg = Utils.findRequiredViewAsType(source, R.id.no_data_img, "field 'noDataImg'", ImageView.class);
        target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.no_data_txt, "field 'noDataTxt'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.noDataLayout = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataLayout'");
        // One lookup of more_cate serves both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.more_cate, "field 'moreCateImg' and method 'onViewClicked'");
        target.moreCateImg = Utils.castView(view, R.id.more_cate, "field 'moreCateImg'", ImageView.class);
        view2131231442 = view;
        // Uses DebouncingOnClickListener, which ignores clicks that arrive while an earlier click
        // is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.topListview = Utils.findRequiredViewAsType(source, R.id.top_listview, "field 'topListview'", RecyclerView.class);
        target.typeRl = Utils.findRequiredViewAsType(source, R.id.type_rl, "field 'typeRl'", RelativeLayout.class);
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    }

    @Override
    public void unbind() {
        ZoneListFragmentSub target = this.target;
        // target is cleared first, so a second call fails here instead of clearing the fields
        // again.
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

        // Removes the click listener, so the view no longer calls back into the fragment.
        view2131231442.setOnClickListener(null);
        view2131231442 = null;
    }
}
