/*
 * Callback that receives an ad's container view with its id, and text reports.
 */
package app.ads;

import android.view.ViewGroup;

/**
 * 广告回调
 * 
 */
public interface ViewCallback{
	 public void show(ViewGroup viewGroup, String id);
	 public void report(String msg);
}
