/*
 * Fills the nine view fields of HomeFuLiGoodsRecyclerAdapter.LabelHolder, freight included, from
 * one item view and nulls them on unbind. ButterKnife.bind in LabelHolder's constructor locates
 * this class through the holder's binary name, so the two names must stay in step.
 */
package com.ixnerix.view.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerix.R;

public final class HomeFuLiGoodsRecyclerAdapter$LabelHolder_ViewBinding
    implements Unbinder {
  private HomeFuLiGoodsRecyclerAdapter.LabelHolder target;

  public HomeFuLiGoodsRecyclerAdapter$LabelHolder_ViewBinding(
      HomeFuLiGoodsRecyclerAdapter.LabelHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, with the quoted field description, when
    // an id is missing from source or resolves to another view type. The item layout must
    // therefore contain all nine ids.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.homeShopListImg = Utils.findRequiredViewAsType(source, R.id.home_shop_list_img, "field 'homeShopListImg'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
    target.dianNameTxt = Utils.findRequiredViewAsType(source, R.id.dian_name_txt, "field 'dianNameTxt'", TextView.class);
    target.nowPrice = Utils.findRequiredViewAsType(source, R.id.now_price, "field 'nowPrice'", TextView.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", TextView.class);
    target.yongjinTv = Utils.findRequiredViewAsType(source, R.id.yongjin_tv, "field 'yongjinTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFuLiGoodsRecyclerAdapter.LabelHolder target = this.target;
    // Clearing target first makes unbind one-shot: a second call throws here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.parentLayout = null;
    target.homeShopListImg = null;
    target.nameTxt = null;
    target.dianNameTxt = null;
    target.nowPrice = null;
    target.freight = null;
    target.oldPrice = null;
    target.yongjinTv = null;
  }
}
