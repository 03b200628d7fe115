/*
 * Exposes the two id-bearing views of the layout tagged "layout/activity_main_0", a FrameLayout in
 * slot 1 and a BottomNavigationBar in slot 2, over a private CoordinatorLayout root in slot 0.
 * bind() checks the tag, and the constructor maps the tree into a three-slot array and casts each
 * slot. invalidateAll then sets dirtyFlags to 0x1 and asks for a rebind, which only zeroes the
 * flag again since nothing is bound.
 */
package cn.ixsario.confucianschool.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import cn.elvetec.bottomnavigation.BottomNavigationBar;
import cn.ixsario.confucianschool.R;

public class MainBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final BottomNavigationBar bnbMain;
    public final FrameLayout flMain;
    private final CoordinatorLayout coordinatorLayout;
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.fl_main, 1);
        sViewsWithIds.put(R.id.bnb_main, 2);
    }

    public MainBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.bnbMain = (BottomNavigationBar) bindings[2];
        this.flMain = (FrameLayout) bindings[1];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static MainBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_main_0".equals(view.getTag())) {
            // The constructor clears the root's tag, so calling bind() a second time on the same
            // view ends in this exception.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
