/*
 * Links a HomeSubOneFragment to its inflated layout and later undoes that link. The constructor
 * fetches a banner, a SwipeRefreshLayout, a CustomGridView, a scroll view, a text view and an
 * image view into the fragment's fields. It also attaches a debouncing listener to eleven
 * clickable views, and all of them call the fragment's single onViewClicked method. unbind
 * reverses both steps. The view7f… fields exist only so that unbind can reach the clickable views
 * again, including eight that the fragment has no field for.
 */
package com.ixnerix.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;
import com.ixnerix.view.wighet.CustomGridView;
import com.ixnerix.view.wighet.ObservableScrollView;
import com.youth.banner.Banner;

public class HomeSubOneFragment_ViewBinding
        implements Unbinder {
    /**
     * The bound fragment. unbind nulls it, so a second unbind call finds null and throws.
     */
    private HomeSubOneFragment target;
    /**
     * These fields hold the clickable views found in the constructor, each kept for removing its
     * listener in unbind.
     */
    private View view7f0800dd;
    private View view7f080143;
    private View view7f0803b8;
    private View view7f080142;
    private View view7f0802b7;
    private View view7f080673;
    private View view7f08025a;
    private View view7f080672;
    private View view7f0804a8;
    private View view7f080481;
    private View view7f0801e8;

    /**
     * Every view is looked up at once. A missing id or a view of the wrong class throws
     * IllegalStateException here with the quoted description, so the layout must contain all of
     * these ids.
     */
    public HomeSubOneFragment_ViewBinding(final HomeSubOneFragment target, View source) {
        this.target = target;

        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // The refresh container is looked up by R.id.swiperefreshlayout, while the fragment field
        // is named refreshLayout. A layout holding a different class under that id fails the cast
        // here.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        // customGridView only fills a field, and this binding gives it no listener.
        target.customGridView = Utils.findRequiredViewAsType(source, R.id.custom_gridView, "field 'customGridView'", CustomGridView.class);
        target.homeScrollview = Utils.findRequiredViewAsType(source, R.id.home_scrollview, "field 'homeScrollview'", ObservableScrollView.class);
        target.gxzsTv = Utils.findRequiredViewAsType(source, R.id.gxzs_tv, "field 'gxzsTv'", TextView.class);
        // The view is found once as a plain View and then cast for the goTop field. The same
        // instance receives the listener and is stored for unbind.
        view = Utils.findRequiredView(source, R.id.go_top, "field 'goTop' and method 'onViewClicked'");
        target.goTop = Utils.castView(view, R.id.go_top, "field 'goTop'", ImageView.class);
        view7f0801e8 = view;
        // Each listener closes over the final target and hands it the clicked view, so
        // onViewClicked has to branch on that view. The debouncing base class drops a click that
        // arrives before its posted re-enable step has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.taobao_layout, "field 'taobaoLayout' and method 'onViewClicked'");
        target.taobaoLayout = Utils.castView(view, R.id.taobao_layout, "field 'taobaoLayout'", LinearLayout.class);
        view7f080481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tianmao_layout, "field 'tianmaoLayout' and method 'onViewClicked'");
        target.tianmaoLayout = Utils.castView(view, R.id.tianmao_layout, "field 'tianmaoLayout'", LinearLayout.class);
        view7f0804a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining eight views have no field on the fragment. Their view7f… field is the only
        // reference left for unbind.
        view = Utils.findRequiredView(source, R.id.xcc_layout, "method 'onViewClicked'");
        view7f080672 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.jingdong_layout, "method 'onViewClicked'");
        view7f08025a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.xianxi_layout, "method 'onViewClicked'");
        view7f080673 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.miaosha_layout, "method 'onViewClicked'");
        view7f0802b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chongzhi_layout, "method 'onViewClicked'");
        view7f080142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qiandao_layout, "method 'onViewClicked'");
        view7f0803b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.choujiang_layout, "method 'onViewClicked'");
        view7f080143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.baokuan_layout, "method 'onViewClicked'");
        view7f0800dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * target is read and cleared before anything else, so a repeated call throws instead of
     * clearing views twice. Nulling the fields and the listeners removes both directions of
     * reference between the fragment and its views.
     */
    @Override
    public void unbind() {
        HomeSubOneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.refreshLayout = null;
        target.customGridView = null;
        target.homeScrollview = null;
        target.gxzsTv = null;
        target.goTop = null;
        target.taobaoLayout = null;
        target.tianmaoLayout = null;

        // Each of these is non-null on the first call, because the constructor would have thrown
        // for any missing view.
        view7f0801e8.setOnClickListener(null);
        view7f0801e8 = null;
        view7f080481.setOnClickListener(null);
        view7f080481 = null;
        view7f0804a8.setOnClickListener(null);
        view7f0804a8 = null;
        view7f080672.setOnClickListener(null);
        view7f080672 = null;
        view7f08025a.setOnClickListener(null);
        view7f08025a = null;
        view7f080673.setOnClickListener(null);
        view7f080673 = null;
        view7f0802b7.setOnClickListener(null);
        view7f0802b7 = null;
        view7f080142.setOnClickListener(null);
        view7f080142 = null;
        view7f0803b8.setOnClickListener(null);
        view7f0803b8 = null;
        view7f080143.setOnClickListener(null);
        view7f080143 = null;
        view7f0800dd.setOnClickListener(null);
        view7f0800dd = null;
    }
}
