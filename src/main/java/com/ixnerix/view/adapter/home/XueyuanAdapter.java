/*
 * Lists college articles, filling each row of a shared layout through RowAdapter's row reuse. Only
 * the article block of the layout is shown. The share button passes its row's bean to the
 * listener, if one is set.
 */
package com.ixnerix.view.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnerix.R;
import com.ixnerix.view.adapter.RowAdapter;
import com.ixnerix.model.entity.home.XueyuanAndYingxiaoBean;

import java.util.List;

/**
 * College articles of the zone page, drawn as the article card (ll2 block) of item_youxuan_layout
 * like ZoneDetailAdapter's article rows: picture, title and a share button.
 */
public class XueyuanAdapter extends RowAdapter<XueyuanAndYingxiaoBean> {
    /**
     * May stay null, in which case share taps do nothing.
     */
    private clickListener listener;

    public XueyuanAdapter(Context context, List<XueyuanAndYingxiaoBean> lists) {
        super(context, lists, R.layout.item_youxuan_layout);
    }

    public void setListener(clickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bind(View view, final XueyuanAndYingxiaoBean item, int position, ViewGroup parent) {
        // Visibility is set again on every bind, because reused rows hold both blocks of the
        // layout.
        view.findViewById(R.id.ll).setVisibility(View.GONE);
        view.findViewById(R.id.ll2).setVisibility(View.VISIBLE);
        view.findViewById(R.id.des_txt2).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.title_txt)).setText(item.getTitle());
        // A null or empty image gives an empty string instead of a bad URL. Otherwise a query
        // asking for quality 50 is added, so "a.jpg" becomes
        // "a.jpg?x-oss-process=image/quality,q_50".
        String url = TextUtils.isEmpty(item.getImage()) ? "" : item.getImage() + "?x-oss-process=image/quality,q_50";
        Glide.with(context.getApplicationContext()).load(url).placeholder(R.mipmap.xueyuan_icon).dontAnimate()
                .into((ImageView) view.findViewById(R.id.good_img));
        // The listener field is read at tap time, so a listener set after binding still receives
        // taps. Each rebind replaces this click handler with one for the new bean.
        view.findViewById(R.id.share_txt2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.share(item);
                }
            }
        });
    }

    public interface clickListener {
        void share(XueyuanAndYingxiaoBean bean);
    }
}
