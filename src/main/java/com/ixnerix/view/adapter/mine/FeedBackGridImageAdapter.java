/*
 * Reuses GridImageAdapter and only sets its inherited onAddClick hook to a Runnable that calls the
 * given listener.
 */
package com.ixnerix.view.adapter.mine;

import android.content.Context;

import com.ixnerix.view.adapter.home.GridImageAdapter;

/**
 * Feedback picture grid: GridImageAdapter with an "add picture" cell and removable pictures.
 */
public class FeedBackGridImageAdapter extends GridImageAdapter {
    public FeedBackGridImageAdapter(Context context, final onAddPicClickListener addListener) {
        super(context);
        onAddClick = new Runnable() {
            @Override
            public void run() {
                // With a null listener the add action does nothing.
                if (addListener != null) {
                    addListener.onAddPicClick();
                }
            }
        };
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
