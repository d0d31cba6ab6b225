/*
 * Presenter for a settings screen that turns each view request into one HTTP call through HttpCall
 * and reports the result back to the view. Every request casts the view's context to
 * RxAppCompatActivity and treats a result code of 1 as success. Changing the avatar takes two
 * steps: saveData uploads the compressed image and reads the returned url, then changeImg posts
 * that url as the avatar before the view is told. getData, wxbind, logout and newlogs are single
 * GET calls whose parsed data or success goes to the view; logout, newlogs and changeImg show the
 * server message as a toast for other codes.
 */
package com.ixnerix.presenter.imp.mine.setting;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.mine.MineBean;
import com.ixnerix.model.entity.mine.NewLogsBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.api.PostApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.net.service.HttpPostService;
import com.ixnerix.model.util.HttpUtils;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.setting.SettingContract;
import com.ixnerix.view.wighet.HToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public class SettingPresenter implements SettingContract.Presenter {
    /**
     * The only state, set once in the constructor; it receives every callback and supplies the
     * context that each request needs.
     */
    private final SettingContract.View view;

    /**
     * Links the pair both ways: the view receives this presenter through setPresenter before start
     * runs.
     */
    public SettingPresenter(SettingContract.View view){
        this.view = view;
        this.view.setPresenter(this);
        start();
    }
    @Override
    public void saveData(LocalMedia media) {
        // Reads the compressed copy, so the media must already have been compressed; if no file
        // exists at that path, a toast is shown and no request is sent.
        File file = new File(media.getCompressPath());
        if (!file.exists()) {
            HToast.showToast("文件不存在");
            return;
        }
        // Wraps the file as a multipart part under the form name file; it is final so the
        // anonymous PostApi can capture it.
        final MultipartBody.Part body = HttpUtils.prepareFilePart("file", file.getPath());
        PostApi uploadApi = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService httpService) {
                return httpService.upload(body);
            }
        };
        // The cast requires the view's context to be an RxAppCompatActivity; any other context
        // throws ClassCastException here.
        HttpCall.getInstance().call((RxAppCompatActivity)view.getContext() ,uploadApi, HttpResult.class).subscribe(new BaseHttpListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                // Only code 1 moves on to changeImg; any other code ends silently, with no toast.
                if (1 == result.getCode()) {
                    JSONObject obj = Utils.parseObjectToEntry(result.getData(), JSONObject.class);
                    // The same url value fills both parameters, so the avatar that is posted and
                    // the address later given to changeSuccess are identical.
                    changeImg(obj.getString("url"),obj.getString("url"));
                }
            }
        });
    }
    @Override
    public void start() {
    }
    @Override
    public void finish() {}
    @Override
    public void getData() {
        GetApi httpApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpService) {
                return httpService.getUserInfo();
            }
        };
        // On code 1 the data is parsed into a MineBean and passed to setData; other codes leave
        // the view unchanged.
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), httpApi, HttpResult.class).subscribe(new BaseHttpListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                if (1 == result.getCode()) {
                    MineBean entry = Utils.parseObjectToEntry(result.getData(), MineBean.class);
                    view.setData(entry);
                }
            }
        });
    }
    @Override
    public void wxbind(final String nickname,final String avatar,final String gender,final String openid,final String unionid) {

        // All five WeChat profile fields are sent unchanged in the wxbind request; the view hears
        // back only when the code is 1.
        GetApi httpApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpService) {
                return httpService.wxbind(nickname,avatar,gender,openid,unionid);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), httpApi, HttpResult.class).subscribe(new BaseHttpListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                if (1 == result.getCode()) {
                    view.setWxbind();
                }
            }
        });
    }
    /**
     * Second step of an avatar change: posts uri under the avatar key, then passes url to
     * changeSuccess on success, or shows the server message on any other code.
     */
    private void changeImg(final String uri, final String url) {
        final Map<String, String> params = new HashMap<>();
        params.put("avatar", uri);
        PostApi httpApi = new PostApi() {
            @Override
            public Observable getObservable(HttpPostService httpService) {
                return httpService.changeUseImg(params);
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), httpApi, HttpResult.class).subscribe(new BaseHttpListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                if (1 == result.getCode()) {
                    view.changeSuccess(url);
                } else {
                    HToast.showToast(result.getMsg());
                }
            }
        });
    }
    @Override
    public void logout() {
        GetApi mcApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpService) {
                return httpService.logout();
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), mcApi, HttpResult.class).subscribe(new BaseHttpListener<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                if (1 == result.getCode()) {
                    view.success();
                } else {
                    HToast.showToast(result.getMsg());
                }
            }
        });
    }

    @Override
    public void newlogs() {
        GetApi mcApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService httpService) {
                return httpService.newlogs();
            }
        };
        // Unlike the other calls in this class, this listener is built with the context and an
        // empty string.
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), mcApi, HttpResult.class).subscribe(new BaseHttpListener<HttpResult>(view.getContext(),"") {
            @Override
            public void onNext(HttpResult result) {
                if (1 == result.getCode()) {
                    // On code 1 the data becomes a NewLogsBean for setNewLogs.
                    NewLogsBean bean = Utils.parseObjectToEntry(result.getData(), NewLogsBean.class);
                    view.setNewLogs(bean);
                } else {
                    HToast.showToast(result.getMsg());
                }
            }
        });
    }

}
