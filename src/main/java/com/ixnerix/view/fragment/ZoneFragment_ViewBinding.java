/*
 * Binds ZoneFragment's views, found under a root view, to the fragment's fields and attaches click
 * listeners. Six LinearLayout tabs (youxuan, yingxiao, xueyuan, youhui, temai, wanghong) each get
 * a text, a line view and a clickable layout. The list, the empty-data views, the refresh layout
 * and a top category strip are bound too. All seven listeners call the single onViewClicked(View),
 * so the fragment must tell sources apart by the view passed in. unbind nulls every field and
 * detaches each listener, and it works once per binding.
 */
package com.ixnerix.view.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnerix.R;

public class ZoneFragment_ViewBinding implements Unbinder {
    private ZoneFragment target;

    /**
     * These seven fields hold each view that was given a listener, so unbind can remove it. They
     * are kept here because the fragment's own fields are nulled first.
     */
    private View view7f08068a;
    private View view7f080683;
    private View view7f08067c;
    private View view7f0802d2;
    private View view7f080687;
    private View view7f080484;
    private View view7f080654;

    public ZoneFragment_ViewBinding(final ZoneFragment target, View source) {
        this.target = target;

        View view;
        // Every required lookup throws IllegalStateException with the quoted description if the id
        // is not under source. Any of these ids missing from the layout stops binding at that
        // point.
        target.youxuanTv = Utils.findRequiredViewAsType(source, R.id.youxuan_tv, "field 'youxuanTv'", TextView.class);
        target.youxuanLine = Utils.findRequiredView(source, R.id.youxuan_line, "field 'youxuanLine'");
        // The view is found once and then cast. The same instance becomes youxuanLayout and also
        // receives the listener, and the cast throws if the view is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.youxuan_layout, "field 'youxuanLayout' and method 'onViewClicked'");
        target.youxuanLayout = Utils.castView(view, R.id.youxuan_layout, "field 'youxuanLayout'", LinearLayout.class);
        view7f08068a = view;
        // A DebouncingOnClickListener ignores a click that arrives before clicks are turned back
        // on by a runnable posted to the view. A fast double tap therefore calls onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.yingxiaoTv = Utils.findRequiredViewAsType(source, R.id.yingxiao_tv, "field 'yingxiaoTv'", TextView.class);
        target.yingxiaoLine = Utils.findRequiredView(source, R.id.yingxiao_line, "field 'yingxiaoLine'");
        view = Utils.findRequiredView(source, R.id.yingxiao_layout, "field 'yingxiaoLayout' and method 'onViewClicked'");
        target.yingxiaoLayout = Utils.castView(view, R.id.yingxiao_layout, "field 'yingxiaoLayout'", LinearLayout.class);
        view7f080683 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.xueyuanTv = Utils.findRequiredViewAsType(source, R.id.xueyuan_tv, "field 'xueyuanTv'", TextView.class);
        target.xueyuanLine = Utils.findRequiredView(source, R.id.xueyuan_line, "field 'xueyuanLine'");
        view = Utils.findRequiredView(source, R.id.xueyuan_layout, "field 'xueyuanLayout' and method 'onViewClicked'");
        target.xueyuanLayout = Utils.castView(view, R.id.xueyuan_layout, "field 'xueyuanLayout'", LinearLayout.class);
        view7f08067c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From this point to moreCateImg, the ids and field names match those bound for
        // ZoneFragmentNewSub.
        target.allListvivew = Utils.findRequiredViewAsType(source, R.id.all_listvivew, "field 'allListvivew'", ListView.class);
        target.noDataImg = Utils.findRequiredViewAsType(source, R.id.no_data_img, "field 'noDataImg'", ImageView.class);
        target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.no_data_txt, "field 'noDataTxt'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.noDataLayout = Utils.findRequiredView(source, R.id.layout_no_data, "field 'noDataLayout'");
        view = Utils.findRequiredView(source, R.id.more_cate, "field 'moreCateImg' and method 'onViewClicked'");
        target.moreCateImg = Utils.castView(view, R.id.more_cate, "field 'moreCateImg'", ImageView.class);
        view7f0802d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The hsv and top ids fill horizontalScrollView and topLayout, and they get no listener.
        target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.hsv, "field 'horizontalScrollView'", HorizontalScrollView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top, "field 'topLayout'", LinearLayout.class);
        target.topListview = Utils.findRequiredViewAsType(source, R.id.top_listview, "field 'topListview'", RecyclerView.class);
        target.youhuiTv = Utils.findRequiredViewAsType(source, R.id.youhui_tv, "field 'youhuiTv'", TextView.class);
        target.youhuiLine = Utils.findRequiredView(source, R.id.youhui_line, "field 'youhuiLine'");
        view = Utils.findRequiredView(source, R.id.youhui_layout, "field 'youhuiLayout' and method 'onViewClicked'");
        target.youhuiLayout = Utils.castView(view, R.id.youhui_layout, "field 'youhuiLayout'", LinearLayout.class);
        view7f080687 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.temaiTv = Utils.findRequiredViewAsType(source, R.id.temai_tv, "field 'temaiTv'", TextView.class);
        target.temaiLine = Utils.findRequiredView(source, R.id.temai_line, "field 'temaiLine'");
        view = Utils.findRequiredView(source, R.id.temai_layout, "field 'temaiLayout' and method 'onViewClicked'");
        target.temaiLayout = Utils.castView(view, R.id.temai_layout, "field 'temaiLayout'", LinearLayout.class);
        view7f080484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.wanghongTv = Utils.findRequiredViewAsType(source, R.id.wanghong_tv, "field 'wanghongTv'", TextView.class);
        target.wanghongLine = Utils.findRequiredView(source, R.id.wanghong_line, "field 'wanghongLine'");
        // The field is named wanghongayout. That exact name is used in the description string, the
        // cast and unbind, so all three must stay in step.
        view = Utils.findRequiredView(source, R.id.wanghong_layout, "field 'wanghongayout' and method 'onViewClicked'");
        target.wanghongayout = Utils.castView(view, R.id.wanghong_layout, "field 'wanghongayout'", LinearLayout.class);
        view7f080654 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.typeRl = Utils.findRequiredViewAsType(source, R.id.type_rl, "field 'typeRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ZoneFragment target = this.target;
        // this.target is cleared right after the check, so a repeated unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its view references while the fragment itself
        // lives on.
        target.youxuanTv = null;
        target.youxuanLine = null;
        target.youxuanLayout = null;
        target.yingxiaoTv = null;
        target.yingxiaoLine = null;
        target.yingxiaoLayout = null;
        target.xueyuanTv = null;
        target.xueyuanLine = null;
        target.xueyuanLayout = null;
        target.allListvivew = null;
        target.noDataImg = null;
        target.noDataTxt = null;
        target.refreshLayout = null;
        target.noDataLayout = null;
        target.moreCateImg = null;
        target.horizontalScrollView = null;
        target.topLayout = null;
        target.topListview = null;
        target.youhuiTv = null;
        target.youhuiLine = null;
        target.youhuiLayout = null;
        target.temaiTv = null;
        target.temaiLine = null;
        target.temaiLayout = null;
        target.wanghongTv = null;
        target.wanghongLine = null;
        target.wanghongayout = null;
        target.typeRl = null;

        // Each listener holds the final target captured in the constructor. Clearing all seven
        // breaks that link from the views back to the fragment. If one were left set, that view
        // would still call onViewClicked on a fragment whose fields are null.
        view7f08068a.setOnClickListener(null);
        view7f08068a = null;
        view7f080683.setOnClickListener(null);
        view7f080683 = null;
        view7f08067c.setOnClickListener(null);
        view7f08067c = null;
        view7f0802d2.setOnClickListener(null);
        view7f0802d2 = null;
        view7f080687.setOnClickListener(null);
        view7f080687 = null;
        view7f080484.setOnClickListener(null);
        view7f080484 = null;
        view7f080654.setOnClickListener(null);
        view7f080654 = null;
    }
}
