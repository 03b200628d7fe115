/*
 * Wraps an inflated view tree tagged "layout/activity_about_us_0". Its root-level views are
 * exposed as final fields, and the included title layout is exposed as a nested
 * IncludeSimpleTitleBinding. The static tables tell mapBindings which slot each view lands in, and
 * the constructor casts those slots and then marks everything dirty so a first rebind is queued.
 * Pending state is combined with the nested title's state, so executeBindings(),
 * hasPendingBindings() and markAllDirty() all reach into the child.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixsario.confucianschool.R;

public class ActivityAboutUsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout flCurrentVersion;
    public final IncludeSimpleTitleBinding includeTitle;
    public final TextView tvCurrentVersion;
    public final TextView tvUpdate;
    private long mDirtyFlags = -1L;
    private final LinearLayout mRoot;

    static {
        // Sized 5 to match the slot count passed to mapBindings. setIncludes places
        // include_simple_title under the root (slot 0) and stores its binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"include_simple_title"}, new int[]{1}, new int[]{R.layout.include_simple_title});
        sViewsWithIds = new SparseIntArray();
        // These ids take slots 2 to 4, after the root at 0 and the include at 1, which fills all 5
        // slots.
        sViewsWithIds.put(R.id.fl_current_version, 2);
        sViewsWithIds.put(R.id.tv_update, 3);
        sViewsWithIds.put(R.id.tv_current_version, 4);
    }

    public ActivityAboutUsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds);
        this.flCurrentVersion = (FrameLayout) bindings[2];
        this.includeTitle = (IncludeSimpleTitleBinding) bindings[1];
        // Registers the nested title binding with this parent binding.
        setContainedBinding(this.includeTitle);
        this.mRoot = (LinearLayout) bindings[0];
        // Slot 0 is the root passed in. Clearing its tag means a later bind() on the same view
        // fails the tag check and throws.
        this.mRoot.setTag(null);
        this.tvCurrentVersion = (TextView) bindings[4];
        this.tvUpdate = (TextView) bindings[3];
        setRootTag(root);
        markAllDirty();
    }

    public static ActivityAboutUsBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_about_us_0".equals(view.getTag())) {
            return new ActivityAboutUsBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Also runs the title's bindings, so one rebind of this layout clears the title's dirty
        // flags as well as its own.
        executeBindingsOn(this.includeTitle);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title counts as pending for the whole layout, even when this
        // binding's own flags are 0.
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void markAllDirty() {
        synchronized (this) {
            // Uses 2 where the single-layout bindings use 1; any nonzero value makes hasPendingBindings() return
            // true.
            this.mDirtyFlags = 2L;
        }
        // The nested title is marked as well, so hasPendingBindings() stays true until both have been cleared.
        this.includeTitle.markAllDirty();
        // Asks the base class to schedule a rebind, which ends in executeBindings() clearing both
        // sets of flags.
        requestRebind();
    }
}
