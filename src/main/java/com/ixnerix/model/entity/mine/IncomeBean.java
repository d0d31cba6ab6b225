/*
 * Holds today's and yesterday's counts and amounts, all four as strings, with plain accessors and
 * no checks.
 */
package com.ixnerix.model.entity.mine;

public class IncomeBean {


    /**
     * todayNumber : 0
     * todayMoney : 0.00
     * yesterNumber : 0
     * yesterMoney : 52.42
     */

    private String todayNumber;
    /**
     * Counts such as "0" and amounts such as "52.42" are both text, so they need Integer.parseInt
     * or new BigDecimal before being compared or added; unset fields are null.
     */
    private String todayMoney;
    private String yesterNumber;
    private String yesterMoney;

    public String getTodayNumber() {
        return todayNumber;
    }

    public void setTodayNumber(String todayNumber) {
        this.todayNumber = todayNumber;
    }

    public String getTodayMoney() {
        return todayMoney;
    }

    public void setTodayMoney(String todayMoney) {
        this.todayMoney = todayMoney;
    }

    public String getYesterNumber() {
        return yesterNumber;
    }

    public void setYesterNumber(String yesterNumber) {
        this.yesterNumber = yesterNumber;
    }

    public String getYesterMoney() {
        return yesterMoney;
    }

    public void setYesterMoney(String yesterMoney) {
        this.yesterMoney = yesterMoney;
    }
}
