/*
 * Declares one callback taking a string; implementers decide what it carries.
 */
package com.ixnerix.view.listener;

//带一个字符串结果的点击回调
public interface MyCallBackClickListener {
    void callback(String value);
}
