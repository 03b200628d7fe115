/*
 * Wraps an inflated view tree tagged "layout/include_simple_title_0" whose root is a Toolbar
 * holding one TextView found by id. ActivityAboutUsBinding also holds one of these in its slot 1
 * and calls its markAllDirty() and hasPendingBindings(), so this binding's flag feeds into the
 * parent's pending state.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.ixsario.confucianschool.R;

public class IncludeSimpleTitleBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar_title, 1);
    }

    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    private long mDirtyFlags = -1;

    public IncludeSimpleTitleBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Two slots: the Toolbar root at 0 and R.id.toolbar_title at 1.
        Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.toolbar = (Toolbar) bindings[0];
        this.toolbar.setTag(null);
        this.toolbarTitle = (TextView) bindings[1];
        setRootTag(view);
        markAllDirty();
    }

    public static IncludeSimpleTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/include_simple_title_0".equals(view.getTag())) {
            return new IncludeSimpleTitleBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 also clears the pending state that a containing binding sees through
            // hasPendingBindings().
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void markAllDirty() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() true, which also makes
            // ActivityAboutUsBinding report pending work.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
