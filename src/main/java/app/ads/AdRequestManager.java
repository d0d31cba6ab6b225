/*
 * Builds the query strings and JSON bodies sent with ad requests, parses the ad responses that
 * come back, and places ad containers in the view hierarchy. The class is a lazily created
 * singleton, and most of its state lives in AdManager's key-value store. saveBaseConfig,
 * saveConfigAndAds and updateFromResponse write the "base", "adinfo" and related entries.
 * buildRequestUrl and buildPostBody read "base", and all four builders read "device".
 * parseAdResponse and refreshAdInfo differ mainly in the top-level res value they accept (1 versus
 * 0); both call updateFromResponse before decoding the first ad from kpdata, and each of their
 * exits reports an outcome code through ReportManager. init should run before getCachePath is
 * used, since it sets the cache path and attaches activity tracking.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The instance itself holds only a thread pool and the cache directory path; request configuration
 * and device data are kept in AdManager's store.
 */
public class AdRequestManager {
    
    /**
     * volatile is what makes the double-checked locking in getInstance work: another thread cannot
     * see a non-null reference to an object that is not fully constructed.
     */
    private static volatile AdRequestManager instance;
    /**
     * Stays null until init runs.
     */
    private String cachePath;
    
    /**
     * Created eagerly with four threads; getExecutor replaces it if it has been shut down.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(4);
    
    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private AdRequestManager() {}
    
    // 全局单例访问点
    public static AdRequestManager getInstance() {
        // The outer check avoids taking the lock once the instance exists. The inner check stops
        // two threads that both saw null from each creating their own instance.
        if (instance == null) {
            synchronized (AdRequestManager.class) {
                if (instance == null) {
                    instance = new AdRequestManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * Copies the display, link, tracking and media fields of an AdItem into a new AdRecord and
     * adds the caller's position. appName is written into name, label and alias alike.
     */
    public AdRecord buildRecord(AdItem ad, int position) {
        AdRecord record = new AdRecord();
        record.title = ad.title;
        record.adId = ad.adId;
        record.desc = ad.desc;
        record.name = ad.appName;
        record.label = ad.appName;
        record.alias = ad.appName;
        record.appIcon = ad.appIcon;
        record.deeplinkSuccess = ad.deeplinkSuccess;
        record.deeplinkFail = ad.deeplinkFail;
        record.format = ad.format;

        // closeAction is assigned only when the ad has one, so AdRecord's own default is kept
        // otherwise. findCloseAction is called twice here.
        if (ad.findCloseAction() != null) {
            record.closeAction = ad.findCloseAction();
        }
        
        record.cacheDir = ad.getCacheDir();
        record.imageUrls = ad.imageUrls;
        record.iconUrls = ad.iconUrls;
        record.videoUrls = ad.videoUrls;
        record.coverUrls = ad.coverUrls;
        record.clickUrls = ad.clickUrls;
        record.deeplinkUrls = ad.deeplinkUrls;
        record.trackUrl = ad.getTrackUrl();
        record.video = ad.video;
        record.adMark = ad.adMark;
        record.adUrl = ad.adUrl;
        record.cacheName = ad.cacheName;
        record.position = position;
        record.state = ad.state;
        
        return record;
    }

