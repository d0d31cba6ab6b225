/*
 * Wraps one string id, given at construction and replaceable through setId.
 */
package com.ixnerix.model.entity;

public class DataEventBus {
    private String id;
    public DataEventBus(String id) { this.id = id; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
