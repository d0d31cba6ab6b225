/*
 * Carries one app update record: whether the update is forced, the target platform, release notes
 * and the package download address. It also carries the current and minimum versions, each as a
 * display string and as an integer build number. Every field is a plain private value with a
 * getter and setter and no checks, so callers must interpret the values themselves.
 */
package com.ixnerix.model.entity.home;

/**
 * @类说明:
 */

public class VersionBean {


    /**
     * platform : 2
     * package_desc : 新功能:
     * 1. 精选  现返；
     * 2. 订单日期扩展到10天以内；
     * 3. 新增收藏功能，首页-收藏；
     * 4. app缓存清理功能；
     * 5. 完善兑换券；
     */

    private int update_status;//1（强制更新），2（暂不更新）
    private int platform;//	Int 	平台 1 苹果 2 安卓
    private String package_desc;//	String 	更新说明
    private String package_url;//	String 	安装包地址
    private String main_package_version;//	String 	安卓版本号
    /**
     * Integer build numbers order with a plain comparison, e.g. 21 < 22. String.compareTo on
     * version strings would instead put "2.10.0" before "2.9.0".
     */
    private int main_package_version_number;//	Int 	安装包构建版本号
    private String min_package_version;//	String 	安卓最小版本号
    private int min_package_version_number;//	Int 	安装包最小构建版本号
    /**
     * This is typed Object rather than String, so the getter returns whatever was set.
     * String.valueOf gives text for display and yields "null" when the field is unset.
     */
    private Object package_size;//	String 	安装包大小
    private String create_time;//	String 	创建时间

    /**
     * update_status is absent from the sample, so if it is never set this returns 0, which matches
     * neither documented value, 1 or 2.
     */
    public int getUpdate_status() {
        return update_status;
    }

    public void setUpdate_status(int update_status) {
        this.update_status = update_status;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getPackage_desc() {
        return package_desc;
    }

    public void setPackage_desc(String package_desc) {
        this.package_desc = package_desc;
    }

    public String getPackage_url() {
        return package_url;
    }

    public void setPackage_url(String package_url) {
        this.package_url = package_url;
    }

    public String getMain_package_version() {
        return main_package_version;
    }

    public void setMain_package_version(String main_package_version) {
        this.main_package_version = main_package_version;
    }

    public int getMain_package_version_number() {
        return main_package_version_number;
    }

    public void setMain_package_version_number(int main_package_version_number) {
        this.main_package_version_number = main_package_version_number;
    }

    public String getMin_package_version() {
        return min_package_version;
    }

    public void setMin_package_version(String min_package_version) {
        this.min_package_version = min_package_version;
    }

    public int getMin_package_version_number() {
        return min_package_version_number;
    }

    public void setMin_package_version_number(int min_package_version_number) {
        this.min_package_version_number = min_package_version_number;
    }

    public Object getPackage_size() {
        return package_size;
    }

    public void setPackage_size(Object package_size) {
        this.package_size = package_size;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
