/*
 * Holds the five texts of the item_roll_call_history row (date, total, arrived, not-to and leave)
 * under a LinearLayout root. The constructor walks the tree once into six slots, casts each into a
 * final field and then invalidates so the first rebind is requested. mDirtyFlags is the only
 * binding state, set to 1L by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings, all under the object's lock.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixsario.confucianschool.R;

public class ItemRollCallHistoryBinding extends ViewDataBinding
{
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    public final LinearLayout rootLayout;
    public final TextView tvArrived;
    public final TextView tvDate;
    public final TextView tvLeave;
    public final TextView tvNotTo;
    public final TextView tvTotal;
    
    static {
        // The ids take slots 1 to 5 in the order date, total, arrived, not-to, leave, which the
        // constructor follows when casting.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_date, 1);
        sViewsWithIds.put(R.id.tv_total, 2);
        sViewsWithIds.put(R.id.tv_arrived, 3);
        sViewsWithIds.put(R.id.tv_not_to, 4);
        sViewsWithIds.put(R.id.tv_leave, 5);
    }
    
    public ItemRollCallHistoryBinding(final DataBindingComponent bindingComponent, final View root) {
        // No local fields, so the invalidate flag is bit 0, value 1L.
        super(bindingComponent, root, 0);
        // All bits set marks everything pending until invalidateAll narrows it to 1L.
        this.mDirtyFlags = -1L;
        // Six slots: the root at 0 and the five texts at 1 to 5; a smaller count would put
        // bindings[5] out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        // Clearing the root's tag removes the layout-name string that bind() checked.
        this.rootLayout.setTag(null);
        this.tvArrived = (TextView)bindings[3];
        this.tvDate = (TextView)bindings[1];
        this.tvLeave = (TextView)bindings[5];
        this.tvNotTo = (TextView)bindings[4];
        this.tvTotal = (TextView)bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    public static ItemRollCallHistoryBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this string is accepted; a null or different tag throws
        // with the tag in the message.
        if ("layout/item_roll_call_history_0".equals(view.getTag())) {
            return new ItemRollCallHistoryBinding(bindingComponent, view);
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
        // Nonzero means invalidateAll has run since executeBindings last cleared the flags.
        synchronized (this) {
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
