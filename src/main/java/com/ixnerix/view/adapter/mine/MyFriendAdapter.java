package com.ixnerix.view.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnerix.R;
import com.ixnerix.model.entity.mine.FriendListBean;

import java.util.List;

/**
 * Fans of MyFriendActivity / AllFriendActivity: avatar, nickname, level badge (as in
 * MyTeamListAdapter) and join date.
 */
public class MyFriendAdapter extends BaseAdapter {
    private static final int[] LEVEL_ICONS = {R.mipmap.ic_jingying, R.mipmap.ic_chuangke, R.mipmap.ic_dianzhu,
            R.mipmap.ic_lianmeng, R.mipmap.ic_fuwu};
    private final Context context;
    private List<FriendListBean> lists;

    public MyFriendAdapter(Context context, List<FriendListBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    public void refreshData(List<FriendListBean> lists) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_my_friend_adapter, parent, false);
        }
        FriendListBean bean = lists.get(position);
        ((TextView) view.findViewById(R.id.name_tv)).setText(bean.getNick_name());
        ((TextView) view.findViewById(R.id.time_tv)).setText(bean.getCreate_time());
        ImageView level = view.findViewById(R.id.iv_level);
        int l = bean.getUlevel();
        if (l >= 1 && l <= LEVEL_ICONS.length) {
            level.setImageResource(LEVEL_ICONS[l - 1]);
        } else {
            level.setImageDrawable(null);
        }
        Glide.with(context.getApplicationContext()).load(bean.getAvatar()).placeholder(R.mipmap.user_default)
                .dontAnimate().into((ImageView) view.findViewById(R.id.avatar));
        return view;
    }
}
