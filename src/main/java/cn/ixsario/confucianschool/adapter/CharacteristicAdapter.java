/*
 * RecyclerView adapter for the characteristic list. Each row shows a rounded cover, title,
 * description, and a browse count with creation time; tapping a row opens its detail page in a
 * simple web view. onCreateViewHolder inflates item_characteristic through data binding and
 * onBindViewHolder fills it from the bean at that position. One shared click listener reads the
 * item id back from the row's tag.
 */
package cn.ixsario.confucianschool.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elvetec.commonlib.manager.SPManager;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.bean.CharacteristicListBean.CharacteristicBean;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.ItemCharacteristicBinding;
import cn.ixsario.confucianschool.util.Navigator;

import com.bumptech.glide.Glide;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CharacteristicAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<CharacteristicBean> items;


    public CharacteristicAdapter(Activity activity, List<CharacteristicBean> items) {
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
        bindItem((CharacteristicViewHolder) holder, position);
    }

    /**
     * Reads items without checks, so it relies on items being non-null and position being in
     * range, which getItemCount gives RecyclerView.
     */
    public void bindItem(CharacteristicViewHolder holder, int position) {

        CharacteristicBean bean = items.get(position);

        // The image URL is the CDN base plus the bean's relative path, drawn with all four corners
        // rounded (radius 6, margin 0).
        Glide.with(activity).load(ApiConfig.cdnUrl + bean.getImg()).bitmapTransform(new RoundedCornersTransformation(activity, 6, 0, RoundedCornersTransformation.CornerType.ALL)).into(holder.binding.ivCover);
        holder.binding.tvTitle.setText(bean.getTitle());
        holder.binding.tvContent.setText(bean.getDecription());
        StringBuffer sb = new StringBuffer();
        // For a browse count of 12 this gives " 12   " followed by the creation time: one leading
        // space, then three spaces before the time.
        sb.append(" ").append(bean.getBrowsecount()).append("   ").append(bean.getCreatetime());
        holder.binding.tvLookTime.setText(sb);

        //项目主体
        holder.binding.mRoot.setTag(bean.getId());
        // The shared listener appends the bean id, set as the tag just above, to the detail URL.
        holder.binding.mRoot.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The token is read from shared preferences at click time, so a value stored after
            // binding is still used.
            Navigator.openSimpleWeb(activity, ApiConfig.baseUrl + "/SSME/app/specialcolumn/senddetails.do?token=" + SPManager.getString("token", "") + "&id=" + v.getTag(), "特色课程");
        }
    };

    /**
     * Replaces the list reference without copying it and redraws every row.
     */
    public void setData(List<CharacteristicBean> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    public CharacteristicViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        //inflate layout
        LayoutInflater inflater = LayoutInflater.from(activity);
        ItemCharacteristicBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_characteristic, parent, false);
        return new CharacteristicViewHolder(binding);
    }

    class CharacteristicViewHolder extends RecyclerView.ViewHolder {

        ItemCharacteristicBinding binding;

        CharacteristicViewHolder(ItemCharacteristicBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }


    }
}
