/*
 * OkHttp interceptor that detects an expired session from the code inside each response body. On
 * code 401 it sends a login request built from the stored account, passes the login response to
 * UserData, waits one second and sends the original request again. If the code is anything else,
 * or the login fails, the first response is returned.
 */
package com.ixnerix.model.net.http;

import com.ixnerix.model.entity.LogInfo;
import com.ixnerix.model.util.Utils;
import com.ixnerix.view.data.UserData;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSource;

/**
 * 描述 session过期的拦截器
 */
public class SessionValidInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request orignalRequest = chain.request();
        //得到原始请求对象
        Response response = chain.proceed(orignalRequest);
        // request(Long.MAX_VALUE) loads the whole body into the buffer, and reading a clone leaves
        // those bytes unread, so later code can still consume response.body().
        BufferedSource responseSource = response.body().source();
        // 先把响应体读入缓冲区，否则缓冲区为空
        responseSource.request(Long.MAX_VALUE);
        String json = responseSource.buffer().clone().readString(Charset.defaultCharset());
        // The check uses the code parsed from the body into HttpResult, not the HTTP status of the
        // response.
        HttpResult httpResult = Utils.parseObjectToEntry(json, HttpResult.class);
        //判断session是否过期
        if (httpResult.getCode() == 401) {
            Request loginRequest = getLoginRequest();
            Response loginResponse = chain.proceed(loginRequest);
            if (loginResponse.isSuccessful()) {
                BufferedSource bufferedSource = loginResponse.body().source();
                bufferedSource.request(Long.MAX_VALUE);
                json = bufferedSource.buffer().clone().readString(Charset.defaultCharset());
                UserData.getInstance().updateUserData(json);
                // Both bodies are closed before the retry, which releases their connections before
                // the original request is sent again.
                loginResponse.body().close();
                response.body().close();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return chain.proceed(orignalRequest);
            }
            // When login fails, only the login body is closed, and the first response is returned
            // unchanged.
            loginResponse.body().close();
        }
        return response;
    }

    private Request getLoginRequest() {
        LogInfo logInfo = UserData.getInstance().getLogInfo();
        StringBuffer buffer = new StringBuffer();
        // Builds a GET URL of the form BASE_URL + LOGIN_URL + account + "/password/" + password,
        // using the LogInfo held by UserData.
        buffer.append(HttpKey.BASE_URL)
                .append(HttpKey.LOGIN_URL)
                .append(logInfo.getAccount())
                .append("/password/")
                .append(logInfo.getPassword());
        Request request = new Request.Builder().url(buffer.toString()).build();

        return request;
    }
}
