/*
 * Assigns the holder's image and title fields from the row view, throwing if either id is missing
 * or has another view type. unbind clears both fields and the target; a second unbind throws.
 */
package com.ixnerix.view.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class FuliTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FuliTypeAdapter.ViewHolder target;

  public FuliTypeAdapter$ViewHolder_ViewBinding(FuliTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared first, so any later call fails at the null check.
    FuliTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
  }
}
