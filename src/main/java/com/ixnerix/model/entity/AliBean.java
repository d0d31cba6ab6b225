/*
 * Plain holder for four string values with a getter and setter each, and no checks or conversion;
 * any value not set stays null.
 */
package com.ixnerix.model.entity;

public class AliBean {
    private String pay, order_id, tag, uplevel;
    public String getPay() { return pay; }
    public void setPay(String pay) { this.pay = pay; }
    public String getOrder_id() { return order_id; }
    public void setOrder_id(String order_id) { this.order_id = order_id; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getUplevel() { return uplevel; }
    public void setUplevel(String uplevel) { this.uplevel = uplevel; }
}
