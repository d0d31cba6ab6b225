/*
 * Holds one entry: an int id, four strings, an images list of strings, a goods list of nested
 * GoodsBean items and a separate mediaLists list of LocalMedia. Lists are stored by reference
 * through the setters, so changes made through a getter's list show up for every holder of it.
 */
package com.ixnerix.model.entity.home;

import com.luck.picture.lib.entity.LocalMedia;
import java.util.List;

public class YouBean {
    private int id;
    private String title, summary, author_avatar, author_nick;
    /**
     * images holds plain strings while mediaLists holds LocalMedia objects; nothing here keeps the
     * two lists in step.
     */
    private List<String> images;
    private List<GoodsBean> goods;
    private List<LocalMedia> mediaLists;
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getAuthor_avatar() { return author_avatar; }
    public void setAuthor_avatar(String author_avatar) { this.author_avatar = author_avatar; }
    public String getAuthor_nick() { return author_nick; }
    public void setAuthor_nick(String author_nick) { this.author_nick = author_nick; }
    public List<String> getImages() { return images; }
    public void setImages(List<String> images) { this.images = images; }
    public List<GoodsBean> getGoods() { return goods; }
    public void setGoods(List<GoodsBean> goods) { this.goods = goods; }
    public List<LocalMedia> getMediaLists() { return mediaLists; }
    public void setMediaLists(List<LocalMedia> mediaLists) { this.mediaLists = mediaLists; }
    /**
     * YouBean's own nested class, separate from ZoneDetailBean.GoodsBean even though both carry
     * id, title, pict_url, recommend and zk_final_price; only this one has types.
     */
    public static class GoodsBean {
        private int id;
        /**
         * zk_final_price is a string, so any price math needs parsing first; types is a string
         * too.
         */
        private String title, pict_url, recommend, zk_final_price, types;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getPict_url() { return pict_url; }
        public void setPict_url(String pict_url) { this.pict_url = pict_url; }
        public String getRecommend() { return recommend; }
        public void setRecommend(String recommend) { this.recommend = recommend; }
        public String getZk_final_price() { return zk_final_price; }
        public void setZk_final_price(String zk_final_price) { this.zk_final_price = zk_final_price; }
        public String getTypes() { return types; }
        public void setTypes(String types) { this.types = types; }
    }
}
