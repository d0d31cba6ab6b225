/*
 * Plain holder for area and text strings plus an is_hot int that stays 0 until setIs_hot is
 * called.
 */
package com.ixnerix.model.entity.home;

public class HotAreasBean {
    private String area, text;
    private int is_hot;
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public int getIs_hot() { return is_hot; }
    public void setIs_hot(int is_hot) { this.is_hot = is_hot; }
}
