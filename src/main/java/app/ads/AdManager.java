/*
 * Process-wide singleton that stores objects as private files in the app's internal files
 * directory using Java serialization. loadAd and showAd read and write a MediaItem under a key
 * with prefix prepended, and they report errors to MonitorClient with code 405. cacheAd and
 * getCachedAd handle any object under the key as given and only log errors; get, getValue and put
 * forward to these two. setEnabled deletes a stored file, and setLogEnabled sets a flag that stops
 * showAd from writing.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import com.talvetra.AdParam;
import com.game.GameListener;
import com.vv.show.AdFacade;
import com.vv.show.AdResultListener;

/**
 * 缓存广告内容
 * 
 */
public class AdManager implements AdFacade {
	/**
	 * Prepended to the keys of the MediaItem files and to the key in setEnabled(true). It is added
	 * only when the key does not already start with it, so a key that already has it is left
	 * unchanged.
	 */
	public static final String prefix = DesCrypto.decryptString("");
	private static volatile AdFacade instance = null;
	/**
	 * Set through setLogEnabled; while it is true, showAd writes nothing.
	 */
	private boolean disabled = false;

	static {
		DesCrypto.decryptString("");
	}

	private AdManager() {
		super();
	}

	public static AdFacade getInstance() {
		if (instance == null) {
			synchronized (AdManager.class) {
				if (instance == null) {
					instance = new AdManager();
				}
			}
		}
		return instance;
	}
	
	@Override
	public MediaItem loadAd(Context context,String key,String data,int position){
        ObjectInputStream ois = null;
        FileInputStream fis = null;
        MediaItem data_base = null;
        try {
        	if (!key.startsWith(prefix)) {
				key = prefix + key;
			}
            File file = context.getFileStreamPath(key);
            if ((file != null) && file.exists()){
            	fis = context.openFileInput(key);
            	ois = new ObjectInputStream(fis);
            	// A file holding anything other than a MediaItem throws ClassCastException here,
            	// and the catch turns it into a report and a null result.
            	data_base = (MediaItem) ois.readObject();
            }
       } catch (Exception e) {
           MonitorClient.getInstance().showMessage(context, 405, e.getMessage(), data, position);
       } finally {
           try {
               if(ois != null)
        	   ois.close();
               if(fis != null)
                   fis.close();
           } catch (IOException e) {
               MonitorClient.getInstance().showMessage(context, 405, e.getMessage(), data, position);
           }
       }
       return data_base;
	}
    
    @Override
	public void showAd(Context context,MediaItem data,String key, boolean existed,String app, int position) {
		if (disabled){
			return;
		}
		if (!key.startsWith(prefix)) {
			key = prefix + key;
		}
        ObjectOutputStream oos = null;
        FileOutputStream fos = null;
        	try {
                	fos = context.openFileOutput(key, context.MODE_PRIVATE);
                	oos = new ObjectOutputStream(fos);
               	 oos.writeObject(data);
               	 oos.flush();
           } catch (Exception e) {
        	   MonitorClient.getInstance().showMessage(context, 405, e.getMessage(), app, 1);
           } finally {
                try {
                       if(fos != null)
                        fos.close();
                       if(oos != null)
                        oos.close();
                } catch (IOException e) {
                	MonitorClient.getInstance().showMessage(context, 405, e.getMessage(), app, 1);
                }
           }
	}
    
    @Override
    public void cacheAd(Context context,String key, Object data){
    	// Deletes any existing file first; setEnabled with false adds no prefix, so it removes
    	// exactly the key that is written next.
    	setEnabled(context, key, false);
        ObjectOutputStream oos = null;
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput(key, context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(data);
       } catch (Exception e) {
           Logger.log("savebase"+e.getMessage());
       } finally {
           try {
               if(fos != null)
                   fos.close();
               if(oos != null)
                   oos.close();
           } catch (IOException e) {
           }
       }
    }
    
    @Override
	public void setEnabled(Context context,String key, boolean state) {
		// The prefix is added only when state is true, so true deletes the prefixed MediaItem file
		// and false deletes the file under the raw key; errors are swallowed.
		if (state && !key.startsWith(prefix)) {
			key = prefix + key;
		}
		try {
			File file = context.getFileStreamPath(key);
			if (file != null && file.exists()) {
				context.deleteFile(key);
			}
		} catch (Exception e) {
			return;
		}
	}

	@Override
	public void setLogEnabled(boolean state) {
		// True makes showAd return before writing anything; no other method reads the flag.
		disabled = state;
	}
    
    @Override
    public Object getCachedAd(Context context,String key){
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        Object data_base = null;
        try {
        	File file = context.getFileStreamPath(key);
            if ((file != null) && file.exists()) {
                fis = context.openFileInput(key);
            }
            if (fis != null) {
                ois = new ObjectInputStream(fis);
                data_base = ois.readObject();
            }
        } catch (Exception e) {
        	Logger.log(e.getMessage());
        } finally {
            try {
                if (ois != null)
                    ois.close();
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
            }
        }
        return data_base;
    }

    @Override
    public Object get(Context context, String key) {
        return getCachedAd(context, key);
    }

    @Override
    public Object getValue(Context context, String key) {
        return getCachedAd(context, key);
    }

    @Override
    public void put(Context context, String key, Object data) {
        cacheAd(context, key, data);
    }

    /**
     * Ad entry points, one for each call of com.talvetra.st, under its name: openSplash is st's openKP,
     * openBanner its openHF and openInterstitial its openCP. nativeAd and unifiedAd take an extra AdParam;
     * releaseSlot is AdView's release of a slot whose ad ended or failed.
     */
    public interface Api {
        void destroy(Context context);

        void releaseSlot(String slotId);

        void openBanner(Context context, String slotId, int mode, ViewGroup container, final AdResultListener listener);

        void nativeAd(Context context, String slotId, int mode, ViewGroup container, AdParam adParam, final AdResultListener listener);

        void openVideo(final Context context, String slotId, int mode, ViewGroup container, final AdResultListener listener);

        void unifiedAd(final Context context, String slotId, int mode, ViewGroup container, AdParam adParam, final AdResultListener listener);

        void openRewardVideo(final Context context, String slotId, final int mode, final AdResultListener listener);

        void openInterstitial(final Context context, String slotId, int mode, final AdResultListener listener);

        void showGame(final Context context, String slotId, int mode, final GameListener listener);

        void initSDK(final Context context, String appId, String sdkId, final String extra, ViewGroup container, final AdResultListener listener);

        void openSplash(final Context context, String slotId, int mode, ViewGroup container, final AdResultListener listener);

        void resume(Context context);

        void pause(Context context);
    }
}
