/*
 * Wraps an inflated view tree tagged "layout/item_home_tab_0" that consists of a single TextView,
 * exposed as tvTab. Only the root slot is mapped. A dirty flag set by markAllDirty() and cleared
 * by executeBindings() is the only other state.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class ItemHomeTabBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the TextView root is the only view bound; it comes from slot 0, not from an id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView tvTab;
    private long mDirtyFlags = -1L;

    public ItemHomeTabBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes,
                sViewsWithIds);
        this.tvTab = (TextView) bindings[0];
        // Clears the layout tag bind() matched, so calling bind() twice on this view throws.
        this.tvTab.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    public static ItemHomeTabBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_home_tab_0".equals(view.getTag())) {
            return new ItemHomeTabBinding(bindingComponent, view);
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
            // Any nonzero value keeps hasPendingBindings() true until executeBindings() resets it.
            this.mDirtyFlags = 1L;
        }
        // Schedules a rebind through the base class, which ends in executeBindings().
        requestRebind();
    }
}
