package com.ixnerix.view.wighet;

import android.content.Context;
import android.graphics.Color;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Refresh header for pages with a coloured top: white text, no "last updated" line.
 */
public class CustomWhiteClassicsHeader extends ClassicsHeader {
    public CustomWhiteClassicsHeader(Context context) {
        super(context);
        setAccentColor(Color.WHITE);
        setEnableLastTime(false);
    }
}
