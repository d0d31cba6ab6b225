/*
 * Plain model of one article card: an id, a title and an image string, with getters and setters
 * that do no checking.
 */
package com.ixnerix.model.entity.home;

public class XueyuanAndYingxiaoBean {
    private int id;
    private String title, image;
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
}
