/*
 * Plain holder for one order's twelve string values, read and written through paired getters and
 * setters that store each value as given. Names mix camelCase and snake_case, and the accessors
 * keep them as they stand, e.g. getOrder_token. No method computes anything from the values.
 */
package com.ixnerix.model.entity;

public class FuPayInfo {
    /**
     * All twelve are Strings, so orderAmt, orderDate, orderTmStart and orderTmEnd carry text in
     * whatever format the setter received, with no number or date parsing; each starts null.
     */
    private String mchntCd, orderId, orderAmt, orderDate, orderTmStart, orderTmEnd, backNotifyUrl, pageNotifyUrl, goodsName, order_token, tag, uplevel;
    public String getMchntCd() { return mchntCd; }
    public void setMchntCd(String mchntCd) { this.mchntCd = mchntCd; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getOrderAmt() { return orderAmt; }
    public void setOrderAmt(String orderAmt) { this.orderAmt = orderAmt; }
    public String getOrderDate() { return orderDate; }
    public void setOrderDate(String orderDate) { this.orderDate = orderDate; }
    public String getOrderTmStart() { return orderTmStart; }
    public void setOrderTmStart(String orderTmStart) { this.orderTmStart = orderTmStart; }
    public String getOrderTmEnd() { return orderTmEnd; }
    public void setOrderTmEnd(String orderTmEnd) { this.orderTmEnd = orderTmEnd; }
    /**
     * backNotifyUrl and pageNotifyUrl are stored as plain strings; nothing here checks that they
     * are well-formed addresses.
     */
    public String getBackNotifyUrl() { return backNotifyUrl; }
    public void setBackNotifyUrl(String backNotifyUrl) { this.backNotifyUrl = backNotifyUrl; }
    public String getPageNotifyUrl() { return pageNotifyUrl; }
    public void setPageNotifyUrl(String pageNotifyUrl) { this.pageNotifyUrl = pageNotifyUrl; }
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public String getOrder_token() { return order_token; }
    public void setOrder_token(String order_token) { this.order_token = order_token; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getUplevel() { return uplevel; }
    public void setUplevel(String uplevel) { this.uplevel = uplevel; }
}
