/*
 * Feeds a ListView-style widget one tile per HomeCateBean, showing its name and an image loaded
 * with Glide. Recycled rows are reused through a ViewHolder stored in the view's tag. The entry
 * named 所有商品 gets the bundled fl_type_img11 drawable instead of its own image. refreshData swaps
 * the list and asks the widget to redraw.
 */
package com.ixnerix.view.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixnerix.R;
import com.ixnerix.model.entity.home.GoodBean2;
import com.ixnerix.model.entity.home.HomeCateBean;

import java.util.ArrayList;
import java.util.List;

public class FuliTypeAdapter extends BaseAdapter {
    private List<HomeCateBean> lists = new ArrayList<>();
    private Context context;

    public FuliTypeAdapter(Context context, List<HomeCateBean> data) {
        this.context = context;
        this.lists = data;
    }

    public void setListener(onClickListener onClickListener) {
        this.listener = onClickListener;
    }

    public interface onClickListener {
        void onClick(GoodBean2 bean);
    }

    private onClickListener listener;

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int i) {
        // With a null list this returns a boxed 0 instead of an entry.
        return lists == null ? 0 : lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they do not stay with an item when refreshData reorders the
        // list.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // is stored in the tag; otherwise the tag already holds that view's holder.
        if (convertView == null) {
            // Inflated without a parent, so the layout's root layout_ attributes are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fuli_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        HomeCateBean bean = lists.get(i);
        holder.title.setText(bean.getName());
        // equals is called on the name itself, so a null name throws here.
        if (bean.getName().equals("所有商品")) {
            // Both branches show fuli_nodata while loading and when the load fails.
            Glide.with(context).load(R.mipmap.fl_type_img11).error(R.mipmap.fuli_nodata).placeholder(R.mipmap.fuli_nodata).into(holder.img);
        } else {
            Glide.with(context).load(bean.getImage()).error(R.mipmap.fuli_nodata).placeholder(R.mipmap.fuli_nodata).into(holder.img);
        }

        return convertView;

    }

    public void refreshData(List<HomeCateBean> data) {
        this.lists = data;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.title)
        TextView title;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
