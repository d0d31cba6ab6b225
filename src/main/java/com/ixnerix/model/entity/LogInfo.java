/*
 * Holds an account and password pair, settable through either constructor or the setters; it
 * declares Serializable, and the no-arg constructor leaves both null.
 */
package com.ixnerix.model.entity;

import java.io.Serializable;

public class LogInfo implements Serializable {
    private String account, password;
    public LogInfo() {}
    public LogInfo(String account, String password) { this.account = account; this.password = password; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
}
