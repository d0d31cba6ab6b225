package com.ixnerix.model.entity.mine;

/**
 * Holds an int id, an info string and upgrade_money as text; upgrade_money must be parsed before
 * any arithmetic on it.
 */
public class VipLevelBean {
    private int id;
    private String info, upgrade_money;
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getInfo() { return info; }
    public void setInfo(String info) { this.info = info; }
    public String getUpgrade_money() { return upgrade_money; }
    public void setUpgrade_money(String upgrade_money) { this.upgrade_money = upgrade_money; }
}
