/*
 * Connects the nine view fields of a YouxuanGoodAdapter.ViewHolder to the views with matching IDs
 * in a goods row, and releases them. The constructor resolves each field by ID and class against
 * source, so the row layout must contain all nine IDs with those types. unbind clears target first
 * and then nulls every field; a second call throws IllegalStateException.
 */
package com.ixnerix.view.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shehuan.niv.NiceImageView;
import com.ixnerix.R;

public class YouxuanGoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YouxuanGoodAdapter.ViewHolder target;

  public YouxuanGoodAdapter$ViewHolder_ViewBinding(YouxuanGoodAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when its ID is missing or has the wrong class, and the quoted name
    // identifies the field in that error.
    target.goodImg = Utils.findRequiredViewAsType(source, R.id.good_img, "field 'goodImg'", NiceImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.priceTitle = Utils.findRequiredViewAsType(source, R.id.price_title, "field 'priceTitle'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.showMoreImg = Utils.findRequiredViewAsType(source, R.id.show_more_img, "field 'showMoreImg'", ImageView.class);
    target.goodDes = Utils.findRequiredViewAsType(source, R.id.good_des, "field 'goodDes'", TextView.class);
    target.copyTxt = Utils.findRequiredViewAsType(source, R.id.copy_txt, "field 'copyTxt'", TextView.class);
    // moreRel is the panel YouxuanGoodAdapter shows or hides according to its per-item expanded
    // state.
    target.moreRel = Utils.findRequiredViewAsType(source, R.id.more_rel, "field 'moreRel'", RelativeLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YouxuanGoodAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodImg = null;
    target.titleTxt = null;
    target.priceTitle = null;
    target.priceTv = null;
    target.showMoreImg = null;
    target.goodDes = null;
    target.copyTxt = null;
    target.moreRel = null;
    target.topLayout = null;
  }
}
