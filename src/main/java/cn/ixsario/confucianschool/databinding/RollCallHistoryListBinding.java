/*
 * Binds the layout tagged "layout/activity_roll_call_history_list_0": a LinearLayout root that
 * directly holds a title include, and a CardView that holds an Rv include. The four-slot array
 * gives the root slot 0, the CardView slot 1, the title binding slot 2 and the Rv binding slot 3.
 * With no id map, the CardView is found only by its tag. Invalidation, rebinds and pending checks
 * pass through to both includes, title first.
 */
package cn.ixsario.confucianschool.databinding;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.ixsario.confucianschool.R;

public class RollCallHistoryListBinding extends android.databinding.ViewDataBinding {
    /**
     * Sized 4 to match mapBindings: root, CardView and two includes.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = null;
    public final CardView cardView;
    public final IncludeSimpleRvBinding includeSimpleRv;
    public final IncludeSimpleTitleBinding includeSimpleTitle;
    private final LinearLayout rootView;
    private long dirtyFlags = -1;

    static {
        // The first argument names the parent slot: the title include sits under slot 0, the root,
        // and the Rv include under slot 1, the CardView.
        sIncludes.setIncludes(0, new String[]{"include_simple_title"}, new int[]{2}, new int[]{R.layout.include_simple_title});
        sIncludes.setIncludes(1, new String[]{"include_simple_rv"}, new int[]{3}, new int[]{R.layout.include_simple_rv});
    }

    public RollCallHistoryListBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 2);
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[1];
        // The CardView's tag is cleared once it has been matched, the same as the root's below.
        this.cardView.setTag(null);
        this.includeSimpleRv = (IncludeSimpleRvBinding) bindings[3];
        setContainedBinding(this.includeSimpleRv);
        this.includeSimpleTitle = (IncludeSimpleTitleBinding) bindings[2];
        setContainedBinding(this.includeSimpleTitle);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static RollCallHistoryListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_roll_call_history_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RollCallHistoryListBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both nested bindings are run after this binding's flags are zeroed, title before Rv.
        executeBindingsOn(includeSimpleTitle);
        executeBindingsOn(includeSimpleRv);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includeSimpleTitle.hasPendingBindings()) {
            return true;
        }
        if (includeSimpleRv.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        includeSimpleTitle.markAllDirty();
        includeSimpleRv.markAllDirty();
        requestRebind();
    }
}
