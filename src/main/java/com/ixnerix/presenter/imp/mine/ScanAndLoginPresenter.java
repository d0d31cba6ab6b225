/*
 * Sends scanned code content to the server, either to read what it describes or to confirm a login
 * for a chosen admin id. Both getData overloads post a form map with the scanned text under the
 * key sign through HttpCall; the one-argument form hands a parsed ScanAndLoginBean to the view,
 * while the two-argument form adds admin_id and reports only true or false. A failure in either
 * shows the server message as a toast.
 */
package com.ixnerix.presenter.imp.mine;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.mine.ScanAndLoginBean;
import com.ixnerix.model.net.api.PostApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpPostService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.ScanAndLoginContract;
import com.ixnerix.view.wighet.HToast;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ScanAndLoginPresenter implements ScanAndLoginContract.Presenter {
	private final ScanAndLoginContract.View view;

	public ScanAndLoginPresenter(ScanAndLoginContract.View view) {
		this.view = view;
		view.setPresenter(this);
		start();
	}

	@Override
	public void start() {

	}

	@Override
	public void getData(String scanMessage) {
		// scanMessage goes to the server as the sign field exactly as received.
		Map<String, String> par = new HashMap<>();
		par.put("sign", scanMessage);

		PostApi postApi = new PostApi() {
			@Override
			public Observable getObservable(HttpPostService httpService) {
				return httpService.scanCode(par);
			}
		};
		HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), postApi, HttpResult.class)
				.subscribe(new BaseHttpListener<HttpResult>() {
					@Override
					public void onNext(HttpResult httpResult) {
						// On failure the view gets no call; only the toast reports it.
						if (1 == httpResult.getCode()) {
							ScanAndLoginBean scanBean= Utils.parseObjectToEntry(httpResult.getData(),ScanAndLoginBean.class);

							view.setData(scanBean);
						}else {
							HToast.showToast(httpResult.getMsg());
						}
					}
				});
	}

	@Override
	public void getData(String scanMessage, String id) {
		Map<String, String> par = new HashMap<>();
		par.put("sign", scanMessage);
		par.put("admin_id", id);

		PostApi postApi = new PostApi() {
			@Override
			public Observable getObservable(HttpPostService httpService) {
				return httpService.scanCodeLoginAdmin(par);
			}
		};
		HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), postApi, HttpResult.class)
				.subscribe(new BaseHttpListener<HttpResult>() {
					@Override
					public void onNext(HttpResult httpResult) {
						// Only the reply code decides the result: the view gets true on code 1,
						// and on any other code it gets false before the message is toasted.
						if (1 == httpResult.getCode()) {
							JSONObject object= Utils.parseObjectToEntry(httpResult.getData(),JSONObject.class);
							view.setData(true);
						}else {
							view.setData(false);
							HToast.showToast(httpResult.getMsg());
						}
					}
				});
	}

	@Override
	public void finish() {

	}
}
