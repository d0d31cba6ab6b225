/*
 * Hosts one ad slot on screen. loadAds keeps the list entries whose adDescription equals the slot
 * key and, by each entry's imageUrl command and title, starts a primary view or a secondary
 * loader, counting them in pendingCount. Child views report back through the event aliases, which
 * call loadAd, and doRequestAd passes status codes to the AdResultListener while the hosting
 * Activity is alive. primaryView, secondaryView, adType and slotKey come from the base class and
 * are shared by all these methods; setAdType should come before loadAds because several branches
 * read adType.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvetra.AdViewData;
import com.talvetra.ImageInfo;
import com.vv.show.AdResultListener;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告视图类，负责显示广告
 * 
 *
 */
public class AdView extends AdBaseView2 {
	
	/**
	 * 广告请求回调接口
	 */
	private AdResultListener callback;

	/**
	 * 通过类型、ID查找一个随机的广告
	 * 
	 * @param	slotKey	广告槽ID
	 * @param	adInfoList	广告列表
	 */
	public AdRequestInfo pickRandomAd(String slotKey, AdInfoList adInfoList) {
		// Only SECONDARY or TERTIARY entries for this slot are candidates, one is chosen uniformly
		// at random, and null comes back when none match. Math.random() is below 1, so the index
		// stays under count: with 3 candidates and 0.7 drawn, 0.7*3=2.1 gives index 2.
		ArrayList<AdRequestInfo> resultSet=new ArrayList<AdRequestInfo>();
		AdRequestInfo lastResult=null;
		for (AdRequestInfo item: adInfoList.adInfos) {
			if ((item.title.compareTo(AdConstants2.SECONDARY) != 0) && (item.title.compareTo(AdConstants2.TERTIARY) != 0)) {
				continue;
			}
			if (item.adDescription.compareTo(slotKey) == 0) {
				resultSet.add(item);
			}
		}
		int count=resultSet.size();
		if(count==0)return null;			
		double rndVal=Math.random();
		rndVal=rndVal*count;
		int idx=(int)rndVal;
		lastResult=resultSet.get(idx);
		return lastResult;
	}	

