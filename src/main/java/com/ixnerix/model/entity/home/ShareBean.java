/*
 * Plain holder for four strings, title, info, img and url, each stored and returned as given with
 * no checks or formatting.
 */
package com.ixnerix.model.entity.home;

public class ShareBean {
    private String title, info, img, url;
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getInfo() { return info; }
    public void setInfo(String info) { this.info = info; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
