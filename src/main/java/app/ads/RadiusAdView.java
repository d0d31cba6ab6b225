/*
 * Displays a banner ad sized from configured dip dimensions, with a corner radius set on the shown
 * image, or else from the container width scaled to the bitmap's proportions. For slot type 0, the
 * frame is enlarged by 6dip in width and 8dip in height so the image can sit with top and right
 * margins beside an 18dip close button. For other types the frame matches the image, and the
 * alternate display path does nothing.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.talvetra.AdParam;

/*
 * 倒角 广告
 * 
 */
public class RadiusAdView extends AdBannerView {	

	public RadiusAdView(String name) {
		super(name);
		this.style = AdConstants2.STYLE_DEFAULT;
	}

	@Override
	protected void displayImage(int scale, AdSlot slot, Bitmap bm, boolean isFrame) {
		AdParam adParam = this.adParam;
		int width = 0;
		int height = 0;
		// The radius is applied only in this branch; the fallback branch leaves the image's radius
		// as it was.
		if (adParam != null) {
			int originWidth = adParam.getWidth();
			int originHeight = adParam.getHeight();
			float radius = adParam.getRadius();
			width = AppUtils2.getInstance().dipToPixels(originWidth, hostContext);
			height = AppUtils2.getInstance().dipToPixels(originHeight, hostContext);
			if (isFrame) {
				multImage.setRadius(radius);
			} else {
				staticImage.setRadius(radius);
			}
		} else {
			width = adContainer.getWidth();
			if (width == 0)
				width = bm.getWidth();
			height = bm.getHeight();
			// Example: a 400x200 bitmap with the container reporting 0 uses width 400 and ratio
			// 1.0, so the height stays 200.
			float excessRatio = (float) bm.getWidth() / (float) width;
			if (excessRatio > 0) {
				height = (int) (bm.getHeight() / excessRatio);
			} else if (excessRatio < 0) {
				height = (int) (bm.getHeight() * excessRatio);
			}
		}

		// Without the close button, the frame and the image share the same size and have no
		// margins.
		if (slot.info.type == 0) {// 带关闭按钮
			int frameWidth = AppUtils2.getInstance().dipToPixels(6, hostContext) + width;
			int frameHeight = AppUtils2.getInstance().dipToPixels(8, hostContext) + height;
			RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(frameWidth, frameHeight);
			bannerLayout.setLayoutParams(frameParams);
			RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
					width, height);
			imgParams.topMargin = AppUtils2.getInstance().dipToPixels(8, hostContext);
			imgParams.rightMargin = AppUtils2.getInstance().dipToPixels(6, hostContext);
			bannerLayout
					.addView(isFrame ? multImage : staticImage, imgParams);
			addCloseButton(bannerLayout, false, AppUtils2.getInstance().dipToPixels(18, hostContext),
					AppUtils2.getInstance().dipToPixels(18, hostContext));
		} else {
			RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(width, height);
			bannerLayout.setLayoutParams(frameParams);
			RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
					width, height);
			bannerLayout
					.addView(isFrame ? multImage : staticImage, imgParams);
		}
	}

	@Override
	protected void showAd2(final Context context, final String[] impressionUrls, final String[] clickUrls, final int timeout, final RelativeLayout container) {
	}
}
