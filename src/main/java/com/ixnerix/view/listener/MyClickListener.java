/*
 * A single callback method that takes no arguments and returns nothing.
 */
package com.ixnerix.view.listener;

//自定义的点击事件回调
public interface MyClickListener {
    public void callback();
}
