/*
 * Holds the students for a roll call, each with an id, name, head and a status. The status alone
 * has a setter, so it can be changed in place after the list is filled.
 */
package cn.ixsario.confucianschool.bean;

import java.util.List;

/**
 * 点名的学生列表
 */
public class LeaveStudentListBean {
    private List<LeaveStudentBean> dataList;

    public List<LeaveStudentBean> getDataList() {
        return dataList;
    }

    public static class LeaveStudentBean {
        private int studentId;
        private String studentName;
        private String studentHead;
        /**
         * 0：已到 1：请假 2：未到
         */
        private int status;

        public int getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getStudentHead() {
            return studentHead;
        }

        public int getStatus() {
            return status;
        }

        /**
         * No check on the value: anything outside 0 to 2 is stored as given.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
