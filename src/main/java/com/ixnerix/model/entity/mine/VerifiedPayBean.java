package com.ixnerix.model.entity.mine;

/**
 * Holds a single id string, stored and returned as given.
 */
public class VerifiedPayBean {
    private String id;
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
