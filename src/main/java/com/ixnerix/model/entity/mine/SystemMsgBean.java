/*
 * Holds title, content and createtime strings; MyMsgBean extends it unchanged, so a field added
 * here reaches both types.
 */
package com.ixnerix.model.entity.mine;

public class SystemMsgBean {
    private String title, content, createtime;
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCreatetime() { return createtime; }
    public void setCreatetime(String createtime) { this.createtime = createtime; }
}
