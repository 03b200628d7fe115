/*
 * Pager adapter for an endless image carousel. It reports a huge page count and maps each page
 * position back onto the item list with a modulo. Each page is a new ImageView, loaded from either
 * a server image path or a local resource id, added to the container in instantiateItem and
 * removed again in destroyItem.
 */
package cn.ixsario.confucianschool.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.elvetec.commonlib.utils.ImgLoadUtil;
import cn.ixsario.confucianschool.bean.CarouselListBean.CarouselBean;
import cn.ixsario.confucianschool.config.ApiConfig;

import java.util.List;

public class CarouselPagerAdapter extends PagerAdapter {

    private Context context;

    public CarouselPagerAdapter(Context context) {
        this.context = context;
    }

    private List<Object> items;


    public void setData(List<Object> data) {
        // When a different list is passed, the previous one is cleared in place. This method sends
        // no change notification.
        if (items != null && items != data)
            items.clear();

        this.items = data;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        //设置成最大，使用户看不到边界
        return items == null ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //Warning：不要在这里调用removeView
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Wraps the page onto the list. Example: with 3 items, page 7 shows item 7 % 3 = 1. Any
        // item that is not a CarouselBean is cast to Integer and loaded as a resource id.
        Object item = items.get(position % items.size());
        if (item instanceof CarouselBean)
            ImgLoadUtil.load(context, ApiConfig.cdnUrl + ((CarouselBean) item).getImgUrl(),imageView);
        else
            ImgLoadUtil.load(context, (Integer) item,imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
