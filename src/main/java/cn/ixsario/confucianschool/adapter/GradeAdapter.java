/*
 * Lists grades as tappable names and reports the chosen grade's number and display name to the
 * listener the caller passes in. Binding goes through bindGrade, and updateGrades replaces the
 * list and redraws every row.
 */
package cn.ixsario.confucianschool.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.bean.GradeList;
import cn.ixsario.confucianschool.databinding.ItemGradeListBinding;

import java.util.List;

public class GradeAdapter extends RecyclerView.Adapter {

    private final String TAG = GradeAdapter.class.getSimpleName();
    private Activity activity;
    /**
     * May be null, which getItemCount treats as an empty list.
     */
    private List<GradeList.GradeBean> grades;
    private OnGradeClickListener gradeClickListener;

    public GradeAdapter(Activity activity, List<GradeList.GradeBean> grades, OnGradeClickListener gradeClickListener) {
        this.activity = activity;
        this.grades = grades;
        this.gradeClickListener = gradeClickListener;
    }

    @Override
    public int getItemCount() {
        return null == grades ? 0 : grades.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGrade((GradeViewHolder) holder, position);
    }

    public void bindGrade(GradeViewHolder holder, int position) {
        GradeList.GradeBean grade = grades.get(position);
        holder.nameText.setText(grade.getStuGradeName());
        // A new listener is attached on each bind and captures this position's bean, so a recycled
        // holder reports the grade it currently shows, not an earlier one.
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gradeClickListener is called without a null check, so the constructor must get a
                // non-null listener before any name is tapped.
                gradeClickListener.onClick(grade.getStuGrade(), grade.getStuGradeName());
            }
        });
    }

    public void updateGrades(List<GradeList.GradeBean> grades) {
        this.grades = grades;
        notifyDataSetChanged();
    }

    public GradeViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemGradeListBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.item_grade_list, parent, false);
        return new GradeViewHolder(binding);
    }

    /**
     * Receives the numeric grade and its display name from the tapped row.
     */
    public interface OnGradeClickListener {
        void onClick(int grade, String gradeName);
    }

    class GradeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Only the name view is kept from the binding, since bindGrade touches nothing else.
         */
        TextView nameText;

        GradeViewHolder(ItemGradeListBinding binding) {
            super(binding.getRoot());
            nameText = binding.tvName;
        }
    }
}
