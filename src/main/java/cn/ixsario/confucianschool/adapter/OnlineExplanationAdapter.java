/*
 * Shows online explanation entries with a rounded cover, title, description and a combined
 * count-and-time line, and opens the explanation's detail web page when a row is tapped. Creation
 * and binding go through createHolder and bindExplanation. All rows share clickListener, which
 * reads the explanation id from the row's tag. updateExplanations replaces the list and redraws
 * every row.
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
import cn.ixsario.confucianschool.bean.OnlineExplanationListBean;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.ItemOnlineExplanationBinding;
import cn.ixsario.confucianschool.util.Navigator;

import com.bumptech.glide.Glide;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class OnlineExplanationAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private List<OnlineExplanationListBean.OnlineExplanationBean> explanations;

    public OnlineExplanationAdapter(Activity activity,
                                    List<OnlineExplanationListBean.OnlineExplanationBean> explanations) {
        this.activity = activity;
        this.explanations = explanations;
    }

    @Override
    public int getItemCount() {
        return null == explanations ? 0 : explanations.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindExplanation((ExplanationViewHolder) holder, position);
    }

    public void bindExplanation(ExplanationViewHolder holder, int position) {
        OnlineExplanationListBean.OnlineExplanationBean bean = explanations.get(position);
        // The image path is relative to ApiConfig.mediaUrl, and the corners are rounded with
        // radius 6 and no margin.
        Glide.with(activity).load(ApiConfig.mediaUrl + bean.getImg())
                .bitmapTransform(new RoundedCornersTransformation(activity, 6, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(holder.binding.ivCover);
        holder.binding.tvTitle.setText(bean.getTitle());
        holder.binding.tvContent.setText(bean.getDecription());
        StringBuffer buffer = new StringBuffer();
        // Count and creation time share one text view: a leading space, then the count, then three
        // spaces before the time. For example, count 12 and time T give " 12   T".
        buffer.append(" ").append(bean.getCount()).append("   ").append(bean.getCreateTime());
        holder.binding.tvLookTime.setText(buffer);
        // The id tag is what clickListener appends as the id query parameter.
        holder.binding.mRoot.setTag(bean.getId());
        holder.binding.mRoot.setOnClickListener(clickListener);
    }

    public void updateExplanations(List<OnlineExplanationListBean.OnlineExplanationBean> explanations) {
        this.explanations = explanations;
        notifyDataSetChanged();
    }

    public ExplanationViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemOnlineExplanationBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.item_online_explanation, parent, false);
        return new ExplanationViewHolder(binding);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Builds the URL from ApiConfig.baseUrl, the stored token (an empty string when
            // absent) and the tapped row's id, and opens it in a simple web page with the online
            // explanation title.
            Navigator.openSimpleWeb(activity,
                    ApiConfig.baseUrl + "/SSME/app/online/senddetails.do?token=" +
                            SPManager.getString("token", "") + "&id=" + v.getTag(), "在线讲解");
        }
    };

    /**
     * Keeps the row binding so bindExplanation can set views without lookups.
     */
    class ExplanationViewHolder extends RecyclerView.ViewHolder {

        ItemOnlineExplanationBinding binding;

        ExplanationViewHolder(ItemOnlineExplanationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
