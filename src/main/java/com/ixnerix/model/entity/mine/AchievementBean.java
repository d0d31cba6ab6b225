/*
 * Holds three money totals as decimal strings such as "47.06", with plain accessors and no
 * parsing. Callers doing arithmetic must parse them; new BigDecimal("47.06") keeps the cents
 * exact, where a double may not.
 */
package com.ixnerix.model.entity.mine;

/**
 * @类说明:
 */

public class AchievementBean {

    /**
     * cashprofit : 47.06
     * buyer_xfzb : 0.00
     * rebate_xfzb : 0.00
     */

    private String cashprofit;//	String 	累计升级奖励(元)
    private String buyer_xfzb;//	String 	买手消费池(元)
    private String rebate_xfzb;//	String 	代销消费池(元)

    public String getCashprofit() {
        return cashprofit;
    }

    public void setCashprofit(String cashprofit) {
        this.cashprofit = cashprofit;
    }

    public String getBuyer_xfzb() {
        return buyer_xfzb;
    }

    public void setBuyer_xfzb(String buyer_xfzb) {
        this.buyer_xfzb = buyer_xfzb;
    }

    public String getRebate_xfzb() {
        return rebate_xfzb;
    }

    public void setRebate_xfzb(String rebate_xfzb) {
        this.rebate_xfzb = rebate_xfzb;
    }
}
