/*
 * Holds an int id with title and content strings; id is a primitive, so it reads 0 until set.
 */
package com.ixnerix.model.entity.mine;

public class QuestionInfoBean {
    private int id;
    private String title, content;
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
