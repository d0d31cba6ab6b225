/*
 * Fills the eight view fields of HomeFuLiGoodAdapter.ViewHolder from one inflated row and sets
 * them back to null on unbind. ButterKnife.bind in that holder's constructor finds this class by
 * the holder's binary name, so the two names must stay matched.
 */
package com.ixnerix.view.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class HomeFuLiGoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeFuLiGoodAdapter.ViewHolder target;

  public HomeFuLiGoodAdapter$ViewHolder_ViewBinding(HomeFuLiGoodAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when source lacks the id
    // or the view found is not of the expected type. The row layout must therefore hold all eight
    // ids.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.homeShopListImg = Utils.findRequiredViewAsType(source, R.id.home_shop_list_img, "field 'homeShopListImg'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
    target.dianNameTxt = Utils.findRequiredViewAsType(source, R.id.dian_name_txt, "field 'dianNameTxt'", TextView.class);
    target.nowPrice = Utils.findRequiredViewAsType(source, R.id.now_price, "field 'nowPrice'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", TextView.class);
    target.yongjinTv = Utils.findRequiredViewAsType(source, R.id.yongjin_tv, "field 'yongjinTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFuLiGoodAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.parentLayout = null;
    target.homeShopListImg = null;
    target.nameTxt = null;
    target.dianNameTxt = null;
    target.nowPrice = null;
    target.oldPrice = null;
    target.yongjinTv = null;
  }
}
