package com.ixnerix.model.entity.mine;

import java.util.List;

/**
 * Holds a list of url strings; the list is stored and returned as given.
 */
public class FeedFileBean {
    private List<String> url;
    public List<String> getUrl() { return url; }
    public void setUrl(List<String> url) { this.url = url; }
}
