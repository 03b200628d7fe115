/*
 * Wraps an inflated view tree tagged "layout/item_home_information_0": a RelativeLayout root plus
 * an ImageView and three TextViews found by id. The static id table maps R.id.iv to the ivCover
 * field. The constructor casts each slot and queues a first rebind. Pending state is one flag
 * guarded by the instance lock.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixsario.confucianschool.R;

public class ItemHomeInformationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        // Ids take slots 1 to 4, which with the root at 0 fills the 5 slots passed to mapBindings.
        sViewsWithIds.put(R.id.tv_content, 4);
    }

    public final ImageView ivCover;
    public final RelativeLayout mRoot;
    public final TextView tvContent;
    public final TextView tvTime;
    public final TextView tvTitle;
    private long mDirtyFlags = -1L;

    public ItemHomeInformationBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.mRoot = (RelativeLayout) bindings[0];
        // Slot 0 is the root; clearing its tag makes a later bind() on it throw.
        this.mRoot.setTag(null);
        this.ivCover = (ImageView) bindings[1];
        this.tvContent = (TextView) bindings[4];
        // tvTime reads slot 2 and tvTitle reads slot 3, following the id table rather than the
        // field order.
        this.tvTime = (TextView) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(view);
        markAllDirty();
    }

    public static ItemHomeInformationBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_home_information_0".equals(view.getTag())) {
            return new ItemHomeInformationBinding(bindingComponent, view);
        } else {
            // A view with any other tag, or none, is rejected here.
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
            // Nonzero makes hasPendingBindings() report pending work until executeBindings() runs.
            this.mDirtyFlags = 1L;
        }
        // Queues a rebind through the base class, which later calls executeBindings().
        requestRebind();
    }
}
