/*
 * Holds a notice list whose NoticeBean items each carry only a title; the list reference is kept
 * and returned unchanged.
 */
package com.ixnerix.model.entity.home;

import java.util.List;

public class IndexBean {
    private List<NoticeBean> notice;
    public List<NoticeBean> getNotice() { return notice; }
    public void setNotice(List<NoticeBean> notice) { this.notice = notice; }
    public static class NoticeBean {
        private String title;
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }
}
