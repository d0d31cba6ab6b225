/*
 * Replacement for UpdateAppManager (subset): the "new version" dialog. Reads the UpdateAppBean from the
 * arguments under "update_dialog_values"; "立即升级" downloads the apk with a progress bar and installs it.
 */
package com.vector.update_app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.vector.update_app.listener.IUpdateDialogFragmentListener;
import com.vector.update_app.service.DownloadService;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.File;

public class UpdateDialogFragment extends DialogFragment {
    public static final String INTENT_KEY = "update_dialog_values";
    private UpdateAppBean mBean;
    private IUpdateDialogFragmentListener mListener;
    private ProgressBar mProgress;
    private Button mOk;
    private File mFile;

    public static UpdateDialogFragment newInstance(Bundle args) {
        UpdateDialogFragment f = new UpdateDialogFragment();
        if (args != null) f.setArguments(args);
        return f;
    }

    public UpdateDialogFragment setUpdateDialogFragmentListener(IUpdateDialogFragmentListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) mBean = (UpdateAppBean) getArguments().getSerializable(INTENT_KEY);
        if (mBean == null) mBean = UpdateAppManager.mUpdateApp;
        setCancelable(mBean == null || !mBean.isConstraint());
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        Context ctx = inflater.getContext();
        // The dialog is built in code with plain views and hard-coded colours, whereas the library
        // inflates its own layout resource and themes it.
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(dp(20), dp(16), dp(20), dp(16));
        TextView title = new TextView(ctx);
        title.setTextSize(17);
        title.setTextColor(0xff333333);
        String version = mBean == null ? null : mBean.getNewVersion();
        title.setText(TextUtils.isEmpty(version) ? "发现新版本" : "是否升级到" + version + "版本？");
        root.addView(title);
        TextView content = new TextView(ctx);
        content.setPadding(0, dp(10), 0, dp(10));
        content.setTextColor(0xff666666);
        StringBuilder sb = new StringBuilder();
        if (mBean != null && !TextUtils.isEmpty(mBean.getTargetSize())) sb.append("新版本大小：").append(mBean.getTargetSize()).append("M\n\n");
        if (mBean != null && !TextUtils.isEmpty(mBean.getUpdateLog())) sb.append(mBean.getUpdateLog());
        content.setText(sb.toString());
        root.addView(content);
        mProgress = new ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal);
        mProgress.setMax(100);
        mProgress.setVisibility(View.GONE);
        root.addView(mProgress);
        mOk = new Button(ctx);
        mOk.setText("立即升级");
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload();
            }
        });
        root.addView(mOk);
        if (mBean == null || !mBean.isConstraint()) {
            TextView close = new TextView(ctx);
            close.setText(mBean != null && mBean.isShowIgnoreVersion() ? "忽略此版本" : "以后再说");
            close.setGravity(Gravity.CENTER);
            close.setPadding(0, dp(10), 0, 0);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both close labels only tell the listener and dismiss, so "忽略此版本" stores
                    // nothing here, whereas the library records the ignored version before
                    // dismissing.
                    if (mListener != null) mListener.onUpdateNotifyDialogCancel(mBean);
                    dismissAllowingStateLoss();
                }
            });
            root.addView(close);
        }
        return root;
    }

    private boolean onWifi() {
        ConnectivityManager cm = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private void startDownload() {
        if (mBean == null) return;
        if (mFile != null && mFile.exists()) {
            AppUpdateUtils.installApp(requireContext(), mFile);
            return;
        }
        if (mBean.isOnlyWifi() && !onWifi()) {
            Toast.makeText(requireContext(), "请在WiFi网络下升级", Toast.LENGTH_SHORT).show();
            return;
        }
        mOk.setEnabled(false);
        mProgress.setVisibility(View.VISIBLE);
        UpdateAppManager.download(requireContext(), mBean, new DownloadService.DownloadCallback() {
            @Override
            public void onStart() {
                mProgress.setProgress(0);
            }

            @Override
            public void onProgress(float progress, long totalSize) {
                mProgress.setProgress(Math.round(progress * 100));
                mOk.setText("下载中 " + Math.round(progress * 100) + "%");
            }

            @Override
            public void setMax(long totalSize) {
            }

            @Override
            public boolean onFinish(File file) {
                mFile = file;
                mOk.setEnabled(true);
                if (!mBean.isConstraint()) dismissAllowingStateLoss();
                else mOk.setText("安装");
                return true;
            }

            @Override
            public void onError(String msg) {
                mOk.setEnabled(true);
                mOk.setText("重新下载");
                if (getContext() != null) Toast.makeText(getContext(), "下载失败：" + msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean onInstallAppAndAppOnForeground(File file) {
                return false;
            }
        });
    }
}
