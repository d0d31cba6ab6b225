/*
 * Holds two strings, token and bizid, which are set and read back unchanged through their
 * accessors.
 */
package com.ixnerix.model.entity.mine;

public class GetTokenBean {
    private String token, bizid;
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getBizid() { return bizid; }
    public void setBizid(String bizid) { this.bizid = bizid; }
}
