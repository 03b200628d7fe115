/*
 * Holds a list of registration entries, each with a title, head, short text, teacher name, class
 * time and an isFlag value, all read-only through getters. Each entry exposes rid as its uid for
 * Identifiable.
 */
package cn.ixsario.confucianschool.bean;

import cn.ixsario.confucianschool.model.Identifiable;

import java.util.List;

/**
 * 报名预约列表
 */
public class CourseRegistrationListBean {
    private List<CourseRegistrationBean> dataList;

    public List<CourseRegistrationBean> getDataList() {
        return dataList;
    }

    public static class CourseRegistrationBean implements Identifiable {
        private int rid;
        private String title;
        private String head;
        private String simpleInstruction;
        private String teacherName;
        private String classTime;
        /**
         * 1：已报满
         */
        private int isFlag;

        public int getRid() {
            return rid;
        }

        public String getTitle() {
            return title;
        }

        public String getHead() {
            return head;
        }

        public String getSimpleInstruction() {
            return simpleInstruction;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getClassTime() {
            return classTime;
        }

        /**
         * Returned exactly as filled; any value other than 1 is not given a meaning in this class.
         */
        public int getIsFlag() {
            return isFlag;
        }

        /**
         * The uid is the decimal text of rid, e.g. rid 12 gives "12"; here the key field is rid,
         * where the other Identifiable entries in this package use id.
         */
        @Override
        public String getUID() {
            return String.valueOf(rid);
        }
    }
}
