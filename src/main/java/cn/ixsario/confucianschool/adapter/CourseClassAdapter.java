/*
 * Shows course classes as cards in a RecyclerView and opens the roll-call student screen for a
 * tapped class. onCreateViewHolder inflates an item_roll_call_class binding through
 * inflateViewHolder, and onBindViewHolder hands the holder to bindItem, which sets margins,
 * background, title and click tag. The list is held by reference and swapped by setItems; a null
 * list shows no rows.
 */
package cn.ixsario.confucianschool.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elvetec.commonlib.utils.UIUtil;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.bean.CourseClassListBean;
import cn.ixsario.confucianschool.databinding.ItemRollCallClassBinding;
import cn.ixsario.confucianschool.util.Navigator;

import com.bumptech.glide.Glide;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CourseClassAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<CourseClassListBean.CourseClassBean> items;
    
    /**
     * One listener is shared by every row; it reads back the tag set in bindItem and casts it to
     * int, so the tag must be an Integer.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Navigator.openRollCallStudent(activity, (int) v.getTag());
        }
    };
    
    public CourseClassAdapter(Activity activity, List<CourseClassListBean.CourseClassBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast relies on onCreateViewHolder returning a CourseClassViewHolder for every view
        // type.
        bindItem((CourseClassViewHolder) viewHolder, position);
    }
    
    public void bindItem(CourseClassViewHolder viewHolder, int position) {
        
        // Two-column grid: the outer side gets the wider margin, the first row gets extra top space
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHolder.binding.rootView
                .getLayoutParams();
        // Both sizes are turned from dp into pixels for the current screen.
        int side = UIUtil.dip2px(32);
        int margin = UIUtil.dip2px(12);
        // Every branch sets all four margins, so a recycled holder keeps nothing from its last
        // row. Position 0 gets left 32dp, top 24dp, right 12dp, bottom 12dp; position 1 mirrors
        // it; position 5 is odd and gets left 12dp, top 12dp, right 32dp.
        if (2 > position) {
            if (position==0) {
                params.setMargins(side, margin*2, margin, margin);
            } else {
                params.setMargins(margin, margin*2, side, margin);
            }
            
        } else {
            if (position % 2==0) {
                params.setMargins(side, margin, margin, margin);
            } else {
                params.setMargins(margin, margin, side, margin);
            }
        }
        
        CourseClassListBean.CourseClassBean bean = items.get(position);
        // Every row loads the same background drawable, with corners of radius 6 and margin 0
        // rounded on all sides.
        Glide.with(activity).load(R.drawable.beijingkuang)
                .bitmapTransform(new RoundedCornersTransformation(activity, 6, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(viewHolder.binding.ivBackground);
        
        viewHolder.binding.tvClass.setText(bean.getTitle());
        
        // The information id stored here is what the shared listener passes on when the row is
        // tapped.
        viewHolder.binding.rootView.setTag(bean.getInformationId());
        viewHolder.binding.rootView.setOnClickListener(onItemClickListener);
        
    }
    
    /**
     * The new list is kept by reference, and notifyDataSetChanged rebinds every visible row.
     */
    public void setItems(List<CourseClassListBean.CourseClassBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    
    
    public CourseClassViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the item view itself.
        ItemRollCallClassBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.item_roll_call_class, parent, false);
        
        return new CourseClassViewHolder(binding);
    }
    
    /**
     * Keeps the binding so bindItem reaches the row's views without looking them up.
     */
    class CourseClassViewHolder extends RecyclerView.ViewHolder {
        private ItemRollCallClassBinding binding;

        CourseClassViewHolder(ItemRollCallClassBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
