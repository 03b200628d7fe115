/*
 * Shows course registration entries in a RecyclerView, one row per bean, and opens the
 * registration detail web page when a row is tapped. The caller supplies the activity and the
 * list, and updateRegistrations swaps the list and redraws every row. onCreateViewHolder and
 * onBindViewHolder hand off to createHolder and bindCourseItem. Every row shares
 * detailClickListener, which reads the row's registration id back from the root view's tag.
 */
package cn.ixsario.confucianschool.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elvetec.commonlib.manager.SPManager;
import cn.elvetec.commonlib.utils.UIUtil;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.bean.CourseRegistrationListBean;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.ItemCourseRegistrationBinding;
import cn.ixsario.confucianschool.util.Navigator;

import com.bumptech.glide.Glide;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CourseRegistrationAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * May be null, in which case getItemCount reports zero rows and no row is ever bound.
     */
    private List<CourseRegistrationListBean.CourseRegistrationBean> registrations;

    public CourseRegistrationAdapter(Activity activity, List<CourseRegistrationListBean.CourseRegistrationBean> registrations) {
        this.activity = activity;
        this.registrations = registrations;
    }

    @Override
    public int getItemCount() {
        return null == registrations ? 0 : registrations.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCourseItem((CourseRegistrationHolder) holder, position);
    }

    public void bindCourseItem(CourseRegistrationHolder holder, int position) {
        CourseRegistrationListBean.CourseRegistrationBean bean = registrations.get(position);
        // The cover path is relative to ApiConfig.mediaUrl, and the image is drawn with all four
        // corners rounded at radius 6 and margin 0.
        Glide.with(activity).load(ApiConfig.mediaUrl + bean.getHead())
                .bitmapTransform(new RoundedCornersTransformation(activity, 6, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(holder.binding.ivCover);
        holder.binding.tvTitle.setText(bean.getTitle());
        holder.binding.tvContent.setText(bean.getSimpleInstruction());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Two lines go into one text view: a teacher label with the teacher name, then a class
        // time label with the class time.
        builder.append("授课人：").append(bean.getTeacherName()).append("\n")
                .append("授课时间：").append(bean.getClassTime());
        // Only the class time, the last text appended, is colored, because the span starts at the
        // total length minus the time's length; for example a 20-character text ending in a
        // 5-character time is colored from index 15 to 20.
        builder.setSpan(new ForegroundColorSpan(UIUtil.getColor(R.color.red_2)),
                builder.length() - bean.getClassTime().length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.binding.tvPersonTime.setText(builder);
        // Both branches set the visibility because a recycled holder keeps the state of the row it
        // showed before; INVISIBLE keeps the badge's space so the layout does not shift.
        if (1 == bean.getIsFlag()) {
            holder.binding.tvFull.setVisibility(View.VISIBLE);
        } else {
            holder.binding.tvFull.setVisibility(View.INVISIBLE);
        }
        // The rid tag is what detailClickListener appends as the rid query parameter.
        holder.binding.mRoot.setTag(bean.getRid());
        holder.binding.mRoot.setOnClickListener(detailClickListener);
    }

    public void updateRegistrations(List<CourseRegistrationListBean.CourseRegistrationBean> registrations) {
        this.registrations = registrations;
        notifyDataSetChanged();
    }

    public CourseRegistrationHolder createHolder(ViewGroup parent, int viewType) {
        ItemCourseRegistrationBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.item_course_registration, parent, false);
        return new CourseRegistrationHolder(binding);
    }

    private View.OnClickListener detailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Builds the URL from ApiConfig.baseUrl, the stored token (an empty string when none
            // is saved) and the tapped row's rid tag, then opens it in a simple web page with the
            // registration title.
            Navigator.openSimpleWeb(activity, ApiConfig.baseUrl + "/SSME/app/enroll/information/detail.do?token=" +
                    SPManager.getString("token", "") + "&rid=" + v.getTag(), "报名");
        }
    };

    /**
     * Keeps the inflated binding so bindCourseItem can reach the row's views directly.
     */
    class CourseRegistrationHolder extends RecyclerView.ViewHolder {

        ItemCourseRegistrationBinding binding;

        CourseRegistrationHolder(ItemCourseRegistrationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
