/*
 * Lifecycle pair start and finish, inherited by each contract's Presenter interface.
 */
package com.ixnerix.presenter;

public interface BasePresenter {
    void start();


    /**
     *
     * 解注册，清除
     *
     */
    void finish();

}
