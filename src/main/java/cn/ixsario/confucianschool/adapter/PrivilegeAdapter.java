/*
 * Lists privilege items with a circular icon, a title, a validity range and a use button styled by
 * the item's status. Tapping an enabled item sends the user to home feature 1. getItemViewType
 * returns 0 for every position, so each row is inflated from the privilege layout and bound inline
 * in onBindViewHolder. updatePrivileges swaps the list and redraws all rows.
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
import cn.ixsario.confucianschool.bean.PrivilegeListBean;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.ItemPrivilegeBinding;
import cn.ixsario.confucianschool.databinding.ItemPrivilegeDivisionBinding;
import cn.ixsario.confucianschool.util.Navigator;

import com.bumptech.glide.Glide;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class PrivilegeAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * May be null, which getItemCount reports as zero rows.
     */
    private List<PrivilegeListBean.PrivilegeBean> privileges;

    public PrivilegeAdapter(Activity activity, List<PrivilegeListBean.PrivilegeBean> privileges) {
        this.activity = activity;
        this.privileges = privileges;
    }

    @Override
    public int getItemCount() {
        return null == privileges ? 0 : privileges.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 1 inflates the division layout; any other type inflates the privilege row layout.
        if (1 == viewType) {
            ItemPrivilegeDivisionBinding division = DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.item_privilege_division, parent, false);
            holder = new DivisionViewHolder(division);
        } else {
            ItemPrivilegeBinding privilegeBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.item_privilege, parent, false);
            holder = new PrivilegeViewHolder(privilegeBinding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only type 0 rows are filled from the bean; a row of any other type is left as inflated.
        if (0 == getItemViewType(position)) {
            PrivilegeListBean.PrivilegeBean bean = privileges.get(position);
            PrivilegeViewHolder privilegeHolder = (PrivilegeViewHolder) holder;
            privilegeHolder.binding.tvTitle.setText(bean.getTittle());
            // Start and end time are joined with a hyphen, so start A and end B show "A-B".
            privilegeHolder.binding.tvTime.setText(bean.getStartTime() + "-" + bean.getEndTime());
            // The icon path is relative to ApiConfig.mediaUrl, and the image is cropped to a
            // circle.
            Glide.with(activity).load(ApiConfig.mediaUrl + bean.getHead())
                    .bitmapTransform(new CropCircleTransformation(activity)).into(privilegeHolder.binding.ivIcon);
            // Status 0 gets the brown button and keeps the row clickable; 1 and 2 get the gray
            // button and disable the row. A status outside 0 to 2 changes none of these, so a
            // recycled row keeps the button and enabled state of the item it last showed.
            switch (bean.getStatus()) {// status 0：可用 1：已用 2：已过期
                case 0:
                    privilegeHolder.binding.tvUse.setBackgroundResource(R.drawable.brownbox);
                    privilegeHolder.binding.tvUse.setText(R.string.immediate_use);
                    privilegeHolder.binding.rootLayout.setEnabled(true);
                    break;
                case 1:
                    privilegeHolder.binding.tvUse.setBackgroundResource(R.drawable.graybox);
                    privilegeHolder.binding.tvUse.setText(R.string.used);
                    privilegeHolder.binding.rootLayout.setEnabled(false);
                    break;
                case 2:
                    privilegeHolder.binding.tvUse.setBackgroundResource(R.drawable.graybox);
                    privilegeHolder.binding.tvUse.setText(R.string.expired);
                    privilegeHolder.binding.rootLayout.setEnabled(false);
                    break;
            }
            // The listener is set on every row, but a disabled view does not perform clicks, so
            // only rows left enabled react.
            privilegeHolder.binding.rootLayout.setOnClickListener(registerClickListener);
        }
    }

    private View.OnClickListener registerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every enabled row leads to the same place, home feature 1, followed by a toast with
            // the privileged registration message; which privilege was tapped is not passed on.
            Navigator.openHomeFeature(activity, 1);
            UIUtil.showToastShort(activity.getString(R.string.privileged_registration));
        }
    };

    public void updatePrivileges(List<PrivilegeListBean.PrivilegeBean> privileges) {
        this.privileges = privileges;
        notifyDataSetChanged();
    }

    /**
     * Holds the binding of the privilege row layout that onBindViewHolder fills.
     */
    private class PrivilegeViewHolder extends RecyclerView.ViewHolder {
        ItemPrivilegeBinding binding;

        PrivilegeViewHolder(ItemPrivilegeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class DivisionViewHolder extends RecyclerView.ViewHolder {
        ItemPrivilegeDivisionBinding binding;

        DivisionViewHolder(ItemPrivilegeDivisionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
