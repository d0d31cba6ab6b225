/*
 * Fetches an article by type and the current user's profile for its view. Each method builds an
 * anonymous GetApi for its endpoint, runs it through HttpCall with the view's activity, and on
 * reply code 1 parses the data object into a bean for the view; other codes produce no view call
 * and no toast. The two requests are independent and may be made in either order.
 */
package com.ixnerix.presenter.imp.mine;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.mine.MineBean;
import com.ixnerix.model.entity.mine.RoleBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.RoleContract;

import rx.Observable;

public class RolePresenter implements RoleContract.Presenter {
	private final RoleContract.View view;

	public RolePresenter(RoleContract.View view) {
		this.view = view;
		view.setPresenter(this);
		start();
	}

	@Override
	public void start() {
	}

	@Override
	public void getInfo(String type) {
		GetApi getApi = new GetApi() {
			@Override
			public Observable getObservable(HttpGetService httpService) {
				// type is passed to the article endpoint unchanged; this presenter does not check
				// it.
				return httpService.getArticleInfo(type);
			}
		};
		HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
				.subscribe(new BaseHttpListener<HttpResult>(view.getContext(), "") {
					@Override
					public void onNext(HttpResult httpResult) {
						if (1 == httpResult.getCode()) {
							view.success(Utils.parseObjectToEntry(httpResult.getData(),RoleBean.class));
						}


					}
				});

	}

	@Override
	public void getUserInfo() {
		GetApi getApi = new GetApi() {
			@Override
			public Observable getObservable(HttpGetService httpService) {
				return httpService.getUserInfo();
			}
		};
		HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
				.subscribe(new BaseHttpListener<HttpResult>() {
					@Override
					public void onNext(HttpResult httpResult) {
						// The profile goes only to the view; unlike ShiMingPresenter.getData, it
						// is not stored in UserData.
						if (1 == httpResult.getCode()) {
							MineBean mineBean = Utils.parseObjectToEntry(httpResult.getData(), MineBean.class);
							view.setUserData(mineBean);
						}
					}
				});

	}

	@Override
	public void finish() {

	}
}
