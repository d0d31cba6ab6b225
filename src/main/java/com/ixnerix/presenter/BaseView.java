package com.ixnerix.presenter;

import android.content.Context;

/**
 * description: view层基本接口
 * <p>View的职责表述的是view接受Presenter回调数据之后在view上面操作的一些方法</p>
 *
 */
public interface BaseView<T> {
  /**
   *
   * 注册
   *
   */
  void setPresenter(T presenter);

  /** 获取Context */
  Context getContext();

}
