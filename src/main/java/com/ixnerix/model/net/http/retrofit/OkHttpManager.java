/*
 * Lazily builds one OkHttpClient shared by its callers, guarded by a class-level lock. The client
 * gets session and parameter interceptors chosen from ApiConstants, 60-second connect, read and
 * write timeouts, and retry on connection failure. Callers reach it through getInstance, which
 * returns the same client after the first build.
 */
package com.ixnerix.model.net.http.retrofit;

import com.fuiou.pay.utils.LogUtils;
import com.ixnerix.model.net.api.ApiConstants;
import com.ixnerix.model.net.http.ParamInterceptor;
import com.ixnerix.model.net.http.SessionInterceptor;
import com.ixnerix.model.net.http.SessionValidInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpManager {
    /**
     * These timeouts are read only when the client is first built. Changing them afterwards leaves
     * the existing client unchanged.
     */
    public static  int CONNECT_TIME=60;
    public static  int READ_TIME=60;
    public static  int WRITE_TIME=60;

    private static OkHttpClient okHttpClient;

    private static HttpLoggingInterceptor loggingInterceptor=new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger(){

        @Override
        public void log(String message) {
            try{
                LogUtils.i("OKHttp Log-----",message);

            }catch (Exception e){
                e.printStackTrace();
                LogUtils.i("OKHttp Log-----",message);


            }
        }
    });



    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building a client. Whether the session and parameter interceptors are added is decided once,
     * at that first build, from ApiConstants.
     */
    public static OkHttpClient getInstance(){
        if (okHttpClient==null){
            synchronized (OkHttpManager.class){
                if (okHttpClient==null){
                    OkHttpClient.Builder builder=new OkHttpClient.Builder();
                    if (ApiConstants.needSession){
                        builder.addInterceptor(new SessionValidInterceptor());
                        builder.addInterceptor(new SessionInterceptor());
                    }
                    if (ApiConstants.params!=null&&ApiConstants.params.size()>0){
                        builder.addInterceptor(new ParamInterceptor(ApiConstants.getRequestParam()));
                    }

                    builder.connectTimeout(CONNECT_TIME, TimeUnit.SECONDS);
                    builder.readTimeout(READ_TIME, TimeUnit.SECONDS);
                    builder.writeTimeout(WRITE_TIME, TimeUnit.SECONDS);
                    builder.retryOnConnectionFailure(true);
                    okHttpClient = builder.build();
                }
            }

        }
        return okHttpClient;
    }
}
