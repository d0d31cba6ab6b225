/*
 * Binds one fan per row through RowAdapter, mapping the numeric level to a badge image and loading
 * the avatar with Glide.
 */
package com.ixnerix.view.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnerix.R;
import com.ixnerix.view.adapter.RowAdapter;
import com.ixnerix.model.entity.mine.FriendListBean;

import java.util.List;

/**
 * Fans of MyFriendActivity / AllFriendActivity: avatar, nickname, level badge (as in
 * MyTeamListAdapter) and join date.
 */
public class MyFriendAdapter extends RowAdapter<FriendListBean> {
    /**
     * Indexed by level minus one, so levels 1 to 5 have badges; for example, level 3 reads index
     * 2, ic_dianzhu.
     */
    private static final int[] LEVEL_ICONS = {R.mipmap.ic_jingying, R.mipmap.ic_chuangke, R.mipmap.ic_dianzhu,
            R.mipmap.ic_lianmeng, R.mipmap.ic_fuwu};
    public MyFriendAdapter(Context context, List<FriendListBean> lists) {
        super(context, lists, R.layout.item_my_friend_adapter);
    }

    @Override
    protected void bind(View view, FriendListBean bean, int position, ViewGroup parent) {
        ((TextView) view.findViewById(R.id.name_tv)).setText(bean.getNick_name());
        ((TextView) view.findViewById(R.id.time_tv)).setText(bean.getCreate_time());
        ImageView level = view.findViewById(R.id.iv_level);
        int l = bean.getUlevel();
        if (l >= 1 && l <= LEVEL_ICONS.length) {
            level.setImageResource(LEVEL_ICONS[l - 1]);
        } else {
            // Any other level clears the image, so a recycled row does not keep the previous fan's
            // badge.
            level.setImageDrawable(null);
        }
        // Loads through the application context, with user_default shown until the avatar arrives.
        Glide.with(context.getApplicationContext()).load(bean.getAvatar()).placeholder(R.mipmap.user_default)
                .dontAnimate().into((ImageView) view.findViewById(R.id.avatar));
    }
}
