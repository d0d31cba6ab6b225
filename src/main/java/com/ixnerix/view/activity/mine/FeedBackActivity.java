/*
 * Shows a feedback form where the user types up to 300 characters and attaches up to four images,
 * then sends it through a FeedBackContract presenter. Adding images first asks for storage
 * permissions, then opens the PictureSelector gallery; its result callback refills both the
 * thumbnail grid and listFiles with the compressed image files. On submit the text is checked;
 * with attached files the presenter uploads them first and calls uploadSuccess, which joins the
 * returned URLs and posts the feedback, otherwise the feedback is posted at once with no images.
 * The presenter's feedBack callback then closes the screen.
 */
package com.ixnerix.view.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixnerix.R;
import com.ixnerix.model.entity.mine.FeedFileBean;
import com.ixnerix.model.util.AppUtils;
import com.ixnerix.model.util.HttpUtils;
import com.ixnerix.model.util.NetworkUtil;
import com.ixnerix.model.util.PermissionUtils;
import com.ixnerix.model.util.StyleUtils;
import com.ixnerix.presenter.contract.mine.setting.FeedBackContract;
import com.ixnerix.presenter.imp.mine.setting.FeedBackPresenter;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.adapter.home.FullyGridLayoutManager;
import com.ixnerix.model.util.MyGlideEngine;
import com.ixnerix.view.adapter.mine.FeedBackGridImageAdapter;
import com.ixnerix.view.wighet.HToast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("LongLogTag")
public class FeedBackActivity extends BaseActivity  implements FeedBackContract.View {
    private static final String TAG=FeedBackActivity.class.getSimpleName();

    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.title_left_but)
    Button titleLeftBut;
    @BindView(R.id.feed_back_edt)
    EditText feedEdt;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * Created in initView rather than received through setPresenter, which is left empty.
     */
    private FeedBackContract.Presenter mPresenter;

    /**
     * Picker option flags; initPictureSelectorAtt resets them before every gallery launch and
     * takePhoto reads some of them.
     */
    private boolean voice, hide, preview_img, preview_video, preview_audio;
    private boolean isGif;
    private boolean compress;
    private boolean mode;
    private boolean crop;
    private boolean crop_circular;

    private FeedBackGridImageAdapter mAdapter;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    private PictureWindowAnimationStyle mWindowAnimationStyle;
    private int themeId;
    private int selectMax =4;//最大图片选择数量
    private int animationMode = -1;
    private boolean openClickSound = false;
    private int aspect_ratio_x = 0, aspect_ratio_y = 0;
    private boolean choose_mode;
    /**
     * Starts as all media types, but the add-picture handler narrows it to images before opening
     * the gallery.
     */
    private int chooseMode = PictureMimeType.ofAll();
    private boolean isWeChatStyle = false;
    private boolean isCamera = false;
    private int language = -1;

    /**
     * Mirrors the adapter's data and is replaced with each picker result.
     */
    private List<LocalMedia> localMedias=new ArrayList<>();
    /**
     * Compressed image files from the last picker result; submit uploads these when the list is
     * non-empty.
     */
    private List<File> listFiles =new ArrayList<>();
    private boolean showCropFrame;
    private boolean showCropGrid;
    private boolean styleCrop;
    /**
     * Comma-joined upload URLs built in uploadSuccess, e.g. the list [u1, u2] becomes "u1,u2".
     */
    private String images;
    private String model;
    private String system;
    /**
     * Character limit enforced by the text watcher and shown as the denominator in numTv.
     */
    private int num =300;
    private String info="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // The title is set before ButterKnife.bind because title_content_tv is not one of this
        // class's bound fields.
        initTitileView();
        ButterKnife.bind(this);
        setStatusbar(true,false);
        // Must run after bind: initAdapter uses recyclerView and setLisentener uses feedEdt.
        initView();
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("问题反馈");
    }

    @Override
    public void initView() {
        super.initView();
        mPresenter =new FeedBackPresenter(this);
        // Styles are built before the adapter and listeners, so later gallery and preview calls
        // find them already set.
        initPictureStyle();
        initAdapter();
        setLisentener();

    }

    @Override
    public void uploadSuccess(FeedFileBean fileBean) {
        if(fileBean!=null){
            List<String> arr=fileBean.getUrl();
            StringBuilder sb = new StringBuilder ();
            if(!arr.isEmpty()){
                for (String str : arr) {
                   sb.append(str+",");
                }
            }
            if(!sb.toString().isEmpty()) {
                // Strips the trailing comma, so "u1,u2," becomes "u1,u2"; if no URLs came back,
                // images keeps its previous value.
                images=sb.toString().substring(0,sb.toString().lastIndexOf(","));
            }
            model = AppUtils.getPhoneModel();
            String info = feedEdt.getText().toString().trim();
            String system="Android "+AppUtils.getOSVersionName();
            // The presenter's feedBack callback closes the activity once this request completes.
            mPresenter.feedBack(info,system,model,images);
        }
    }

    @Override
    public void feedBack() {
        finish();
    }

    private void initAdapter() {
        // The adapter gets localMedias and the add-picture listener; selectMax caps the grid at
        // four images.
        mAdapter = new FeedBackGridImageAdapter(this,onAddPicClickListener);
        mAdapter.setList(localMedias);
        mAdapter.setSelectMax(selectMax);
        // Four columns with 3dp spacing between items, the same count as the image cap.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 3), false));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * The gallery opens only after both storage permissions are granted; on denial nothing
     * happens.
     */
    private FeedBackGridImageAdapter.onAddPicClickListener onAddPicClickListener=new FeedBackGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //动态申请权限
            PermissionUtils.requestPermissions(new PermissionUtils.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    // Images only, overriding the initial ofAll value; the options are reset each
                    // time so the picker always opens with the same settings.
                    chooseMode=PictureMimeType.ofImage();
                    initPictureSelectorAtt();
                    takePhoto();
                }

                @Override
                public void onRequestPermissionFailure() {

                }
            },new RxPermissions(FeedBackActivity.this),Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }
    };

    private void setLisentener(){
        // Tapping a thumbnail opens a full-screen preview of all selected items, starting at that
        // position, with downloading turned off.
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                String mimeType = selectList.get(position).getMimeType();

                PictureMimeType.getMimeType(mimeType);
                // 预览已选图片
                PictureSelector.create(FeedBackActivity.this).themeStyle(R.style.picture_default_style)
                        .setPictureStyle(mPictureParameterStyle).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(MyGlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });
        feedEdt.addTextChangedListener(new TextWatcher() {
            // wordNum holds the latest text from onTextChanged, which runs before afterTextChanged
            // for the same edit.
            private CharSequence wordNum;
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.wordNum = s;//实时记录输入的内容
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over the limit, e.g. 12/300.
                numTv.setText(s.length()+"/"+num);
                /** 得到左右坐标*/
                selectionStart = feedEdt.getSelectionStart();
                selectionEnd = feedEdt.getSelectionEnd();
                /** 判断是否超过限定的字数*/
                if (wordNum.length() > num){
                    numTv.setText(num+"/"+num);
                    // The cursor position is saved first because setText resets the cursor.
                    int tempSelection = selectionStart -1;
                    s.delete(selectionStart -1, selectionEnd);
                    // setText fires the watcher again; with the text back at 300 characters, the
                    // nested pass only updates the counter.
                    feedEdt.setText(s);
                    feedEdt.setSelection(tempSelection);
                }

            }
        });
    }




    /**
     * Builds the gallery style, crop style, theme and window animations once; takePhoto and the
     * preview call reuse them.
     */
    private void initPictureStyle() {

        //相册主题
        mPictureParameterStyle = StyleUtils.getDefaultStyle(getApplicationContext());

        //裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getApplicationContext(), R.color.app_color_grey),
                ContextCompat.getColor(getApplicationContext(), R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(getApplicationContext(), R.color.white),
                mPictureParameterStyle.isChangeStatusBarFontColor);
        themeId = R.style.picture_default_style;
        mWindowAnimationStyle = new PictureWindowAnimationStyle();
        mWindowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
    }

    /**
     * Both back controls close the screen; submit validates and then sends.
     */
    @OnClick({R.id.title_left_img, R.id.title_left_but, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_img:
            case R.id.title_left_but:
                finish();
                break;
            case R.id.submit:
                // The trimmed text is checked in order: empty, shorter than five characters, then
                // no network. Each failure shows a toast and stops.
                info = feedEdt.getText().toString().trim();
                if(TextUtils.isEmpty(info)){
                    HToast.showToast("请输入问题反馈");
                    return;
                }
                if(info.length()<5){
                    HToast.showToast("内容必须5个字以上");
                    return;
                }
                if(!NetworkUtil.isNetworkAvailable()){
                    HToast.showToast(getString(R.string.udesk_no_network));
                    return;
                }
                // With attachments, the files go up first as multipart parts named file[] and the
                // feedback is sent later from uploadSuccess; without them, it is sent now with an
                // empty image string.
                if(listFiles!=null&&listFiles.size()>0){
                    mPresenter.uploadFiles(HttpUtils.imagesToMultipartBody("file[]", listFiles));
                }else{
                    model = AppUtils.getPhoneModel();
                    String info = feedEdt.getText().toString().trim();
                    // The OS string is "Android " followed by the OS version name, and it is sent
                    // together with the device model.
                    String system="Android "+AppUtils.getOSVersionName();
                    mPresenter.feedBack(info,system,model,"");
                }
                break;
        }
    }

    /**
     * Resets the picker flags to: no custom camera, no crop, no GIFs, compression on, image
     * preview on, video and audio preview off.
     */
    private void initPictureSelectorAtt() {

        voice = false;
        isCamera = false;
        isGif = false;
        crop = false;
        compress = true;
        hide = false;
        crop_circular = false;
        styleCrop = false;
        showCropGrid = false;
        showCropFrame = false;
        openClickSound = false;
        mode = true;
        compress = true;
        preview_img = true;
        preview_video = false;
        preview_audio = false;
    }

    /**
     * Opens a multi-select gallery preloaded with the adapter's current items, so reopening edits
     * the existing choice instead of adding to it. Because isReturnEmpty is true, the result can
     * be empty, which clears the grid and listFiles.
     */
    private void takePhoto() {
        // 进入相册
        PictureSelector.create(FeedBackActivity.this)
                .openGallery(chooseMode)
                .imageEngine(MyGlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .theme(themeId)
                .isWeChatStyle(isWeChatStyle)
                .isUseCustomCamera(isCamera)
                .setLanguage(language)
                .isPageStrategy(true)//是否开启分页策略
                .setPictureStyle(mPictureParameterStyle)
                .setPictureCropStyle(mCropParameterStyle)
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                .setRecyclerAnimationMode(animationMode)//列表动画
                .isWithVideoImage(false)
                .isMaxSelectEnabledMask(true)//选择数到了时，是否开启蒙层
                .maxSelectNum(selectMax)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(true)// 当未选择数据时 点击按钮是否可以返回
                .closeAndroidQChangeWH(false)
                .closeAndroidQChangeVideoWH(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isOriginalImageControl(false)//是否显示原图控制按钮
                .selectionMode(2)// 多选
                .isSingleDirectReturn(false)
                .isPreviewImage(preview_img)
                .isPreviewVideo(preview_video)
                .isEnablePreviewAudio(false)
                .isCamera(isCamera)
                .isZoomAnim(false)
                .imageFormat(PictureMimeType.ofJPEG())
                .isEnableCrop(crop)
                .isCompress(compress)
                .synOrAsy(false)
                .hideBottomControls(false)
                .isGif(isGif)
                .isWebp(false)
                .isBmp(false)
                .freeStyleCropEnabled(crop_circular)
                .circleDimmedLayer(crop_circular)
                .showCropFrame(true)
                .showCropGrid(true)
                .isOpenClickSound(false)
                .selectionData(mAdapter.getData())
                .isPreviewEggs(true)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(new MyResultCallback(mAdapter));
    }


    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Left empty because initView assigns the presenter directly.
     */
    @Override
    public void setPresenter(FeedBackContract.Presenter presenter) {

    }



    /**
     * Receives the picker's selection and holds the adapter through a WeakReference, so the
     * pending callback does not keep it reachable; once it is gone the result is dropped.
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        private WeakReference<FeedBackGridImageAdapter> mAdapterWeakReference;

        public MyResultCallback(FeedBackGridImageAdapter adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            List<LocalMedia> arr=new ArrayList<>();
            arr.addAll(result);
            if (mAdapterWeakReference.get() != null) {
                // The result replaces both the adapter data and localMedias, so the grid shows
                // exactly the last selection.
                mAdapterWeakReference.get().setList(result);
                mAdapterWeakReference.get().notifyDataSetChanged();
                localMedias = result;
                // Cleared before refilling so files from an earlier selection are never uploaded
                // again.
                listFiles.clear();
                FeedBackActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only compressed items are added, by their compressed path; an item
                        // without a compressed copy is shown in the grid but not uploaded.
                        for (LocalMedia in : result) {
                            if (in.isCompressed()) {
                                String path = in.getCompressPath();
                                File f=new File(path);
                                FeedBackActivity.this.listFiles.add(f);
                            }
                        }
                    }
                });

            }
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "PictureSelector Cancel");
        }
    }
}
