/*
 * Plain data holder pairing an int id with a name and a selection flag; the flag starts false and
 * only its setter changes it.
 */
package com.ixnerix.model.entity.home;

public class ZoneTypeSubBean {
    private int id;
    private String name;
    private boolean select;
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
