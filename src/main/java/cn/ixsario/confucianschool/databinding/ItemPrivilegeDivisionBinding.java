/*
 * Wraps the item_privilege_division layout, whose only mapped view is its LinearLayout root. The
 * constructor fills that one slot, clears the root's tag and invalidates; after that the binding
 * only tracks mDirtyFlags, which invalidateAll sets, executeBindings clears and hasPendingBindings
 * reads, all under the object's lock.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class ItemPrivilegeDivisionBinding extends ViewDataBinding
{
    /**
     * Neither includes nor id lookups exist, so mapBindings receives null for both tables.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    public final LinearLayout rootLayout;
    
    static {
        sViewsWithIds = null;
    }
    
    public ItemPrivilegeDivisionBinding(final DataBindingComponent bindingComponent, final View root) {
        // No local fields, which is why invalidateAll uses bit 0, value 1L.
        super(bindingComponent, root, 0);
        // All bits set marks everything pending until invalidateAll sets 1L.
        this.mDirtyFlags = -1L;
        // One slot, index 0, for the root view alone.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        // Clearing the root's tag removes the layout-name string that bind() checked.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    public static ItemPrivilegeDivisionBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // A root whose tag is not exactly this string, null included, causes the exception below.
        if ("layout/item_privilege_division_0".equals(view.getTag())) {
            return new ItemPrivilegeDivisionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    // executes the pending bindings
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    // whether bindings are pending
    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings write with.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    public void invalidateAll() {
        // Any nonzero value makes hasPendingBindings() report pending bindings until executeBindings() clears it.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
