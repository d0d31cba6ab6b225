/*
 * The outer class only nests DataBean, which adds an int change_type to ShouYiBean.ListBean's
 * cashprofit, createtime and status_memo.
 */
package com.ixnerix.model.entity.mine;

public class CashCouponBean {
    public static class DataBean extends ShouYiBean.ListBean {
        private int change_type;
        public int getChange_type() { return change_type; }
        public void setChange_type(int change_type) { this.change_type = change_type; }
    }
}
