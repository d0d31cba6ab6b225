/*
 * Wires a SysMsgAdapter row holder to the three text views in its row view, and detaches them
 * again on unbind.
 */
package com.ixnerix.view.adapter.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class SysMsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SysMsgAdapter.ViewHolder target;

  /**
   * Each lookup throws, with the quoted field name in the message, if the row has no view with
   * that id or the view there is not a TextView.
   */
  public SysMsgAdapter$ViewHolder_ViewBinding(SysMsgAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SysMsgAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.moneyTv = null;
    target.timeTv = null;
  }
}
