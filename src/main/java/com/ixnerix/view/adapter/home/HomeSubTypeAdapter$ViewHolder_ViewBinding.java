/*
 * Finds the image and the title of a sub-category cell by id and stores them in the given holder,
 * and throws when either view is missing or of the wrong type. unbind clears both fields and
 * throws if it is called a second time.
 */
package com.ixnerix.view.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class HomeSubTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSubTypeAdapter.ViewHolder target;

  public HomeSubTypeAdapter$ViewHolder_ViewBinding(HomeSubTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeSubTypeAdapter.ViewHolder target = this.target;
    // The target was nulled by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
  }
}
