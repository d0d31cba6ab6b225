package com.ixnerix.model.entity.mine;

import java.util.List;

/**
 * Pairs a list of TeamBean with a total; total is an Integer, so unlike an int it is null when
 * never set.
 */
public class TeamTotalBean {
    private List<TeamBean> list;
    private Integer total;
    public List<TeamBean> getList() { return list; }
    public void setList(List<TeamBean> list) { this.list = list; }
    public Integer getTotal() { return total; }
    public void setTotal(Integer total) { this.total = total; }
}
