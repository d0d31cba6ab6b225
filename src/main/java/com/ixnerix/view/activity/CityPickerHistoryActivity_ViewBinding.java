/*
 * Binds CityPickerHistoryActivity's views from a root view. It stores the required history_ll
 * layout in the activity's historyLL field and gives three views a debouncing click listener that
 * forwards to the activity's single onClick(View). The three clickable views are kept in fields so
 * unbind can detach their listeners later. unbind clears target first, so calling it twice throws.
 */
package com.ixnerix.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class CityPickerHistoryActivity_ViewBinding implements Unbinder {
  private CityPickerHistoryActivity target;

  private View viewTitleLeftImg;

  private View viewHistoryImg;

  private View viewSearchClear;

  public CityPickerHistoryActivity_ViewBinding(CityPickerHistoryActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must be set
    // before this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CityPickerHistoryActivity_ViewBinding(final CityPickerHistoryActivity target,
                                               View source) {
    this.target = target;

    View view;
    target.historyLL = Utils.findRequiredViewAsType(source, R.id.history_ll, "field 'historyLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.history_img, "method 'onClick'");
    viewHistoryImg = view;
    // All three views share one handler, so onClick has to tell them apart by the clicked view's
    // id; the debouncing listener drops a click that arrives too soon after the last one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_img, "method 'onClick'");
    viewTitleLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_clear, "method 'onClick'");
    viewSearchClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CityPickerHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyLL = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    viewHistoryImg.setOnClickListener(null);
    viewHistoryImg = null;
    viewTitleLeftImg.setOnClickListener(null);
    viewTitleLeftImg = null;
    viewSearchClear.setOnClickListener(null);
    viewSearchClear = null;
  }
}
