/*
 * Plain data holder for int id and ulevel plus nick_name, avatar and create_time as strings; the
 * ints read 0 until set.
 */
package com.ixnerix.model.entity.mine;

public class FriendListBean {
    private int id, ulevel;
    /**
     * create_time stays raw text; nothing here parses or formats it.
     */
    private String nick_name, avatar, create_time;
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getUlevel() { return ulevel; }
    public void setUlevel(int ulevel) { this.ulevel = ulevel; }
    public String getNick_name() { return nick_name; }
    public void setNick_name(String nick_name) { this.nick_name = nick_name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getCreate_time() { return create_time; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }
}
