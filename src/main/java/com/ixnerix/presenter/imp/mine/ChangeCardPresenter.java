/*
 * Handles the screen for changing the account held in the zfb_* fields. It verifies identity,
 * sends a code to a phone number, fetches a token, submits the new details, reports a failed check
 * and reloads the user profile. Each public method that takes text checks it first, showing a
 * toast and returning at the first empty value; each method then issues one GET request through
 * HttpCall on the view's activity. Results reach the view through dedicated callbacks, and most
 * failures are shown as the server message. getData also stores the fetched profile in the shared
 * UserData instance.
 */
package com.ixnerix.presenter.imp.mine;

import android.text.TextUtils;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.mine.GetTokenBean;
import com.ixnerix.model.entity.mine.MineBean;
import com.ixnerix.model.entity.mine.VerifiedPayBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.ChangeCardContract;
import com.ixnerix.view.data.UserData;
import com.ixnerix.view.wighet.HToast;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ChangeCardPresenter implements ChangeCardContract.Presenter {
    private final ChangeCardContract.View view;

    public ChangeCardPresenter(ChangeCardContract.View view) {
        this.view = view;
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {

    }

    @Override
    public void finish() {

    }

    @Override
    public void verifiedPay() {
        // Requests the verification record and passes its id to the view as a whole-number string.
        GetApi verifiedPayApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService service) {
                return service.verifiedPay();
            }
        };
        // view.getContext() must be an RxAppCompatActivity; every method in this class casts it,
        // and the cast throws ClassCastException otherwise.
        HttpCall.getInstance().call(((RxAppCompatActivity) view.getContext()), verifiedPayApi,
                HttpResult.class).subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
            @Override
            public void onNext(HttpResult httpResult) {
                if (1 == httpResult.getCode()) {
                    // Example: an id of "12345.0" parses to 12345.0, the long cast gives 12345,
                    // and the view receives "12345". The cast truncates, so "7.9" would give "7".
                    VerifiedPayBean bean = Utils.parseObjectToEntry(httpResult.getData(), VerifiedPayBean.class);
                    // the id may arrive as a decimal number, so drop the fractional part
                    view.verifiedPay("" + (long) Double.parseDouble(bean.getId()));

                } else {
                    HToast.showToast(httpResult.getMsg());
                }
            }
        });
    }

    @Override
    public void sendCode(final String phone) {
        // TextUtils.isEmpty treats null and "" alike, so either stops before any request, with a
        // toast. The code is then requested with purpose "resetpwd".
        if (TextUtils.isEmpty(phone)) {
            HToast.showToast("手机号不能为空");
            return;
        }
        GetApi sendCodeApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService service) {
                return service.sendMsg(phone, "resetpwd");
            }
        };
        HttpCall.getInstance().call(((RxAppCompatActivity) view.getContext()), sendCodeApi,
                HttpResult.class).subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
            @Override
            public void onNext(HttpResult httpResult) {
                if (1 == httpResult.getCode()) {
                    view.sendSuccess();
                } else {
                    HToast.showToast(httpResult.getMsg());
                }
            }
        });
    }

    @Override
    public void submitData(final String zfb_name, final String zfb_card, final String zfb_sfz,
                           final String phone, final String captcha, final String bizid) {
        // Checks run in this order and stop at the first empty field: name, account, identity
        // number, captcha. phone and bizid are passed through as given.
        if (TextUtils.isEmpty(zfb_name)) {
            HToast.showToast("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(zfb_card)) {
            HToast.showToast("支付宝帐号不能为空");
            return;
        }
        if (TextUtils.isEmpty(zfb_sfz)) {
            HToast.showToast("身份证号不能为空");
            return;
        }
        if (TextUtils.isEmpty(captcha)) {
            HToast.showToast("验证码不能为空");
            return;
        }
        GetApi submitApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService service) {

                return service.changeAli(zfb_name, zfb_card, zfb_sfz, phone, captcha, bizid);
            }
        };
        HttpCall.getInstance().call(((RxAppCompatActivity) view.getContext()), submitApi,
                HttpResult.class).subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
            @Override
            public void onNext(HttpResult httpResult) {
                if (1 == httpResult.getCode()) {
                    // Only code 1 calls changeSuccess; any other code changes nothing on the view
                    // apart from the toast.
                    view.changeSuccess();
                } else {
                    HToast.showToast(httpResult.getMsg());
                }
            }
        });
    }

    @Override
    public void getToken(String name, String idCard) {
        // The name is checked before the identity number, so with both empty only the name toast
        // appears.
        if (TextUtils.isEmpty(name)) {
            HToast.showToast("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            HToast.showToast("身份证号不能为空");
            return;
        }
        // The parameters go as a map keyed "zfb_name" and "zfb_sfz"; the map is final so the
        // anonymous GetApi can capture it.
        final Map<String, String> params = new HashMap<>();
        params.put("zfb_name", name);
        params.put("zfb_sfz", idCard);
        GetApi tokenApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService service) {
                return service.getToken(params);
            }
        };
        HttpCall.getInstance().call(((RxAppCompatActivity) view.getContext()), tokenApi,
                HttpResult.class).subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
            @Override
            public void onNext(HttpResult httpResult) {
                // On success the data is converted to a GetTokenBean and handed to the view, which
                // receives whatever the conversion returns.
                if (1 == httpResult.getCode()) {
                    GetTokenBean bean = Utils.parseObjectToEntry(httpResult.getData(),GetTokenBean.class);
                    view.setToken(bean);
                } else {
                    HToast.showToast(httpResult.getMsg());
                }
            }
        });
    }

    @Override
    public void checkFail(String bizId) {
        // The id is sent under the lowercase key "bizid".
        Map<String,String> params = new HashMap<>();
        params.put("bizid",bizId);
        GetApi checkApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService service) {
                return service.checkFail(params);
            }
        };
        HttpCall.getInstance().call(((RxAppCompatActivity) view.getContext()), checkApi,
                HttpResult.class).subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
            @Override
            public void onNext(HttpResult httpResult) {

            }
        });
    }

    @Override
    public void getData() {
        // Uses the no-argument listener, while the other requests in this class pass the context
        // and an empty string.
        GetApi getApi = new GetApi() {
            @Override
            public Observable getObservable(HttpGetService service) {
                return service.getUserInfo();
            }
        };
        HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi,
                HttpResult.class).subscribe(new BaseHttpListener<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                // The profile is cached in UserData before the view is updated, so code reading
                // UserData during setData already sees the new bean.
                if (1 == httpResult.getCode()) {
                    MineBean bean = Utils.parseObjectToEntry(httpResult.getData(),MineBean.class);
                    UserData.getInstance().setMineBean(bean);
                    view.setData(bean);
                }
            }
        });
    }
}
