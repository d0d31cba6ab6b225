/*
 * Holds a single reason string, read and written without checks.
 */
package com.ixnerix.model.entity.mine;

public class NewLogsBean {
    private String reason;
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
}
