/*
 * Holds a list of privileges, each with a tittle, a head, a start and end time kept as strings,
 * and a status. All fields are read-only through getters.
 */
package cn.ixsario.confucianschool.bean;

import java.util.List;

/**
 * 我的特权列表
 */
public class PrivilegeListBean {
    private List<PrivilegeBean> dataList;

    public List<PrivilegeBean> getDataList() {
        return dataList;
    }

    public static class PrivilegeBean {
        private String tittle;
        private String head;
        private String startTime;
        private String endTime;
        /**
         * 0：可用 1：已用 2：已过期
         */
        private int status;

        public String getTittle() {
            return tittle;
        }

        public String getHead() {
            return head;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        /**
         * Returned as filled; nothing here checks it against the three values listed above.
         */
        public int getStatus() {
            return status;
        }
    }
}
