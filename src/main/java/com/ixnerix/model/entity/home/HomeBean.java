/*
 * Wraps a list of TbCategoryBean entries under tb_category; the list reference is stored and
 * returned as given, so callers share one list.
 */
package com.ixnerix.model.entity.home;

import java.util.List;

public class HomeBean {
    private List<TbCategoryBean> tb_category;
    public List<TbCategoryBean> getTb_category() { return tb_category; }
    public void setTb_category(List<TbCategoryBean> tb_category) { this.tb_category = tb_category; }
    public static class TbCategoryBean {
        private int id;
        private String name;
        /**
         * A select flag held beside id and name, false until setSelect(true).
         */
        private boolean select;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}
