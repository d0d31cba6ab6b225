/*
 * Connects RegActivity's views to its fields and its click handling. The constructor looks up each
 * view by id under the given root and stores it in the activity's field. For each clickable id it
 * installs a DebouncingOnClickListener that forwards to RegActivity.onViewClicked. The private
 * View fields keep those clickable views so unbind can detach their listeners. unbind clears
 * everything and may run only once.
 */
package com.ixnerix.view.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class RegActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value means the bindings were already cleared.
   */
  private RegActivity target;

  private View view2131231930;

  private View view2131231929;

  private View view2131231685;

  private View view2131231773;

  private View view2131231686;

  private View view2131231269;

  private View view2131230904;

  private View view2131230905;

  public RegActivity_ViewBinding(RegActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; RegActivity
    // calls ButterKnife.bind after setContentView for this reason.
    this(target, target.getWindow().getDecorView());
  }

  public RegActivity_ViewBinding(final RegActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    // Checks that the found view has the declared type before assigning it to the activity field.
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    view2131231930 = view;
    // DebouncingOnClickListener filters a repeat click that arrives in quick succession, so a
    // double tap does not reach onViewClicked twice.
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
    // The four input fields get no listener, so a single typed lookup is enough for each.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    target.yaoqingCode = Utils.findRequiredViewAsType(source, R.id.yaoqing_code, "field 'yaoqingCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reg_btn, "field 'regBtn' and method 'onViewClicked'");
    target.regBtn = Utils.castView(view, R.id.reg_btn, "field 'regBtn'", Button.class);
    view2131231685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    view2131231773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_layout, "field 'regLayout' and method 'onViewClicked'");
    target.regLayout = Utils.castView(view, R.id.reg_layout, "field 'regLayout'", LinearLayout.class);
    view2131231686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    view2131231269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // articleinfo1 and articleinfo2 have no activity field; their views are held here only so
    // unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.articleinfo1, "method 'onViewClicked'");
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.articleinfo2, "method 'onViewClicked'");
    view2131230905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegActivity target = this.target;
    // A second call to unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftImg = null;
    target.titleLeftBut = null;
    target.phone = null;
    target.phoneCode = null;
    target.pwd = null;
    target.yaoqingCode = null;
    target.regBtn = null;
    target.sendCode = null;
    target.regLayout = null;
    target.img = null;

    // Removing each listener drops the anonymous listener's reference to the activity, letting the
    // activity be collected after unbinding.
    view2131231930.setOnClickListener(null);
    view2131231930 = null;
    view2131231929.setOnClickListener(null);
    view2131231929 = null;
    view2131231685.setOnClickListener(null);
    view2131231685 = null;
    view2131231773.setOnClickListener(null);
    view2131231773 = null;
    view2131231686.setOnClickListener(null);
    view2131231686 = null;
    view2131231269.setOnClickListener(null);
    view2131231269 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
  }
}