	/**
	 * 构造一个广告对象
	 * 
	 * @param	context	上下文
	 */
	public AdView(Context context) {
		super(context);
		initLayout();
	}
	/**
	 * 视图分离时调用
	 * 
	 */
	@Override
	protected void release() {
		Logger.log("detach:"+slotKey);
		// For adType 5 the video is only paused. Types 1, 2 and 3 are shut down with 5000 and 0,
		// except a type 2 view when the "jump" value stored in AdManager is true; other types do
		// nothing.
		if(adType==5){
			if(primaryView!=null){
				primaryView.pauseVideo();
			}
		}else{
			boolean jumpAdvert=false;
			if(adType==2){
				Object obj=AdManager.getInstance().get(getContext(), "jump");
				if(obj!=null){
					jumpAdvert=(Boolean)obj;
				}
			}
			if(jumpAdvert==false){
				if(adType==2 || adType==1 || adType==3){
					shutdown(5000,0);
				}			
			}
		}
	}
	/**
	 * 请求广告视图
	 * 
	 * @param	context	上下文
	 * @param	slotKey	广告槽ID
	 * @param	adInfoList	广告列表
	 */
    public void loadAds(Context context,String slotKey,AdInfoList adInfoList) {
    	// Entries that are null or belong to another slot are dropped; if none remain, code 4004
    	// with flag 1 is reported and no loader is created.
    	this.slotKey =slotKey;
    	ArrayList<AdRequestInfo> list=new ArrayList<AdRequestInfo>();
    	for(AdRequestInfo info:adInfoList.adInfos){
    		if(info==null)continue;
    		if (info.adDescription.compareTo(slotKey) != 0) {
    			continue;
    		}
    		list.add(info);
    	}
		Logger.log("advert->size:" + list.size());
		if(list.size()==0){
			loadAd(4004,1,null);
			return;
		}
		if(imageCache==null){
			imageCache=new ConcurrentHashMap<>();
		}
        // Resets the pending counter, the view list and the recorded ad type so each call starts
        // counting from zero.
        pendingCount=0;
        adViews.clear();
        currentAdType="";
		for (AdRequestInfo advert : list) {
			if (advert == null)
				continue;
			String cmd = advert.imageUrl;
			String advertType = advert.title;
			// Each command pairs a PRIMARY view with a SECONDARY loader. A PRIMARY entry creates
			// its view and then leaves through the following continue, a SECONDARY entry creates
			// the loader, and any other title creates nothing; each creation adds one to
			// pendingCount.
			if(cmd.compareTo("kp")==0){
				if(advertType.compareTo(AdConstants2.PRIMARY) == 0){
					pendingCount++;
					primaryView=new ImageAdView(slotKey);
			        primaryView.loadAd(context, advert, this,this);
				}
				if(advertType.compareTo(AdConstants2.SECONDARY) != 0)continue;
				pendingCount++;
		        secondaryView=	new SplashAdView(slotKey,"com.qq.e.ads.splash.SplashAD",adType);
		        secondaryView.startRewardVideo(context, advert, this,this);
			}else if(cmd.compareTo("cp")==0){
				if(advertType.compareTo(AdConstants2.PRIMARY) == 0){
					pendingCount++;
					primaryView=new CenteredAdView(slotKey);
			        primaryView.loadAd(context, advert, this,this);
				}
				if(advertType.compareTo(AdConstants2.SECONDARY) != 0)continue;
				pendingCount++;
		        secondaryView=	new InterstitialAdLoader(slotKey,"com.qq.e.ads.interstitial2.UnifiedInterstitialAD",adType);
		        secondaryView.startRewardVideo(context, advert, this,this);
			}else if(cmd.compareTo("native")==0){
		        // A getAdType() of 41 selects the MarginAdView and NativeAdHolder pair, and any
		        // other value selects RadiusAdView and NativeAdLoader; both primary views also
		        // receive adParam.
		        if (getAdType()==41){
		        	if(advertType.compareTo(AdConstants2.PRIMARY) == 0){
		        		pendingCount++;
		        		primaryView=new MarginAdView(slotKey);
		        		primaryView.loadAdWithParam(context, advert,adParam, this,this);
		        	}
		        	if(advertType.compareTo(AdConstants2.SECONDARY) != 0)continue;
		        	pendingCount++;
			        secondaryView=	new NativeAdHolder(slotKey,"com.qq.e.ads.nativ.NativeExpressAD",adType);
			        secondaryView.startRewardVideo(context, advert, this,this);
		        }else{
		        	if(advertType.compareTo(AdConstants2.PRIMARY) == 0){
		        		pendingCount++;
		        		primaryView=new RadiusAdView(slotKey);
		        		primaryView.loadAdWithParam(context, advert,adParam, this,this);
		        	}
		        	if(advertType.compareTo(AdConstants2.SECONDARY) != 0)continue;
		        	pendingCount++;
			        secondaryView=	new NativeAdLoader(slotKey,"com.qq.e.ads.nativ.NativeUnifiedAD",adType);
			        secondaryView.startRewardVideo(context, advert, this,this);
		        }
			}else if(cmd.compareTo("video")==0){
				// Only adType 5 uses a primary view for video. For other types a PRIMARY entry is
				// skipped, and every other title, TERTIARY included, starts a RewardVideoAdapter.
				if(adType==5){
					if(advertType.compareTo(AdConstants2.PRIMARY) == 0){
						pendingCount++;
						primaryView=new BannerView(slotKey);
				        primaryView.loadAd(context, advert, this,this);
					}
					if(advertType.compareTo(AdConstants2.SECONDARY) != 0)continue;
					pendingCount++;
					secondaryView=new NativeVideoAd(slotKey, "com.qq.e.ads.nativ.NativeUnifiedAD", adType);
			        secondaryView.startRewardVideo(context, advert, this,this);
				}else{
					if(advertType.compareTo(AdConstants2.PRIMARY) == 0)continue;
					Log.i("req","rewardVideo->go");
					Log.i("req","rewardVideo->type->"+advertType);
					Log.i("req","rewardVideo->start->1");
					pendingCount++;
			        secondaryView=	new RewardVideoAdapter(slotKey,"com.qq.e.ads.rewardvideo.RewardVideoAD",adType);
			        secondaryView.startRewardVideo(context, advert, this,this);
				}
			}else if(cmd.compareTo("hf")==0){
				if(advertType.compareTo(AdConstants2.PRIMARY) == 0){
					pendingCount++;
					primaryView=new BitmapAdView(slotKey);
			        primaryView.loadAd(context, advert, this,this);
				}
				if(advertType.compareTo(AdConstants2.SECONDARY) != 0)continue;
				pendingCount++;
		        secondaryView=	new BannerAdLoader(slotKey,"com.qq.e.ads.banner2.UnifiedBannerView",adType);
		        secondaryView.startRewardVideo(context, advert, this,this);
			}
		}
		// Reached when no entry matched a known command and title, for example a list holding only
		// TERTIARY "kp" entries; the same 4004 code as for an empty list is sent.
		if(pendingCount==0){
			loadAd(4004,1,null);
		}
    }
    
