/*
 * Holds a list of course entries; each entry carries its name, description, image and video
 * fields, a course count, a like count, a like flag and a creation time kept as a string. Each
 * entry exposes its id as its uid for Identifiable. Only the like count and the like flag have
 * setters, so those two can be changed in place after the list is filled while the rest stay
 * read-only.
 */
package cn.ixsario.confucianschool.bean;

import cn.ixsario.confucianschool.model.Identifiable;

import java.util.List;

/**
 * 课程展示列表
 */
public class CourseDisplayListBean {
    /**
     * There is no setter: getDataList returns this list itself, or null when it was never filled.
     */
    private List<CourseDisplayBean> dataList;

    public List<CourseDisplayBean> getDataList() {
        return dataList;
    }

    public static class CourseDisplayBean implements Identifiable {
        private int id;
        private String courseName;
        private String decription;
        private String courseImg;
        private String coursevideo;
        private int courseCount;
        /**
         * 点赞数
         */
        private int conurseBest;
        /**
         * 0：未点赞 1：已点赞
         */
        private int status;
        private String createTime;

        public int getId() {
            return id;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getDecription() {
            return decription;
        }

        public String getCourseImg() {
            return courseImg;
        }

        public String getCoursevideo() {
            return coursevideo;
        }

        public int getCourseCount() {
            return courseCount;
        }

        public int getConurseBest() {
            return conurseBest;
        }

        /**
         * No check on the value: a negative count is stored as given.
         */
        public void setConurseBest(int conurseBest) {
            this.conurseBest = conurseBest;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Any int is stored as given; nothing here limits it to the two values listed above.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * The uid is the decimal text of id, e.g. id 7 gives "7", so two entries with equal ids
         * share a uid.
         */
        @Override
        public String getUID() {
            return String.valueOf(id);
        }
    }
}
