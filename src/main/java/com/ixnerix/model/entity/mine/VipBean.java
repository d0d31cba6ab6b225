/*
 * Holds an upgrade payment's amount and order id as strings, plus one boolean flag, with plain
 * accessors.
 */
package com.ixnerix.model.entity.mine;

/**
 * @类说明:
 */

public class VipBean {

    private String upgrade_money;//	String 	需要支付的金额
    private String pay_id;//	String 	支付订单id
    private boolean is_openshop;//	是否开启好店

    public String getUpgrade_money() {
        return upgrade_money;
    }

    public void setUpgrade_money(String upgrade_money) {
        this.upgrade_money = upgrade_money;
    }

    public String getPay_id() {
        return pay_id;
    }

    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }

    /**
     * The getter is named in the JavaBeans boolean style, "is" plus the field name, and the flag
     * reads false until set.
     */
    public boolean isIs_openshop() {
        return is_openshop;
    }

    public void setIs_openshop(boolean is_openshop) {
        this.is_openshop = is_openshop;
    }
}
