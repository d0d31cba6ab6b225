/*
 * Connects SettingPayPsdActivity's three view fields and three click sources to the layout, and
 * releases them on unbind. The title image and the title button are each found once, stored in the
 * activity's field and given a debouncing listener that forwards to onViewClicked. The text view
 * is a field only, and pay_psd_rel is a click source only. unbind is allowed once and throws if
 * called again.
 */
package com.ixnerix.view.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class SettingPayPsdActivity_ViewBinding implements Unbinder {
  private SettingPayPsdActivity target;

  private View view2131231930;

  private View view2131231929;

  private View view2131231579;

  public SettingPayPsdActivity_ViewBinding(SettingPayPsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingPayPsdActivity_ViewBinding(final SettingPayPsdActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click listener. A missing view, or one of the
    // wrong type, throws with this description naming the member.
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    view2131231930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_but, "field 'titleLeftBut' and method 'onViewClicked'");
    target.titleLeftBut = Utils.castView(view, R.id.title_left_but, "field 'titleLeftBut'", Button.class);
    view2131231929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSettingPsd = Utils.findRequiredViewAsType(source, R.id.tv_setting_psd, "field 'tvSettingPsd'", TextView.class);
    // No activity field holds this view, so view2131231579 keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.pay_psd_rel, "method 'onViewClicked'");
    view2131231579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingPayPsdActivity target = this.target;
    // target is cleared first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftImg = null;
    target.titleLeftBut = null;
    target.tvSettingPsd = null;

    view2131231930.setOnClickListener(null);
    view2131231930 = null;
    view2131231929.setOnClickListener(null);
    view2131231929 = null;
    view2131231579.setOnClickListener(null);
    view2131231579 = null;
  }
}
