/*
 * RecyclerView adapter for course tabs, built as plain TextViews in code. The caller supplies the
 * click listener, which is attached to each tab view when it is created. Each bind stores the
 * tab's id in the view's tag so that the listener can tell which tab was clicked. Selection comes
 * from each bean's isSelect flag, so the caller changes the flags and calls setData to redraw.
 */
package cn.ixsario.confucianschool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elvetec.commonlib.utils.UIUtil;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.bean.CourseDisplayTabListBean.CourseDisplayTabBean;

import java.util.List;

public class CourseDisplayTabAdapter extends RecyclerView.Adapter {

    private List<CourseDisplayTabBean> items;
    private View.OnClickListener clickListener;

    public CourseDisplayTabAdapter(List<CourseDisplayTabBean> items, View.OnClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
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
        bindItem((TabViewHolder) holder, position);
    }

    public void bindItem(TabViewHolder holder, int position) {

        CourseDisplayTabBean bean = items.get(position);

        // Selected tab: white text on brown. Other tabs: brown text on white. These calls
        // overwrite the text color set at creation on every bind.
        if (bean.isSelect()) {
            holder.label.setTextColor(UIUtil.getColor(R.color.white_1));
            holder.label.setBackgroundResource(R.color.themeBrown);
        } else {
            holder.label.setTextColor(UIUtil.getColor(R.color.themeBrown));
            holder.label.setBackgroundResource(R.color.white_1);
        }

        holder.label.setText(bean.getTitle());

        // The click listener reads the tab id from this tag.
        holder.label.setTag(bean.getId());
    }

    /**
     * Replaces the list reference and redraws every tab.
     */
    public void setData(List<CourseDisplayTabBean> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    public TabViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        // Width wraps the text with a minimum of 80 dp and height fills the list's height. Padding
        // is 12 dp left and right and 6 dp top and bottom.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT);

        tv.setMinWidth(UIUtil.dip2px(80));
        tv.setLayoutParams(params);
        tv.setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(6);
        tv.setPadding(padding * 2, padding, padding * 2, padding);
        tv.setTextColor(UIUtil.getColor(R.drawable.label_selector));
        tv.setTextSize(16);
        // Set once per created view. Because views are recycled, the listener identifies the tab
        // through the tag bindItem sets, not through the view itself.
        tv.setOnClickListener(clickListener);
        return new TabViewHolder(tv);
    }

    class TabViewHolder extends RecyclerView.ViewHolder {
        private TextView label;

        TabViewHolder(TextView itemView) {
            super(itemView);
            this.label = itemView;
        }
    }
}
