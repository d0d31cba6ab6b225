/*
 * Hosts one ad slot as a full-size RelativeLayout and picks which ad type to show once every
 * pending request has answered. Child views report back through show (success) or report
 * (failure); each call stores its outcome in adViews, lowers pendingCount and calls requestNextAd.
 * When the count reaches zero, requestNextAd walks a cached order list for slotKey, picks the
 * first type with a loaded view, and hands off through switchAdType and loadAd. requestAd moves
 * every load onto the main thread before calling the subclass's doRequestAd, and shutdown tears
 * the slot down at most once until closed is reset.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talvetra.AdParam;
import com.talvetra.AdViewData;
import com.talvetra.ImageInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AdBaseView2 extends RelativeLayout implements ViewCallback, ImageCallback
{
  public AdBaseView2(Context context)
  {
    super(context);
    initLayout();
  }

  protected abstract void doRequestAd(int delay, int erasePicture, AdViewData adData, String slotKey);

  protected abstract void onFocusChanged(boolean hasFocus);

  protected abstract void release();

  /**
   * The closed flag makes repeat calls no-ops until setClose(false) or initLayout resets it;
   * fallbackView is not released here.
   */
  protected void shutdown(int delay, int erasePicture)
  {
    if (!this.closed)
    {
      this.closed = true;
      if (this.imageCache != null)
        this.imageCache.clear();
      if (this.primaryView != null)
      {
        this.primaryView.release();
        this.primaryView = null;
      }
      if (this.secondaryView != null)
      {
        this.secondaryView.release();
        this.secondaryView = null;
      }
      // Passing null ad data asks the subclass for a load with no ad payload after the given
      // delay.
      loadAd(delay, erasePicture, null);
    }
  }

  void initLayout()
  {
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    setLayoutParams(layoutParams);
    this.closed = false;
  }

  public void loadAd(int delay, int erasePicture, AdViewData adData)
  {
    // An empty slot key is passed through, so loads started here never carry the slotKey field.
    requestAd(delay, erasePicture, adData, "");
  }

  void removeImageCache(String type)
  {
    if ((this.imageCache != null) && (this.imageCache.containsKey(type)))
      this.imageCache.remove(type);
  }

  @Override
  public void report(String type)
  {
    // A null value marks this type as failed, so requestNextAd's non-null check skips it while the
    // key stays in the map.
    AdLog.log("onRequestFalied");
    this.adViews.put(type, null);
    if (this.pendingCount > 0)
      this.pendingCount = (-1 + this.pendingCount);
    requestNextAd();
  }

  public void requestAd(int delay, int erasePicture, AdViewData adData, String slotKey)
  {
    // doRequestAd always runs on the main looper: directly when already there, otherwise posted,
    // so the call returns before the load starts.
    if (AdRequestManager.getInstance().isMainThread())
    {
      doRequestAd(delay, erasePicture, adData, slotKey);
      return;
    }
    new Handler(Looper.getMainLooper()).post(new Runnable()
    {
      @Override
      public void run()
      {
        AdBaseView2.this.doRequestAd(delay, erasePicture, adData, slotKey);
      }
    });
  }

  /**
   * Does nothing until pendingCount is zero, so the choice is made only after the last outstanding
   * show or report.
   */
  synchronized void requestNextAd()
  {
    AdLog.log("requestCount:" + this.pendingCount);
    if (this.pendingCount == 0)
    {
      // The cached map is keyed by slot key, and each value is a Vector of type strings in
      // priority order.
      HashMap orderMap = (HashMap) AdManager.getInstance().getCachedAd(getContext(), "orderList");
      AdLog.log("orderList:" + orderMap);
      boolean useFallback = true;
      if (orderMap != null)
      {
        try
        {
          Vector orderList = (Vector) orderMap.get(this.slotKey);
          if (orderList != null)
          {
            int size = orderList.size();
            if (size > 0)
            {
              AdLog.log("orderList:" + orderList);
              boolean found = false;
              // If the list holds type A then type B, and adViews maps A to null and B to a view,
              // A is skipped and B becomes currentAdType, followed by a load after 1000 ms.
              for (int index = 0; index < size; index++)
              {
                String type = (String) orderList.elementAt(index);
                if (type == null)
                  continue;
                for (Map.Entry<String, View> entry : this.adViews.entrySet())
                {
                  if (entry == null)
                    continue;
                  String key = entry.getKey();
                  if ((key == null) || (!key.equals(type)) || (entry.getValue() == null))
                    continue;
                  this.currentAdType = type;
                  AdLog.log("advType:" + this.currentAdType);
                  switchAdType(this.currentAdType);
                  loadAd(1000, 0, this.adData);
                  found = true;
                  break;
                }
                if (found)
                  break;
              }
              // When nothing matched, currentAdType keeps whatever value it had before this pass.
              AdLog.log("final->advType:" + this.currentAdType);
              switchAdType(this.currentAdType);
              // With no type at all, switchAdType has released both views; a 4000 ms load with
              // erasePicture set to 1 and no data follows.
              if ((this.currentAdType == null) || (this.currentAdType.length() == 0))
                loadAd(4000, 1, null);
            }
          }
          // This is reached even when the list is missing or empty, so the fallback runs only when
          // casting or lookup throws.
          useFallback = false;
        }
        catch (Exception exception)
        {
          // handled below by falling back to the first available view
        }
      }
      // Priority is primaryView, then secondaryView, then fallbackView; if none exist,
      // currentAdType is left unchanged.
      if (useFallback)
      {
        // no usable order list: pick the first view that exists
        if (this.primaryView != null)
          this.currentAdType = AdConstants.TYPE_IMAGE;
        else if (this.secondaryView != null)
          this.currentAdType = AdConstants.TYPE_VIDEO;
        else if (this.fallbackView != null)
          this.currentAdType = AdConstants.TYPE_CUSTOM;
        switchAdType(this.currentAdType);
        loadAd(1000, 0, this.adData);
      }
      // Clearing makes the next round start with no recorded outcomes.
      this.adViews.clear();
    }
  }

  public void setClose(boolean closed)
  {
    this.closed = closed;
  }

  public void setParam(AdParam adParam)
  {
    this.adParam = adParam;
  }

  @Override
  public void show(ViewGroup view, String type)
  {
    AdLog.log("onRequestSuccess");
    // A successful view is stored under its type so requestNextAd can match it against the order
    // list.
    this.adViews.put(type, view);
    if (this.pendingCount > 0)
      this.pendingCount = (-1 + this.pendingCount);
    requestNextAd();
  }

  /**
   * Keeps only the view for the chosen type and drops the other type's image-cache entry; a null
   * or empty type clears both, and types other than image or video change nothing.
   */
  protected void switchAdType(String type)
  {
    if ((type == null) || (type.length() == 0))
    {
      if (this.primaryView != null)
      {
        this.primaryView.release();
        this.primaryView = null;
      }
      if (this.secondaryView != null)
      {
        this.secondaryView.release();
        this.secondaryView = null;
      }
      removeImageCache(AdConstants.TYPE_IMAGE);
      removeImageCache(AdConstants.TYPE_VIDEO);
      return;
    }
    String otherType;
    if (type.equals(AdConstants.TYPE_IMAGE))
    {
      if (this.secondaryView != null)
      {
        this.secondaryView.release();
        this.secondaryView = null;
      }
      otherType = AdConstants.TYPE_VIDEO;
    }
    else
    {
      if (!type.equals(AdConstants.TYPE_VIDEO))
        return;
      if (this.primaryView != null)
      {
        this.primaryView.release();
        this.primaryView = null;
      }
      otherType = AdConstants.TYPE_IMAGE;
    }
    removeImageCache(otherType);
  }

  AdViewData adData;
  protected AdParam adParam;
  protected int adType;
  boolean closed;
  String currentAdType;
  boolean focused;
  /**
   * Created lazily by cacheImage, so it is null until the first image is cached.
   */
  ConcurrentHashMap<String, ImageInfo> imageCache;
  AdBannerView primaryView;
  /**
   * Counts the responses still awaited; show and report lower it but never below zero.
   */
  volatile int pendingCount;
  protected String slotKey;
  RewardVideoAd secondaryView;
  AdBase fallbackView;
  /**
   * Maps each ad type to its loaded view, or to null when that type failed.
   */
  HashMap<String, View> adViews = new HashMap<>();

  public ConcurrentHashMap<String, ImageInfo> getImageInfo() {
    return imageCache;
  }

  public int getAdType()
  {
    return this.adType;
  }

  public boolean isClosed()
  {
    return this.closed;
  }

  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // Detaching always calls the subclass's release.
    release();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    this.focused = hasFocus;
    onFocusChanged(hasFocus);
  }

  public void showAdDelayed()
  {
    // Reuses shutdown, so the 5000 ms load happens only when the view is not already closed.
    shutdown(5000, 0);
  }

  /**
   * Entries are keyed by ad type, which lets removeImageCache drop them by type name.
   */
  public void cacheImage(String key, ImageInfo info) {
    if (imageCache == null) {
      this.imageCache = new ConcurrentHashMap<String, ImageInfo>();
    }
    this.imageCache.put(key, info);
  }
}
