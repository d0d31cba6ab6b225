package app.ads;

/**
 * 广告素材接口
 * 
 *
 */
public interface AdMaterialSource {
	
	
}
