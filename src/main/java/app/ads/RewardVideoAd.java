package app.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 抽象模板类
 */
public abstract class RewardVideoAd extends TimedAd {
	/**
	 * 构造一个自定义的模板类
	 * 
	 * @param	productID	广告槽ID
	 * @param	sdkName	SDK完整的类名
	 * @param	adType	广告类型
	 */
	public RewardVideoAd(String productID, String sdkName, int adType) {
		super(productID, sdkName, adType);
		adSource = AdConstants2.SECONDARY;
	}

	/**
	 * 请求广告
	 * 
	 * @param	context	上下文对象
	 * @param	requestInfo	广告请求信息
	 * @param	viewWrapper	广告展示wrapper
	 * @param	listener	广告回调接口
	 */
	public void startRewardVideo(Context context,AdRequestInfo requestInfo, AdView viewWrapper,
			ViewCallback listener) {
		this.adListener = listener;
		Log.i("req","ggg:"+classExists);
		if (classExists) {
			Log.i("req","rewardVideo->start->2");
			this.container = viewWrapper;
			contextRef=new WeakReference<Context>(context);
			adInfo = requestInfo;
			loadAd(context, adInfo, adType, 1 ,"GDT" , 0, null);
		} else {
			Log.i("req","no->rewardVideo->code");
			if (adListener != null) {
				adListener.report(AdConstants2.SECONDARY);
			}
		}
	}

	/**
	 * 广告视图绑定
	 * 
	 * @param	views	广告绑定视图列表
	 */
	public void attachViews(View... views) {
		
	}
	
	/**
	 * 释放资源
	 */
	public abstract void release();
	
	/**
	 * 暂停广告
	 */
	public void onPause() {
		
	}
}
