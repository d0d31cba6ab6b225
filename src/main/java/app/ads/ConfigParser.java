/*
 * Turns the ad server's JSON configuration into objects. parseAdResponse reads the global settings
 * into an AdInfo2, the per-source slot lists into AdRequestInfo entries and the "priority" pairs
 * into a key-to-list map. parse then copies that AdConfig into an AdParseResult and adds the app
 * key, slot ids and "lp" platform entries. Errors in one slot list are logged and end only that
 * list, while other errors end parseAdResponse early with whatever it has filled in.
 */
package app.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigParser {
	private void parseAdList(Context context,JSONObject jsonData,ArrayList<AdRequestInfo> list,String adType){
		// Returns without adding anything when the object is null, its product id is empty, or its
		// entry array is missing or empty. Every entry added shares that product id as adUnitId
		// and the given adType as title.
		if(jsonData==null)return;
		try {
			String proudctId =jsonData.optString(AdRequestKeys.getValue(""));
			if(proudctId==null)return;
			if(proudctId.length()==0)return;
			JSONArray jsonArray = jsonData.optJSONArray(AdRequestKeys.getValue(""));
			if(jsonArray==null)return;
			if(jsonArray.length()==0)return;
			for(int index=0;index<jsonArray.length();index++){
                AdRequestInfo ad=new AdRequestInfo();
                ad.title=adType;
                ad.adUnitId=proudctId;
                
                JSONObject entryObj = jsonArray.optJSONObject(index);
                // Entry fields map as follows: "closeAble" to width, "hbClose" to height,
                // "builtInOpen" to adType, "advertInterval" to refreshInterval, "rradunitid" to
                // adDescription and "animate" to autoClose. "frame" becomes timeout and is 2 when
                // absent; spaces are removed from the three string values before they are stored.
                String picurl = entryObj.optString(AdRequestKeys.getValue(""));
                String name = entryObj.optString(AdRequestKeys.getValue(""));
                String version = entryObj.optString("rradunitid");
                int pic_width = entryObj.optInt("closeAble");
                int pic_height = entryObj.optInt("hbClose");
                int adUrlType = entryObj.optInt("builtInOpen");
                int autoReq = entryObj.optInt("advertInterval");
                entryObj.optString("frontpaste", "");
                String wh_scale = entryObj.optString("whScale", "");
                int timeout= entryObj.optInt("frame", 2);
                boolean autoClose = entryObj.optBoolean("animate");
                entryObj.optString("awardName", "");
                entryObj.optInt("awardNum", 1);
                // A non-numeric whScale makes parseFloat throw; the catch then ends the loop, and
                // the entries added so far stay in the list.
                if(wh_scale.length()>0){
                	Float.parseFloat(wh_scale);
                }
                ad.iconUrl=name.replace(" ","");
                ad.width=pic_width;
                ad.height=pic_height;
                ad.adType=adUrlType;
                ad.refreshInterval=autoReq;
                ad.adDescription=version.replace(" ","");
                ad.imageUrl=picurl.replace(" ","");
                ad.timeout=timeout;
                ad.autoClose=autoClose;
                list.add(ad);
        	}
		} catch (Exception e) {
			Logger.log(e.getMessage());
		}
	}
	public AdConfig parseAdResponse(Context context,JSONObject jsonData){
		AdConfig result=new AdConfig();
		try{
            // The settings block is built only when "timestamp" is present; otherwise
            // result.adInfo stays null and only the slot lists and the priority map are read.
            if(!jsonData.isNull("timestamp")){
                AdInfo2 item=new AdInfo2();
                jsonData.optInt(AdRequestKeys.getValue(""));
                item.title=jsonData.optString(AdRequestKeys.getValue(""));
                item.adId=jsonData.optString(AdRequestKeys.getValue(""));
                long timeStamp = jsonData.optLong("timestamp");
                item.expireTime=timeStamp;
                // The timestamp and params are written to the "common" cache directory as soon as
                // they are read, so they are stored even if a later step throws.
                FileCacheUtils.writeToDir(context, "timestamp", timeStamp+"", "common");
                String params = jsonData.optString("params");
                item.extra=params;
                FileCacheUtils.writeToDir(context, "params", params, "common");
                jsonData.optString("altert");
                jsonData.optLong("duration");
                int showTime = jsonData.optInt("erropen");
                item.showTimes=showTime;
                int clickTime = jsonData.optInt("leadnum");
                item.clickTimes=clickTime;
                // Numeric settings reuse AdInfo2 fields: "builtInOopen" goes into width,
                // "builtInDuration" into height, "materialClear" into retryCount and "redCount"
                // into weight. parse later copies them out again as innerOpen, innerDelay,
                // innerClear and innerRedCount.
                int sdkUrl = jsonData.optInt("builtInOopen");
                int accessDelay = jsonData.optInt("builtInDuration");
                int failCount = jsonData.optInt("materialClear");
                item.width=sdkUrl;
                item.height=accessDelay;
                item.retryCount=failCount;
                int gotoAppPull = jsonData.optInt("redCount");
                item.weight=gotoAppPull;
                
                String proudctId=item.adId;
                // An empty ad id is replaced by "unknow" only for the matching below; item.adId
                // keeps the empty value.
                if(proudctId.length()==0){
                	proudctId="unknow";
                }
                ArrayList<AdInfo> list=new ArrayList<AdInfo>();
                JSONArray jsonArray = jsonData.optJSONArray(AdRequestKeys.getValue(""));
                if(null != jsonArray){
                    String key6 = AdRequestKeys.getValue("");
                    int tc_count = jsonArray.length();
                    // An entry adds one AdInfo for each of its id values equal to the product id,
                    // so an id listed twice adds the entry twice. Entries with an empty url are
                    // skipped.
                    for(int index=0; index<tc_count; index++){
                        JSONObject entryObj = jsonArray.optJSONObject(index);
                        if(null != entryObj){
                            JSONArray keyArray = entryObj.optJSONArray(key6);
                            int ccc = keyArray.length();
                            if(ccc==0)continue;
                            for(int ii=0;ii<ccc;ii++){
                            	String productID=keyArray.optString(ii);
                            	if(productID.compareTo(proudctId)!=0)continue;
                            	String cc=entryObj.optString(AdRequestKeys.getValue(""));
                            	if(cc.length()==0)continue;
                            	AdInfo info=new AdInfo();
                                info.width=entryObj.optInt(AdRequestKeys.getValue(""));
                                info.height=entryObj.optInt(AdRequestKeys.getValue(""));
                                info.url=cc;
                                list.add(info);
                            }
                        }
                    }
                }
                int size=list.size();
                if(size>0){
                	AdInfo info=null;
                	// One candidate is used directly. With several, the stored entry from
                	// AdManager is compared by width and the candidate after the match is taken,
                	// wrapping to the first: with widths 300, 320, 480, a stored 320 gives 480 and
                	// a stored 480 gives 300. Without a stored entry the first candidate is taken.
                	if(size==1){
                		info=list.get(0);                		
                	}else{
                		AdInfo repmemItem=(AdInfo) AdManager.getInstance().get(context,AdConstants.defaultKey);
                        for(int index=0;index<size;index++){
                        	AdInfo rl = list.get(index);
                        	if(repmemItem==null){
                        		info=rl;
                        		break;
                        	}
                        	if(rl.width==repmemItem.width){
                        		if(index<size-1){
                        			info=list.get(index+1);
                        		}else{
                        			info=list.get(0);
                        		}
                        		break;
                        	}
                        }
                	}
                	// without a match to the stored entry nothing is applied
                	if(info!=null){
                		applyTimestampItem(item, info);
                	}
                }
                JSONArray jsonArray2 = jsonData.optJSONArray("lp");
                if(null != jsonArray2){
                    JSONObject jsonObj2 = jsonArray2.optJSONObject(0);
                    if(null != jsonObj2){
                        jsonObj2.optString("appid");
                        jsonObj2.optString("adunitid");
                    }
                }
                result.adInfo=item;
            }
            // Each source array contributes only its first object. SECONDARY, IFLYTEK and INMOBI
            // lists are parsed only when AdRequestManager reports the matching SDK, while PRIMARY
            // and TERTIARY are always parsed; all go into one list in this order.
            JSONObject jsonObj2 = jsonData.optJSONObject(AdRequestKeys.getValue(""));
            if (null != jsonObj2) {
            	AdInfoList adList=new AdInfoList();
            	ArrayList<AdRequestInfo> list=new ArrayList<AdRequestInfo>();
            	JSONArray jsonObjPrimary = jsonObj2.optJSONArray(AdConstants2.PRIMARY);
            	if(jsonObjPrimary!=null){
            		JSONObject jsonData2 = jsonObjPrimary.optJSONObject(0);
            		parseAdList(context, jsonData2, list, AdConstants2.PRIMARY);
            	}
            	JSONArray jsonObjSecondry = jsonObj2.optJSONArray(AdConstants2.SECONDARY);
            	if(jsonObjSecondry!=null){
            		if(AdRequestManager.getInstance().hasTencentSdk()){
            			JSONObject jsonData2 = jsonObjSecondry.optJSONObject(0);
            			parseAdList(context, jsonData2, list, AdConstants2.SECONDARY);	
            		}
            	}

            	JSONArray jsonObjTertiary = jsonObj2.optJSONArray(AdConstants2.TERTIARY);
            	if(jsonObjTertiary!=null){
            		JSONObject jsonData2 = jsonObjTertiary.optJSONObject(0);
            		parseAdList(context, jsonData2, list, AdConstants2.TERTIARY);
            	}
            	JSONArray jsonObjIflytek = jsonObj2.optJSONArray(AdConstants2.IFLYTEK);
            	if(jsonObjIflytek!=null&&AdRequestManager.getInstance().hasIflytekSdk()){
            		JSONObject jsonData2 = jsonObjIflytek.optJSONObject(0);
            		parseAdList(context, jsonData2, list, AdConstants2.IFLYTEK);
            	}
            	JSONArray jsonObjInmobi = jsonObj2.optJSONArray(AdConstants2.INMOBI);
            	if(jsonObjInmobi!=null&&AdRequestManager.getInstance().hasInMobiSdk()){
            		JSONObject jsonData2 = jsonObjInmobi.optJSONObject(0);
            		parseAdList(context, jsonData2, list, AdConstants2.INMOBI);
            	}
            	adList.adInfos=list;
            	result.adList=adList;
            }
            // A priority object counts only if it has a "value" array. Its strings are kept in
            // order under its "key", and a repeated key replaces the earlier list; an absent or
            // empty array leaves tagMap unset.
            JSONArray jsonPriority = jsonData.optJSONArray("priority");
            if(jsonPriority!=null){
            	int size=jsonPriority.length();
            	if(size>0){
            		HashMap<String,Vector<String>> map=new HashMap<String,Vector<String>>(size);
            		for(int index=0;index<size;index++){
            			JSONObject jsonPriority2 = jsonPriority.optJSONObject(index);
            			if(jsonPriority2!=null){
            				JSONArray jsonValue = jsonPriority2.optJSONArray("value");
            				if(jsonValue!=null){
            					int valueCount=jsonValue.length();
            					String jsonKey = jsonPriority2.optString("key");
            					Vector<String> list=new Vector<String>(valueCount);
            					for(int ii=0;ii<valueCount;ii++){
            						String jsonVal = jsonValue.optString(ii);
            						list.add(jsonVal);
            					}
            					map.put(jsonKey, list);
            				}
            			}
            		}
            		result.tagMap=map;
            	}
            }
		}catch(Exception e){
			// Any other exception is reported to MonitorClient with code 100, and the partly
			// filled result is still returned.
			MonitorClient.getInstance().showMessage(context,100, e.getMessage(),"0",1);
		}
		return result;
	}
	/**
	 * Carries the chosen entry's width into maxShows, its height into priority and its url into
	 * url.
	 */
	private void applyTimestampItem(AdInfo2 item,AdInfo rl){
		item.maxShows=rl.width;
		item.priority=rl.height;
		item.url=rl.url;
	}

	/**
	 * Reads the configuration answer of the ad server ("data" holds the settings, the ad slots and
	 * their order) into the form the request code stores.
	 */
	public AdParseResult parse(Context context, JSONObject response) {
		// Settings are taken from the "data" object when it is present, otherwise from the
		// response itself.
		JSONObject data = response.optJSONObject("data");
		if (data == null) data = response;
		AdConfig config = parseAdResponse(context, data);
		AdParseResult result = new AdParseResult();
		if (config.adInfo != null) {
			AdInfo2 info = config.adInfo;
			// Each AdInfo2 value is copied twice, under a general name and under a second name.
			// "duration" is read directly here because parseAdResponse does not store it.
			AdResult base = new AdResult();
			base.adId = info.adId;
			base.title = info.title;
			base.url = info.url;
			base.extra = info.extra;
			base.expireTime = info.expireTime;
			base.showTimes = info.showTimes;
			base.clickTimes = info.clickTimes;
			base.width = info.width;
			base.height = info.height;
			base.retryCount = info.retryCount;
			base.weight = info.weight;
			base.maxShows = info.maxShows;
			base.priority = info.priority;
			base.appId = info.adId;
			base.params = info.extra;
			base.timestamp = info.expireTime;
			base.innerOpen = info.width;
			base.innerDelay = info.height;
			base.innerClear = info.retryCount;
			base.innerRedCount = info.weight;
			base.duration = data.optLong("duration");
			result.base = base;
		}
		AdList list = new AdList();
		list.adInfos = config.adList != null ? config.adList.adInfos : new ArrayList<AdRequestInfo>();
		// Every slot entry gets the settings' app id as appKey (null without a settings block) and
		// its own adDescription as slotId. The list is the one held by config, so config's entries
		// change too.
		for (AdRequestInfo ad : list.adInfos) {
			ad.appKey = result.base != null ? result.base.appId : null;
			ad.slotId = ad.adDescription;
		}
		// Each object of "lp" becomes a separate entry with platform, appid and adunitid, kept in
		// list.entries apart from the slot entries; null items are skipped.
		JSONArray platforms = data.optJSONArray("lp");
		for (int i = 0; platforms != null && i < platforms.length(); i++) {
			JSONObject p = platforms.optJSONObject(i);
			if (p == null) continue;
			AdRequestInfo entry = new AdRequestInfo();
			entry.platform = p.optString(AdRequestKeys.getValue(""));
			entry.appId = p.optString("appid");
			entry.adUnitId = p.optString("adunitid");
			list.entries.add(entry);
		}
		result.adList = list;
		// orderList stays null when the response has no non-empty priority array.
		result.orderList = config.tagMap;
		return result;
	}
}
