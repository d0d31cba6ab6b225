/*
 * Supplies the device user agent string, cached in a file so that WebSettings is queried only when
 * the cache reads back empty.
 */
package app.ads;

import android.content.Context;
import android.webkit.WebSettings;

public class UserAgentProvider {
	private static UserAgentProvider instance = null;

	private UserAgentProvider() {
	}

	public static UserAgentProvider getInstance() {
		// Double-checked creation; after resetInstance, the next call builds a new instance.
		if (instance == null) {
			synchronized (UserAgentProvider.class) {
				if (instance == null) {
					instance = new UserAgentProvider();
				}
			}
		}
		return instance;
	}

	public static void resetInstance() {
		instance = null;
	}

	public String getUserAgent(Context context) {
		try {
			String useragent = FileCacheUtils.readFromDir(context, "config", "common");
			if (useragent.length() == 0) {
				useragent = android.webkit.WebSettings.getDefaultUserAgent(context);
				FileCacheUtils.writeToDir(context, "config", useragent, "common");
			}
			return useragent;
		} catch (Exception e) {
			Logger.log(e.getMessage());
			return "";
		}
	}
}
