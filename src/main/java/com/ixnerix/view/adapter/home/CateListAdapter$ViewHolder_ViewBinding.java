/*
 * Fills a category row holder's marker image, label and layout fields from the row view. Each
 * lookup throws if the id is missing or the view has another type. unbind nulls the fields once
 * and throws on a repeat call.
 */
package com.ixnerix.view.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class CateListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CateListAdapter.ViewHolder target;

  public CateListAdapter$ViewHolder_ViewBinding(CateListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted string names the field in the exception message when the lookup fails.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", ImageView.class);
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared before the holder's views are
    // released.
    CateListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.week = null;
    target.topLayout = null;
  }
}
