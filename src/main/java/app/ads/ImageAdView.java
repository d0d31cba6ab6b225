/*
 * Shows an image banner: the constructor tags the view with the image ad type, and displayImage
 * fills bannerLayout with one image view before calling addFloatingAd.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ImageAdView extends AdBannerView
{
  public ImageAdView(String slotKey)
  {
    super(slotKey);
    adSource = AdConstants.TYPE_IMAGE;
  }

  @Override
  protected void displayImage(int index, AdSlot record, Bitmap bitmap, boolean useMultImage)
  {
    RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    this.bannerLayout.setLayoutParams(containerParams);
    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    if (useMultImage)
    {
      this.multImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
      this.bannerLayout.addView(this.multImage, imageParams);
    }
    else
    {
      this.staticImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
      this.bannerLayout.addView(this.staticImage, imageParams);
    }
    // Passes the filled bannerLayout, this view, the slot index and a fixed 1 to the shared
    // addFloatingAd.
    addFloatingAd(this.bannerLayout, this, index, 1);
  }

  @Override
  protected void showAd2(Context context, String[] impressionUrls, String[] clickUrls, int timeout, RelativeLayout layout)
  {
  }
}
