package com.ixnerix.view.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnerix.R;
import com.ixnerix.model.entity.home.XueyuanAndYingxiaoBean;

import java.util.List;

/**
 * College articles of the zone page, drawn as the article card (ll2 block) of item_youxuan_layout
 * like ZoneDetailAdapter's article rows: picture, title and a share button.
 */
public class XueyuanAdapter extends BaseAdapter {
    private final Context context;
    private List<XueyuanAndYingxiaoBean> lists;
    private clickListener listener;

    public XueyuanAdapter(Context context, List<XueyuanAndYingxiaoBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    public void setListener(clickListener listener) {
        this.listener = listener;
    }

    public void refreshData(List<XueyuanAndYingxiaoBean> lists) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_youxuan_layout, parent, false);
            view.findViewById(R.id.ll).setVisibility(View.GONE);
            view.findViewById(R.id.ll2).setVisibility(View.VISIBLE);
            view.findViewById(R.id.des_txt2).setVisibility(View.GONE);
        }
        final XueyuanAndYingxiaoBean item = lists.get(position);
        ((TextView) view.findViewById(R.id.title_txt)).setText(item.getTitle());
        String url = TextUtils.isEmpty(item.getImage()) ? "" : item.getImage() + "?x-oss-process=image/quality,q_50";
        Glide.with(context.getApplicationContext()).load(url).placeholder(R.mipmap.xueyuan_icon).dontAnimate()
                .into((ImageView) view.findViewById(R.id.good_img));
        view.findViewById(R.id.share_txt2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.share(item);
                }
            }
        });
        return view;
    }

    public interface clickListener {
        void share(XueyuanAndYingxiaoBean bean);
    }
}