	/**
	 * 传入被选择好的广告，直接显示广告
	 * 
	 * @param	context	上下文
	 * @param	slotKey	广告槽ID
	 * @param	adInfoList	广告列表
	 * @param	adData	广告数据
	 */
    public void loadSelectedAd(Context context,String slotKey,AdInfoList adInfoList,AdItem adData) {
    	this.slotKey =slotKey;
        try {
        	AdRequestInfo selAdvertById = null;
    		// Takes the first PRIMARY entry whose adDescription equals the slot key and shows the
    		// supplied adData through an ImageAdView without a new request. No match or any
    		// exception reports 4004 with flag 0, unlike loadAds, which uses flag 1.
    		for (AdRequestInfo advert : adInfoList.adInfos) {
    			if (advert.title.compareTo(AdConstants2.PRIMARY) != 0) {
    				continue;
    			}
    			if (advert.adDescription.compareTo(slotKey) == 0) {
    				selAdvertById = advert;
    				break;
    			}
    		}
    		Log.i("req","selAdvertById:"+selAdvertById);
    		if (selAdvertById == null) {
    			loadAd(4004, 0,null);
    			return;
    		}
    		primaryView=new ImageAdView(slotKey);
	        primaryView.showAd(context, selAdvertById,adData, this,1);
        } catch (Exception ex) {
        	loadAd(4004, 0,null);
        }
    }

	/**
	 * 广告视图焦点改变
	 * 
	 * @param	hasWindowFocus	广告视图是否有焦点
	 */
	@Override
	protected void onFocusChanged(boolean hasWindowFocus) {
		Log.i("req","focus:"+hasWindowFocus);
		// Focus drives playback only for adType 5: losing focus pauses the primary video and
		// regaining it resumes it.
		if(adType==5){
			if(primaryView!=null){
				if(hasWindowFocus==false){
					primaryView.pauseVideo();
				}else{
					primaryView.resumeVideo();
				}
			}
		}
		
  	}
	
