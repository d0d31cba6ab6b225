/*
 * Supplies a plain WebView base type that game views extend, built from a context alone.
 */
package com.game;

import android.content.Context;
import android.webkit.WebView;

public class BaseGameView extends WebView {
    public BaseGameView(Context context) {
        super(context);
    }
}
