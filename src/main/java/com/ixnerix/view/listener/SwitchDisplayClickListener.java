/*
 * A single callback that receives the new shown state as a boolean.
 */
package com.ixnerix.view.listener;

//切换显示状态的回调
public interface SwitchDisplayClickListener {
    void switchShow(boolean show);
}
