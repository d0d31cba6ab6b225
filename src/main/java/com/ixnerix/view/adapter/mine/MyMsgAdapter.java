/*
 * Binds one income message per row through RowAdapter into the item_sys_msg_layout row, reading
 * the views by id on each bind.
 */
package com.ixnerix.view.adapter.mine;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnerix.R;
import com.ixnerix.view.adapter.RowAdapter;
import com.ixnerix.model.entity.mine.MyMsgBean;

import java.util.List;

/**
 * Income messages of MyMsgActivity, in the same row as SysMsgAdapter: title, HTML content, time.
 */
public class MyMsgAdapter extends RowAdapter<MyMsgBean> {
    public MyMsgAdapter(Context context, List<MyMsgBean> lists) {
        super(context, lists, R.layout.item_sys_msg_layout);
    }

    /**
     * Content is parsed as HTML into the money_tv view. A null content is parsed as an empty
     * string, so fromHtml always receives text.
     */
    @Override
    protected void bind(View view, MyMsgBean bean, int position, ViewGroup parent) {
        ((TextView) view.findViewById(R.id.title_tv)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.money_tv)).setText(Html.fromHtml(bean.getContent() == null ? "" : bean.getContent()));
        ((TextView) view.findViewById(R.id.time_tv)).setText(bean.getCreatetime());
    }
}
