/*
 * Nests three holders, user, groups and o2o, under one root with an is_register int. Every class
 * here declares Serializable and its fields are only strings, ints or these classes, so the whole
 * tree qualifies for Java serialization. Values are stored as set, with nothing derived.
 */
package com.ixnerix.model.entity;

import java.io.Serializable;

public class TokenInfo implements Serializable {
    private UserBean user;
    private GroupsBean groups;
    private O2oBean o2o;
    /**
     * An int that defaults to 0 when never set; this class attaches no meaning to its values.
     */
    private int is_register;
    public UserBean getUser() { return user; }
    public void setUser(UserBean user) { this.user = user; }
    public GroupsBean getGroups() { return groups; }
    public void setGroups(GroupsBean groups) { this.groups = groups; }
    public O2oBean getO2o() { return o2o; }
    public void setO2o(O2oBean o2o) { this.o2o = o2o; }
    public int getIs_register() { return is_register; }
    public void setIs_register(int is_register) { this.is_register = is_register; }
    /**
     * Four string values plus an is_first int, which stays 0 until setIs_first is called.
     */
    public static class UserBean implements Serializable {
        private String id, token, avatar, invite_code;
        private int is_first;
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getToken() { return token; }
        public void setToken(String token) { this.token = token; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getInvite_code() { return invite_code; }
        public void setInvite_code(String invite_code) { this.invite_code = invite_code; }
        public int getIs_first() { return is_first; }
        public void setIs_first(int is_first) { this.is_first = is_first; }
    }
    /**
     * Holds only login_url, as a string.
     */
    public static class GroupsBean implements Serializable {
        private String login_url;
        public String getLogin_url() { return login_url; }
        public void setLogin_url(String login_url) { this.login_url = login_url; }
    }
    /**
     * Two ticket strings, ticket and v20_ticket, stored independently with no link between them.
     */
    public static class O2oBean implements Serializable {
        private String ticket, v20_ticket;
        public String getTicket() { return ticket; }
        public void setTicket(String ticket) { this.ticket = ticket; }
        public String getV20_ticket() { return v20_ticket; }
        public void setV20_ticket(String v20_ticket) { this.v20_ticket = v20_ticket; }
    }
}
