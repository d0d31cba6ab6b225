package com.ixnerix.view.adapter.home;

import android.content.Context;

import com.ixnerix.model.entity.home.XueyuanAndYingxiaoBean;

import java.util.List;

/**
 * Marketing articles of the zone page; same cards and share callback as XueyuanAdapter.
 */
public class YingxiaoAdapter extends XueyuanAdapter {
    public YingxiaoAdapter(Context context, List<XueyuanAndYingxiaoBean> lists) {
        super(context, lists);
    }
}
