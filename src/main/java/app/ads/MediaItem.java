package app.ads;

import android.os.Environment;

import java.io.Serializable;

public class MediaItem implements Serializable {

    public static final String storageDir = Environment.getExternalStorageDirectory() + StringDecoder.decryptString("");

    private static final long serialVersionUID = 1;

    private String[] urls;

    private String[] backupUrls;

    private int type;

    private String[] thumbUrls;

    private String[] iconUrls;

    private int duration;

    private String url;

    private int position;

    private boolean enabled = false;

    private boolean autoPlay;

    private String source;

    private String cover;

    private int mode = 2;

    private String title;

    private String desc;

    private String author;

    private int index;

    private String tag = "";



    public MediaItem() {

    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setUrls(String[] urls) {
        this.urls = urls;
    }

    public String[] getUrls() {
        return urls;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setBackupUrls(String[] backupUrls) {
        this.backupUrls = backupUrls;
    }

    public String[] getBackupUrls() {
        return backupUrls;
    }

    public int getType() {
        return type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setThumbUrls(String[] thumbUrls) {
        this.thumbUrls = thumbUrls;
    }

    public String getUrl() {
        return url;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconUrls(String[] iconUrls) {
        this.iconUrls = iconUrls;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String[] getThumbUrls() {
        return thumbUrls;
    }

    public void resetAutoPlay(int position) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String[] getIconUrls() {
        return iconUrls;
    }

    public int getDuration() {
        return duration;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getPosition() {
        return position;
    }

    public String getSource() {
        return source;
    }

    public String getCover() {
        return cover;
    }

    public int getMode() {
        return mode;
    }

    public int getIndex() {
        return index;
    }

    public String getDesc() {
        return desc;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }
}
