/*
 * Connects the seven view fields of a YouxuanAdapter.ViewHolder to the views with matching IDs
 * inside a row view, and later releases them. The constructor looks up each field by ID and class
 * in source. unbind clears target before nulling every field, so a binding can be released once; a
 * second call finds target null and throws IllegalStateException.
 */
package com.ixnerix.view.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerix.R;
import com.ixnerix.view.wighet.MyGridView;

public class YouxuanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YouxuanAdapter.ViewHolder target;

  public YouxuanAdapter$ViewHolder_ViewBinding(YouxuanAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is absent from source or the view is not of the
    // given class, and the quoted field name appears in that error message.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
    target.shareTxt = Utils.findRequiredViewAsType(source, R.id.share_txt, "field 'shareTxt'", TextView.class);
    target.desTxt = Utils.findRequiredViewAsType(source, R.id.des_txt, "field 'desTxt'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    target.goodlistview = Utils.findRequiredViewAsType(source, R.id.goodlistview, "field 'goodlistview'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YouxuanAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.nameTxt = null;
    target.shareTxt = null;
    target.desTxt = null;
    target.gridview = null;
    target.goodlistview = null;
    target.ll = null;
  }
}
