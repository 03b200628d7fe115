/*
 * Binds the layout tagged "layout/activity_roll_call_student_0". Under its LinearLayout root sit
 * an IncludeRightImgTitleBinding in slot 1, an IncludeSimpleRvBinding in slot 2, three TextViews
 * in slots 3 to 5, a LinearLayout in slot 6 and a TextView in slot 7. The constructor casts all
 * eight slots and links both includes as contained bindings before invalidateAll marks them dirty.
 * A rebind clears this binding's flags and then runs the title before the Rv include.
 */
package cn.ixsario.confucianschool.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixsario.confucianschool.R;

public class RollCallStudentBinding extends android.databinding.ViewDataBinding {
    /**
     * Eight entries, the same size passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final IncludeSimpleRvBinding includeSimpleRv;
    public final IncludeRightImgTitleBinding includeTitle;
    public final LinearLayout llSubmit;
    public final TextView tvArrived;
    public final TextView tvLeave;
    public final TextView tvNotArrived;
    public final TextView tvSubmit;
    private final LinearLayout rootView;
    private long dirtyFlags = -1;

    static {
        // The title here is the right-image variant, so its slot-1 binding is cast to
        // IncludeRightImgTitleBinding, not IncludeSimpleTitleBinding.
        sIncludes.setIncludes(0, new String[]{"include_right_img_title", "include_simple_rv"}, new int[]{1, 2}, new int[]{R.layout.include_right_img_title, R.layout.include_simple_rv});
        // Id-mapped views start at 3 because slots 1 and 2 belong to the includes.
        sViewsWithIds.put(R.id.tv_arrived, 3);
        sViewsWithIds.put(R.id.tv_not_arrived, 4);
        sViewsWithIds.put(R.id.tv_leave, 5);
        sViewsWithIds.put(R.id.ll_submit, 6);
        sViewsWithIds.put(R.id.tv_submit, 7);
    }

    public RollCallStudentBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 2);
        final Object[] bindings = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.includeSimpleRv = (IncludeSimpleRvBinding) bindings[2];
        setContainedBinding(this.includeSimpleRv);
        this.includeTitle = (IncludeRightImgTitleBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.llSubmit = (LinearLayout) bindings[6];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.tvArrived = (TextView) bindings[3];
        this.tvLeave = (TextView) bindings[5];
        this.tvNotArrived = (TextView) bindings[4];
        this.tvSubmit = (TextView) bindings[7];
        setRootTag(view);
        invalidateAll();
    }

    public static RollCallStudentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_roll_call_student_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RollCallStudentBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // includeTitle goes first, the same order as the pending check and invalidateAll.
        executeBindingsOn(includeTitle);
        executeBindingsOn(includeSimpleRv);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        if (includeSimpleRv.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Same 0x4 as the other two-include bindings; any nonzero value is all
            // hasPendingBindings needs.
            dirtyFlags = 0x4L;
        }
        includeTitle.markAllDirty();
        includeSimpleRv.markAllDirty();
        requestRebind();
    }
}
