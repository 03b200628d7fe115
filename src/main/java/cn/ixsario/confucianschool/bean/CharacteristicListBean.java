/*
 * Holds a list of characteristic entries, each with an id, title, image, decription text, browse
 * count and creation time kept as text.
 */
package cn.ixsario.confucianschool.bean;

import java.util.List;

/**
 * 特色专栏列表
 */
public class CharacteristicListBean {
    private List<CharacteristicBean> dataList;

    public List<CharacteristicBean> getDataList() {
        return dataList;
    }

    public static class CharacteristicBean {
        private int id;
        private String title;
        private String img;
        /**
         * Named decription as it stands; anything that fills fields by name would stop filling
         * this one if it were renamed.
         */
        private String decription;
        private int browsecount;
        private String createtime;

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

        public int getBrowsecount() {
            return browsecount;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
