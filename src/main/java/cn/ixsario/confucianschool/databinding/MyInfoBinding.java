/*
 * Exposes the views of the layout tagged "layout/activity_my_info_0" (one CardView, six
 * FrameLayouts, one ImageView and five TextViews) plus an IncludeSimpleTitleBinding for its
 * included title layout. The constructor has mapBindings fill a 15-slot array in which slot 1
 * holds that nested binding rather than a view, and links it as a contained binding. Every
 * lifecycle call reaches the nested binding too: invalidateAll marks it dirty before requesting a
 * rebind, and executeBindings clears this binding's flags before running the title's.
 */
package cn.ixsario.confucianschool.databinding;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixsario.confucianschool.R;

/**
 * Handles for "layout/activity_my_info_0". The nested title binding's pending state is folded into
 * hasPendingBindings().
 */
public class MyInfoBinding extends android.databinding.ViewDataBinding {
    /**
     * Sized 15 to match the array size handed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(15);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CardView cvAboutCs;
    public final FrameLayout flGender;
    public final FrameLayout flHead;
    public final FrameLayout flNickname;
    public final FrameLayout flSignature;
    public final FrameLayout flStuGrade;
    public final FrameLayout flStuName;
    public final IncludeSimpleTitleBinding includedTitle;
    public final ImageView ivHead;
    public final TextView tvGender;
    public final TextView tvNickname;
    public final TextView tvSignature;
    public final TextView tvStuGrade;
    public final TextView tvStuName;
    private final LinearLayout rootView;
    private long dirtyFlags = -1;

    static {
        // The include lives under the view in slot 0, the root, and its binding takes slot 1, so
        // the id map below starts at slot 2.
        sIncludes.setIncludes(0, new String[]{"include_simple_title"}, new int[]{1}, new int[]{R.layout.include_simple_title});
        sViewsWithIds.put(R.id.cv_about_cs, 2);
        sViewsWithIds.put(R.id.fl_nickname, 3);
        sViewsWithIds.put(R.id.tv_nickname, 4);
        sViewsWithIds.put(R.id.fl_gender, 5);
        sViewsWithIds.put(R.id.tv_gender, 6);
        sViewsWithIds.put(R.id.fl_signature, 7);
        sViewsWithIds.put(R.id.tv_signature, 8);
        sViewsWithIds.put(R.id.fl_head, 9);
        sViewsWithIds.put(R.id.iv_head, 10);
        sViewsWithIds.put(R.id.fl_stu_name, 11);
        sViewsWithIds.put(R.id.tv_stu_name, 12);
        sViewsWithIds.put(R.id.fl_stu_grade, 13);
        sViewsWithIds.put(R.id.tv_stu_grade, 14);
    }

    public MyInfoBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // The count 1 equals the number of includes here; include-free bindings such as
        // LoginBinding pass 0.
        super(bindingComponent, view, 1);
        final Object[] bindings = mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds);
        this.cvAboutCs = (CardView) bindings[2];
        this.flGender = (FrameLayout) bindings[5];
        this.flHead = (FrameLayout) bindings[9];
        this.flNickname = (FrameLayout) bindings[3];
        this.flSignature = (FrameLayout) bindings[7];
        this.flStuGrade = (FrameLayout) bindings[13];
        this.flStuName = (FrameLayout) bindings[11];
        this.includedTitle = (IncludeSimpleTitleBinding) bindings[1];
        setContainedBinding(this.includedTitle);
        this.ivHead = (ImageView) bindings[10];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.tvGender = (TextView) bindings[6];
        this.tvNickname = (TextView) bindings[4];
        this.tvSignature = (TextView) bindings[8];
        this.tvStuGrade = (TextView) bindings[14];
        this.tvStuName = (TextView) bindings[12];
        setRootTag(view);
        invalidateAll();
    }

    public static MyInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_my_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyInfoBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the title's pending work after this binding's flags are cleared; this is how a
        // rebind of this binding is passed on to the include.
        executeBindingsOn(includedTitle);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only once this binding's own flags are 0; e.g. right after executeBindings, a
        // title with work still pending keeps the answer true.
        if (includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Include-free bindings store 0x1, one-include bindings 0x2 and two-include bindings
            // 0x4; hasPendingBindings only tests for nonzero.
            dirtyFlags = 0x2L;
        }
        // The title binding is marked dirty too, so hasPendingBindings() stays true until both our flags and the
        // title's are cleared.
        includedTitle.markAllDirty();
        requestRebind();
    }
}
