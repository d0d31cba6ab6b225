/*
 * Connects CityPickerActivity's title back image and left title button to its onClick, using
 * debouncing listeners that drop rapid repeat taps, and undoes this in unbind.
 */
package com.ixnerix.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class CityPickerActivity_ViewBinding implements Unbinder {
  private CityPickerActivity target;

  private View titleLeftImgView;
  private View titleLeftButView;

  @UiThread
  public CityPickerActivity_ViewBinding(CityPickerActivity target) {
    // Uses the window's decor view as the root, so both ids must be in the layout already set;
    // findRequiredView fails otherwise.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityPickerActivity_ViewBinding(final CityPickerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_img, "method 'onClick'");
    titleLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_but, "method 'onClick'");
    titleLeftButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws; removing the listeners stops the views from calling back into the
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    titleLeftImgView.setOnClickListener(null);
    titleLeftImgView = null;
    titleLeftButView.setOnClickListener(null);
    titleLeftButView = null;
  }
}
