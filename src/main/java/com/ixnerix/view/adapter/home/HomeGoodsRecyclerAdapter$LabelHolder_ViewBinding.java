/*
 * Binds the views of one goods grid cell: the constructor finds the eight views in the source view
 * by id and stores each in a field of the given holder, and unbind clears those fields again. Each
 * lookup fails with an exception when its id is absent or the view is not of the stated type.
 * After unbind the binding holds no target, so it can be used once.
 */
package com.ixnerix.view.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerix.R;

public final class HomeGoodsRecyclerAdapter$LabelHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields receive the views; unbind sets it to null, and that marks the binding as
   * already cleared.
   */
  private HomeGoodsRecyclerAdapter.LabelHolder target;

  public HomeGoodsRecyclerAdapter$LabelHolder_ViewBinding(HomeGoodsRecyclerAdapter.LabelHolder target,
      View source) {
    this.target = target;

    // Each lookup is done against the source view alone, so these ids must be in the cell layout
    // that the source was inflated from.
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
    HomeGoodsRecyclerAdapter.LabelHolder target = this.target;
    // A second unbind call ends here with the exception, because the first call nulled the target.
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