    // 解析广告响应（res 为 1 时有效），并上报结果
    public AdItem parseAdResponse(Context ctx, Object data, int reqPos) {
        try {
            // Accepts either a JSONObject or a WeakReference to one; anything else, or a cleared
            // reference, gives null and a 101 report.
            JSONObject response = extractJson(data);
            
            if (response == null) {
                ReportManager.getInstance().report(ctx, 101, "", "0", reqPos);
                return null;
            }

            // A missing or JSON-null res becomes -1, so it fails the check below. optInt yields 0
            // for a non-numeric value, which is also rejected.
            int status = response.isNull("res") ? -1 : response.optInt("res");
            if (status != 1) {
                // Outcome codes used here are 101 for a bad top-level response, 103 for a missing
                // or unusable kpdata, and 0 for success. The second argument carries the status or
                // the exception message, and the third carries the ad's cache name or "0".
                ReportManager.getInstance().report(ctx, 101, "" + status, "0", reqPos);
                return null;
            }

            // Runs before the kpdata checks, so any config or ad list under "data" is saved even
            // when no ad is returned.
            updateFromResponse(ctx, response);
            
            if (response.isNull("kpdata")) {
                ReportManager.getInstance().report(ctx, 103, "" + status, "0", reqPos);
                return null;
            }
            
            // getJSONObject throws if kpdata is not an object; the catch below turns that into a
            // 101 report.
            JSONObject kpData = response.getJSONObject("kpdata");
            int subStatus = kpData.isNull("res") ? -1 : kpData.optInt("res");
            // The inner res must be 0, unlike the outer 1. The 103 report sends the outer status,
            // not subStatus.
            if (subStatus != 0) {
                ReportManager.getInstance().report(ctx, 103, "" + status, "0", reqPos);
                return null;
            }
            
            String encoded = kpData.getString("data");
            // When decode returns an empty string, the raw field is parsed as JSON instead. A null
            // result would throw here and end in the 101 catch.
            String decoded = ResponseDecoder.decode(encoded);
            if (decoded.length() == 0) {
                decoded = encoded;
            }
            
            // Unescapes slashes before parsing, so "a\/b" becomes "a/b".
            String json = decoded.replace("\\/", "/");
            JSONObject adObj = new JSONObject(json);
            AdItem[] ads = AdItem.parseList(adObj);
            
            // Only the first parsed ad is returned. A null or empty cache name is reported as "0".
            if (ads != null && ads.length > 0) {
                AdItem ad = ads[0];
                String cacheName = ad.cacheName;
                if (cacheName == null || (cacheName != null && cacheName.length() == 0)) 
                    cacheName = "0";
                    
                ReportManager.getInstance().report(ctx, 0, "" + status, cacheName, reqPos);
                return ad;
            }
            
            ReportManager.getInstance().report(ctx, 103, "" + status, "0", reqPos);
            return null;
        } catch (Exception e) {
            ReportManager.getInstance().report(ctx, 101, e.getMessage(), "0", reqPos);
            return null;
        }
    }

    // 类型 41 和 5 不挂载到界面；未指定父布局时挂到 Activity 的 DecorView
    public AdView attachAdView(Context ctx, ViewGroup parent, int adType) {
        // A container is always created and returned. Types 41 and 5 come back without being
        // attached to any parent.
        AdView container = new AdView(ctx);
        container.setAdType(adType);
        if (adType != 41 && adType != 5) {
            if (parent == null) {
                Log.i("req", "cp->" + ctx);
                // With no parent and a context that is not an Activity there is no window to
                // attach to, so the container is returned detached.
                if (!(ctx instanceof Activity)) return container;
                
                Activity activity = (Activity) ctx;
                // The DecorView becomes the parent, and its layout params are set to the full
                // display size in pixels. The "system" tag marks a container placed this way, and
                // "define" marks one placed in a caller's layout.
                parent = (ViewGroup) activity.getWindow().getDecorView();
                DisplayMetrics dm = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.width = dm.widthPixels;
                lp.height = dm.heightPixels;
                parent.setLayoutParams(lp);
                container.setTag("system");
            } else {
                container.setTag("define");
                // The loop bound is taken once before any removal. Any AdView child that the loop
                // reaches is removed before the new container is added.
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    if (child != null && child instanceof AdView) {
                        parent.removeView(child);
                    }
                }
            }
            parent.addView(container);
        }
        
