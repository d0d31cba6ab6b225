/*
 * Connects a HomeSubOneFragmentNew to the views of its inflated layout, then undoes that link. The
 * constructor looks up each required view under source and stores the typed ones in the fragment's
 * fields. It also gives eleven clickable views a debouncing listener, and every listener calls the
 * fragment's one onViewClicked handler. The view7f… fields hold the clickable views so that unbind
 * can reach them again, including the eight the fragment keeps no field for. The constructor must
 * run before the fragment reads any bound field, and unbind may run only once.
 */
package com.ixnerix.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnerix.R;
import com.ixnerix.view.wighet.CustomTextSwitcher;
import com.ixnerix.view.wighet.ObservableScrollView;
import com.youth.banner.Banner;

public class HomeSubOneFragmentNew_ViewBinding
        implements Unbinder {
    /**
     * The fragment being bound. It is set in the constructor and cleared by unbind, whose null
     * check uses it to detect a second call.
     */
    private HomeSubOneFragmentNew target;
    /**
     * Each of these fields holds one clickable view found in the constructor and is kept only so
     * that unbind can remove its listener.
     */
    private View view7f0801e8;
    private View view7f080481;
    private View view7f0804a8;
    private View view7f080672;
    private View view7f08025a;
    private View view7f080673;
    private View view7f0802b7;
    private View view7f080142;
    private View view7f0803b8;
    private View view7f080143;
    private View view7f0800dd;

    /**
     * Every lookup runs eagerly. The findRequiredView family throws IllegalStateException, quoting
     * the given field or method text, when an id is absent from source or its view has the wrong
     * class. A layout that lacks any of these ids therefore fails here rather than at first use.
     */
    public HomeSubOneFragmentNew_ViewBinding(final HomeSubOneFragmentNew target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts in one step, and views bound this way get no
        // click listener.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.homeScrollview = Utils.findRequiredViewAsType(source, R.id.home_scrollview, "field 'homeScrollview'", ObservableScrollView.class);
        target.gxzsTv = Utils.findRequiredViewAsType(source, R.id.gxzs_tv, "field 'gxzsTv'", TextView.class);
        // A view that both fills a field and takes clicks is found once as a plain View and then
        // cast for the field. The same instance gets the listener and goes into its view7f… field.
        view = Utils.findRequiredView(source, R.id.go_top, "field 'goTop' and method 'onViewClicked'");
        target.goTop = Utils.castView(view, R.id.go_top, "field 'goTop'", ImageView.class);
        view7f0801e8 = view;
        // The listener captures the final target and passes on the clicked view, so onViewClicked
        // must tell its eleven sources apart by the view it receives. The debouncing base class
        // ignores further clicks until its posted re-enable step runs, so a quick double tap
        // reaches the handler once.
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
        // marqueeView is only assigned and gets no listener. unbind clears it along with the other
        // fields.
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", CustomTextSwitcher.class);
        // From here on, views carry only the click handler. The fragment has no field for them, so
        // the view7f… field is the only reference unbind has for detaching the listener.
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
     * Reading this.target and nulling it first makes a second call throw IllegalStateException
     * instead of touching views that are already cleared. Nulling the fragment's fields drops its
     * view references. Setting each listener to null breaks the path from the views back to the
     * fragment through the captured target.
     */
    @Override
    public void unbind() {
        HomeSubOneFragmentNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.homeScrollview = null;
        target.gxzsTv = null;
        target.goTop = null;
        target.taobaoLayout = null;
        target.tianmaoLayout = null;
        target.marqueeView = null;

        // None of these fields can be null on the first call, because findRequiredView threw for
        // any missing view.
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
