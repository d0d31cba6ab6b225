package com.ixnerix.view.wighet;

import android.content.Context;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Refresh header for light pages: grey text, no "last updated" line.
 */
public class CustomLightClassicsHeader extends ClassicsHeader {
    public CustomLightClassicsHeader(Context context) {
        super(context);
        setAccentColor(0xff666666);
        setEnableLastTime(false);
    }
}
