/* Replacement for the PictureSelector fork's media controller (subset): a MediaController. */
package com.luck.picture.lib.widget;

import android.content.Context;
import android.widget.MediaController;

public class CustomMediaController extends MediaController {
    public CustomMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }
}
