/*
 * Builds a login request through the shared Retrofit client, wraps it with
 * ObserableManager.observe and returns an observable of the token result for the given name and
 * password.
 */
package com.ixnerix.view.data;

import com.ixnerix.model.entity.TokenInfo;
import com.ixnerix.model.net.http.retrofit.BaseModel;
import com.ixnerix.model.net.http.retrofit.BaseResult;
import com.ixnerix.model.net.http.retrofit.ObserableManager;
import com.ixnerix.model.net.http.retrofit.RetrofitClient;
import com.ixnerix.model.net.service.HttpGetService;

import rx.Observable;

public class UserModel extends BaseModel {


    public  Observable<BaseResult<TokenInfo>> login(String name,String password){
        return ObserableManager.observe(RetrofitClient.getInstance().create(HttpGetService.class).loginNew(name,
                password));
    }
}
