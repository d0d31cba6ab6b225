/*
 * Plain holder for a detail entry with three ints and five strings, sharing the id through
 * createtime names with ZoneDetailBean. Its images are plain strings rather than ImagesBean
 * wrappers, and it has no author, goods or media lists.
 */
package com.ixnerix.model.entity.home;

import java.util.List;

public class ZoneDetailBean2 {
    private int id, category_id, css;
    private String title, content, description, image, createtime;
    /**
     * A List of String, so each entry is the value itself; the list is kept by reference as passed
     * to setImages.
     */
    private List<String> images;
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getCategory_id() { return category_id; }
    public void setCategory_id(int category_id) { this.category_id = category_id; }
    public int getCss() { return css; }
    public void setCss(int css) { this.css = css; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getCreatetime() { return createtime; }
    public void setCreatetime(String createtime) { this.createtime = createtime; }
    public List<String> getImages() { return images; }
    public void setImages(List<String> images) { this.images = images; }
}
