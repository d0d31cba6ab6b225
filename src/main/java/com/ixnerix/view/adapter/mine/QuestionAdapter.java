/*
 * Supplies QuestionBean items to an AdapterView, each row showing a name and an image that Glide
 * loads. getView reuses a recycled row when one is passed in and keeps the row's ButterKnife-bound
 * holder in its view tag, so the id lookups run only once per row view. refreshData replaces the
 * list and tells the widget to redraw.
 */
package com.ixnerix.view.adapter.mine;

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
import com.ixnerix.model.entity.mine.QuestionBean;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends BaseAdapter {

    private Context context;
    private List<QuestionBean> lists = new ArrayList<>();
    private QuestionAdapter.onCopyLister listener;

    public QuestionAdapter(Context context, List<QuestionBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    public void setCopyListener(QuestionAdapter.onCopyLister listener) {
        this.listener = listener;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        QuestionAdapter.ViewHolder vi;
        // A null view means there is no row to recycle, so a row is inflated and its holder is
        // stored in the tag. Otherwise the holder stored in that tag earlier is read back.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_normal_question_layout, null);
            vi = new QuestionAdapter.ViewHolder(view);
            view.setTag(vi);
        } else {
            vi = (QuestionAdapter.ViewHolder) view.getTag();
        }
        QuestionBean bean = lists.get(i);
        vi.name.setText(bean.getName());
        // The weipeizhi image shows while loading and also when loading fails. dontAnimate drops
        // the transition, so a reused row switches images at once.
        Glide.with(context).load(bean.getImage()).error(R.mipmap.weipeizhi).placeholder(R.mipmap.weipeizhi).dontAnimate().into(vi.img);

        return view;
    }

    /**
     * Replaces the list by reference. A null list is accepted because getCount treats it as empty.
     */
    public void refreshData(List<QuestionBean> beans) {
        this.lists = beans;
        notifyDataSetChanged();
    }

    public interface onCopyLister {
        void copy(String content);
    }

    static class ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.name)
        TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
