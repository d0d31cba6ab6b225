/*
 * Plain holder for an int id with a name and an image string, each set and read back unchanged.
 */
package com.ixnerix.model.entity.mine;

public class QuestionBean {
    private int id;
    private String name, image;
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
}
