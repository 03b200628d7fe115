/*
 * Holds a list of news entries, each with rid, title, head, a short text and a date kept as a
 * string. Entries have getters only and, unlike the registration entries, do not implement
 * Identifiable.
 */
package cn.ixsario.confucianschool.bean;

import java.util.List;

/**
 * 最新资讯列表
 */
public class HomeInformationListBean {
    private List<InformationBean> dataList;

    public List<InformationBean> getDataList() {
        return dataList;
    }

    public static class InformationBean {
        private int rid;
        private String title;
        private String head;
        private String simpleInstruction;
        private String date;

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

        public String getDate() {
            return date;
        }
    }
}
