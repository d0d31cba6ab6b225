/*
 * Holds avatar, nickname and profit as strings; profit stays text, so any sum or comparison must
 * parse it first.
 */
package com.ixnerix.model.entity.mine;

public class IncomeOrderBean {
    private String avatar, nickname, profit;
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getProfit() { return profit; }
    public void setProfit(String profit) { this.profit = profit; }
}