	public void attachViews(View... views){
		// The primary view takes precedence; the secondary loader gets the views only when no
		// primary view exists.
		if(primaryView!=null){
			primaryView.reportImpression(views);
		}else if(secondaryView!=null){
			secondaryView.attachViews(views);
		}
	}
	/**
	 * 广告请求结果回调
	 * 
	 * @param	status	状态码，成功或者错误码
	 * @param	flag	回调标志
	 * @param	realData	真正的广告数据
	 * @param	message	回调消息
	 */
	@Override
	protected void doRequestAd(int status, int flag, AdViewData realData,String message) {
		Logger.log("ad->callback:" + status + "," + flag+","+callback);
		// Delivery needs a context that is an Activity which is not finishing, otherwise the
		// result is dropped. Any status of 4000 or more is final: the listener is detached and the
		// slot is released through AdManager2 whether or not it was delivered, so later events
		// reach nobody.
		if(callback!=null){
			Context context = this.getContext();
			if (context instanceof Activity) {
				Activity activity = (Activity) context;
				if((activity != null)&&!activity.isFinishing()){
					callback.completeHandle(status, flag, realData, message);
				}
			}
			if(status>=4000){
				callback=null;
				AdManager2.getInstance().releaseSlot(slotKey);
			}
		}
	}
	/**
	 * 初始化广告视图
	 * 
	 */
	@Override
	public void initLayout(){
		// Also called from the constructor; it replaces adData with a new wrapper and imageCache
		// with an empty map, so calling it again discards cached images.
		this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		this.closed = false;
		adData=new AdViewWrapper(this);
		imageCache=new ConcurrentHashMap<>();
	}	
	/**
	 * 暂停广告
	 * 
	 */
	public void onPause(){
		// Mirrors attachViews: a primary view is released, and only when there is none is the
		// secondary loader paused.
		if(primaryView!=null){
			primaryView.release();
		}else if(secondaryView!=null){
			secondaryView.onPause();
		}
	}
	/**
	 * 显示广告效果
	 * 
	 */
	public void showImpression(){
		// Destroys the view of the source recorded in currentAdType. Since loadAds sets it to
		// empty, nothing is destroyed until PRIMARY, SECONDARY or TERTIARY is stored there.
		Logger.log("showImpr:"+currentAdType);
		if(AdConstants2.PRIMARY.equals(currentAdType)){
			if(primaryView!=null){
				primaryView.destroy();
			}
		}else if(AdConstants2.SECONDARY.equals(currentAdType)){
			if(secondaryView!=null){
				secondaryView.destroy();
			}
		}else if(AdConstants2.TERTIARY.equals(currentAdType)){
			if(fallbackView!=null){
				fallbackView.destroy();				
			}
		}
	}
	
	/**
	 * 获取是否有焦点
	 * 
	 */
	@Override
	public boolean hasWindowFocus(){
		// Returns the focused field rather than asking the window.
		return focused;
	}
	/**
	 * 设置广告显示类型
	 * 
	 * @param	adType	广告显示类型
	 */
	public void setAdType(int adType){
		this.adType=adType;
		// Type 2 fills the parent in both directions; every other type keeps full width but wraps
		// its height.
		if(adType==2){
			this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		}else{
			this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * 设置广告显示回调
	 * 
	 * @param	listener	显示回调
	 */
	public void setCallback(AdResultListener listener) {
		callback = listener;
	}

	/**
	 * Events of the single ad views, handed to the listener like loadAd.
	 */
	public void notifyEvent(int status, int flag, AdViewData data) {
		// The four event methods are aliases that forward their arguments unchanged to loadAd.
		loadAd(status, flag, data);
	}

	public void onAdEvent(int status, int flag, AdViewData data) {
		loadAd(status, flag, data);
	}

	public void sendEvent(int status, int flag, AdViewData data) {
		loadAd(status, flag, data);
	}

	public void dispatchEvent(int status, int flag, AdViewData data) {
		loadAd(status, flag, data);
	}

	/**
	 * Material of a loaded ad, kept for custom rendering.
	 */
	public void addImageInfo(String key, ImageInfo info) {
		// A null key falls back to the slot key as text, which is "null" when no slot key has been
		// set.
		cacheImage(key != null ? key : String.valueOf(slotKey), info);
	}

	public void onAdLoaded(String key, ImageInfo info) {
		addImageInfo(key, info);
	}

	public void showImageInfo(String key, ImageInfo info) {
		addImageInfo(key, info);
	}

	public void pauseVideo() {
		// Only the primary view is paused here; a secondary loader is not affected.
		if (primaryView != null) {
			primaryView.pauseVideo();
		}
	}
}
