/*
 * A ClickableSpan that forwards clicks to an optional listener and paints its text in a fixed
 * colour, underlined or not. The Context argument is accepted but not stored.
 */
package com.ixnerix.model.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** A clickable part of a text, drawn in the given colour, underlined or not. */
public class SpanAreaClick extends ClickableSpan {
    private final View.OnClickListener listener;
    private final int color;
    private final boolean underline;

    public SpanAreaClick(View.OnClickListener listener, int color, Context context, boolean underline) {
        this.listener = listener;
        this.color = color;
        this.underline = underline;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }
}
