/*
 * Finds the four TextViews of a ShouYiListAdapter row holder by id and stores them in the holder.
 * unbind drops those references and marks the binding as used.
 */
package com.ixnerix.view.adapter.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class ShouYiListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShouYiListAdapter.ViewHolder target;

  public ShouYiListAdapter$ViewHolder_ViewBinding(ShouYiListAdapter.ViewHolder target,
                                                  View source) {
    this.target = target;

    // All four ids must exist as TextViews in the row view passed in, or the lookup throws with
    // the missing field's name.
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.shuilv = Utils.findRequiredViewAsType(source, R.id.shuilv, "field 'shuilv'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    ShouYiListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.shuilv = null;
    target.time = null;
    target.status = null;
  }
}
