/*
 * Plain holder for one record's five strings, kept as text with no conversion, so totalsum and
 * rates are not numbers here and status_str sits beside status without being derived from it.
 */
package com.ixnerix.model.entity;

public class RecordBean {
    private String totalsum, rates, createtime, status, status_str;
    public String getTotalsum() { return totalsum; }
    public void setTotalsum(String totalsum) { this.totalsum = totalsum; }
    public String getRates() { return rates; }
    public void setRates(String rates) { this.rates = rates; }
    public String getCreatetime() { return createtime; }
    public void setCreatetime(String createtime) { this.createtime = createtime; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getStatus_str() { return status_str; }
    public void setStatus_str(String status_str) { this.status_str = status_str; }
}
