/*
 * Holds a title and body with a showSM flag that starts true instead of the usual false.
 */
package com.ixnerix.model.entity.mine;

public class VipSubBodyBean {
    private String title, body;
    private boolean showSM = true;
    public boolean isShowSM() { return showSM; }
    public void setShowSM(boolean showSM) { this.showSM = showSM; }
    /**
     * Returns body, so getDialogStr and getBody always give the same value.
     */
    public String getDialogStr() { return body; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
}
