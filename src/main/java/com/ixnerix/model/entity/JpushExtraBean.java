/*
 * Plain holder for two strings, msg and msg_type, each with a getter and setter.
 */
package com.ixnerix.model.entity;

public class JpushExtraBean {
    private String msg, msg_type;
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getMsg_type() { return msg_type; }
    public void setMsg_type(String msg_type) { this.msg_type = msg_type; }
}