        return container;
    }

    /**
     * Builds the query string for the main ad request. The app name comes first; everything after
     * it is built inside one try, so an exception reports code 100 and the string built so far is
     * still returned. Spaces are turned into %20 at the end. The device-and-screen block is
     * appended only when reqId is non-empty.
     */
    public String buildRequestUrl(Context ctx, String openId, String reqId, int reqPos) {
        StringBuffer sb = new StringBuffer();
        
        Object deviceObj = AdManager.getInstance().get(ctx, "device");
        DeviceInfo device = (deviceObj == null) ? new DeviceInfo() : (DeviceInfo) deviceObj;

        try {
            String appName = DeviceUtils.getAppName(ctx);
            // The app name is the only value that is URL-encoded. If the encoding is unsupported,
            // the key is sent with an empty value.
            String encodedName = URLEncoder.encode(appName, "UTF-8");
            sb.append(AdConstants.appNameKey + "=" + encodedName);
        } catch (UnsupportedEncodingException e) {
            sb.append(AdConstants.appNameKey + "=");
        }

        try {
            Object baseObj = AdManager.getInstance().get(ctx, "base");
            // A missing "base" entry leaves baseResult null. The app id then falls back to
            // AdConstants.defaultAppId, params becomes empty, and timestamp is omitted.
            AdResult baseResult = (baseObj != null) ? (AdResult) baseObj : null;
            AdLog.log("base:" + baseResult);
            
            String baseKey = ParamKeys.decode("");
            String sdkKey = ParamKeys.decode("");
            String typeKey = ParamKeys.decode("");
            String verKey = ParamKeys.decode("");
            String lngKey = ParamKeys.decode("");
            String latKey = ParamKeys.decode("");
            String imeiKey = ParamKeys.decode("");
            String subKey = ParamKeys.decode("");
            String netKey = ParamKeys.decode("");
            String modelKey = ParamKeys.decode("");
            String osKey = ParamKeys.decode("");
            String macKey = ParamKeys.decode("");

            sb.append("&" + AdConstants.packageKey + "=" + ctx.getPackageName());
            sb.append("&" + AdConstants.versionKey + "=" + DeviceUtils.getVersionName(ctx));
            
            if (baseResult == null) {
                sb.append("&" + baseKey + "=" + AdConstants.defaultAppId);
            } else {
                String appId = baseResult.appId;
                if (appId != null) {
                    sb.append("&" + baseKey + "=" + appId);
                } else {
                    sb.append("&" + baseKey + "=" + AdConstants.defaultAppId);
                }
            }
            
            // Here openId travels under sdkKey. In buildSdkUrl the same argument name is sent as
            // kpadunit.
            sb.append("&thirdid=3");
            sb.append("&" + sdkKey + "=" + openId);
            
            // The IMEI is read fresh on each call. Model, OS version and MAC are fetched only when
            // the stored value is empty, so after the put below they are reused. length() is
            // called on these fields, so they must be non-null.
            device.imei = DeviceUtils.getImei(ctx);
            sb.append("&" + imeiKey + "=" + device.imei);
            sb.append("&" + subKey + "=" + DeviceUtils.getSubscriberId(ctx));
            sb.append("&" + netKey + "=" + DeviceUtils.getNetworkType(ctx));
            
            if (device.model.length() == 0) {
                device.model = DeviceUtils.getModel();
            }
            sb.append("&" + modelKey + "=" + device.model);
            
            if (device.osVersion.length() == 0) {
                device.osVersion = DeviceUtils.getOsVersion();
            }
            sb.append("&" + osKey + "=" + device.osVersion);
            
            if (device.mac.length() == 0) {
                device.mac = DeviceUtils.getMacAddress();
            }
            sb.append("&" + macKey + "=" + device.mac);
            sb.append("&os=Android");
            
            // Stores the filled-in device object so later builders can reuse it.
            AdManager.getInstance().put(ctx, "device", device);

            // The type value is 9 when SdkDetector can load the class checked by hasInMobiSdk, and
            // 1 otherwise.
            int respType = hasInMobiSdk() ? 9 : 1;
            sb.append("&altert=-1");
            sb.append("&" + typeKey + "=" + respType);
            
            // The ua value is read from FileCacheUtils and is not URL-encoded; only its spaces are
            // escaped by the final replace.
            String ua = FileCacheUtils.getString(ctx, "config", "common");
            sb.append("&ua=" + ua);
            sb.append("&" + verKey + "=" + "4.6.4");

            LocationInfo loc = DeviceUtils.getLocation(ctx);
            sb.append("&" + lngKey + "=" + loc.getLongitude());
            sb.append("&" + latKey + "=" + loc.getLatitude());

            String params = "";
            if (baseResult != null) {
                String p = baseResult.params;
                if (p != null) params = p;
            }
            sb.append("&params=" + params);

            if (baseResult != null) {
                sb.append("&timestamp=" + baseResult.timestamp);
            }

            // A null reqId throws here and is handled by the catch as a 100 report. An empty reqId
            // simply leaves out this block.
            if (reqId.length() > 0) {
                sb.append("&reqt=0");
                sb.append("&postcnt=1");
                sb.append("&devicetype=0");
                sb.append("&deviceid=" + DeviceUtils.getDeviceId(ctx));
                sb.append("&post=" + reqPos);
                sb.append("&carrier=" + DeviceUtils.getCarrier(ctx));
                sb.append("&mc=" + DeviceUtils.getMcc(ctx));
                
                DisplayMetrics dm = DeviceUtils.getDisplayMetrics(ctx);
                sb.append("&density=" + dm.density);
                sb.append("&dvw=" + dm.widthPixels);
                sb.append("&dvh=" + dm.heightPixels);
                
                String orientation = "&orientation=";
                // Landscape sends 1. Portrait and any other orientation send 0.
                if (DeviceUtils.getOrientation(ctx) == Configuration.ORIENTATION_LANDSCAPE) {
                    orientation += "1";
                } else {
                    DeviceUtils.getOrientation(ctx);
                    orientation += "0";
                }
                sb.append(orientation);
                
                sb.append("&ip=1.1.1.1");
                sb.append("");
                sb.append("&kpadunit=" + reqId);
            }
        } catch (Exception e) {
            // The position argument is fixed at 1 here instead of reqPos.
            ReportManager.getInstance().report(ctx, 100, e.getMessage(), "0", 1);
        }
        
        String url = sb.toString();
        // Only spaces are escaped. Other reserved characters in unencoded values pass through
        // unchanged.
        url = url.replace(" ", "%20");
        return url;
    }

    /**
     * Builds the query string for an SDK-type request. A null or empty appId returns "" after a
     * 113 report, and a null or empty openId returns "" after a 102 report. reqType is used only
     * in those reports, while reqPos is sent as post. Nothing here is inside a try, so exceptions
     * from the helpers reach the caller.
     */
    public String buildSdkUrl(Context ctx, String appId, String openId, int reqPos, int reqType, int viewIndex, String timestamp) {
        StringBuffer sb = new StringBuffer();
        
        if (appId == null || appId.length() == 0) {
            ReportManager.getInstance().report(ctx, 113, "", "0", reqType);
            return "";
        }
        
        if (openId == null || openId.length() == 0) {
            ReportManager.getInstance().report(ctx, 102, "", "0", reqType);
            return "";
        }
        
        sb.append("sdkid=" + appId);
        
        try {
            String appName = DeviceUtils.getAppName(ctx);
            String encodedName = URLEncoder.encode(appName, "UTF-8");
            sb.append("&appname=" + encodedName);
        } catch (UnsupportedEncodingException e) {
            sb.append("&appname=");
        }

        String sex = FileCacheUtils.getString(ctx, "sex", "common");
        // A sex value that is missing or empty is sent as "0".
        if (sex == null || sex.length() == 0) sex = "0";
        sb.append("&sex=" + sex);
        
        sb.append("&version=" + DeviceUtils.getVersionName(ctx));
        sb.append("&reqt=0");
        sb.append("&postcnt=1");
        sb.append("&devicetype=0");
        sb.append("&deviceid=" + DeviceUtils.getDeviceId(ctx));
        sb.append("&post=" + reqPos);

        String sdkKey = ParamKeys.decode("");
        String imeiKey = ParamKeys.decode("");
        String subKey = ParamKeys.decode("");
        String netKey = ParamKeys.decode("");
        String modelKey = ParamKeys.decode("");
        String osKey = ParamKeys.decode("");
        String macKey = ParamKeys.decode("");
        
        sb.append("&" + sdkKey);
        sb.append("&" + ParamKeys.decode("") + "=4.6.4");

        Object deviceObj = AdManager.getInstance().get(ctx, "device");
        // The device object is filled in, but unlike buildRequestUrl this method never puts it
        // back into AdManager.
        DeviceInfo device = (deviceObj == null) ? new DeviceInfo() : (DeviceInfo) deviceObj;
        
        device.imei = DeviceUtils.getImei(ctx);
        sb.append("&" + imeiKey + "=" + device.imei);
        
        String oaid = FileCacheUtils.getString(ctx, "oaid", "common");
        // oaid is appended only when a non-empty value is cached.
        if (oaid != null && oaid.length() > 0) {
            sb.append("&oaid=" + oaid);
        }
        
        sb.append("&" + subKey + "=" + DeviceUtils.getSubscriberId(ctx));
        sb.append("&pkgname=" + ctx.getPackageName());
        sb.append("&" + netKey + "=" + DeviceUtils.getNetworkType(ctx));
        
        if (device.model.length() == 0) {
            device.model = DeviceUtils.getModel();
        }
        sb.append("&" + modelKey + "=" + device.model);
        
        if (device.osVersion.length() == 0) {
            device.osVersion = DeviceUtils.getOsVersion();
        }
        sb.append("&" + osKey + "=" + device.osVersion);
        
        if (device.mac.length() == 0) {
            device.mac = DeviceUtils.getMacAddress();
        }
        sb.append("&" + macKey + "=" + device.mac);
        
        sb.append("&carrier=" + DeviceUtils.getCarrier(ctx));
        sb.append("&kpadunit=" + openId);
        sb.append("&mc=" + DeviceUtils.getMcc(ctx));

        String ua = FileCacheUtils.getString(ctx, "config", "common");
        sb.append("&ua=" + ua);

        LocationInfo loc = DeviceUtils.getLocation(ctx);
        // Coordinates use the literal names lat and lng here, whereas buildRequestUrl uses decoded
        // key names.
        sb.append("&lat=" + loc.getLatitude());
        sb.append("&lng=" + loc.getLongitude());

        DisplayMetrics dm = DeviceUtils.getDisplayMetrics(ctx);
        sb.append("&density=" + dm.density);
        sb.append("&dvw=" + dm.widthPixels);
        sb.append("&dvh=" + dm.heightPixels);

        String orientation = "&orientation=";
        if (DeviceUtils.getOrientation(ctx) == Configuration.ORIENTATION_LANDSCAPE) {
            orientation += "1";
        } else {
            DeviceUtils.getOrientation(ctx);
            orientation += "0";
        }
        sb.append(orientation);
        
        sb.append("&ip=1.1.1.1");
        sb.append("");

        // viewIndex is sent only when positive. Zero or negative values leave the parameter out.
        if (viewIndex > 0) {
            sb.append("&viewIndex=" + viewIndex);
        }

        sb.append("&timestamp=" + timestamp);
        // params comes from the local file cache, not from the stored base config as in
        // buildRequestUrl.
        String localParams = FileCacheUtils.getString(ctx, "params", "common");
        sb.append("&params=" + localParams);
        
        return sb.toString();
    }

    /**
     * Same shape and early returns as buildSdkUrl, with different parameter names: appid, appn,
     * appv, adunitid and lon. It sends reqId as adunitid, adds sdkType, and has no ua or oaid
     * parameters.
     */
    public String buildAppUrl(Context ctx, String appId, String reqId, int reqPos, int reqType, String sdkType, String timestamp) {
        StringBuffer sb = new StringBuffer();
        
        if (appId == null || appId.length() == 0) {
            ReportManager.getInstance().report(ctx, 113, "", "0", reqType);
            return "";
        }
        
        if (reqId == null || reqId.length() == 0) {
            ReportManager.getInstance().report(ctx, 102, "", "0", reqType);
            return "";
        }
        
        sb.append("appid=" + appId);
        
        try {
            String appName = DeviceUtils.getAppName(ctx);
            String encodedName = URLEncoder.encode(appName, "UTF-8");
            sb.append("&appn=" + encodedName);
        } catch (UnsupportedEncodingException e) {
            sb.append("&appn=");
        }
        
        sb.append("&appv=" + DeviceUtils.getVersionName(ctx));
        sb.append("&reqt=0");
        sb.append("&postcnt=1");
        sb.append("&devicetype=0");
        sb.append("&deviceid=" + DeviceUtils.getDeviceId(ctx));
        sb.append("&post=" + reqPos);

        String sdkKey = ParamKeys.decode("");
        String imeiKey = ParamKeys.decode("");
        String subKey = ParamKeys.decode("");
        String netKey = ParamKeys.decode("");
        String modelKey = ParamKeys.decode("");
        String osKey = ParamKeys.decode("");
        String macKey = ParamKeys.decode("");
        
        sb.append("&" + sdkKey);
        sb.append("&" + ParamKeys.decode("") + "=4.6.4");

        Object deviceObj = AdManager.getInstance().get(ctx, "device");
        DeviceInfo device = (deviceObj == null) ? new DeviceInfo() : (DeviceInfo) deviceObj;
        
        device.imei = DeviceUtils.getImei(ctx);
        sb.append("&" + imeiKey + "=" + device.imei);
        sb.append("&" + subKey + "=" + DeviceUtils.getSubscriberId(ctx));
        sb.append("&pkgname=" + ctx.getPackageName());
        sb.append("&" + netKey + "=" + DeviceUtils.getNetworkType(ctx));
        
        if (device.model.length() == 0) {
            device.model = DeviceUtils.getModel();
        }
        sb.append("&" + modelKey + "=" + device.model);
        
        if (device.osVersion.length() == 0) {
            device.osVersion = DeviceUtils.getOsVersion();
        }
        sb.append("&" + osKey + "=" + device.osVersion);
        
        if (device.mac.length() == 0) {
            device.mac = DeviceUtils.getMacAddress();
        }
        sb.append("&" + macKey + "=" + device.mac);
        
        sb.append("&carrier=" + DeviceUtils.getCarrier(ctx));
        sb.append("&adunitid=" + reqId);
        sb.append("&mc=" + DeviceUtils.getMcc(ctx));

        LocationInfo loc = DeviceUtils.getLocation(ctx);
        sb.append("&lat=" + loc.getLatitude());
        sb.append("&lon=" + loc.getLongitude());

        DisplayMetrics dm = DeviceUtils.getDisplayMetrics(ctx);
        sb.append("&density=" + dm.density);
        sb.append("&dvw=" + dm.widthPixels);
        sb.append("&dvh=" + dm.heightPixels);

        String orientation = "&orientation=";
        if (DeviceUtils.getOrientation(ctx) == Configuration.ORIENTATION_LANDSCAPE) {
            orientation += "1";
        } else {
            DeviceUtils.getOrientation(ctx);
            orientation += "0";
        }
        sb.append(orientation);
        
        sb.append("&ip=1.1.1.1");
        sb.append("&sdkType=" + sdkType);
        sb.append("&timestamp=" + timestamp);
        sb.append("");

        String localParams = FileCacheUtils.getString(ctx, "params", "common");
        sb.append("&params=" + localParams);
        
        return sb.toString();
    }

    /**
     * Builds the JSON body for a post request. target goes under "openid" and postType under
     * "sex". Only JSONException is caught, and in that case the partly filled object is returned.
     * The stored "base" value is cast without a type check, so a ClassCastException would reach
     * the caller.
     */
    public JSONObject buildPostBody(Context ctx, String target, int postType) {
        String appIdKey = ParamKeys.decode("");
        String baseKey = ParamKeys.decode("");
        String lngKey = ParamKeys.decode("");
        String latKey = ParamKeys.decode("");
        String imeiKey = ParamKeys.decode("");
        String subKey = ParamKeys.decode("");
        String netKey = ParamKeys.decode("");
        String modelKey = ParamKeys.decode("");
        String osKey = ParamKeys.decode("");
        String macKey = ParamKeys.decode("");

        JSONObject json = new JSONObject();
        try {
            json.put("openid", target);
            json.put("sex", postType);

            Object baseObj = AdManager.getInstance().get(ctx, "base");
            AdResult baseResult = (AdResult) baseObj;
            // The default app id is kept when base is absent or its appId is null.
            String appId = AdConstants.defaultAppId;
            if (baseResult != null) {
                String p = baseResult.appId;
                if (p != null) appId = p;
            }
            json.put(appIdKey, appId);

            LocationInfo loc = DeviceUtils.getLocation(ctx);
            json.put(lngKey, loc.getLongitude());
            json.put(latKey, loc.getLatitude());

            // 设备信息有补全时才写回缓存
            boolean needsUpdate = false;
            Object deviceObj = AdManager.getInstance().get(ctx, "device");
            DeviceInfo device = (deviceObj == null) ? new DeviceInfo() : (DeviceInfo) deviceObj;
            
            device.imei = DeviceUtils.getImei(ctx);
            json.put(imeiKey, device.imei);
            json.put(subKey, DeviceUtils.getSubscriberId(ctx));
            json.put(netKey, DeviceUtils.getNetworkType(ctx));
            
            if (device.model.length() == 0) {
                device.model = DeviceUtils.getModel();
                needsUpdate = true;
            }
            json.put(modelKey, device.model);
            
            if (device.osVersion.length() == 0) {
                device.osVersion = DeviceUtils.getOsVersion();
                needsUpdate = true;
            }
            json.put(osKey, device.osVersion);
            
            if (device.mac.length() == 0) {
                device.mac = DeviceUtils.getMacAddress();
                needsUpdate = true;
            }
            json.put(macKey, device.mac);
            json.put("os", "Android");
            
            if (needsUpdate) {
                // The store is written only when at least one of model, OS version or MAC had to
                // be fetched. An IMEI refresh alone does not trigger a write.
                AdManager.getInstance().put(ctx, "device", device);
            }
            json.put(baseKey, "4.6.4");
            json.put(AdConstants.packageKey, ctx.getPackageName());
            json.put(AdConstants.versionKey, DeviceUtils.getVersionName(ctx));
        } catch (JSONException e) {
        }
        return json;
    }

    // 取出 JSONObject，支持直接传入或包在 WeakReference 中
    public JSONObject extractJson(Object data) {
        if (data != null && data instanceof WeakReference) {
            // A cleared reference, or one that holds something other than a JSONObject, falls
            // through to return null.
            Object obj = ((WeakReference) data).get();
            if (obj != null && obj instanceof JSONObject) {
                return (JSONObject) obj;
            }
        } else if (data != null && data instanceof JSONObject) {
            return (JSONObject) data;
        }
        return null;
    }
    
    public void release() {
    }
    
    public void init(Context context) {
        // The application context is used so the cache path and holder do not depend on an
        // Activity's lifetime.
        Context appContext = context.getApplicationContext();
        cachePath = appContext.getCacheDir().getAbsolutePath();
        
        // 初始化 Application 级桥接和 Activity 追踪
        ApplicationHolder.getInstance().init(appContext);
        // ApplicationHolder.init runs outside the try, so its exceptions propagate. Failures in
        // activity tracking are only logged.
        try {
            Application app = null;
            // Only Activity and Application contexts lead to an attach; other context types skip
            // activity tracking.
            if (context instanceof Activity) {
                app = ((Activity) context).getApplication();
            } else if (context instanceof Application) {
                app = (Application) context;
            }
            if (app != null) {
                ActivityStack.getInstance().attach(app);
                if (context instanceof Activity) {
                    // An Activity passed to init is recorded as the current one right away, since
                    // it may already be on screen before tracking starts.
                    ActivityStack.getInstance().setCurrentActivity((Activity) context);
                }
            }
        } catch (Exception e) {
            AdLog.log(e.getMessage());
        }
    }
    
    // 每个平台只处理第一条匹配的条目
    public void showAdsByType(Context ctx, AdList adList) {
        boolean shownSplash = false;
        boolean shownInterstitial = false;
        
        // compareTo(...) == 0 tests string equality. The flag for a platform is set even when its
        // SDK class is absent, so later entries for that platform are skipped in either case.
        for (AdRequestInfo entry : adList.entries) {
            if (entry == null || entry.platform == null)
                continue;
                
            if (entry.platform.compareTo(AdConstants.tencentPlatform) == 0 && !shownSplash) {
                if (getInstance().hasTencentSdk()) {
                    SplashLoader.init(ctx, entry.appId);
                }
                shownSplash = true;
            } else if (entry.platform.compareTo(AdConstants.bytedancePlatform) == 0 && !shownInterstitial) {
                if (getInstance().hasBytedanceSdk()) {
                    InterstitialLoader.init(ctx, entry.appId);
                }
                shownInterstitial = true;
            }
        }
    }
    
    /**
     * result.base must be non-null, because saveBaseConfig and the lines below dereference it.
     * innerDelay is stored multiplied by 1000, so 3 becomes 3000. showAdsByType runs before
     * "adinfo" and "orderList" are stored.
     */
    public void saveConfigAndAds(Context ctx, AdParseResult result) {
        saveBaseConfig(ctx, result);
        AdResult baseResult = result.base;
        
        AdManager.getInstance().put(ctx, "innerDelay", Integer.valueOf(baseResult.innerDelay * 1000));
        AdManager.getInstance().put(ctx, "innerOpen", Integer.valueOf(baseResult.innerOpen));
        AdManager.getInstance().put(ctx, "innerClear", Integer.valueOf(baseResult.innerClear));
        AdManager.getInstance().put(ctx, "innerRedCount", Integer.valueOf(baseResult.innerRedCount));
        
        AdList adList = result.adList;
        showAdsByType(ctx, adList);
        
        AdManager.getInstance().put(ctx, "adinfo", adList);
        AdManager.getInstance().put(ctx, "orderList", result.orderList);
    }
    
    /**
     * Does nothing when "data" is missing or JSON-null. Otherwise ConfigParser reads the whole
     * response, and base and the ad list are each saved only if present. Unlike saveConfigAndAds,
     * it stores no inner* values or order list and does not call showAdsByType.
     */
    public void updateFromResponse(Context ctx, JSONObject response) {
        if (response.isNull("data"))
            return;

        AdParseResult result = new ConfigParser().parse(ctx, response);
        
        if (result.base != null) {
            AdLog.log("up-base");
            saveBaseConfig(ctx, result);
        }
        if (result.adList != null) {
            AdLog.log("up-ad");
            AdManager.getInstance().put(ctx, "adinfo", result.adList);
        }
    }
    
    // 解析刷新响应（res 为 0 时有效），并上报结果
    public AdItem refreshAdInfo(Context ctx, Object data, int reqPos) {
        try {
            // Follows the same steps and report codes as parseAdResponse, except that the
            // top-level res must be 0 and the decoded JSON is logged.
            JSONObject response = extractJson(data);
            if (response == null) {
                ReportManager.getInstance().report(ctx, 101, "", "0", reqPos);
                return null;
            }

            int status = response.isNull("res") ? -1 : response.optInt("res");
            if (status != 0) {
                ReportManager.getInstance().report(ctx, 101, "" + status, "0", reqPos);
                return null;
            }

            updateFromResponse(ctx, response);
            
            if (response.isNull("kpdata")) {
                ReportManager.getInstance().report(ctx, 103, "" + status, "0", reqPos);
                return null;
            }
            
            JSONObject kpData = response.getJSONObject("kpdata");
            int subStatus = kpData.isNull("res") ? -1 : kpData.optInt("res");
            // As in parseAdResponse, the inner res must be 0, and the 103 report carries the outer
            // status.
            if (subStatus != 0) {
                ReportManager.getInstance().report(ctx, 103, "" + status, "0", reqPos);
                return null;
            }
            
            String encoded = kpData.getString("data");
            String decoded = ResponseDecoder.decode(encoded);
            if (decoded.length() == 0) {
                decoded = encoded;
            }
            
            String json = decoded.replace("\\/", "/");
            AdLog.log("appAdvInfoByRefresh->:" + json);
            JSONObject adObj = new JSONObject(json);
            AdItem[] ads = AdItem.parseList(adObj);
            
            if (ads != null && ads.length > 0) {
                AdItem ad = ads[0];
                String cacheName = ad.cacheName;
                if (cacheName == null || (cacheName != null && cacheName.length() == 0)) 
                    cacheName = "0";
                    
                ReportManager.getInstance().report(ctx, 0, "" + status, cacheName, reqPos);
                return ad;
            }
            
            ReportManager.getInstance().report(ctx, 103, "" + status, "0", reqPos);
            return null;
        } catch (Exception e) {
            ReportManager.getInstance().report(ctx, 101, e.getMessage(), "0", reqPos);
            return null;
        }
    }
    
    /**
     * Returns null until init has run.
     */
    public String getCachePath() {
        return cachePath;
    }
    
    public void saveBaseConfig(Context ctx, AdParseResult result) {
        // Each save resets count to 0 and enabled to true, so storing a new base restarts the
        // cache counter along with the new limit, interval and duration.
        CacheOptions opts = new CacheOptions();
        AdResult baseResult = result.base;
        opts.limit = baseResult.limit;
        opts.interval = baseResult.interval;
        opts.duration = baseResult.duration;
        opts.count = 0;
        opts.enabled = true;
        AdManager.getInstance().put(ctx, CacheKeys.cacheOptions, opts);
        AdManager.getInstance().put(ctx, "base", result.base);
    }
    
    // 线程池已关闭时重新创建
    public ExecutorService getExecutor() {
        // A pool that has been shut down is cleared with shutdownNow and then replaced by a fresh
        // four-thread pool; a live pool is returned as is.
        if (executor != null && executor.isShutdown()) {
            executor.shutdownNow();
            executor = null;
        }
        if (executor == null) {
            executor = Executors.newFixedThreadPool(4);
        }
        return executor;
    }

    /**
     * Each of the four has*Sdk methods returns true only when SdkDetector can find the named
     * class, meaning that SDK's entry class is on the classpath.
     */
    public boolean hasBytedanceSdk() {
        return SdkDetector.getInstance().findClass("com.bytedance.sdk.openadsdk.TTAdSdk") != null;
    }
    
    public boolean hasTencentSdk() {
        return SdkDetector.getInstance().findClass("com.qq.e.ads.splash.SplashAD") != null;
    }
    
    public boolean hasInMobiSdk() {
        return SdkDetector.getInstance().findClass("com.inmobi.sdk.InMobiSdk") != null;
    }
    
    public boolean hasIflytekSdk() {
        return SdkDetector.getInstance().findClass("com.iflytek.voiceads.IFLYAdSDK") != null;
    }
    
    /**
     * Compares loopers. A thread with no looper gets null from myLooper and so returns false.
     */
    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
