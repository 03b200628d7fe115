/*
 * Holds the views of the item_roll_call_student row: a CardView root with a head image, a name
 * text and a type image. The constructor walks the tree once into four slots, fills the final
 * fields and invalidates so a first rebind is requested. mDirtyFlags is the only binding state;
 * invalidateAll sets it to 1L, executeBindings clears it and hasPendingBindings reads it, all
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

public class ItemRollCallStudentBinding extends ViewDataBinding
{
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    public final ImageView ivHead;
    public final ImageView ivType;
    public final CardView rootView;
    public final TextView tvName;
    
    static {
        // iv_type sits at slot 3 after tv_name at 2, so ivType is read from bindings[3], not 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.iv_type, 3);
    }
    
    public ItemRollCallStudentBinding(final DataBindingComponent bindingComponent, final View root) {
        // No local fields, so invalidateAll uses bit 0, value 1L.
        super(bindingComponent, root, 0);
        // All bits set marks everything pending until invalidateAll sets 1L.
        this.mDirtyFlags = -1L;
        // Four slots: the CardView root at 0 plus the three ids at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootView = (CardView)bindings[0];
        // Clearing the root's tag removes the layout-name string that bind() matched.
        this.rootView.setTag(null);
        this.ivHead = (ImageView)bindings[1];
        this.ivType = (ImageView)bindings[3];
        this.tvName = (TextView)bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    public static ItemRollCallStudentBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // A tag other than this exact string, null included, makes bind throw instead of building
        // a binding.
        if ("layout/item_roll_call_student_0".equals(view.getTag())) {
            return new ItemRollCallStudentBinding(bindingComponent, view);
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
        // Read under the lock that invalidateAll and executeBindings use to write the flags.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind, so hasPendingBindings() already reports true when the
            // rebind is requested.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
