/*
 * Holds a follower summary: two integer counts plus two lists of entries, one for today and one
 * for yesterday, each with a plain getter and setter.
 */
package com.ixnerix.model.entity.mine;

import java.util.List;

/**
 * @类说明:
 */

public class FriendBean {

    /**
     * total : 5
     * straight : 1
     * today : [{"id":178,"nick_name":"","avatar":"","ulevel":2,"create_time":"02-12"}]
     * yester : [{"id":165,"nick_name":"","avatar":"","ulevel":1,"create_time":"02-11"}]
     */

    private int total;//	Int 	总粉丝数
    private int straight;//	Int 	直推粉丝
    /**
     * The setters store the list reference as given and the getters return that same instance, so
     * changes made through either side are shared. Lists that were never set are null rather than
     * empty.
     */
    private List<FriendListBean> today;//	List_Obj 	今日新增粉丝列表
    private List<FriendListBean> yester;//	List_Obj 	昨日新增粉丝列表

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getStraight() {
        return straight;
    }

    public void setStraight(int straight) {
        this.straight = straight;
    }

    public List<FriendListBean> getToday() {
        return today;
    }

    public void setToday(List<FriendListBean> today) {
        this.today = today;
    }

    public List<FriendListBean> getYester() {
        return yester;
    }

    public void setYester(List<FriendListBean> yester) {
        this.yester = yester;
    }
}
