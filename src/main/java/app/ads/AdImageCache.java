package app.ads;

import android.graphics.Bitmap;

/**
 * 广告缓存单例，保存位图、广告数据和字节数据
 * 
 *
 */
public class AdImageCache {

	/**
	 * 位图缓存
	 * 
	 */

	Bitmap bitmap;

	/**
	 * 广告缓存
	 * 
	 */

	AdSlot adData;

	/**
	 * 字节数据
	 * 
	 */

	byte[] bytes;

	/**
	 * 单例持有类
	 * 
	 */
	private static class Holder {
		
		/**
		 * 唯一的广告缓存对象
		 * 
		 */
		private static final AdImageCache instance=new AdImageCache();
	}

	/**
	 * 构造一个广告缓存对象
	 * 
	 */
	private AdImageCache() {
		
	}

	/**
	 * 获取当前的广告缓存对象，缓存对象为唯一
	 * 
	 * @return	广告缓存对象
	 */
   	public  synchronized static AdImageCache getInstance(){
   		return Holder.instance;
   	}

	/**
	 * 返回当前Bitmap缓存
	 * 
	 * @return	Bitmap对象
	 */
   	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * 设置当前Bitmap缓存
	 * 
	 * @param	bitmap	Bitmap对象
	 */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * 设置当前广告缓存
	 * 
	 * @param	adData	广告对象
	 */
	public void setAdData(AdSlot adData) {
		this.adData = adData;
	}

	/**
	 * 设置字节数据
	 * 
	 * @param	bytes	字节流数组
	 */
	
	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	/**
	 * 获取字节数据
	 * 
	 * @return	广告字节数据
	 */
	public byte[] getBytes() {
		return this.bytes;
	}

	/**
	 * 获取广告对象数据
	 * 
	 * @return	广告对象数据
	 */
	public AdSlot getAdData() {
		return this.adData;
	}

	/**
	 * 清除相应的对象数据
	 * 
	 */
	public void clear(){
		if((this.bitmap!=null)&&!bitmap.isRecycled()){
			bitmap.recycle();
			bitmap=null;
		}
		if(this.adData!=null){
			if((this.adData.bitmap!=null)&& !this.adData.bitmap.isRecycled()){
				this.adData.bitmap.recycle();
			}
			this.adData=null;
		}
		this.bytes=null;
	}
	
	
}
