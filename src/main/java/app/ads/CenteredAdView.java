/*
 * Shows a banner ad centred in its parent. The bitmap's size is capped by helper limits, and the
 * banner layout is given that size and centred. The animated or static image view is then added,
 * followed by an 18dip close button, while the second display path does nothing.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

/*
 * 居中 广告
 * 
 */
public class CenteredAdView extends AdBannerView {
	
	public CenteredAdView(String name) {
		super(name);
		this.style = AdConstants2.STYLE_DEFAULT;
	}
	
	@Override
	protected void displayImage(int scale, AdSlot slot, Bitmap bm, boolean isFrame) {
		// The height limit takes the already capped width as input, so the width must be computed
		// first.
		int actWidth = AppUtils2.getInstance().bitmapWidthLimit(hostContext, bm);
		int actHeight = AppUtils2.getInstance().bitmapHeightLimit(hostContext, bm, actWidth);
		RelativeLayout.LayoutParams layParams2 = new RelativeLayout.LayoutParams(actWidth,actHeight);
		layParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		bannerLayout.setLayoutParams(layParams2);
		RelativeLayout.LayoutParams layParams1 = new RelativeLayout.LayoutParams(actWidth,actHeight);
		layParams1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);				
		View element = isFrame ? multImage : staticImage;
		bannerLayout.addView(element,layParams1);
		addCloseButton(bannerLayout, false, AppUtils2.getInstance().dipToPixels(18, hostContext),
				AppUtils2.getInstance().dipToPixels(18, hostContext));
	}
	
	@Override
	protected void showAd2(final Context context, final String[] impressionUrls, final String[] clickUrls, final int timeout, final RelativeLayout container) {
	}

}
