/*
 * Wraps the activity_course_registration layout: a LinearLayout root holding an included simple
 * title and an included simple recycler-view list, with no other views mapped by id. mDirtyFlags
 * is set by invalidateAll, cleared by executeBindings and read by hasPendingBindings, all under
 * the object's lock. executeBindings and invalidateAll also pass the call to the title and then to
 * the list, while hasPendingBindings consults them only when the flags are zero.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.ixsario.confucianschool.R;

public class CourseRegistrationBinding extends ViewDataBinding
{
    /**
     * Slot 0 contains both includes: the title goes to slot 1 and the list to slot 2.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    public final IncludeSimpleRvBinding includeList;
    public final IncludeSimpleTitleBinding includeTitle;
    private final LinearLayout rootLayout;
    
    static {
        (sIncludes = new IncludedLayouts(3)).setIncludes(0, new String[] { "include_simple_title", "include_simple_rv" }, new int[] { 1, 2 }, new int[] { R.layout.include_simple_title, R.layout.include_simple_rv });
        // No views are looked up by id in this layout.
        sViewsWithIds = null;
    }
    
    public CourseRegistrationBinding(final DataBindingComponent bindingComponent, final View root) {
        // Two local fields are declared, which is why invalidateAll's flag is 4L (1 << 2).
        super(bindingComponent, root, 2);
        // All bits set marks everything pending until invalidateAll replaces it with 4L.
        this.mDirtyFlags = -1L;
        // 3 = root plus two includes; the IncludedLayouts(3) above uses the same count.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.setContainedBinding(this.includeList = (IncludeSimpleRvBinding)bindings[2]);
        this.setContainedBinding(this.includeTitle = (IncludeSimpleTitleBinding)bindings[1]);
        this.rootLayout = (LinearLayout)bindings[0];
        // Clearing the root's tag removes the layout-name string that bind() matched.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    public static CourseRegistrationBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Exact match on the layout tag; a null or different tag throws, with the tag shown in the
        // message.
        if ("layout/activity_course_registration_0".equals(view.getTag())) {
            return new CourseRegistrationBinding(bindingComponent, view);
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
        // The title's bindings run before the list's.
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
        // The list is asked only when the title reports nothing pending.
        return this.includeTitle.hasPendingBindings() || this.includeList.hasPendingBindings();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // Both includes are invalidated too, before this binding's own requestRebind() call.
        this.includeTitle.markAllDirty();
        this.includeList.markAllDirty();
        this.requestRebind();
    }
}
