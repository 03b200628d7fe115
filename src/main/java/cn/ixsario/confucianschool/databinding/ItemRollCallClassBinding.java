/*
 * Holds the views of the item_roll_call_class row: a CardView root with a background image and a
 * class text. The constructor walks the tree once into three slots, fills the final fields and
 * invalidates so the first rebind is requested. mDirtyFlags is the only binding state;
 * invalidateAll sets it to 1L, executeBindings clears it and hasPendingBindings reads it, each
 * under the object's lock.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixsario.confucianschool.R;

public class ItemRollCallClassBinding extends ViewDataBinding
{
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    public final ImageView ivBackground;
    /**
     * The root is a CardView here, so the slot-0 cast targets that type rather than a layout
     * class.
     */
    public final CardView rootView;
    public final TextView tvClass;
    
    static {
        // iv_bk goes to slot 1 and tv_class to slot 2, after the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bk, 1);
        sViewsWithIds.put(R.id.tv_class, 2);
    }
    
    public ItemRollCallClassBinding(final DataBindingComponent bindingComponent, final View root) {
        // No local fields, so invalidateAll sets bit 0, value 1L.
        super(bindingComponent, root, 0);
        // All bits set marks everything pending until invalidateAll sets 1L.
        this.mDirtyFlags = -1L;
        // Three slots: the root at 0 plus the two ids at 1 and 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootView = (CardView)bindings[0];
        // Clearing the root's tag removes the layout-name string that bind() matched.
        this.rootView.setTag(null);
        this.ivBackground = (ImageView)bindings[1];
        this.tvClass = (TextView)bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    public static ItemRollCallClassBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // The tag must equal this exact string; otherwise, null included, the exception reports
        // the tag it found.
        if ("layout/item_roll_call_class_0".equals(view.getTag())) {
            return new ItemRollCallClassBinding(bindingComponent, view);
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
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings() true until executeBindings() clears it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
