/*
 * Wraps the activity_collection layout, a LinearLayout root that holds two includes, a simple
 * title and a simple recycler-view list, and maps no views of its own by id. executeBindings,
 * hasPendingBindings and invalidateAll each handle mDirtyFlags under the lock and then reach both
 * included bindings, title before list. The constructor fills the two include fields and the root
 * from a three-slot array, then invalidates to request the first rebind.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.ixsario.confucianschool.R;

public class CollectionBinding extends ViewDataBinding
{
    /**
     * Root slot 0 holds both includes, the title in slot 1 and the list in slot 2, which the
     * constructor casts back.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    public final IncludeSimpleRvBinding includeList;
    public final IncludeSimpleTitleBinding includeTitle;
    private final LinearLayout rootLayout;
    
    static {
        (sIncludes = new IncludedLayouts(3)).setIncludes(0, new String[] { "include_simple_title", "include_simple_rv" }, new int[] { 1, 2 }, new int[] { R.layout.include_simple_title, R.layout.include_simple_rv });
        // No plain id views, so only the root and the two includes fill the array.
        sViewsWithIds = null;
    }
    
    public CollectionBinding(final DataBindingComponent bindingComponent, final View root) {
        // Two local fields are declared; invalidateAll sets 4L, the bit just above them (1 << 2).
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        // Count 3 covers slot 0 for the root and slots 1 and 2 for the includes.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.setContainedBinding(this.includeList = (IncludeSimpleRvBinding)bindings[2]);
        this.setContainedBinding(this.includeTitle = (IncludeSimpleTitleBinding)bindings[1]);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    public static CollectionBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, null included, leads to the exception below.
        if ("layout/activity_collection_0".equals(view.getTag())) {
            return new CollectionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    // executes the pending bindings, then those of the included layouts
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.includeTitle);
        executeBindingsOn(this.includeList);
    }
    
    // whether this or an included layout has pending bindings
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Short-circuits: the list is asked only when neither this binding nor the title has
        // anything pending.
        return this.includeTitle.hasPendingBindings() || this.includeList.hasPendingBindings();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // Both includes are marked before requestRebind, so the rebind that follows finds them
        // pending.
        this.includeTitle.markAllDirty();
        this.includeList.markAllDirty();
        this.requestRebind();
    }
}
