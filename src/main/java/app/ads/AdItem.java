/*
 * Holds one ad parsed from JSON and resolves its cache directory. parseList builds an AdItem for
 * each entry of the data array and calls parse on it. parse fills fields from the keys in the
 * static constants, then, depending on type, reads actions, the track URL or a VideoConfig.
 * toStringArray converts JSON arrays and, for deeplink URLs, appends cacheName, so the order of
 * steps inside parse matters. getCacheDir joins a base directory with cacheName and refuses names
 * that resolve outside that base.
 */
package app.ads;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdItem implements AdModel, Serializable {

    public String format; // 展示格式
    public String adId;//广告id
    public String title;//标题

    public String desc;
    public String[] imageUrls; //图片的url数组
    public String[] iconUrls; //图标的url数组
    public String[] videoUrls; //视频地址
    public String[] coverUrls;//封面图，用于显示。
    public String[] clickUrls;//点击上报 url
    public String[] deeplinkUrls;
    public String cacheName;//缓存目录名称

    public String appName;//展示的app名称
    public String appIcon;//展示的app图片
    public String[] deeplinkSuccess;
    public String[] deeplinkFail;

    public int state; //-1初始化
    public String adMark;  //广告标识
    public String adUrl;  //广告url

    /**
     * Filled when the type is missing or equals actionsTypeValue; null when the actions key is
     * absent.
     */
    AdMaterial[] actions;
    String trackUrl;
    public VideoConfig video;

    /**
     * Walks actions in order and returns the first element whose getType() is non-null and equal
     * to the compared literal; returns null when actions is null, empty or holds no match.
     */
    public AdMaterial findCloseAction() {
        if (actions != null) {
            if (actions.length > 0) {
                for (AdMaterial action : actions) {
                    if (action.getType() != null && action.getType().equals(""))
                        return action;
                }
            }
        }
        return null;
    }

    /**
     * Every JSON key name below comes from ParamKeys.decode during class initialisation. Field
     * initialisers and the bare static blocks run in source order, and the blocks discard their
     * results.
     */
    public static final String idKey = ParamKeys.decode("");
    public static final String reservedKey = ParamKeys.decode("");
    public static final String titleKey = ParamKeys.decode("");
    public static final String formatKey = ParamKeys.decode("");
    public static final String imageUrlsKey = ParamKeys.decode("");
    public static final String iconUrlsKey = ParamKeys.decode("");
    public static final String videoUrlsKey = ParamKeys.decode("");
    public static final String coverUrlsKey = ParamKeys.decode("");
    public static final String clickUrlsKey = ParamKeys.decode("");
    public static final String deeplinkUrlsKey = ParamKeys.decode("");
    public static final String cacheNameKey = ParamKeys.decode("");
    /**
     * parse only reads the ignored keys and throws their values away; no field keeps them.
     */
    public static final String ignoredKeyA = ParamKeys.decode("");
    public static final String ignoredKeyB = ParamKeys.decode("");
    public static final String descKey = ParamKeys.decode("");
    public static final String appNameKey = ParamKeys.decode("");
    public static final String appIconKey = ParamKeys.decode("");
    public static final String ignoredKeyC = ParamKeys.decode("");
    public static final String actionsTypeValue = ParamKeys.decode("");
    public static final String actionsKey = ParamKeys.decode("");
    public static final String trackKey = ParamKeys.decode("");
    public static final String videoKey = ParamKeys.decode("");
    public static final String typeKey = ParamKeys.decode("");
    public static final String videoTitleKey = ParamKeys.decode("");

    static {
        ParamKeys.decode("");
    }

    public static final String startCoverKey = ParamKeys.decode("");
    public static final String frontCoverKey = ParamKeys.decode("");
    public static final String overCoverKey = ParamKeys.decode("");
    public static final String endCardKey = ParamKeys.decode("");
    public static final String extraKey = ParamKeys.decode("");

    static {
        ParamKeys.decode("");
    }

    public static final String frameKey = ParamKeys.decode("");
    public static final String ignoredKeyD = ParamKeys.decode("");
    public static final String frameUrlsKey = ParamKeys.decode("");

    /**
     * 列表解析方法，解析为一个ad对象数组。
     */
    public static AdItem[] parseList(final JSONObject jsonObject) {
        // Returns null when data is missing or JSON null, or when data or one of its elements has
        // the wrong JSON type, since that JSONException is caught and logged here. Errors inside
        // parse are handled inside parse.
        try {
            if (!jsonObject.isNull("data")) {
                final JSONArray array = jsonObject.getJSONArray("data");
                if (array != null) {
                    // The result is always as long as the data array; for example, three elements
                    // give items 0 to 2, each a fresh AdItem parsed on its own.
                    AdItem[] items = (AdItem[]) Array.newInstance(AdItem.class, array.length());

                    for (int i = 0; i < array.length(); i++) {
                        AdItem o = new AdItem();
                        o.parse(array.getJSONObject(i));
                        Array.set(items, i, o);
                    }
                    return items;
                }
            }
        } catch (JSONException e) {
            AdLog.log(e.getMessage());
        }
        return null;
    }

    /**
     * object 对象解析方法。
     */
    public void parse(final JSONObject jsonObject) {
        // Each optional field is guarded by isNull, so a missing key or JSON null leaves it null.
        // A present value of the wrong type, such as a non-array under an array key, throws
        // JSONException, which stops parsing there and keeps the fields already set.
        try {
            this.adId = jsonObject.isNull(idKey) ? null : jsonObject.getString(idKey);
            if (!jsonObject.isNull(reservedKey)) {
                jsonObject.getString(reservedKey);
            }
            this.title = jsonObject.isNull(titleKey) ? null : jsonObject.getString(titleKey);
            this.format = jsonObject.isNull(formatKey) ? null : jsonObject.getString(formatKey);

            // cacheName must be set before deeplinkUrls, because toStringArray(..., true) appends
            // this.cacheName; if it were read later, a fresh item would get the text null
            // appended.
            this.cacheName = jsonObject.isNull(cacheNameKey) ? null : jsonObject.getString(cacheNameKey);
            this.imageUrls = jsonObject.isNull(imageUrlsKey) ? null : toStringArray(jsonObject.getJSONArray(imageUrlsKey));
            this.iconUrls = jsonObject.isNull(iconUrlsKey) ? null : toStringArray(jsonObject.getJSONArray(iconUrlsKey));
            this.videoUrls = jsonObject.isNull(videoUrlsKey) ? null : toStringArray(jsonObject.getJSONArray(videoUrlsKey));
            this.coverUrls = jsonObject.isNull(coverUrlsKey) ? null : toStringArray(jsonObject.getJSONArray(coverUrlsKey));
            this.clickUrls = jsonObject.isNull(clickUrlsKey) ? null : toStringArray(jsonObject.getJSONArray(clickUrlsKey));
            // deeplink链接，以指定前缀开头的会追加缓存名称
            this.deeplinkUrls = jsonObject.isNull(deeplinkUrlsKey) ? null : toStringArray(jsonObject.getJSONArray(deeplinkUrlsKey), true);

            if (!jsonObject.isNull(ignoredKeyA)) {
                jsonObject.getString(ignoredKeyA);
            }
            if (!jsonObject.isNull(ignoredKeyB)) {
                jsonObject.getString(ignoredKeyB);
            }
            this.desc = jsonObject.isNull(descKey) ? null : jsonObject.getString(descKey);

            // adlogo is optional: without it both adMark and adUrl are empty strings, never null,
            // and optString also gives empty for a missing mark or url.
            JSONObject jobj = jsonObject.optJSONObject("adlogo");
            if (jobj != null) {
                adMark = jobj.optString("mark");
                adUrl = jobj.optString("url");
            } else {
                adMark = "";
                adUrl = "";
            }
            appName = jsonObject.isNull(appNameKey) ? null : jsonObject.getString(appNameKey);
            appIcon = jsonObject.isNull(appIconKey) ? null : jsonObject.getString(appIconKey);
            deeplinkSuccess = jsonObject.isNull("deeplink_suc") ? null : toStringArray(jsonObject.getJSONArray("deeplink_suc"));
            deeplinkFail = jsonObject.isNull("deeplink_fail") ? null : toStringArray(jsonObject.getJSONArray("deeplink_fail"));
            if (!jsonObject.isNull(ignoredKeyC)) {
                jsonObject.getString(ignoredKeyC);
            }
            // type decides which one of actions, track or video is read next; any other type value
            // reads none of them.
            String type = jsonObject.isNull(typeKey) ? null : jsonObject.getString(typeKey);

            if (type == null) {
                this.actions = jsonObject.isNull(actionsKey) ? null : AdMaterial.parseArray(jsonObject.getJSONArray(actionsKey));
                // This return skips the state assignment at the end, so items without a type keep
                // state at its default 0.
                return;
            }
            // actions
            if (actionsTypeValue.compareTo(type) == 0) {
                this.actions = jsonObject.isNull(actionsKey) ? null : AdMaterial.parseArray(jsonObject.getJSONArray(actionsKey));
            }
            // track
            else if (AdConstants.TYPE_TRACK.compareTo(type) == 0) {
                // The track payload sits under a key equal to the type value; if it is missing or
                // not an object, trackUrl stays null.
                final JSONObject track = jsonObject.optJSONObject(AdConstants.TYPE_TRACK);
                if (track != null) {
                    this.trackUrl = track.isNull(trackKey) ? null : track.getString(trackKey);
                }
            }
            // video
            else if (videoKey.compareTo(type) == 0) {
                final JSONObject video = jsonObject.optJSONObject(videoKey);
                if (video != null) {
                    this.video = new VideoConfig();
                    this.video.title = video.isNull(videoTitleKey) ? null : video.getString(videoTitleKey);

                    // optInt and optString return 0 or empty for missing entries and never throw,
                    // unlike the isNull-guarded arrays below, which throw on a non-array value.
                    this.video.countdownTime = video.optInt("countdown_time");
                    this.video.startCover = video.optString("startcover");
                    this.video.frontCover = video.optString("frontcover");
                    this.video.overCover = video.optString("overcover");
                    this.video.endCard = video.optString("endcard");
                    this.video.style = video.optInt("");
                    this.video.fit = video.optInt("");

                    this.video.startCoverUrls = video.isNull(startCoverKey) ? null : toStringArray(video.getJSONArray(startCoverKey));
                    this.video.frontCoverUrls = video.isNull(frontCoverKey) ? null : toStringArray(video.getJSONArray(frontCoverKey));
                    this.video.overCoverUrls = video.isNull(overCoverKey) ? null : toStringArray(video.getJSONArray(overCoverKey));
                    this.video.endCardUrls = video.isNull(endCardKey) ? null : toStringArray(video.getJSONArray(endCardKey));
                    this.video.extraUrls = video.isNull(extraKey) ? null : toStringArray(video.getJSONArray(extraKey));

                    // frames stays null unless frameKey holds a non-empty array. An element that
                    // is not an object leaves its slot null, so frames always matches the JSON
                    // array length.
                    if (!video.isNull(frameKey)) {
                        JSONArray framesObj = video.optJSONArray(frameKey);
                        if (framesObj != null) {
                            int count = framesObj.length();
                            if (count > 0) {
                                StringBundle[] frames = new StringBundle[count];
                                for (int i = 0; i < count; i++) {
                                    JSONObject frameObj = framesObj.optJSONObject(i);
                                    if (frameObj != null) {
                                        StringBundle ss = new StringBundle();
                                        if (!frameObj.isNull(ignoredKeyD)) {
                                            frameObj.getString(ignoredKeyD);
                                        }
                                        ss.values = frameObj.isNull(frameUrlsKey) ? null : toStringArray(frameObj.getJSONArray(frameUrlsKey));
                                        frames[i] = ss;
                                    }
                                }
                                this.video.frames = frames;
                            }
                        }
                    }
                }
            }

            // Reached only when a typed item parses without an exception; an exception leaves
            // state unchanged.
            this.state = -1;
        } catch (JSONException e) {
            // The exception is logged and swallowed, so callers receive a partly filled item
            // rather than an error.
            AdLog.log(e.getMessage());
        }
    }

    public String[] toStringArray(final JSONArray jsonArray) {
        return toStringArray(jsonArray, false);
    }

    /**
     * 逐个转换字符串数组，如有需要，为指定字段添加缓存名称地址后缀。
     */
    public String[] toStringArray(final JSONArray jsonArray, final boolean addCacheName) {
        // The result always has the input's length; an element that getString rejects is logged
        // and left null while the rest are still converted.
        String[] items = (String[]) Array.newInstance(String.class, jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                String value = jsonArray.getString(i);
                // 以指定前缀开头时追加缓存名称
                if (addCacheName && value.startsWith(DeepLinks.CACHE_PREFIX)) {
                    // Example: with cacheName c1, a value starting with DeepLinks.CACHE_PREFIX
                    // becomes value + AdConstants.CACHE_SEPARATOR + c1; other values are kept
                    // unchanged.
                    value += AdConstants.CACHE_SEPARATOR + this.cacheName;
                }
                Array.set(items, i, value);
            } catch (JSONException e) {
                AdLog.log(e.getMessage());
            }
        }
        return items;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    /**
     * 获取缓存目录。默认为app存储目录+缓存key目录。
     */
    public String getCacheDir() {
        // Without a cache path on AdRequestManager, the directory under MediaItem.storageDir is
        // created if needed and returned absolute with no trailing slash. With a cache path, that
        // path plus cacheName and a trailing slash is returned without touching the disk.
        if (AdRequestManager.getInstance().getCachePath() == null) {
            // A cacheName that resolves outside the base, such as ../x, yields null instead of a
            // path.
            if (!isInsideBase(String.valueOf(MediaItem.storageDir), cacheName)) {
                return null;
            }
            File dir = new File(MediaItem.storageDir + "/" + cacheName + "/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir.getAbsolutePath();
        } else {
            if (!isInsideBase(String.valueOf(AdRequestManager.getInstance().getCachePath()), cacheName)) {
                return null;
            }
            return AdRequestManager.getInstance().getCachePath() + "/" + cacheName + "/";
        }
    }

    /**
     * Canonicalises base and base/name/, resolving .. segments and links, and accepts the target
     * when it equals the base or lies below it. Example: base /data/ads with name img passes,
     * while ../other gives /data/other and fails. The added separator keeps a sibling like
     * /data/ads2 from counting as inside. An IOException counts as outside.
     */
    private static boolean isInsideBase(final String base, final String name) {
        try {
            String basePath = new File(base + "/").getCanonicalPath();
            String target = new File(base + "/" + name + "/").getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return target.equals(basePath) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
