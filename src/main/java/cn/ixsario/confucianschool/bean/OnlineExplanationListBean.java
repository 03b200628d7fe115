/*
 * Holds a list of explanation entries, each with a title, image, description, a count and a
 * creation time kept as a string, all read-only. Each entry exposes its id as its uid for
 * Identifiable.
 */
package cn.ixsario.confucianschool.bean;

import cn.ixsario.confucianschool.model.Identifiable;

import java.util.List;

/**
 * 在线讲解列表
 */
public class OnlineExplanationListBean {
    private List<OnlineExplanationBean> dataList;

    public List<OnlineExplanationBean> getDataList() {
        return dataList;
    }

    public static class OnlineExplanationBean implements Identifiable {
        private int id;
        private String title;
        private String img;
        private String decription;
        private int count;
        private String createTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getDecription() {
            return decription;
        }

        /**
         * Returned exactly as filled; nothing here derives it from other fields.
         */
        public int getCount() {
            return count;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * The uid is the decimal text of id, e.g. id 3 gives "3".
         */
        @Override
        public String getUID() {
            return String.valueOf(id);
        }
    }
}
