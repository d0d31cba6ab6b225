/*
 * Lays out a bitmap banner ad of the PRIMARY source. displayImage sizes the chosen image view by
 * screen orientation and may add a close button, and showAd2 does nothing.
 */
package app.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

/**
 * 位图广告视图
 * 
 *
 */
public class BitmapAdView extends AdBannerView {

	/**
	 * 构造一个位图广告对象
	 * 
	 * @param	slotKey	广告槽ID
	 * 
	 */
	public BitmapAdView(String slotKey) {
		super(slotKey);
		adSource=AdConstants2.PRIMARY;
	}
	/**
	 * 显示广告
	 * 
	 * @param	index	广告索引
	 * @param	advert	广告信息
	 * @param	bit	广告位图
	 * @param	flag	选择显示的图片视图
	 */
	@Override
    protected void displayImage(int index, AdSlot advert,Bitmap bit,boolean flag) {
    	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
    	bannerLayout.setLayoutParams(lp);
		int img_width=bit.getWidth();
		int img_height=bit.getHeight();
		RelativeLayout.LayoutParams imgLp=new RelativeLayout.LayoutParams(img_width,img_height);
        imgLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		int curOri=DeviceInfo.getOrientation(hostContext);
		// In landscape the image view gets the banner's full-width, wrap-height params, so imgLp
		// is unused. An 18 dp close button is added when options.flag is 0, as in portrait.
		if(curOri==Configuration.ORIENTATION_LANDSCAPE){
			bannerLayout.addView(flag?multImage:staticImage, lp);
			if(advert.options.flag==0){
	    		int closeSize=AppUtils2.getInstance().dipToPixels(18, hostContext);
	     	    addCloseButton(bannerLayout,false,closeSize,closeSize);					
			}
		}else{
			int winW=DeviceInfo.getDisplayMetrics(hostContext).widthPixels;
			float widthRatio=(float)img_width/(float)img_height;
			imgLp.width=winW;
			// Portrait stretches the image to screen width and keeps its aspect ratio: a 640x100
			// bitmap on a 1080-pixel screen gives a ratio of 6.4 and a height of 1080/6.4=168.75,
			// cut to 168.
			imgLp.height=(int)((float)winW/widthRatio);
			bannerLayout.addView(flag?multImage:staticImage, imgLp);
			if(advert.options.flag==0){
	    		int closeSize=AppUtils2.getInstance().dipToPixels(18, hostContext);
	     	    addCloseButton(bannerLayout,false,closeSize,closeSize);					
			}				
		}   
    }
	
	/**
	 * 重写为空，不使用该功能
	 */
	@Override
	protected void showAd2(Context context, String[] impressionUrls, String[] clickUrls, int timeout, RelativeLayout layout) {
		
	}    
}
