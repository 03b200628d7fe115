/*
 * RecyclerView adapter for collected courses. Going by its margins, the cards sit in two columns.
 * bindItem sets each card's margins from its position, loads a cover rounded at the top, shows the
 * course name and online text, and tags the card with the course id. A shared click listener opens
 * the course detail page in a web view, using that id and the stored token.
 */
package cn.ixsario.confucianschool.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elvetec.commonlib.manager.SPManager;
import cn.elvetec.commonlib.utils.UIUtil;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.bean.ClassCollectionListBean.ClassCollectionBean;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.ItemCollectionBinding;
import cn.ixsario.confucianschool.util.Navigator;

import com.bumptech.glide.Glide;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ClassCollectionAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<ClassCollectionBean> items;

    public ClassCollectionAdapter(Activity activity, List<ClassCollectionBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ClassCollectionViewHolder) holder, position);
    }

    public void bindItem(ClassCollectionViewHolder holder, int position) {

        //处理外边距
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.binding.cardView.getLayoutParams();
        // The outer edge is 16 dp and the inner margin is 6 dp. Every branch sets all four
        // margins, so a recycled card never keeps the margins of its old position.
        int side = UIUtil.dip2px(16);
        int margin = UIUtil.dip2px(6);

        // The first two positions get a doubled 12 dp top margin. Example: position 0 gets left
        // 16, top 12, right 6, bottom 6; position 1 gets left 6, top 12, right 16. Later even
        // positions take the 16 dp on the left and odd positions on the right, so neighbouring
        // cards end up 12 dp apart.
        if (2 > position) {
            //上边
            if (position == 0)
                params.setMargins(side, margin * 2, margin, margin);
            else
                params.setMargins(margin, margin * 2, side, margin);

        } else if (position % 2 == 0) {
            params.setMargins(side, margin, margin, margin);
        } else {
            params.setMargins(margin, margin, side, margin);
        }


        ClassCollectionBean bean = items.get(position);

        // Only the top corners are rounded, with radius 6.
        Glide.with(activity).load(ApiConfig.cdnUrl + bean.getCourseUrl()).bitmapTransform(new RoundedCornersTransformation(activity, 6, 0, RoundedCornersTransformation.CornerType.TOP)).into(holder.binding.ivHead);
        holder.binding.tvTitle.setText(bean.getCourseName());
        holder.binding.tvContent.setText(bean.getCouseOnline());

        //项目主体
        holder.binding.cardView.setTag(bean.getCourseId());
        // The listener reads the course id from this tag.
        holder.binding.cardView.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The detail URL combines the base URL, the token read from preferences at click time
            // and the tagged course id.
            Navigator.openSimpleWeb(activity, ApiConfig.baseUrl + "/SSME/app/specialcourse/senddetails.do?token=" + SPManager.getString("token", "") + "&id=" + v.getTag(), "我的收藏");
        }
    };

    /**
     * Replaces the list reference and redraws every card.
     */
    public void setData(List<ClassCollectionBean> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    public ClassCollectionViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        //inflate layout
        LayoutInflater inflater = LayoutInflater.from(activity);
        ItemCollectionBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_collection, parent, false);
        return new ClassCollectionViewHolder(binding);
    }

    class ClassCollectionViewHolder extends RecyclerView.ViewHolder {

        private ItemCollectionBinding binding;

        ClassCollectionViewHolder(ItemCollectionBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
