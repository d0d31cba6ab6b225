package app.ads;

import android.content.Context;
import android.webkit.DownloadListener;

/**
 * 下载启动监听器
 * 
 */

public class DownloadStartListener implements DownloadListener {
	
	/**
	 * 上下文对象
	 * */
	private Context context;
	/**
	 * 开始下载对象
	 * */
	private Object target;

	/**
	 * 构造一个下载启动监听器对象
	 * 
	 * @param	context	上下文对象
	 * @param	target	开始下载对象
	 */
	public DownloadStartListener(Context context, Object target) {
		this.context=context;
		this.target = target;
	}
	
	/**
	 * 下载事件回调函数，将下载交给下载管理器处理
	 *
	 * @param	url	下载链接.
	 * @param	userAgent	浏览器用户终端.
	 * @param	contentDisposition	内容处置.
	 * @param	mimetype	资源的媒体类型.
	 * @param	contentLength	文件长度.
	 */
	@Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		if(target==null)return;
		Object adData=null;
		int index=-1;
        if(target instanceof AdSlot){
        	AdSlot ad=(AdSlot)target;
        	index=ad.position;
        	adData=ad;
        }else if(target instanceof MediaItem){
        	MediaItem ad=(MediaItem)target;
        	index=ad.getIndex();
        	adData=ad;
        }else{
        	return;
        }
        ApkDownloadManager adMgr=ApkDownloadManager.getInstance();
        adMgr.openOrDownload(url, adData, context, null, index); 
	}

}
