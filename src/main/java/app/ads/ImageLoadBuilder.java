/*
 * Fluent builder that loads images into a target view and shows or dismisses dialogs, returning
 * the concrete subclass through the self-typed parameter so calls chain. A target comes from the
 * constructor, intoView or loadInto. Pending settings (transformation, tag, options, mode, proxy)
 * are copied into a request or passed to the static loader, then reset clears them so they don't
 * carry into the next load.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.WeakHashMap;

import org.apache.http.HttpHost;

public abstract class ImageLoadBuilder<T extends ImageLoadBuilder<T>> implements SdkVersion {
	/**
	 * Weak keys let discarded dialogs be collected, and the values are always null, so the map
	 * acts as a set of shown dialogs.
	 */
	private static WeakHashMap<Dialog,Void> dialogs = new WeakHashMap<Dialog,Void>();
	private int mode = 0;
	protected ImageTransformation transformation;
	private View view;
	protected Object tag;
	private Activity activity;
	private LoadSettings options;
	private Context context;
	protected View targetView;
	private HttpHost proxy;

	public ImageLoadBuilder(Context context) {
		super();
		this.context = context;
	}

	public ImageLoadBuilder(View viewBase) {
		this.view = viewBase;
		targetView = viewBase;
	}

	/**
	 * Searches under the wrapped view first, then the activity, and returns null if neither is set
	 * or nothing matches the id.
	 */
	private View findView(int id) {
		View targetView2 = null;
		if (view != null)
			targetView2 = view.findViewById(id);
		else if (activity != null)
			targetView2 = activity.findViewById(id);
		return targetView2;
	}

	/**
	 * Empties the target by type: images lose their bitmap and the fixed tag, web views stop and
	 * blank, and text views get empty text; other types and a null target are left alone.
	 */
	@SuppressWarnings("deprecation")
	public T clear() {
		if (targetView != null) {
			if(targetView instanceof ImageView) {
				((ImageView)targetView).setImageBitmap(null);
				((ImageView) targetView).setTag(1090453505, null);
			}
			else if(targetView instanceof WebView) {
				((WebView)targetView).stopLoading();
				((WebView)targetView).clearView();
				((WebView) targetView).setTag(1090453505, null);
			}
			else if(targetView instanceof TextView) {
				((TextView)targetView).setText("");
			}
		}		
		return self();
	}

	public T loadInto(int resId) {
		return intoView(findView(resId));
	}

	public T dismiss(Dialog dialog) {
	    if (dialog != null) {
	        try {
	            dialogs.remove(dialog);
	            dialog.dismiss();
	        } catch (Exception e) {
	            // No need to handle this exception. This is done just in case the
	            // dialog dismissal fails.
	        }
	    }
	    return self();
	}

	/**
	 * Switching targets also resets pending settings, so options must be set after choosing the
	 * view.
	 */
	public T intoView(View target) {
		this.targetView = target;
		reset();
		return self();
	}

	/**
	 * Copies only the settings that were set, always sets mode, and gives the request the activity
	 * if present, else getContext; then resets so the next request starts clean.
	 */
	@SuppressWarnings("unchecked")
	protected <K> T apply(LoadOptions<?, K> request) {
		if (transformation != null)
			request.setTransformation(transformation);
		if (tag != null)
			request.setTag(tag);
		if (options != null)
			request.setOptions(options);
		request.setMode(mode);
		if (proxy != null)
			request.setProxy(proxy.getHostName(), proxy.getPort());
		if (activity != null)
			request.setActivity(activity);
		else
			request.setContext(getContext());
		reset();
		return self();
	}

	/**
	 * If the target isn't an ImageView, the request is neither bound nor applied, and pending
	 * settings are kept.
	 */
	public T applyRequest(ImageLoadCallback w) {
		if (targetView instanceof ImageView) {
			w.bindTo((ImageView) targetView);
			apply(w);
		}
		return self();
	}

	public T load(String url, boolean memoryCache,
			boolean diskCache) {
		return load(url, memoryCache,diskCache, 0, 0);
	}

	public T load(String url, boolean memoryCache,
			boolean diskCache, int width, int height) {
		return load(url, memoryCache, diskCache, width, height, null, 0);
	}

	public T load(String url, boolean memoryCache,
			boolean diskCache, int width, int height, Bitmap bitmap, int animation) {
		return load(url, memoryCache, diskCache, width, height, bitmap, animation, 0.0F);
	}

	public T load(String url, boolean memoryCache,
			boolean diskCache, int width, int height, Bitmap bitmap, int animation, float fadeAmount) {
		return load(url, memoryCache, diskCache, width, height, bitmap,
				animation, fadeAmount, 0, null);
	}

	/**
	 * Only an ImageView target triggers the load and the reset; any other target leaves everything
	 * unchanged.
	 */
	protected T load(String url, boolean memoryCache, boolean diskCache,
			int width, int height, Bitmap bitmap, int animation,
			float fadeAmount, int max, String path) {
		if (targetView instanceof ImageView) {
			ImageView imageView = (ImageView) targetView;
			ImageLoadCallback.load(activity, getContext(),
					imageView, url, memoryCache, diskCache, width, height,
					bitmap, animation, fadeAmount, Float.MAX_VALUE, tag,
					transformation, mode, max, proxy, path);
			reset();
		}
		return self();
	}

	/**
	 * The argument order here is diskCache then memoryCache, the reverse of the other load
	 * overloads.
	 */
	public T load(String url, boolean diskCache, boolean memoryCache,
			int width, int height, ImageLoadCallback request) {
		request.setWidth(width).setHeight(height)
				.setUrl(url).setCacheOnDisk(diskCache)
				.setCacheInMemory(memoryCache);
		return applyRequest(request);
	}

	/**
	 * Resolves in order: the activity, then the wrapped view's context, then the context given to
	 * the constructor.
	 */
	public Context getContext() {
		if (activity != null)
			return activity;
		if (view != null)
			return view.getContext();
		return context;
	}

	public T show(Dialog dialog) {
	    if (dialog != null) {
	        try {
	            dialog.show();
	            dialogs.put(dialog, null);
	        } catch (Exception e) {
	            // No need to handle this exception. This is done just in case the
	            // dialog display fails.
	        }
	    }
	    return self();
	}
	

	protected void reset() {
		transformation = null;
		tag = null;
		options = null;
		mode = 0;
		proxy = null;
	}
	
	
	@SuppressWarnings("unchecked")
	protected T self() {
		return (T) this;
	}

}
