/*
 * Shows the invite code passed in the launching intent and lets the user copy it, open the team
 * screen, or share an image to WeChat friends or Moments through the Umeng share SDK. Creating the
 * activity makes a first getQRcode request, and each setData call stores the picture URL it
 * receives. A share tap goes ahead only once that URL is non-empty: it sets isShare and asks for
 * the QR code again, so the next setData call closes the loading indicator and opens the share
 * dialog. The shareListener field controls the loading indicator and shows toasts for every share
 * started from that dialog.
 */
package com.ixnerix.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.tools.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixnerix.R;
import com.ixnerix.model.util.ActivityUtils;
import com.ixnerix.model.util.DialogUtil;
import com.ixnerix.presenter.contract.mine.MyInviteContract;
import com.ixnerix.presenter.imp.mine.MyInvitePresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.listener.MyShareClickListener;

public class MyInviteNewActivity extends BaseActivity implements MyInviteContract.View {
    @BindView(R.id.share_tv)
    TextView shareTv;
    @BindView(R.id.code_tv)
    TextView codeTv;
    MyInviteContract.Presenter mPresenter;
    /**
     * Stays empty until setData first stores a picture URL, and while it is empty the share branch
     * of onViewClicked does nothing.
     */
    private String picUr = "";
    private String code = "";
    /**
     * Set by a share tap so that the next setData opens the share dialog instead of only storing
     * the URL; once true, every later setData call opens the dialog.
     */
    boolean isShare = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_invite_new_layout);
        initTitileView();
        ButterKnife.bind(this);
        // Read from the "code" extra; the label below treats the literal text "null" and the empty
        // string alike as having no code.
        code = getIntent().getStringExtra("code");
        // The presenter must exist before initView, because initView makes the first request
        // through it.
        mPresenter = new MyInvitePresenter(this);
        setStatusbar(true, false);
        initView();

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
        // This first request fills picUr through setData, which is what later enables the share
        // buttons.
        mPresenter.getQRcode();
    }

    /**
     * Handles every bound click; the binding class already debounces them, and the team and copy
     * branches also check ActivityUtils.isFastClick before acting.
     */
    @OnClick({R.id.team_img, R.id.team_tv, R.id.title_left_img, R.id.title_left_but, R.id.title_right_img, R.id.title_right_but, R.id.share_tv,R.id.copy_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();
                break;
            case R.id.share_tv:
            case R.id.title_right_img:
            case R.id.title_right_but:
                // The share dialog is not opened here: loading is shown, isShare is set and the QR
                // code is requested again, and the dialog opens from setData.
                if (!picUr.equals("")) {
                    showLoading();
                    isShare = true;
                    mPresenter.getQRcode();
                }
                break;
            case R.id.team_img:
            case R.id.team_tv:
                if (ActivityUtils.isFastClick()) {
                    Intent intent = new Intent();
                    intent.setClass(MyInviteNewActivity.this, MyTeamActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.copy_img:
                if (ActivityUtils.isFastClick()){
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // Prefixing "" means a null code is copied as the text "null" and no exception
                    // is thrown.
                    cmb.setText("" + code);
                    ToastUtils.s(MyInviteNewActivity.this, "邀请码已复制到剪贴板");
                }
                break;
        }
    }

    @Override
    public void setData(String data, String picUr_) {
        picUr = picUr_;

        // Without a pending share tap this call only records the URL.
        if (isShare) {
            dismissLoading();
            // The dialog supplies a Bitmap to wexin for a chat share or to wexinCircle for a
            // Moments share; both build the same image and differ only in the platform.
            DialogUtil.shareImg(this, getSupportFragmentManager(), new MyShareClickListener() {
                @Override
                public void wexin(Bitmap bitmap) {
                    UMImage image = new UMImage(MyInviteNewActivity.this, bitmap);
                    // The same bitmap is wrapped a second time as the thumbnail, and the share
                    // result goes to shareListener.
                    image.compressStyle = UMImage.CompressStyle.QUALITY;
                    //缩略图
                    UMImage thumb = new UMImage(MyInviteNewActivity.this, bitmap);
                    image.setThumb(thumb);

                    new ShareAction(MyInviteNewActivity.this)
                            .withMedia(image)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener).share();
                }

                @Override
                public void wexinCircle(Bitmap bitmap) {
                    UMImage image = new UMImage(MyInviteNewActivity.this, bitmap);
                    image.compressStyle = UMImage.CompressStyle.QUALITY;
                    //缩略图
                    UMImage thumb = new UMImage(MyInviteNewActivity.this, bitmap);
                    image.setThumb(thumb);
                    new ShareAction(MyInviteNewActivity.this)
                            .withMedia(image)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener).share();
                }

                @Override
                public void wexin() {

                }

                @Override
                public void wexinCircle() {

                }
            });

        }

    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(MyInviteContract.Presenter presenter) {

    }

    /**
     * Created with the activity, so it exists before any share; loading is shown when a share
     * starts and dismissed on success, error or cancel, and error and cancel also show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoading();
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台名称
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            dismissLoading();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台名称
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissLoading();
            Toast.makeText(MyInviteNewActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台名称
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissLoading();
            Toast.makeText(MyInviteNewActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };
}
