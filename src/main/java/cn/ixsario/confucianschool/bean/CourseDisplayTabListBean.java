/*
 * Holds a list of course tabs, each an id and a title plus a selected flag, which is the only
 * field with a setter.
 */
package cn.ixsario.confucianschool.bean;

import java.util.List;

/**
 * 课程展示的栏目
 */
public class CourseDisplayTabListBean {
    private List<CourseDisplayTabBean> dataList;

    /**
     * Returns the list itself, or null when it was never filled.
     */
    public List<CourseDisplayTabBean> getDataList() {
        return dataList;
    }

    public static class CourseDisplayTabBean {
        private int id;
        private String title;
        /**
         * Local state only: whether this tab is the selected one.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
