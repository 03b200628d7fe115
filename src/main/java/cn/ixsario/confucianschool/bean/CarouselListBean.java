/*
 * Holds a list of carousel entries, each carrying just an image url as text.
 */
package cn.ixsario.confucianschool.bean;

import java.util.List;

/**
 * 轮播图列表
 */
public class CarouselListBean {
    private List<CarouselBean> dataList;

    public List<CarouselBean> getDataList() {
        return dataList;
    }

    public static class CarouselBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
