/*
 * Base subscriber for request results: subclasses supply onNext, while this class manages an
 * optional loading dialog and turns failures into short toast messages. onStart opens the dialog
 * and onCompleted closes it only when showProgress is set, while onError always tries to close it.
 * A toast is shown only for ApiException errors and only while isErro is true. The underlying
 * cause picks the text, and convertStatusCode maps HTTP status codes.
 */
package com.ixnerix.model.net.http;

import android.app.Activity;
import android.content.Context;
import android.net.ParseException;
import android.os.NetworkOnMainThreadException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.ixnerix.model.net.exception.ApiException;
import com.ixnerix.model.util.ToastUtils;
import com.ixnerix.view.wighet.CustomProgress;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * 描述 处理异常请求的一些数据处理操作
 */
public abstract class BaseHttpListener<T> extends Subscriber<T> {

    /**
     * A dialog can appear only when this is an Activity; the constructors that take no context
     * leave it null, so no dialog is shown.
     */
    private Context mContext;
    private boolean showProgress;

    private String msg = "请稍后,正在加载数据";
    /**
     * Stays null until showLoadingProgress creates a dialog, and closeLoadingProgress relies on
     * that null check.
     */
    public CustomProgress waitDlg;
    /**
     * Defaults to true, so errors are toasted unless a constructor passes false.
     */
    private boolean isErro = true;

    /**
     * Sets the dialog text but leaves showProgress false, so onStart does not open a dialog.
     */
    public BaseHttpListener(Context mContext, String msg) {
        this.mContext = mContext;
        showProgress = false;
        this.msg=msg;
    }

    public BaseHttpListener() {


    }

    public BaseHttpListener(boolean isErro) {

        this.isErro = isErro;
    }

    public BaseHttpListener(Context mContext, boolean isErro) {
        this.mContext = mContext;
        this.isErro = isErro;
    }

    public BaseHttpListener(Context mContext, String msg, boolean isErro) {
        this.mContext = mContext;
        showProgress = false;
        this.msg = msg;
        this.isErro = isErro;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (showProgress) {
            showLoadingProgress();
        }
    }

    @Override
    public void onCompleted() {
        if (showProgress) {
            closeLoadingProgress();
        }
    }

    @Override
    public void onError(Throwable e) {
        /**
         * 数据加载错误提示用户,是否需要提示
         */
        if (e instanceof ApiException) {
            // The wrapped cause is used when present, so an ApiException wrapping a
            // SocketTimeoutException yields the timeout text; an ApiException with no cause is
            // classified by its own type.
            Throwable c = e.getCause() == null ? e : e.getCause();
            String message = "";
            if (isErro) {
                if (c instanceof UnknownHostException) {
                    message = "域名链接错误";

                } else if (c instanceof NetworkOnMainThreadException) {
                    message = "当前网络不可用，请检查网络设置";

                } else if (c instanceof ConnectException) {
                    message = "当前网络不可用，请检查网络设置";

                } else if (c instanceof SocketTimeoutException) {
                    message = "请求网络超时";

                } else if (c instanceof HttpException) {
                    HttpException httpException = (HttpException) c;
                    message = convertStatusCode(httpException);
                } else if (c instanceof ParseException || c instanceof JSONException || c instanceof JsonParseException || c instanceof JsonIOException) {
                    message = "数据解析错误";
                } else if (e.getMessage() != null) {
                    message = e.getMessage();
                }
                ToastUtils.showShort(message);
            }
        }

        // Runs for every error, including errors that are not ApiException, so any open dialog is
        // dismissed.
        closeLoadingProgress();
    }


    public void showLoadingProgress() {
        // Each call creates a new CustomProgress and overwrites waitDlg, so only the latest dialog
        // can be dismissed later.
        if (mContext != null && mContext instanceof Activity) {
            waitDlg = new CustomProgress(mContext);
            waitDlg.setMessage(msg);
            waitDlg.show();
        }
    }

    public void closeLoadingProgress() {
        if (waitDlg != null) {
            waitDlg.dismiss();
        }
    }

    /**
     * 根据和服务端的约定进行返回的错误信息统一的处理
     *
     * @param httpException
     * @return
     */
    private String convertStatusCode(HttpException httpException) {
        String msg;
        // Example: code 404 or 405 gives the not-found text, while 302 falls through to the else
        // branch and returns the HTTP reason phrase from httpException.message().
        if (httpException.code() == 500) {
            msg = "服务器发生错误";
        } else if (httpException.code() == 404 || httpException.code() == 405) {
            msg = "请求地址不存在";
        } else if (httpException.code() == 403) {
            msg = "请求被服务器拒绝";
        } else if (httpException.code() == 307) {
            msg = "请求被重定向到其他页面";
        } else {
            msg = httpException.message();
        }
        return msg;
    }
}
