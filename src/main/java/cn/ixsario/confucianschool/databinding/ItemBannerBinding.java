/*
 * Wraps an inflated view tree tagged "layout/item_banner_0" that consists of a single
 * AutoPlayViewPager, exposed as banner. With no ids or includes, mapBindings needs only one slot,
 * the root. The only other state is a dirty flag that markAllDirty() sets and executeBindings()
 * clears.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import cn.ixsario.confucianschool.view.AutoPlayViewPager;

public class ItemBannerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the root is the only view bound; it is reached through slot 0, not by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final AutoPlayViewPager banner;
    private long mDirtyFlags = -1L;

    public ItemBannerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes,
                sViewsWithIds);
        this.banner = (AutoPlayViewPager) bindings[0];
        // Clears the layout tag that bind() matched, so binding the same view a second time
        // throws.
        this.banner.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    public static ItemBannerBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_banner_0".equals(view.getTag())) {
            return new ItemBannerBinding(bindingComponent, view);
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
            // Any nonzero value keeps hasPendingBindings() true until executeBindings() clears it.
            this.mDirtyFlags = 1L;
        }
        // Queues a rebind through the base class, which ends in executeBindings() resetting the
        // flag.
        requestRebind();
    }
}
