/*
 * Holds the four views of the item_privilege row layout: an icon and three texts (title, time,
 * use) under a LinearLayout root. The constructor walks the tree once into five slots, fills the
 * final fields and invalidates so a first rebind is requested. With no includes and no bound
 * variables, mDirtyFlags is the only state, set to 1L by invalidateAll, read by hasPendingBindings
 * and cleared by executeBindings, each under the object's lock.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixsario.confucianschool.R;

public class ItemPrivilegeBinding extends ViewDataBinding
{
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    public final ImageView ivIcon;
    /**
     * Unlike the activity bindings above, the root field is public here.
     */
    public final LinearLayout rootLayout;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final TextView tvUse;
    
    static 
    {
        // The ids take slots 1 to 4 after the root in slot 0, giving the five slots the
        // constructor requests.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_use, 4);
    }
    
    public ItemPrivilegeBinding(final DataBindingComponent bindingComponent, final View root) {
        // No local fields, so the invalidate flag is bit 0, value 1L.
        super(bindingComponent, root, 0);
        // All bits set marks everything pending until invalidateAll narrows it to 1L.
        this.mDirtyFlags = -1L;
        // The count 5 must exceed the largest slot, 4, or the read of bindings[4] would fall
        // outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivIcon = (ImageView)bindings[1];
        this.rootLayout = (LinearLayout)bindings[0];
        // Clearing the root's tag removes the layout-name string that bind() checked.
        this.rootLayout.setTag(null);
        this.tvTime = (TextView)bindings[3];
        this.tvTitle = (TextView)bindings[2];
        this.tvUse = (TextView)bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    public static ItemPrivilegeBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this string is accepted; a null or other tag throws.
        if ("layout/item_privilege_0".equals(view.getTag())) {
            return new ItemPrivilegeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    // executes the pending bindings
    @Override
    protected void executeBindings() {
        // Flags are cleared under the same lock hasPendingBindings() reads them with, so an invalidation after this
        // point stays pending.
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    // whether bindings are pending
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means invalidateAll has run since the last executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }
    
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
