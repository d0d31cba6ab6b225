/*
 * Plain data holder for a type string, a name and a selection flag, each read and written through
 * a getter and setter with no checks.
 */
package com.ixnerix.model.entity.home;

public class ZoneTypeBean {
    private String type, name;
    private boolean select;
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
