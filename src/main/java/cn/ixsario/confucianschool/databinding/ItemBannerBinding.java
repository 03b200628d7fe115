package cn.ixsario.confucianschool.databinding;

import android.a.d;
import android.a.g;
import android.util.SparseIntArray;
import android.view.View;

import cn.ixsario.confucianschool.view.AutoPlayViewPager;

/**
 * Binds a layout whose only view is the auto-playing pager itself.
 */
public class ItemBannerBinding extends g {

    private static final g.b sIncludes = null;
    /**
     * Null because the root is the only view, so no ids need mapping.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final AutoPlayViewPager banner;
    private long mDirtyFlags = -1L;

    public ItemBannerBinding(d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, holding the root pager.
        Object[] bindings = a(bindingComponent, root, 1, sIncludes,
                sViewsWithIds);
        this.banner = (AutoPlayViewPager) bindings[0];
        this.banner.setTag(null);
        a(root);
        markAllDirty();
    }

    public static ItemBannerBinding bind(View view, d bindingComponent) {
        // Only a root carrying this exact tag is accepted; anything else throws.
        if ("layout/item_banner_0".equals(view.getTag())) {
            return new ItemBannerBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    @Override
    protected void b() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void markAllDirty() {
        synchronized (this) {
            // Any nonzero value keeps c() true until b() clears it.
            this.mDirtyFlags = 1L;
        }
        e();
    }
}
