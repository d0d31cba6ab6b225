/*
 * Builds ad material records (type, url, width, height) from JSON, one object per entry of a JSON
 * array, and logs parse errors instead of throwing them.
 */
package app.ads;

import java.lang.reflect.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告素材模板类
 * 
 *
 */
public class AdMaterial implements AdMaterialSource {

	
	/**
	* 素材类型
	 */
	private String type;
	/**
	* 素材宽度
	 */
	private int width;
	/**
	* 素材高度
	 */
	private int height;
	/**
	* 素材地址
	 */
	private String url;



	/**
	 * 构造一个广告素材
	 */
	public AdMaterial() {
		
	}

	/**
	 * 解析json数据，生成AdMaterial对象数组
	 * @param	arr	json对象
	 * @return AdMaterial	广告素材对象数组
	 */
	public static AdMaterial[] parseArray(JSONArray arr){
		// The result always has arr.length() slots; when an entry is not a JSON object,
		// getJSONObject throws, the catch logs it, and that slot stays null, so callers must skip
		// nulls.
		AdMaterial[] arrays = (AdMaterial[])Array.newInstance(AdMaterial.class, arr.length());
		for(int index=0;index<arr.length();index++){
			try{
				AdMaterial material=new AdMaterial();
				material.parseFrom(arr.getJSONObject(index));
				Array.set(arrays,index,material);
			}catch(JSONException ex){
				Logger.log(ex.getMessage());
			}
		}
		return arrays;
	}

	/**
	 * 获取广告素材高度
	 *
	 * @return	广告素材高度
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * 解析json数据，生成AdMaterial对象
	 * @param	json	json对象
	 * 
	 */
	public void parseFrom(JSONObject json)
	{
		// Fields are read in the order type, url, w, h. A missing or JSON-null key gives null or
		// 0, while a value of the wrong kind, such as a non-numeric "w", throws and leaves that
		// field and every later one unchanged.
		try{
            //素材的类型。
            type = (json.isNull("type") ? null : json
                .getString("type"));
            //媒体资源url。
            url = (json.isNull("url") ? null : json
                .getString("url"));
            //媒体的宽度。
            width = json.isNull("w") ? 0 : json
                .getInt("w");
            //媒体的高度。
            height = json.isNull("h") ? 0 : json
                .getInt("h");
		}catch(JSONException ex){
			Logger.log(ex.getMessage());
		}
	}

	/**
	 * 获取广告素材类型
	 *
	 * @return	广告素材类型
	 */
	public String getType() {
		return type;
	}

	/**
	 * 获取广告素材地址
	 *
	 * @return	广告素材地址
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * 获取广告素材宽度
	 *
	 * @return	广告素材宽度
	 */
	public int getWidth() {
		return width;
	}
	
}
