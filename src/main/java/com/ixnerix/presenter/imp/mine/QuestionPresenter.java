/*
 * Loads a list of question entries for its view. getData requests the service's question endpoint
 * with the fixed argument "problem" through HttpCall, and on reply code 1 parses the reply data
 * into a QuestionBean list that is handed to the view.
 */
package com.ixnerix.presenter.imp.mine;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.ixnerix.model.entity.mine.QuestionBean;
import com.ixnerix.model.net.api.GetApi;
import com.ixnerix.model.net.http.BaseHttpListener;
import com.ixnerix.model.net.http.HttpCall;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.service.HttpGetService;
import com.ixnerix.model.util.Utils;
import com.ixnerix.presenter.contract.mine.NormalQuestionContract;

import rx.Observable;

public class QuestionPresenter implements NormalQuestionContract.Presenter {
	private final NormalQuestionContract.View view;

	public QuestionPresenter(NormalQuestionContract.View view) {
		this.view = view;
		view.setPresenter(this);
		start();
	}

	@Override
	public void start() {

	}

	@Override
	public void getData() {
		GetApi getApi = new GetApi() {
			@Override
			public Observable getObservable(HttpGetService httpService) {
				return httpService.getNormalQuetion("problem");
			}
		};
		HttpCall.getInstance().call((RxAppCompatActivity) view.getContext(), getApi, HttpResult.class)
				.subscribe(new BaseHttpListener<HttpResult>() {
					@Override
					public void onNext(HttpResult httpResult) {
						// Any other code is ignored, so the view receives no call and keeps
						// whatever it already shows.
						if (1 == httpResult.getCode()) {
							view.setData(Utils.parseObjectToListEntry(httpResult.getData(), QuestionBean.class));
						}
					}
				});

	}

	@Override
	public void finish() {

	}
}
