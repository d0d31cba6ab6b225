/*
 * Plain holder for six strings (avatar, nickname, mobile, createtime, puser, puser_wx_number) and
 * an int level_id. TeamTotalBean keeps a list of these alongside a total.
 */
package com.ixnerix.model.entity.mine;

public class TeamBean {
    private String avatar, nickname, mobile, createtime, puser, puser_wx_number;
    /**
     * level_id is a primitive int, so a missing value reads as 0 rather than null.
     */
    private int level_id;
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getCreatetime() { return createtime; }
    public void setCreatetime(String createtime) { this.createtime = createtime; }
    public String getPuser() { return puser; }
    public void setPuser(String puser) { this.puser = puser; }
    public String getPuser_wx_number() { return puser_wx_number; }
    public void setPuser_wx_number(String puser_wx_number) { this.puser_wx_number = puser_wx_number; }
    public int getLevel_id() { return level_id; }
    public void setLevel_id(int level_id) { this.level_id = level_id; }
}
