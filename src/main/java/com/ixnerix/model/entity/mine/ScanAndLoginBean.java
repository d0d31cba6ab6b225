/*
 * Pairs an int type with a list of nested ListBean entries, each an int id with avatar, mobile and
 * nickname strings. The list is stored by reference as given, so it stays null until setList is
 * called.
 */
package com.ixnerix.model.entity.mine;

import java.util.List;

public class ScanAndLoginBean {
    private int type;
    private List<ListBean> list;
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }
    /**
     * Static nested class, so entries can be created without an outer ScanAndLoginBean instance.
     */
    public static class ListBean {
        private int id;
        private String avatar, mobile, nickname;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
    }
}
