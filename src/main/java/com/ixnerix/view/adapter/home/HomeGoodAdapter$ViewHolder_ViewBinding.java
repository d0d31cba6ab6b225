/*
 * Binds the eight view fields of HomeGoodAdapter.ViewHolder to views in a grid item and nulls them
 * on unbind. ButterKnife.bind in that holder's constructor resolves this class by name, so the
 * holder's binary name and this class name must match.
 */
package com.ixnerix.view.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class HomeGoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeGoodAdapter.ViewHolder target;

  public HomeGoodAdapter$ViewHolder_ViewBinding(HomeGoodAdapter.ViewHolder target, View source) {
    this.target = target;

    // Any id missing from source, or bound to a view of another type, makes this lookup throw
    // IllegalStateException naming the field.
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
    HomeGoodAdapter.ViewHolder target = this.target;
    // The null check on target makes unbind one-shot: a second call throws instead of clearing
    // fields that are already cleared.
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
