/*
 * Feeds a list of home categories, each with an image and a name, to a list-style widget through
 * BaseAdapter. getView reuses converted views and keeps each view's holder in its tag. It sets the
 * title text and starts a Glide image load for the row. The list reference is replaced through
 * refreshData, which redraws all rows.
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

public class HomeSubTypeAdapter extends BaseAdapter {
    private Context context;
    private List<HomeCateBean> lists = new ArrayList<>();
    private onClickListener listener;

    public HomeSubTypeAdapter(Context context, List<HomeCateBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is not asked for any row.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        // With a null list this returns the boxed integer 0 rather than a category.
        return lists == null ? 0 : lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_sub_type_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeCateBean item = lists.get(position);
        holder.title.setText(item.getName());
        // The same no-data image serves as placeholder while loading and as the image on failure.
        Glide.with(context).load(item.getImage()).error(R.mipmap.fuli_nodata).placeholder(R.mipmap.fuli_nodata).into(holder.img);

        return convertView;
    }

    public interface onClickListener {
        void onClick(GoodBean2 cateBeanV2);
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

    //刷新数据
    public void refreshData(List<HomeCateBean> data) {
        // The list is taken by reference, so later changes to it appear only after another notify.
        this.lists = data;
        notifyDataSetChanged();
    }

}
