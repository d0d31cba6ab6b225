/*
 * Plain holder for a category entry: id and is_home ints, name and image strings, and a select
 * flag.
 */
package com.ixnerix.model.entity.home;

public class HomeCateBean {
    private int id, is_home;
    private String name, image;
    /**
     * Plain boolean, false by default; is_home is a separate int with no link to it.
     */
    private boolean select;
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getIs_home() { return is_home; }
    public void setIs_home(int is_home) { this.is_home = is_home; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
