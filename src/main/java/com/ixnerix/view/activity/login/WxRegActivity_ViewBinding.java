/*
 * Wires WxRegActivity's six view fields to its layout with ButterKnife. The back image, back
 * button, send-code text and bind button send their clicks to onViewClicked. The constructor
 * stores each cast view on the target and keeps its own reference to the four clickable ones.
 * unbind nulls the target's fields, detaches those listeners and throws if called a second time.
 */
package com.ixnerix.view.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class WxRegActivity_ViewBinding implements Unbinder {
  private WxRegActivity target;

  private View viewTitleLeftImg;

  private View viewTitleLeftBut;

  private View viewSendCode;

  private View viewRegBtn;

  public WxRegActivity_ViewBinding(WxRegActivity target) {
    // Resolves the views under the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WxRegActivity_ViewBinding(final WxRegActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with this description in the message if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    viewTitleLeftImg = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_but, "field 'titleLeftBut' and method 'onViewClicked'");
    target.titleLeftBut = Utils.castView(view, R.id.title_left_but, "field 'titleLeftBut'", Button.class);
    viewTitleLeftBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two input fields have no click binding, so no extra view reference is kept for them.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_btn, "field 'regBtn' and method 'onViewClicked'");
    target.regBtn = Utils.castView(view, R.id.reg_btn, "field 'regBtn'", Button.class);
    viewRegBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WxRegActivity target = this.target;
    // The target is cleared first, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftImg = null;
    target.titleLeftBut = null;
    target.phone = null;
    target.phoneCode = null;
    target.sendCode = null;
    target.regBtn = null;

    // Each listener holds target, so detaching them breaks the link from these views back to the
    // activity.
    viewTitleLeftImg.setOnClickListener(null);
    viewTitleLeftImg = null;
    viewTitleLeftBut.setOnClickListener(null);
    viewTitleLeftBut = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewRegBtn.setOnClickListener(null);
    viewRegBtn = null;
  }
}
