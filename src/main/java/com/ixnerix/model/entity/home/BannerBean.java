/*
 * Plain holder pairing an ad_image string with a url string, both null until set.
 */
package com.ixnerix.model.entity.home;

public class BannerBean {
    private String ad_image, url;
    public String getAd_image() { return ad_image; }
    public void setAd_image(String ad_image) { this.ad_image = ad_image; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
