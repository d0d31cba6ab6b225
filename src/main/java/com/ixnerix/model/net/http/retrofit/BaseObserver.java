/*
 * Adapts an RxJava 1 Observer to responses wrapped in BaseResult. Each result is sent to onSuccess
 * or onFailed depending on its business code. Transport and parsing errors arriving in onError go
 * to the same onFailed callback with a readable message. Subclasses therefore handle both
 * server-reported and local failures in one place.
 */
package com.ixnerix.model.net.http.retrofit;

import android.net.ParseException;
import android.os.NetworkOnMainThreadException;

import com.fuiou.pay.utils.LogUtils;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observer;

public abstract class BaseObserver<T> implements Observer<BaseResult<T>> {


    public abstract void onSuccess(T t);

    public abstract void onFailed(int code, String msg);

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(BaseResult<T> result) {
        // Only code 1 counts as success. Any other value, including 0, reaches onFailed together
        // with the server's message.
        if (result.getCode() == 1) {
            onSuccess(result.getData());
        } else {
            onFailed(result.getCode(), result.getMsg());
        }
    }

    /**
     * Declared final so every error path ends in onFailed. The code passed on stays 0 unless the
     * error is an HttpException, which lets callers tell HTTP status failures from local ones.
     */
    @Override
    public final void onError(Throwable e) {

        /**
         * HttpException：HTTP 相应码
         * SocketTimeoutException：网络连接超时
         * ConnectException  ：网络连接异常，请稍后再试
         * JsonParseException ：解析异常
         * JsonSyntaxException ：解析异常
         *JsonIOException
         * UnknownHostException ：域名链接错误
         * NetworkOnMainThreadException ：网络异常
         */
        String msg = "未知错误";
        int code = 0;
        // Gson's JsonSyntaxException extends JsonParseException, so it lands in the parse-error
        // branch. Any unmatched exception type keeps the unknown-error message.
        if (e instanceof UnknownHostException) {
            msg = "域名链接错误";
        } else if (e instanceof NetworkOnMainThreadException) {
            msg ="网络连接异常，请稍后再试";
        } else if (e instanceof ConnectException) {
            msg ="网络连接异常，请稍后再试";
        } else if (e instanceof SocketTimeoutException) {
            msg = "请求网络超时";
        } else if(e instanceof HttpException){
            HttpException http = (HttpException)e;
            msg =convertStatusCode(http);
            code=http.code();
        } else if (e instanceof JsonParseException
                || e instanceof ParseException
                || e instanceof JSONException
                || e instanceof JsonIOException) {
            msg ="数据解析错误";
        }
        onFailed(code,msg);
        LogUtils.e(msg);
    }

    /**
     * Statuses 500, 404/405, 403 and 307 get fixed messages. Any other status, for example 502,
     * falls back to the exception's own message text.
     */
    private String convertStatusCode(HttpException httpException) {
        int code= httpException.code();
        String msg="请求地址不存在";
        if(code==500){
            msg="服务器发生错误";
        }else if(httpException.code()==404||httpException.code()==405){
            msg="请求地址不存在";
        }else if(httpException.code()==403){
            msg="请求被服务器拒绝";

        }else if(httpException.code()==307){
            msg="请求被重定向到其他页面";

        }else{
            msg=httpException.message();
        }
        return msg;
    }


}
