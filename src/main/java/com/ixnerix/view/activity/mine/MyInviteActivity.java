/*
 * Invite screen that shows the user's invite code and a QR code image, and lets the user share a
 * picture through the social share library. onCreate reads the "code" intent extra for the label
 * and creates a MyInvitePresenter, and initView asks it for the QR code. setData loads the image
 * and stores the share picture URL. When the share button is tapped after a picture URL exists,
 * the activity sets isShare and asks for the QR code again. The next setData then builds the share
 * image and opens a dialog offering the two WeChat targets. shareListener shows or hides the
 * loading indicator and reports errors and cancellations in a toast.
 */
package com.ixnerix.view.activity.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixnerix.R;
import com.ixnerix.model.util.DialogUtil;
import com.ixnerix.presenter.contract.mine.MyInviteContract;
import com.ixnerix.presenter.imp.mine.MyInvitePresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.listener.MyShareClickListener;

public class MyInviteActivity extends BaseActivity implements MyInviteContract.View {

  @BindView(R.id.code_img)
  ImageView codeImg;
  @BindView(R.id.share_tv)
  TextView shareTv;
  @BindView(R.id.code_tv)
  TextView codeTv;

  MyInviteContract.Presenter mPresenter;
  /**
   * Empty until the first setData stores a picture URL; while it stays empty, share taps do
   * nothing.
   */
  private String picUr = "";
  private String code = "";

  /**
   * Set by the share button. It is never set back to false, so every setData after the first share
   * tap opens the share dialog again.
   */
  boolean isShare = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.my_invite_layout);
    initTitileView();
    ButterKnife.bind(this);
    // The invite code comes from the launching intent's "code" extra.
    code = getIntent().getStringExtra("code");
    mPresenter = new MyInvitePresenter(this);
    setStatusbar(true, false);
    initView();
    // Both the literal string "null" and an empty string show the "none" label instead of a code.
    if (code.equals("null") || code.equals("")) {
      codeTv.setText("我的邀请码：无");
    } else {
      codeTv.setText("我的邀请码：" + code);
    }

  }

  @Override
  public void initTitileView() {
    super.initTitileView();
    title_content_tv.setText("邀请");
  }

  @Override
  public void initView() {
    super.initView();
    mPresenter.getQRcode();
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void setPresenter(MyInviteContract.Presenter presenter) {

  }

  @Override
  public void setData(String s, String pic) {
    picUr = pic;
    // The gray placeholder shows while the image loads, and dontAnimate skips Glide's transition
    // when it arrives.
    Glide.with(this).load(s)
      .placeholder(R.color.gray_bg).dontAnimate()
      .into(codeImg);

    if (isShare) {
      // Hides the loading indicator that the share tap showed, before the share dialog opens.
      dismissLoading();
      final UMImage image = new UMImage(this, picUr);
      image.compressStyle = UMImage.CompressStyle.QUALITY;
      // The thumbnail is built from the same picture URL as the main image.
      UMImage thumb = new UMImage(this, picUr);
      image.setThumb(thumb);

      // Each WeChat option sends the same image. Its results go to shareListener, which controls
      // the loading indicator and the toasts.
      DialogUtil.share(this, new MyShareClickListener() {
        @Override
        public void wexinCircle() {
          new ShareAction(MyInviteActivity.
            this).withMedia(image)
            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
        }

        @Override
        public void wexin() {
          new ShareAction(MyInviteActivity.
            this).withMedia(image)
            .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
        }

        @Override
        public void wexin(Bitmap bitmap) {

        }

        @Override
        public void wexinCircle(Bitmap bitmap) {

        }
      });
    }
  }

  @OnClick({R.id.title_left_img, R.id.title_left_but, R.id.share_tv})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.title_left_img:
      case R.id.title_left_but:
        finish();
        break;
      case R.id.share_tv:
        if (!picUr.equals("")) {
          // The loading indicator shown here stays up until setData dismisses it.
          showLoading();
          isShare = true;
          mPresenter.getQRcode();
        }

        break;
    }
  }

  /**
   * onStart shows the loading indicator, and each ending (result, error, cancel) dismisses it.
   * Error and cancel also show a long toast, with the error including the throwable's message.
   */
  private UMShareListener shareListener = new UMShareListener() {
    @Override
    public void onStart(SHARE_MEDIA platform) {
      showLoading();
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
      dismissLoading();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
      dismissLoading();
      Toast.makeText(MyInviteActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
      dismissLoading();
      Toast.makeText(MyInviteActivity.this, "取消了", Toast.LENGTH_LONG).show();
    }
  };
}
