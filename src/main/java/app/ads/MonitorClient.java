/*
 * Sends monitoring reports and fetches remote JSON on a shared background executor, handing
 * results to callbacks on the main thread through deliver. showMessage builds an unencoded query
 * string from stored app data, device id and the event code, and sends nothing until stored base
 * data has a non-zero show count. showDialog and showChoices fetch one or several URLs. Only URLs
 * containing the monitor path get cached common params appended and their results delivered.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/*
 * 监控客户端
 * 
 */
public class MonitorClient implements ReportSender {

	/**
	 * Volatile plus the second check under the class lock ensures a single instance that is
	 * visible to all threads once built.
	 */
	static volatile ReportSender instance;
	private MonitorClient(){}
	public static ReportSender getInstance() {
		if(instance == null) {
			synchronized (MonitorClient.class) {
				if(instance == null) {
					instance = new MonitorClient();
				}
			}
		}
		return instance;
	}
	
	/*
	 * 上报系统消息及异常
	 * 
	 * @param activity 上下文
	 * 
	 * @param stat_or_exception 异常类型
	 * 
	 * @param message 异常日志
	 */
	@Override
	public void showMessage(final Context activity,
			final int stat_or_exception,
			final String message, final String self_instruction, final int platform) {
		try {
			AdInfo2 base = (AdInfo2) AdManager.getInstance()
					.getValue(activity, "base");		
			int showTimes = base == null ? 0 : base.showTimes;
			// Nothing is sent when base data is missing or its show count is 0.
			if(showTimes == 0)return;
			// Flag is 0 for a non-empty message and 1 otherwise. Codes 104 and 105 force both flag
			// and notSpecial to 0, so code 104 with an empty message still sends flag 0.
			int flag = message != null && message.length() > 0 ? 0 : 1;		
			int notSpecial = 1;
			if (stat_or_exception == 104 || stat_or_exception == 105) {
				notSpecial = 0;
				flag = 0;
			}
			String appId = (String) AdManager.getInstance().getValue(
					activity,
					"appid");
			String titlePrefix = base != null ? base.title : "0";
			final String url = 
					AdConstants2.KEY_TITLE + "=" + titlePrefix + "&" +
					AdConstants2.KEY_APP_ID + "=" + appId + "&" +
					AdConstants2.KEY_IMEI + "=" + DeviceInfo.getImei(activity)+ "&" + 
					AdConstants2.KEY_TYPE + "=" + platform + "&" +
					AdConstants2.KEY_CODE + "=" + stat_or_exception + "&" +
					AdConstants2.KEY_NOT_SPECIAL + "=" + notSpecial + "&" + 
					AdConstants2.KEY_FLAG + "=" + flag + "&" +
					AdConstants2.KEY_MESSAGE + "=" + message + "&" +
					AdConstants2.KEY_EXTRA + "=" + self_instruction;
			
			// The network call runs on the executor; an exception while building the report is
			// only logged.
			AdRequestManager.getInstance().getExecutor().submit(new Runnable() {
				@Override
				public void run() {
					HttpClient.getInstance().getJson(activity, url, platform);
				}
			});
		} catch (final Exception e) {
			Logger.log(e.getMessage());
		}
	}

	@Override
	public void showDialog(final Context context, final String url,
			final String params, final int callTimeout,  final Callback callback) {
		if (url == null) {
			deliver(new JSONObject(), callback);
		} else {
			AdRequestManager.getInstance().getExecutor().submit(new Runnable() {
				@Override
				public void run() {
					boolean special = url
							.indexOf("zgapi-outservice2/smonitor") != -1;
					String newUrl = special ? url
							+ "&params="
							+ FileCacheUtils.readFromDir(context,
									"params",
									"common") : url;
					JSONObject info = HttpClient.getInstance().getJsonPlain(
							context,newUrl, params, callTimeout);
					// Results from URLs without the monitor path are fetched but never delivered,
					// so their callback is not called.
					if (url.indexOf("zgapi-outservice2/smonitor") != -1) {
						if (callback != null) {
							deliver(info, callback);
						}
					}
				}
			});
		}
	}
	
	@Override
	public void showChoices(final Context context, final String[] urls, final int callTimeout,
			final String params, final int callType, final Callback callback) {		
		if(urls == null) {
			deliver(new JSONObject(), callback);
			showMessage(context, callTimeout, "url is null", params, callType);
		} else {
			// Each URL is handled on its own. A null entry delivers an empty result and reports
			// it, while the others are fetched in separate executor tasks, so one callback may
			// fire several times.
			for(int j = 0; j<urls.length; j++) {
				final String url = urls[j];
				if(url == null) {
					deliver(new JSONObject(), callback);
					showMessage(context, callTimeout, "url is null", params, callType);
				} else {
					AdRequestManager.getInstance().getExecutor().submit(new Runnable() {
						@Override
						public void run() {
							boolean special = url
									.indexOf("zgapi-outservice2/smonitor") != -1;
							String newUrl = special ? url
									+ "&params="
									+ FileCacheUtils.readFromDir(context,
											"params",
											"common") : url;
							JSONObject info = HttpClient.getInstance().getJsonPlain(
									context,newUrl, params, callType);
							if (special) {
								if (callback != null) {
									deliver(info, callback);
								}
							}
						}
					});
				}	
			}
		}
	}
	
	/**
	 * Calls the callback directly when already on the main thread, otherwise posts it to the main
	 * looper; a null callback is ignored either way.
	 */
	public void deliver(final Object info, final Callback callback) {
		if (AdRequestManager.getInstance().isMainThread()) {
			if (callback != null)
				callback.onResult(info);
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (callback != null)
						callback.onResult(info);
				}
			});
		}
	}
}
