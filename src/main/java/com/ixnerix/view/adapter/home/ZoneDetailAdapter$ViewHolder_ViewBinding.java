/*
 * Stores each view of a ZoneDetailAdapter.ViewHolder row into the matching holder field, looking
 * it up by resource id under the inflated row view, and later nulls those fields again. The
 * constructor does every lookup at once, so a missing or wrongly typed view fails when the holder
 * is created rather than when the row is drawn. The binding is one-shot: unbind clears the target
 * reference before nulling the fields, and any later unbind call throws.
 */
package com.ixnerix.view.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shehuan.niv.NiceImageView;
import com.ixnerix.R;
import com.ixnerix.view.wighet.MyGridView;

public class ZoneDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZoneDetailAdapter.ViewHolder target;

  public ZoneDetailAdapter$ViewHolder_ViewBinding(ZoneDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted field description is only used in that error message.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
    target.shareTxt = Utils.findRequiredViewAsType(source, R.id.share_txt, "field 'shareTxt'", TextView.class);
    target.desTxt = Utils.findRequiredViewAsType(source, R.id.des_txt, "field 'desTxt'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    target.goodlistview = Utils.findRequiredViewAsType(source, R.id.goodlistview, "field 'goodlistview'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.goodImg = Utils.findRequiredViewAsType(source, R.id.good_img, "field 'goodImg'", NiceImageView.class);
    target.desTxt2 = Utils.findRequiredViewAsType(source, R.id.des_txt2, "field 'desTxt2'", TextView.class);
    target.shareTxt2 = Utils.findRequiredViewAsType(source, R.id.share_txt2, "field 'shareTxt2'", TextView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZoneDetailAdapter.ViewHolder target = this.target;
    // Because target is nulled below, this check makes a second unbind call fail loudly instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.nameTxt = null;
    target.shareTxt = null;
    target.desTxt = null;
    target.gridview = null;
    target.goodlistview = null;
    target.ll = null;
    target.titleTxt = null;
    target.goodImg = null;
    target.desTxt2 = null;
    target.shareTxt2 = null;
    target.ll2 = null;
  }
}
