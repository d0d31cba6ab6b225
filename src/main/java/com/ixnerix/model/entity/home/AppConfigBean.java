/*
 * Holds one application configuration record as plain fields, each with a getter and a setter and
 * no logic or validation. The field names, underscores included, mirror the keys of the sample
 * record in the class comment, so the accessors read get/setMain_package_version and so on.
 * Integer fields read 0 and reference fields read null until they are set.
 */
package com.ixnerix.model.entity.home;

/**
 * @类说明:隐藏的配置
 */

public class AppConfigBean {


    /**
     * id : 1
     * main_package_version : 2.2.0
     * platform : 1
     * hidden_button : 0
     * api_url :
     * html_url :
     * image :
     * create_time : null
     * update_time : null
     */

    private int id;
    private String main_package_version;//	String 	安卓版本号
    /**
     * Because this is an int, a value that was never set reads 0, which is the same as the first
     * documented value.
     */
    private int platform;//	Int 	0 非苹果审核中 1苹果审核中
    private int hidden_button;//  Int 	是否隐藏审核隐藏按钮 0 否 1 是
    private String api_url;//	String 	api请求地址
    private String html_url;//	String 	特权网页地址
    private String image;//	String 	开屏广告图
    /**
     * This field is typed Object, so it holds whatever is set, and the sample shows null; both
     * time fields need a null check and a type check before use.
     */
    private Object create_time;
    private Object update_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMain_package_version() {
        return main_package_version;
    }

    public void setMain_package_version(String main_package_version) {
        this.main_package_version = main_package_version;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getHidden_button() {
        return hidden_button;
    }

    public void setHidden_button(int hidden_button) {
        this.hidden_button = hidden_button;
    }

    public String getApi_url() {
        return api_url;
    }

    public void setApi_url(String api_url) {
        this.api_url = api_url;
    }

    public String getHtml_url() {
        return html_url;
    }

    public void setHtml_url(String html_url) {
        this.html_url = html_url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Object getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Object create_time) {
        this.create_time = create_time;
    }

    public Object getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Object update_time) {
        this.update_time = update_time;
    }
}
