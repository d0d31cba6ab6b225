/*
 * Binds an IncomeListsActivity to its views. The constructor looks up twelve required views in the
 * given source view and stores each one, cast to its expected type, in the activity's fields. It
 * then puts a debounced click listener on title_left_img that forwards to the activity's
 * onViewClicked. unbind reverses this by nulling those fields and detaching the listener, and it
 * can run only once per binding because it clears its target. The one-argument constructor
 * searches the window's decor view, so the activity's content view must already be set.
 */
package com.ixnerix.view.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shehuan.niv.NiceImageView;
import com.ixnerix.R;

public class IncomeListsActivity_ViewBinding implements Unbinder {
  private IncomeListsActivity target;

  /**
   * Holds the title image only so unbind can remove its listener; the activity has no field for
   * this view.
   */
  private View view7f0804ba;

  public IncomeListsActivity_ViewBinding(IncomeListsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IncomeListsActivity_ViewBinding(final IncomeListsActivity target, View source) {
    this.target = target;

    View view;
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'listLayout'", LinearLayout.class);
    target.secImg = Utils.findRequiredViewAsType(source, R.id.sec_img, "field 'secImg'", NiceImageView.class);
    target.secName = Utils.findRequiredViewAsType(source, R.id.sec_name, "field 'secName'", TextView.class);
    target.secScore = Utils.findRequiredViewAsType(source, R.id.sec_score, "field 'secScore'", TextView.class);
    target.firstImg = Utils.findRequiredViewAsType(source, R.id.first_img, "field 'firstImg'", NiceImageView.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", TextView.class);
    target.firstScore = Utils.findRequiredViewAsType(source, R.id.first_score, "field 'firstScore'", TextView.class);
    target.thirdImg = Utils.findRequiredViewAsType(source, R.id.third_img, "field 'thirdImg'", NiceImageView.class);
    target.thirdName = Utils.findRequiredViewAsType(source, R.id.third_name, "field 'thirdName'", TextView.class);
    target.thirdScore = Utils.findRequiredViewAsType(source, R.id.third_score, "field 'thirdScore'", TextView.class);
    target.firstLayout = Utils.findRequiredViewAsType(source, R.id.first_layout, "field 'firstLayout'", LinearLayout.class);
    target.homeScrollview = Utils.findRequiredViewAsType(source, R.id.home_scrollview, "field 'homeScrollview'", ScrollView.class);
    // Looked up only for its click listener; the description string names the method in the error
    // that findRequiredView throws when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.title_left_img, "method 'onViewClicked'");
    view7f0804ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IncomeListsActivity target = this.target;
    // Clearing target first makes a second unbind call fail here, before any field is touched
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLayout = null;
    target.secImg = null;
    target.secName = null;
    target.secScore = null;
    target.firstImg = null;
    target.firstName = null;
    target.firstScore = null;
    target.thirdImg = null;
    target.thirdName = null;
    target.thirdScore = null;
    target.firstLayout = null;
    target.homeScrollview = null;

    // Detaching the listener drops its reference to the activity, which the anonymous listener
    // captured as target.
    view7f0804ba.setOnClickListener(null);
    view7f0804ba = null;
  }
}
