package com.ixnerix.view.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnerix.R;
import com.ixnerix.view.adapter.RowAdapter;
import com.ixnerix.model.entity.mine.VipSubBodyBean;

import java.util.List;

/**
 * VIP benefit cells of VipFragment: title, text, and a "说明" mark on cells that open an
 * explanation when tapped.
 */
public class CustomGridViewAdapter extends RowAdapter<VipSubBodyBean> {
    public CustomGridViewAdapter(Context context, List<VipSubBodyBean> lists) {
        super(context, lists, R.layout.item_custom_grid_view_adapter);
    }

    @Override
    protected void bind(View view, VipSubBodyBean bean, int position, ViewGroup parent) {
        ((TextView) view.findViewById(R.id.title_tv)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.body_tv)).setText(bean.getBody());
        view.findViewById(R.id.tv_desc).setVisibility(bean.isShowSM() ? View.VISIBLE : View.GONE);
    }
}
