/*
 * Banner ad view whose image display and ad rendering hooks are left empty.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

/**
 * 横幅广告类
 */
public class BannerView extends AdBannerView {
	
	public BannerView(String appID) {
		super(appID);
		// Overwrites appId after the parent constructor has run, so the caller's appID matters
		// only inside that constructor.
		appId = AdConstants2.BANNER_APP_ID;
	}

	@Override
	protected void displayImage(int pos, AdSlot slot, Bitmap bmp, boolean isMemory) {
		// 空实现
	}

	@Override
	protected void showAd2(Context context, String[] impressionUrls, String[] clickUrls, int timeout, RelativeLayout relativeLayout) {
		// 空实现
	}
}
