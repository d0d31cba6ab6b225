package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

/** Ad mark over an own ad's picture, and the cached copy of that picture. */
public class HtmlHelper {
    private static final HtmlHelper INSTANCE = new HtmlHelper();

    public static HtmlHelper getInstance() {
        return INSTANCE;
    }

    public void addOverlayView(Context c, RelativeLayout layout, AdRecord ad, TextView label, int anchorId) {
        if (layout == null || label == null) return;
        String mark = ad != null && ad.adMark != null && ad.adMark.length() > 0 ? ad.adMark : "广告";
        label.setText(mark);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(0x66000000);
        int pad = AppUtils2.getInstance().dipToPixels(2, c);
        label.setPadding(pad * 2, pad, pad * 2, pad);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, anchorId);
        lp.addRule(RelativeLayout.ALIGN_LEFT, anchorId);
        if (label.getParent() == null) layout.addView(label, lp);
    }

    /** Picture of an ad from its cache file, or null. */
    public Bitmap decodeImage(Context c, String url, String adId) {
        if (url == null || url.length() == 0) return null;
        File f = new File(AppUtils2.getInstance().videoCachePath(c, Uri.parse(url)));
        return f.exists() ? BitmapFactory.decodeFile(f.getAbsolutePath()) : null;
    }
}
