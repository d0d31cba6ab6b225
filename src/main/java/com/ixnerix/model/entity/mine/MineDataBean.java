/*
 * Extends MineBean with two amounts kept as strings, cashprofit_frozen and cashprofit_total; every
 * other field is inherited from MineBean.
 */
package com.ixnerix.model.entity.mine;

public class MineDataBean extends MineBean {
    private String cashprofit_frozen, cashprofit_total;
    public String getCashprofit_frozen() { return cashprofit_frozen; }
    public void setCashprofit_frozen(String cashprofit_frozen) { this.cashprofit_frozen = cashprofit_frozen; }
    public String getCashprofit_total() { return cashprofit_total; }
    public void setCashprofit_total(String cashprofit_total) { this.cashprofit_total = cashprofit_total; }
}
