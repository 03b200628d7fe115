/*
 * Lists roll-call history records, each showing a date and four counts, and opens the detail for a
 * tapped record. onCreateViewHolder inflates an item_roll_call_history binding, and
 * onBindViewHolder hands the holder to bindItem, which fills the texts and tags the row with the
 * record id. A shared listener reads that tag back to navigate; setItems swaps the list and
 * redraws it.
 */
package cn.ixsario.confucianschool.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.bean.RollCallHistoryListBean;
import cn.ixsario.confucianschool.databinding.ItemRollCallHistoryBinding;
import cn.ixsario.confucianschool.util.Navigator;

import java.util.List;

public class RollCallHistoryAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<RollCallHistoryListBean.RollCallHistoryBean> items;
    
    /**
     * Shared by every row; the tag must be the Integer record id stored in bindItem, or the cast
     * fails.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Navigator.openRollCallHistory(activity, (int) v.getTag());
        }
    };
    
    public RollCallHistoryAdapter(Activity activity, List<RollCallHistoryListBean.RollCallHistoryBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast relies on onCreateViewHolder always returning a RollCallHistoryViewHolder.
        bindItem((RollCallHistoryViewHolder) viewHolder, position);
    }
    
    public void bindItem(RollCallHistoryViewHolder viewHolder, int position) {

        RollCallHistoryListBean.RollCallHistoryBean bean = items.get(position);

        viewHolder.binding.tvDate.setText(bean.getCreatime());
        // Each label is a localized string followed by a colon and a count. The pairings are total
        // with getCountList, arrived with getCountShould, not arrived with getCountLate and leave
        // with getCountLeave.
        viewHolder.binding.tvTotal.setText(activity.getString(R.string.total_number)+":" + bean.getCountList());
        viewHolder.binding.tvArrived.setText(activity.getString(R.string.actual_arrival)+":" + bean.getCountShould());
        viewHolder.binding.tvNotTo.setText(activity.getString(R.string.not_arrived)+":" + bean.getCountLate());
        viewHolder.binding.tvLeave.setText(activity.getString(R.string.leaved)+":" + bean.getCountLeave());
        // The tag goes on rootLayout, the same view the listener is set on, so v.getTag() finds
        // it.
        viewHolder.binding.rootLayout.setTag(bean.getId());
        viewHolder.binding.rootLayout.setOnClickListener(onItemClickListener);

    }
    
    /**
     * The list is kept by reference, and notifyDataSetChanged rebinds every visible row.
     */
    public void setItems(List<RollCallHistoryListBean.RollCallHistoryBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    
    
    public RollCallHistoryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the item view itself.
        ItemRollCallHistoryBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.item_roll_call_history, parent, false);

        
        return new RollCallHistoryViewHolder(binding);
    }
    
    class RollCallHistoryViewHolder extends RecyclerView.ViewHolder {
        private ItemRollCallHistoryBinding binding;

        RollCallHistoryViewHolder(ItemRollCallHistoryBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
