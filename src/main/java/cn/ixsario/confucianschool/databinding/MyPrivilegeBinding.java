/*
 * Binds the layout tagged "layout/activity_my_privilege_0", whose LinearLayout root holds nothing
 * but two includes: an IncludeSimpleTitleBinding in slot 1 and an IncludeSimpleRvBinding in slot 2
 * of a three-slot array. Both are linked as contained bindings in the constructor. invalidateAll
 * marks this binding and both includes dirty. executeBindings clears its own flags and then runs
 * the title before the Rv include, and hasPendingBindings reports true if any of the three still
 * has work.
 */
package cn.ixsario.confucianschool.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.ixsario.confucianschool.R;

public class MyPrivilegeBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    /**
     * Null because no view in this layout is looked up by id; only the root and the two include
     * slots are filled.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final IncludeSimpleRvBinding includeSimpleRv;
    public final IncludeSimpleTitleBinding includeSimpleTitle;
    private final LinearLayout rootView;
    private long dirtyFlags = -1;

    static {
        // Both includes are children of the view in slot 0, the root; the arrays are parallel, so
        // "include_simple_title" goes to slot 1 with R.layout.include_simple_title and
        // "include_simple_rv" to slot 2.
        sIncludes.setIncludes(0, new String[]{"include_simple_title", "include_simple_rv"}, new int[]{1, 2}, new int[]{R.layout.include_simple_title, R.layout.include_simple_rv});
    }

    public MyPrivilegeBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 2);
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.includeSimpleRv = (IncludeSimpleRvBinding) bindings[2];
        setContainedBinding(this.includeSimpleRv);
        this.includeSimpleTitle = (IncludeSimpleTitleBinding) bindings[1];
        setContainedBinding(this.includeSimpleTitle);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static MyPrivilegeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_my_privilege_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyPrivilegeBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(includeSimpleTitle);
        executeBindingsOn(includeSimpleRv);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includeSimpleTitle.hasPendingBindings()) {
            return true;
        }
        if (includeSimpleRv.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        includeSimpleTitle.markAllDirty();
        includeSimpleRv.markAllDirty();
        requestRebind();
    }
}
