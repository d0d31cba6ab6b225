/*
 * An Android Scroller whose scrolls always last the duration set here, 1500 ms by default,
 * whatever duration the caller passes.
 */
package app.ads;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller，可设置动画持续时间
 *
 */
public class FixedDurationScroller extends Scroller {

	/**
	 * 持续时间
	 */
	private int duration = 1500;

	public FixedDurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	/**
	 * 设置持续时间
	 * @param	duration	持续时间
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The duration argument is ignored, so callers asking for faster or slower scrolls still
		// get this.duration.
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
}
