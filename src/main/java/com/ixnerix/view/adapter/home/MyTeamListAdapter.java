/*
 * Lists team members in a RecyclerView. Each cell shows a nickname, the mobile number with the
 * join time, the inviter, an avatar and a level badge. The type string given at construction
 * decides whether the inviter's WeChat column shows: with type "1" it shows either a not-set state
 * or a copy action. The list reference is replaced through setData, which redraws every row.
 */
package com.ixnerix.view.adapter.home;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.tools.ToastUtils;
import com.ixnerix.R;
import com.ixnerix.model.entity.mine.TeamBean;
import com.ixnerix.model.util.Utils;
import com.ixnerix.view.wighet.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyTeamListAdapter extends RecyclerView.Adapter<MyTeamListAdapter.ViewHolder> {
    private List<TeamBean> data = new ArrayList<>();
    private Context context;
    private onClickLister onClickLister;
    /**
     * Must not be null: onBindViewHolder calls equals on it.
     */
    private String type;

    public MyTeamListAdapter(Context context, List<TeamBean> data, String type) {
        this.context = context;
        this.data = data;
        this.type = type;
    }

    public void setListener(onClickLister onClickLister) {
        this.onClickLister = onClickLister;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_team_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TeamBean item = data.get(position);
        holder.name.setText(item.getNickname());
        // Mobile number and creation time are joined with three spaces.
        holder.body.setText(item.getMobile() + "   " + item.getCreatetime());
        holder.yaoqing.setText("邀请人：" + item.getPuser());

        // The avatar load is tied to the application context rather than to a screen, and the
        // default user image shows until it finishes.
        Glide.with(context.getApplicationContext()).load(item.getAvatar()).placeholder(R.mipmap.user_default).dontAnimate().into(holder.avatar);


        // Only the literal "1" shows the WeChat column. Any other type hides both views but keeps
        // their space.
        if (type.equals("1")) {
            if (Utils.isEmpty(item.getPuser_wx_number())) {
                holder.wxImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.no_wx));
                holder.wxType.setText("未设置");
                // a recycled holder must not keep the copy action of another member
                holder.wxType.setOnClickListener(null);
            } else {
                holder.wxImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.copy_wx));
                holder.wxType.setText("复制微信号");
                // A tap copies the inviter's WeChat number to the system clipboard and shows a
                // short toast.
                holder.wxType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(item.getPuser_wx_number() + "");
                        ToastUtils.s(context, "已复制到剪贴板");
                    }
                });
            }
            holder.wxImg.setVisibility(View.VISIBLE);
            holder.wxType.setVisibility(View.VISIBLE);
        } else {
            holder.wxImg.setVisibility(View.INVISIBLE);
            holder.wxType.setVisibility(View.INVISIBLE);
        }

        // Badges exist only for level_id 1 to 5; any other value clears the image here.
        if (item.getLevel_id() == 1) {
            holder.ivLevel.setImageResource(R.mipmap.ic_jingying);
        } else if (item.getLevel_id() == 2){
            holder.ivLevel.setImageResource(R.mipmap.ic_chuangke);
        }else if (item.getLevel_id() == 3){
            holder.ivLevel.setImageResource(R.mipmap.ic_dianzhu);
        }else if (item.getLevel_id() == 4){
            holder.ivLevel.setImageResource(R.mipmap.ic_lianmeng);
        }else if (item.getLevel_id() == 5){
            holder.ivLevel.setImageResource(R.mipmap.ic_fuwu);
        } else {
            holder.ivLevel.setImageDrawable(null);
        }
    }

    /**
     * The list is held by reference, so callers that change it later must notify again.
     */
    public void setData(List<TeamBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows use the one default view type.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters here, there is no null check, so the list must never be set to
        // null.
        return data.size();
    }

    public interface onClickLister {
        void onClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView avatar;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.body)
        TextView body;

        @BindView(R.id.yaoqing)
        TextView yaoqing;

        @BindView(R.id.wx_img)
        ImageView wxImg;

        @BindView(R.id.wx_type)
        TextView wxType;

        @BindView(R.id.iv_level)
        ImageView ivLevel;

        /**
         * ButterKnife.bind fills the fields through the matching binding class, which throws if
         * any of the seven ids is missing.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
