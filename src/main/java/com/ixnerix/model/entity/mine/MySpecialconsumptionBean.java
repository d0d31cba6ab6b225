/*
 * Wraps a list of ListBean entries; ListBean only inherits ShouYiBean.ListBean's three strings and
 * declares nothing itself.
 */
package com.ixnerix.model.entity.mine;

import java.util.List;

public class MySpecialconsumptionBean {
    private List<ListBean> list;
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }
    public static class ListBean extends ShouYiBean.ListBean {
    }
}
