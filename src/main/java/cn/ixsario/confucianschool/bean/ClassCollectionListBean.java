/*
 * Holds a list of collected courses, each with a course id, name, url and a couseOnline value kept
 * as text.
 */
package cn.ixsario.confucianschool.bean;

import java.util.List;

/**
 * 收藏的课程列表
 */
public class ClassCollectionListBean {
    private List<ClassCollectionBean> dataList;

    public List<ClassCollectionBean> getDataList() {
        return dataList;
    }

    /**
     * Only getters exist, so entries are read-only once filled.
     */
    public static class ClassCollectionBean {
        private int courseId;
        private String courseName;
        private String courseUrl;
        private String couseOnline;

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseUrl() {
            return courseUrl;
        }

        public String getCouseOnline() {
            return couseOnline;
        }
    }
}
