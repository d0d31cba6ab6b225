/*
 * Holds title, content and createtime_date as strings; the date stays raw text and is neither
 * parsed nor checked here.
 */
package com.ixnerix.model.entity.mine;

public class RoleBean {
    private String title, content, createtime_date;
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCreatetime_date() { return createtime_date; }
    public void setCreatetime_date(String createtime_date) { this.createtime_date = createtime_date; }
}
