/*
 * Holds the two nested bindings of the layout tagged "layout/activity_online_explanation_0": a
 * title include in slot 1 and an Rv include in slot 2, both under a private LinearLayout root,
 * with no id-mapped views. Control runs from bind(), which checks the tag, through the
 * constructor, which casts the slots and calls invalidateAll. Later rebinds clear this binding's
 * flags and then execute the title and Rv includes in that order.
 */
package cn.ixsario.confucianschool.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.ixsario.confucianschool.R;

public class OnlineExplanationBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    /**
     * No id map is needed: every filled slot is either the root or an include.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final IncludeSimpleRvBinding includeSimpleRv;
    public final IncludeSimpleTitleBinding includeSimpleTitle;
    private final LinearLayout rootView;
    private long dirtyFlags = -1;

    static {
        // Slot numbers 1 and 2 pair by position with the two names and two layout ids; changing
        // one array without the others would hand the constructor's casts a binding of the other
        // type.
        sIncludes.setIncludes(0, new String[]{"include_simple_title", "include_simple_rv"}, new int[]{1, 2}, new int[]{R.layout.include_simple_title, R.layout.include_simple_rv});
    }

    public OnlineExplanationBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 2);
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.includeSimpleRv = (IncludeSimpleRvBinding) bindings[2];
        // Each include is passed to setContainedBinding() right after its cast, and before invalidateAll touches it.
        setContainedBinding(this.includeSimpleRv);
        this.includeSimpleTitle = (IncludeSimpleTitleBinding) bindings[1];
        setContainedBinding(this.includeSimpleTitle);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static OnlineExplanationBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_online_explanation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OnlineExplanationBinding(bindingComponent, view);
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
        // Title first, then Rv, the order executeBindings uses; the first include with pending
        // work ends the check with true.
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
