/*
 * Holds a list of roll-call records, each with a creation time string and four counts, all
 * read-only. Each record exposes its id as its uid for Identifiable.
 */
package cn.ixsario.confucianschool.bean;

import cn.ixsario.confucianschool.model.Identifiable;

import java.util.List;

/**
 * 点名记录列表，每条是一次点名的人数统计
 */
public class RollCallHistoryListBean {
    private List<RollCallHistoryBean> dataList;

    public List<RollCallHistoryBean> getDataList() {
        return dataList;
    }

    public static class RollCallHistoryBean implements Identifiable {
        private int id;
        private String creatime;
        /**
         * Each count is returned exactly as filled; the class derives none of them from another.
         */
        private int countList;
        private int countShould;
        private int countLate;
        private int countLeave;

        public int getId() {
            return id;
        }

        public String getCreatime() {
            return creatime;
        }

        public int getCountList() {
            return countList;
        }

        public int getCountShould() {
            return countShould;
        }

        public int getCountLate() {
            return countLate;
        }

        public int getCountLeave() {
            return countLeave;
        }

        /**
         * The uid is the decimal text of id, e.g. id 5 gives "5".
         */
        @Override
        public String getUID() {
            return String.valueOf(id);
        }
    }
}
