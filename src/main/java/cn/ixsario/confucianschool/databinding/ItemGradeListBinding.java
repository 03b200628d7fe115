/*
 * Wraps an inflated view tree tagged "layout/item_grade_list_0": a FrameLayout root and one
 * TextView found by R.id.tv_name. The constructor casts the two slots into fields and queues a
 * first rebind. One dirty flag, guarded by the instance lock, records pending work.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.ixsario.confucianschool.R;

public class ItemGradeListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The single id takes slot 1, after the root at 0, which matches the 2 slots passed to
        // mapBindings.
        sViewsWithIds.put(R.id.tv_name, 1);
    }

    public final FrameLayout mRoot;
    public final TextView tvName;
    private long mDirtyFlags = -1L;

    public ItemGradeListBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        mRoot = (FrameLayout) bindings[0];
        // Clears the tag bind() checked, so a repeated bind() on this view throws.
        mRoot.setTag(null);
        tvName = (TextView) bindings[1];
        setRootTag(view);
        markAllDirty();
    }

    public static ItemGradeListBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_grade_list_0".equals(view.getTag())) {
            return new ItemGradeListBinding(bindingComponent, view);
        } else {
            // Any other tag, including null, is rejected with a RuntimeException.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void markAllDirty() {
        synchronized (this) {
            // Nonzero means pending, so hasPendingBindings() stays true until executeBindings() resets it.
            mDirtyFlags = 1L;
        }
        // Queues a rebind that ends in executeBindings() resetting the flag.
        requestRebind();
    }
}
