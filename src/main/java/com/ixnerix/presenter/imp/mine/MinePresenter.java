/*
 * Loads the profile screen's data from four server endpoints and hands each parsed result to the
 * MineContract view. Each method builds an anonymous GetApi that picks one HttpGetService call,
 * runs it through the HttpCall singleton bound to the view's activity, and handles the HttpResult
 * in a BaseHttpListener where code 1 means success. getData also stores the profile in the shared
 * UserData instance and sets the push alias, so readers of UserData see the profile only after
 * that response arrives.
 */
package com.ixnerix.presenter.imp.mine;

import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.mine.AchievementBean;
import com.ixnerix.model.entity.mine.MineBean;
import com.ixnerix.model.entity.mine.MineDataBean;
import com.ixnerix.model.entity.mine.VerifiedPayBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.MineContract;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.wighet.HToast;

import rx.Observable;

public class MinePresenter implements MineContract.Presenter {

    /**
     * The view is both where results go and where the context comes from, and it is fixed for the
     * presenter's life.
     */
    private final MineContract.View view;

    /**
     * Registers itself with the view before calling start(), so the view holds the presenter as
     * soon as construction ends. start() does nothing here.
     */
    public MinePresenter(MineContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        start();
    }

    @Override
    public void start() {

    }

    @Override
    public void finish() {

    }

    @Override
    public void getData() {
        // The anonymous GetApi only chooses the endpoint. HttpCall supplies the HttpGetService
        // instance when it runs the request.
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService service) {
                return service.getUserInfo();
            }
        };
        // The view's context must be an RxAppCompatActivity, or the cast throws ClassCastException
        // before any request is made.
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
        .subscribe(new BaseHttpListener<HttpResult>() {
            @Override
            public void onNext(HttpResult s) {
                MineBean bean = null;
                // Only code 1 is handled. Any other code leaves both the view and UserData
                // unchanged and shows no message.
                if (1 == s.getCode()) {
                    bean = Utils.parseObjectToEntry(s.getData(), MineBean.class);
                    // The profile is cached in UserData before the view is updated, so the stored
                    // copy is already current when setData runs.
                    UserData.getInstance().setMineBean(bean);
                    // The alias is the user id turned into a string, so id 42 becomes "42". It is
                    // set with sequence number 1.
                    JPushInterface.setAlias(view.getContext(), 1, bean.getId() + "");
                    Log.i("JPushInterface", "Alias " + bean.getId() + "");
                    view.setData(bean);
                }
            }
        });
    }

    @Override
    public void getUserData() {
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService service) {
                return service.getUserData();
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
                .subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
                    @Override
                    public void onNext(HttpResult s) {
                        MineDataBean data = null;
                        if (1 == s.getCode()) {
                            // The profile fields sit under the "userinfo" key of the data object,
                            // so the response is first read as a generic JSONObject.
                            JSONObject object = Utils.parseObjectToEntry(s.getData(), JSONObject.class);
                            data = Utils.parseObjectToEntry(object.get("userinfo"), MineDataBean.class);
                            view.setUserData(data);
                        }
                    }
                });
    }

    @Override
    public void verifiedPay() {
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService service) {
                return service.verifiedPay();
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class).
                subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
                    @Override
                    public void onNext(HttpResult s) {
                        String data;
                        if (1 == s.getCode()) {
                            VerifiedPayBean mVerifiedPayBean = Utils.parseObjectToEntry(s.getData(), VerifiedPayBean.class);
                            // The id is parsed as a double and cast to long to drop any fraction:
                            // "1234.0" becomes 1234 and then the string "1234". A non-numeric id
                            // makes parseDouble throw NumberFormatException.
                            data = String.valueOf((long) Double.parseDouble(mVerifiedPayBean.getId()));
                            view.verifiedPay(data);
                        } else {
                            HToast.showToast(s.getMsg());
                        }
                    }
                });
    }

    @Override
    public void userAchievement() {
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService service) {
                return service.userAchievement();
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class).
                subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
                    @Override
                    public void onNext(HttpResult s) {
                        AchievementBean data;
                        if (1 == s.getCode()) {
                            // The data is serialized to a JSON string with Gson and parsed back
                            // with fastjson, which turns whatever object the response holds into
                            // an AchievementBean.
                            Gson gson = new Gson();
                            String jsonString = gson.toJson(s.getData());
                            data = JSONObject.parseObject(jsonString, AchievementBean.class);
                            view.setAchievement(data);
                        } else {
                            HToast.showToast(s.getMsg());
                        }
                    }
                });
    }
}
