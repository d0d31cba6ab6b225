/*
 * Looks up the account-settings views in a root view, stores fifteen of them in the activity's
 * fields, and sends clicks on eighteen views to the activity's single onViewClicked, passing the
 * clicked view. The constructor does every lookup and attaches every listener at once. The private
 * View fields keep each clicked view, including nine the activity has no field for, so that unbind
 * can detach all listeners later. The required order is construct once, then unbind at most once;
 * a second unbind throws.
 */
package com.ixnerix.view.activity.mine.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shehuan.niv.NiceImageView;
import com.ixnerix.R;

/**
 * Holds the activity only between construction and unbind; a null value here marks the binding as
 * already cleared.
 */
public class AccountSettingActivity_ViewBinding implements Unbinder {
  private AccountSettingActivity target;

  /**
   * Each private View field keeps one view that was given a click listener; for the nine
   * click-only views these fields are the only references through which unbind can remove the
   * listener.
   */
  private View view2131231930;

  private View view2131231929;

  private View view2131231511;

  private View view2131231028;

  private View view2131231027;

  private View view2131231029;

  private View view2131231395;

  private View view2131231048;

  private View view2131231626;

  private View view2131230919;

  private View view2131231775;

  private View view2131231786;

  private View view2131231782;

  private View view2131230917;

  private View view2131232367;

  private View view2131231579;

  private View view2131231005;

  private View view2131231253;

  /**
   * Searches the window's decor view, the root of the whole window, so the activity's content view
   * must already be set or every lookup fails.
   */
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order and stop at the first view that is missing or of the wrong type, throwing
   * an IllegalStateException whose message carries the quoted description; fields assigned before
   * that point stay set.
   */
  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same instance is cast
    // into the field, kept for unbind and given the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    view2131231930 = view;
    // The debouncing listener ignores a click that comes before its reset from the previous click
    // has run, so a fast double tap calls onViewClicked once; the activity tells the rows apart by
    // the passed view's id.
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
    // Display-only views come from one typed lookup with no listener, so unbind only has to null
    // the activity's field for them.
    target.nickTv = Utils.findRequiredViewAsType(source, R.id.nick_tv, "field 'nickTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nick_rel, "field 'nickRel' and method 'onViewClicked'");
    target.nickRel = Utils.castView(view, R.id.nick_rel, "field 'nickRel'", RelativeLayout.class);
    view2131231511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pwd_layout, "field 'changePwdLayout' and method 'onViewClicked'");
    target.changePwdLayout = Utils.castView(view, R.id.change_pwd_layout, "field 'changePwdLayout'", RelativeLayout.class);
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_phone_rel, "field 'changePhoneRel' and method 'onViewClicked'");
    target.changePhoneRel = Utils.castView(view, R.id.change_phone_rel, "field 'changePhoneRel'", RelativeLayout.class);
    view2131231027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.infoNicknameSignTv = Utils.findRequiredViewAsType(source, R.id.info_nickname_sign_tv, "field 'infoNicknameSignTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_pwd_rel, "field 'changePwdRel' and method 'onViewClicked'");
    target.changePwdRel = Utils.castView(view, R.id.change_pwd_rel, "field 'changePwdRel'", RelativeLayout.class);
    view2131231029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_rel, "field 'logoutRel' and method 'onViewClicked'");
    target.logoutRel = Utils.castView(view, R.id.logout_rel, "field 'logoutRel'", LinearLayout.class);
    view2131231395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout must hold a NiceImageView under this id, because the typed lookup rejects a plain
    // ImageView.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", NiceImageView.class);
    target.bangdingWxStatus = Utils.findRequiredViewAsType(source, R.id.bangding_wx_status, "field 'bangdingWxStatus'", TextView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    target.wxNumberTv = Utils.findRequiredViewAsType(source, R.id.wx_number_tv, "field 'wxNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clea_cache_rel, "field 'cleaCacheRel' and method 'onViewClicked'");
    target.cleaCacheRel = Utils.castView(view, R.id.clea_cache_rel, "field 'cleaCacheRel'", RelativeLayout.class);
    view2131231048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.probleme_feed_rel, "field 'problemeFeedRel' and method 'onViewClicked'");
    target.problemeFeedRel = Utils.castView(view, R.id.probleme_feed_rel, "field 'problemeFeedRel'", RelativeLayout.class);
    view2131231626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the views are bound for clicks only: the description names just the method, no
    // activity field is set, and unbind has nothing to null on the activity for them.
    view = Utils.findRequiredView(source, R.id.bangding_wx, "method 'onViewClicked'");
    view2131230919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_personal_info_rel, "method 'onViewClicked'");
    view2131231775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shouhuo_layout, "method 'onViewClicked'");
    view2131231786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shiming_layout, "method 'onViewClicked'");
    view2131231782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.banben_rl, "method 'onViewClicked'");
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_rel, "method 'onViewClicked'");
    view2131232367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_psd_rel, "method 'onViewClicked'");
    view2131231579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_layout, "method 'onViewClicked'");
    view2131231005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idcard_info_rel, "method 'onViewClicked'");
    view2131231253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * First drops the activity's view fields, then detaches the listeners, because each anonymous
   * listener captures the activity and would otherwise keep it reachable through its view.
   */
  @Override
  public void unbind() {
    AccountSettingActivity target = this.target;
    // A repeated call finds this.target already null and fails loudly instead of detaching
    // listeners a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftImg = null;
    target.titleLeftBut = null;
    target.nickTv = null;
    target.nickRel = null;
    target.changePwdLayout = null;
    target.changePhoneRel = null;
    target.infoNicknameSignTv = null;
    target.changePwdRel = null;
    target.logoutRel = null;
    target.userImg = null;
    target.bangdingWxStatus = null;
    target.versionName = null;
    target.wxNumberTv = null;
    target.cleaCacheRel = null;
    target.problemeFeedRel = null;

    // No null checks are needed here, because the constructor either assigns all eighteen views or
    // throws before the object exists.
    view2131231930.setOnClickListener(null);
    view2131231930 = null;
    view2131231929.setOnClickListener(null);
    view2131231929 = null;
    view2131231511.setOnClickListener(null);
    view2131231511 = null;
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131231027.setOnClickListener(null);
    view2131231027 = null;
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
    view2131231395.setOnClickListener(null);
    view2131231395 = null;
    view2131231048.setOnClickListener(null);
    view2131231048 = null;
    view2131231626.setOnClickListener(null);
    view2131231626 = null;
    view2131230919.setOnClickListener(null);
    view2131230919 = null;
    view2131231775.setOnClickListener(null);
    view2131231775 = null;
    view2131231786.setOnClickListener(null);
    view2131231786 = null;
    view2131231782.setOnClickListener(null);
    view2131231782 = null;
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131232367.setOnClickListener(null);
    view2131232367 = null;
    view2131231579.setOnClickListener(null);
    view2131231579 = null;
    view2131231005.setOnClickListener(null);
    view2131231005 = null;
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
  }
}
