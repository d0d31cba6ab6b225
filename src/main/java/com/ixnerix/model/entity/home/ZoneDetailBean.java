/*
 * Holds one detail entry: three ints, eight strings, and five lists, three of them typed by nested
 * classes and two of LocalMedia. ImagesBean and VedioBean each hold just a media_path string, and
 * GoodsBean adds is_welfare to the goods fields. Every accessor stores or returns the value as
 * given, so lists are shared by reference rather than copied.
 */
package com.ixnerix.model.entity.home;

import com.luck.picture.lib.entity.LocalMedia;
import java.util.List;

public class ZoneDetailBean {
    /**
     * Three ints that default to 0; css is kept as a number with no meaning attached in this
     * class.
     */
    private int id, category_id, css;
    /**
     * image is a single string, separate from the images list below; createtime is text, not a
     * parsed time.
     */
    private String title, content, description, recommendation, image, createtime, author_avatar, author_nick;
    /**
     * images and vedios both hold wrappers around media_path, so reading a path takes
     * getImages().get(i).getMedia_path().
     */
    private List<ImagesBean> images;
    private List<VedioBean> vedios;
    private List<GoodsBean> goods;
    /**
     * mediaLists and selectList are two independent LocalMedia lists; setting one leaves the other
     * untouched, and both start null.
     */
    private List<LocalMedia> mediaLists, selectList;
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getCategory_id() { return category_id; }
    public void setCategory_id(int category_id) { this.category_id = category_id; }
    public int getCss() { return css; }
    public void setCss(int css) { this.css = css; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getRecommendation() { return recommendation; }
    public void setRecommendation(String recommendation) { this.recommendation = recommendation; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getCreatetime() { return createtime; }
    public void setCreatetime(String createtime) { this.createtime = createtime; }
    public String getAuthor_avatar() { return author_avatar; }
    public void setAuthor_avatar(String author_avatar) { this.author_avatar = author_avatar; }
    public String getAuthor_nick() { return author_nick; }
    public void setAuthor_nick(String author_nick) { this.author_nick = author_nick; }
    public List<ImagesBean> getImages() { return images; }
    public void setImages(List<ImagesBean> images) { this.images = images; }
    public List<VedioBean> getVedios() { return vedios; }
    public void setVedios(List<VedioBean> vedios) { this.vedios = vedios; }
    public List<GoodsBean> getGoods() { return goods; }
    public void setGoods(List<GoodsBean> goods) { this.goods = goods; }
    public List<LocalMedia> getMediaLists() { return mediaLists; }
    public void setMediaLists(List<LocalMedia> mediaLists) { this.mediaLists = mediaLists; }
    public List<LocalMedia> getSelectList() { return selectList; }
    public void setSelectList(List<LocalMedia> selectList) { this.selectList = selectList; }
    public static class ImagesBean {
        private String media_path;
        public String getMedia_path() { return media_path; }
        public void setMedia_path(String media_path) { this.media_path = media_path; }
    }
    /**
     * Same shape as ImagesBean, a lone media_path, but a distinct type, so a list of one cannot be
     * assigned to a list of the other.
     */
    public static class VedioBean {
        private String media_path;
        public String getMedia_path() { return media_path; }
        public void setMedia_path(String media_path) { this.media_path = media_path; }
    }
    public static class GoodsBean {
        /**
         * is_welfare is an int, 0 until set; zk_final_price stays a string, so prices need parsing
         * before any arithmetic.
         */
        private int id, is_welfare;
        private String title, pict_url, recommend, zk_final_price;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getIs_welfare() { return is_welfare; }
        public void setIs_welfare(int is_welfare) { this.is_welfare = is_welfare; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getPict_url() { return pict_url; }
        public void setPict_url(String pict_url) { this.pict_url = pict_url; }
        public String getRecommend() { return recommend; }
        public void setRecommend(String recommend) { this.recommend = recommend; }
        public String getZk_final_price() { return zk_final_price; }
        public void setZk_final_price(String zk_final_price) { this.zk_final_price = zk_final_price; }
    }
}
