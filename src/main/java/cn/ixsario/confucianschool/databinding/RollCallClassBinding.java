/*
 * Binds the layout tagged "layout/activity_roll_call_class_0", a LinearLayout root with a title
 * include and an Rv include and no other views looked up. mapBindings fills three slots: the root
 * at 0, the IncludeSimpleTitleBinding at 1 and the IncludeSimpleRvBinding at 2. Each include is
 * registered as contained right after its cast. Pending state spans this binding's dirtyFlags and
 * each include's own; invalidateAll sets all of them, and executeBindings clears its own before
 * running both includes.
 */
package cn.ixsario.confucianschool.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.ixsario.confucianschool.R;

public class RollCallClassBinding extends android.databinding.ViewDataBinding {
    /**
     * Sized 3 like the binding array: root plus two includes.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds = null;
    public final IncludeSimpleRvBinding includeSimpleRv;
    public final IncludeSimpleTitleBinding includeSimpleTitle;
    private final LinearLayout rootView;
    private long dirtyFlags = -1;

    static {
        sIncludes.setIncludes(0, new String[]{"include_simple_title", "include_simple_rv"}, new int[]{1, 2}, new int[]{R.layout.include_simple_title, R.layout.include_simple_rv});
    }

    public RollCallClassBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // 2 is the include count, as elsewhere in these bindings.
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

    public static RollCallClassBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_roll_call_class_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RollCallClassBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Order is title then Rv, matching hasPendingBindings and invalidateAll.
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
            // 0x4 marks this binding itself; the includes get their own flags through markAllDirty
            // on the next lines.
            dirtyFlags = 0x4L;
        }
        includeSimpleTitle.markAllDirty();
        includeSimpleRv.markAllDirty();
        requestRebind();
    }
}
