/*
 * Each of the two targets has a plain method and an overload that takes a Bitmap.
 */
package com.ixnerix.view.listener;

import android.graphics.Bitmap;

//分享面板回调：微信好友 / 朋友圈，可带分享图片
public interface MyShareClickListener {
    void wexin();

    void wexin(Bitmap bitmap);

    void wexinCircle();

    void wexinCircle(Bitmap bitmap);
}
