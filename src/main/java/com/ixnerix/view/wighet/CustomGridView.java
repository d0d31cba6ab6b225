package com.ixnerix.view.wighet;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Full-height grid of the home and welfare pages; same measuring as MyGridView.
 */
public class CustomGridView extends MyGridView {
    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
