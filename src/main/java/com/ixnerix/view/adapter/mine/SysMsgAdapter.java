/*
 * Feeds a list of system messages to an AdapterView, one row per message showing its title, its
 * content rendered from HTML and its creation time. Rows are recycled through a holder kept in
 * each view's tag. refreshData swaps in a new backing list and asks the widget to redraw.
 */
package com.ixnerix.view.adapter.mine;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnerix.R;
import com.ixnerix.model.entity.mine.SystemMsgBean;

import java.util.ArrayList;
import java.util.List;

public class SysMsgAdapter extends BaseAdapter {
    private Context context;
    private List<SystemMsgBean> lists = new ArrayList<>();

    public SysMsgAdapter(Context context, List<SystemMsgBean> list) {
        this.context = context;
        this.lists = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists == null ? 0 : lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // The row is inflated with no parent, so the parent's layout params are not applied to
            // the row's root.
            view = LayoutInflater.from(context).inflate(R.layout.item_sys_msg_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            // A recycled row already carries the holder set in the branch above, so its views are
            // not looked up again.
            holder = (ViewHolder) view.getTag();
        }
        SystemMsgBean systemMsgBean=lists.get(position);
        holder.titleTv.setText(systemMsgBean.getTitle());
        // Content is parsed as HTML, so markup in a message shows as styled text rather than as
        // raw tags.
        holder.moneyTv.setText(Html.fromHtml(systemMsgBean.getContent()));
        holder.timeTv.setText(systemMsgBean.getCreatetime());
        return view;
    }

    public void refreshData(List<SystemMsgBean> list) {
        // The given list replaces the old one by reference, so later changes made to it by the
        // caller show up on the next redraw.
        this.lists = list;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.money_tv)
        TextView moneyTv;
        @BindView(R.id.time_tv)
        TextView timeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
