/*
 * Plain holder of one loaded ad's material: its type and size, its title, description and several
 * picture URLs, plus the native container and media view from the com.qq.e.ads.nativ package.
 * Every field has its own setter, which stores the value as given without checks, and the class
 * does no work of its own.
 */
package com.talvetra;

import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/** Material of a loaded ad (pictures, texts, native views) for custom rendering. */
public class ImageInfo {
    private int type, width, height;
    private String title, desc, icon, picUrl, cover, frontcover, endcard;
    /**
     * The two views are held by reference, so they stay reachable for as long as this holder is.
     */
    private NativeAdContainer container;
    private MediaView mediaView;

    public void setType(int type) { this.type = type; }
    public void setWidth(int width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }
    public void setTitle(String title) { this.title = title; }
    public void setDesc(String desc) { this.desc = desc; }
    public void setIcon(String icon) { this.icon = icon; }
    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
    public void setCover(String cover) { this.cover = cover; }
    public void setFrontcover(String frontcover) { this.frontcover = frontcover; }
    public void setEndcard(String endcard) { this.endcard = endcard; }
    public void setContainer(NativeAdContainer container) { this.container = container; }
    public void setMediaView(MediaView mediaView) { this.mediaView = mediaView; }
}
