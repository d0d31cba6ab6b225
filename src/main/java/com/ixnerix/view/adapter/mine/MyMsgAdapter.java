package com.ixnerix.view.adapter.mine;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnerix.R;
import com.ixnerix.model.entity.mine.MyMsgBean;

import java.util.List;

/**
 * Income messages of MyMsgActivity, in the same row as SysMsgAdapter: title, HTML content, time.
 */
public class MyMsgAdapter extends BaseAdapter {
    private final Context context;
    private List<MyMsgBean> lists;

    public MyMsgAdapter(Context context, List<MyMsgBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    public void refreshData(List<MyMsgBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_sys_msg_layout, parent, false);
        }
        MyMsgBean bean = lists.get(position);
        ((TextView) view.findViewById(R.id.title_tv)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.money_tv)).setText(Html.fromHtml(bean.getContent() == null ? "" : bean.getContent()));
        ((TextView) view.findViewById(R.id.time_tv)).setText(bean.getCreatetime());
        return view;
    }
}
