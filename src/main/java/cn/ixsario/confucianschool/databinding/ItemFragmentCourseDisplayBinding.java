/*
 * Wraps an inflated view tree tagged "layout/item_fragment_course_display_0" whose root is a
 * SwipeRefreshLayout, exposed as srl, plus one RecyclerView found by R.id.rv. The constructor
 * casts the two slots and queues a first rebind. The only other state is a dirty flag set by
 * markAllDirty() and cleared by executeBindings().
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import cn.ixsario.confucianschool.R;

public class ItemFragmentCourseDisplayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the RecyclerView needs an id, because the SwipeRefreshLayout is the root and takes
        // slot 0.
        sViewsWithIds.put(R.id.rv, 1);
    }

    public final RecyclerView rv;
    public final SwipeRefreshLayout srl;
    private long mDirtyFlags = -1L;

    public ItemFragmentCourseDisplayBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Two slots: the root at 0 and R.id.rv at 1.
        Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.rv = (RecyclerView) bindings[1];
        this.srl = (SwipeRefreshLayout) bindings[0];
        // Clears the layout tag that bind() matched, so binding this view a second time throws.
        this.srl.setTag(null);
        setRootTag(view);
        markAllDirty();
    }

    public static ItemFragmentCourseDisplayBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_fragment_course_display_0".equals(view.getTag())) {
            return new ItemFragmentCourseDisplayBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void markAllDirty() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() return true until executeBindings() runs.
            this.mDirtyFlags = 1L;
        }
        // Schedules a rebind through the base class, which later calls executeBindings().
        requestRebind();
    }
}
