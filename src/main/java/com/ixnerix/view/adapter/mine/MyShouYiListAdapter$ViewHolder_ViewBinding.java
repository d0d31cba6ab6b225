/*
 * Binds and releases the three TextViews of a MyShouYiListAdapter row holder: the constructor
 * finds each one by id in the row view and stores it in the holder, and unbind clears them.
 */
package com.ixnerix.view.adapter.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class MyShouYiListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyShouYiListAdapter.ViewHolder target;

  public MyShouYiListAdapter$ViewHolder_ViewBinding(MyShouYiListAdapter.ViewHolder target,
                                                    View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row view lacks the id, so the row layout must
    // contain all three views.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  public void unbind() {
    MyShouYiListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.time = null;
    target.price = null;
  }
}
