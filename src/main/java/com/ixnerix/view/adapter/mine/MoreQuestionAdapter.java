package com.ixnerix.view.adapter.mine;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnerix.R;
import com.ixnerix.model.entity.mine.QuestionInfoBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * FAQ entries of MoreQuestionActivity: a tap on a row opens or closes its HTML answer.
 */
public class MoreQuestionAdapter extends BaseAdapter {
    private final Context context;
    private List<QuestionInfoBean> lists;
    private final Set<Integer> opened = new HashSet<>();

    public MoreQuestionAdapter(Context context, List<QuestionInfoBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    public void refreshData(List<QuestionInfoBean> lists) {
        if (lists != this.lists) {
            opened.clear();
        }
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
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_more_question_adapter, parent, false);
        }
        QuestionInfoBean bean = lists.get(position);
        ((TextView) view.findViewById(R.id.title_tv)).setText(bean.getTitle());
        TextView content = view.findViewById(R.id.content);
        content.setText(Html.fromHtml(bean.getContent() == null ? "" : bean.getContent()));
        content.setVisibility(opened.contains(position) ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!opened.remove(position)) {
                    opened.add(position);
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
