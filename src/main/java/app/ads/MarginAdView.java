/*
 * Lays out a banner ad sized either from configured dip dimensions with a corner radius, or,
 * without parameters, from the container width with the bitmap's proportions kept. Slots of type 0
 * get a frame padded by 6dip horizontally and 8dip vertically, with the image inset by those
 * margins and an 18dip close button added. Other slot types use the image size for the frame, and
 * the second display path does nothing.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.talvetra.AdParam;

/*
 * 
 * 边距 广告
 */
public class MarginAdView extends AdBannerView {
	public MarginAdView(String name) {
		super(name);
		this.style = AdConstants2.STYLE_DEFAULT;
	}

	@Override
	protected void displayImage(int scale, AdSlot slot, Bitmap bm, boolean isFrame) {
		AdParam adParam = this.adParam;
		int width = 0;
		int height = 0;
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
			// Falls back to the bitmap's own width when the container reports 0, for example
			// before it has been laid out.
			width = adContainer.getWidth();
			if (width == 0)
				width = bm.getWidth();
			height = bm.getHeight();
			// Scales height by the width ratio: a 600x300 bitmap in a 300px container gives ratio
			// 2.0 and height 150.
			float excessRatio = (float) bm.getWidth() / (float) width;
			if (excessRatio > 0) {
				height = (int) (bm.getHeight() / excessRatio);
			} else if (excessRatio < 0) {
				height = (int) (bm.getHeight() * excessRatio);
			}
		}

		// The extra 6dip width and 8dip height match the right and top margins given to the image
		// below.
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
