/*
 * Wraps a list of ListBean entries carrying cashprofit, createtime and status_memo as strings.
 * ListBean is the base of MyRebateBean.ListBean, MySpecialconsumptionBean.ListBean and
 * CashCouponBean.DataBean, so a field added here appears in all of them.
 */
package com.ixnerix.model.entity.mine;

import java.util.List;

public class ShouYiBean {
    private List<ListBean> list;
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }
    public static class ListBean {
        private String cashprofit, createtime, status_memo;
        public String getCashprofit() { return cashprofit; }
        public void setCashprofit(String cashprofit) { this.cashprofit = cashprofit; }
        public String getCreatetime() { return createtime; }
        public void setCreatetime(String createtime) { this.createtime = createtime; }
        public String getStatus_memo() { return status_memo; }
        public void setStatus_memo(String status_memo) { this.status_memo = status_memo; }
    }
}
