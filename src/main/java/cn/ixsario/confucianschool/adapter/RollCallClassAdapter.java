/*
 * Shows course classes as a two-column grid of tiles and returns the tapped class to the activity
 * that started this screen. bindClass sets per-column margins, the shared tile background and the
 * title, and stores the whole bean as the tile's tag. itemClickListener then puts that bean into
 * the result Intent and finishes the activity. updateClasses replaces the list and redraws every
 * tile.
 */
package cn.ixsario.confucianschool.adapter;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elvetec.commonlib.utils.UIUtil;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.bean.CourseClassListBean;
import cn.ixsario.confucianschool.databinding.ItemRollCallClassBinding;

import com.bumptech.glide.Glide;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RollCallClassAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * May be null, in which case getItemCount reports zero tiles.
     */
    private List<CourseClassListBean.CourseClassBean> classes;

    public RollCallClassAdapter(Activity activity, List<CourseClassListBean.CourseClassBean> classes) {
        this.activity = activity;
        this.classes = classes;
    }

    @Override
    public int getItemCount() {
        return null == classes ? 0 : classes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindClass((ClassViewHolder) holder, position);
    }

    public void bindClass(ClassViewHolder holder, int position) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.binding.rootView.getLayoutParams();
        // Margins are converted from dp to pixels. Even positions sit in the left column with 32dp
        // on the left, odd positions in the right column with 32dp on the right, and 12dp on the
        // other sides. The first two positions get a doubled top margin of 24dp. For example,
        // position 3 gets left 12dp, top 12dp, right 32dp and bottom 12dp.
        int side = UIUtil.dip2px(32);
        int margin = UIUtil.dip2px(12);
        if (2 > position) {
            if (position == 0) {
                params.setMargins(side, margin * 2, margin, margin);
            } else {
                params.setMargins(margin, margin * 2, side, margin);
            }
        } else {
            if (position % 2 == 0) {
                params.setMargins(side, margin, margin, margin);
            } else {
                params.setMargins(margin, margin, side, margin);
            }
        }
        CourseClassListBean.CourseClassBean bean = classes.get(position);
        Glide.with(activity).load(R.drawable.beijingkuang)
                .bitmapTransform(new RoundedCornersTransformation(activity, 6, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(holder.binding.ivBackground);
        holder.binding.tvClass.setText(bean.getTitle());
        // The whole bean is stored so the click can return it without another list lookup.
        holder.binding.rootView.setTag(bean);
        holder.binding.rootView.setOnClickListener(itemClickListener);
    }

    public void updateClasses(List<CourseClassListBean.CourseClassBean> classes) {
        this.classes = classes;
        notifyDataSetChanged();
    }

    public ClassViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemRollCallClassBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.item_roll_call_class, parent, false);
        return new ClassViewHolder(binding);
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            // The cast needs the bean to implement Parcelable, otherwise the click throws
            // ClassCastException.
            intent.putExtra("bean", (Parcelable) v.getTag());
            // Result code 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK, so the starting
            // activity has to check for 1; finish then closes this screen and delivers the result.
            activity.setResult(1, intent);
            activity.finish();
        }
    };

    class ClassViewHolder extends RecyclerView.ViewHolder {
        /**
         * Private, yet the enclosing adapter can still read it because this is an inner class.
         */
        private ItemRollCallClassBinding binding;

        ClassViewHolder(ItemRollCallClassBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
