/*
 * Lists questions through RowAdapter and keeps the positions of open rows in the adapter. Open
 * rows survive row recycling and are cleared when a different list arrives.
 */
package com.ixnerix.view.adapter.mine;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnerix.R;
import com.ixnerix.view.adapter.RowAdapter;
import com.ixnerix.model.entity.mine.QuestionInfoBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * FAQ entries of MoreQuestionActivity: a tap on a row opens or closes its HTML answer.
 */
public class MoreQuestionAdapter extends RowAdapter<QuestionInfoBean> {
    /**
     * Holds positions, not questions, so it only matches the list it was filled against.
     */
    private final Set<Integer> opened = new HashSet<>();

    public MoreQuestionAdapter(Context context, List<QuestionInfoBean> lists) {
        super(context, lists, R.layout.item_more_question_adapter);
    }

    @Override
    public void refreshData(List<QuestionInfoBean> lists) {
        // Passing the same list instance again, for example after adding to it, keeps rows open;
        // any other list closes them all.
        if (lists != this.lists) {
            opened.clear();
        }
        super.refreshData(lists);
    }

    @Override
    protected void bind(View view, QuestionInfoBean bean, final int position, ViewGroup parent) {
        ((TextView) view.findViewById(R.id.title_tv)).setText(bean.getTitle());
        TextView content = view.findViewById(R.id.content);
        content.setText(Html.fromHtml(bean.getContent() == null ? "" : bean.getContent()));
        content.setVisibility(opened.contains(position) ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the row was closed, so each tap toggles it: tapping
                // row 2 twice goes from {} to {2} and back to {}.
                if (!opened.remove(position)) {
                    opened.add(position);
                }
                notifyDataSetChanged();
            }
        });
    }
}
