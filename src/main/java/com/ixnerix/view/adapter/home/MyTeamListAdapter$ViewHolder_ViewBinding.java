/*
 * Finds the seven views of a team member cell by id, from an avatar and text fields to WeChat and
 * level images, and stores them in the given holder. It throws when a view is missing or of the
 * wrong type. unbind nulls every field and rejects a second call.
 */
package com.ixnerix.view.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerix.R;
import com.ixnerix.view.wighet.CircleImageView;

public class MyTeamListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyTeamListAdapter.ViewHolder target;

  public MyTeamListAdapter$ViewHolder_ViewBinding(MyTeamListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The avatar must be the custom circular image view, not a plain ImageView.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", TextView.class);
    target.yaoqing = Utils.findRequiredViewAsType(source, R.id.yaoqing, "field 'yaoqing'", TextView.class);
    target.wxImg = Utils.findRequiredViewAsType(source, R.id.wx_img, "field 'wxImg'", ImageView.class);
    target.wxType = Utils.findRequiredViewAsType(source, R.id.wx_type, "field 'wxType'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyTeamListAdapter.ViewHolder target = this.target;
    // The first unbind nulled the target, so a repeat call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.body = null;
    target.yaoqing = null;
    target.wxImg = null;
    target.wxType = null;
    target.ivLevel = null;
  }
}
