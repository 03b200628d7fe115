/*
 * Wraps an inflated view tree tagged "layout/item_collection_0" whose root is itself a CardView,
 * exposed as cardView. An ImageView and two TextViews are found by id. The constructor casts
 * mapBindings' slots into these fields and queues a first rebind. A single dirty flag, read and
 * written under the instance lock, tracks whether a rebind is pending.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixsario.confucianschool.R;

public class ItemCollectionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_head, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
    }

    public final CardView cardView;
    public final ImageView ivHead;
    public final TextView tvContent;
    public final TextView tvTitle;
    private long mDirtyFlags = -1L;

    public ItemCollectionBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Four slots: the CardView root at 0, then R.id.iv_head, R.id.tv_title and R.id.tv_content
        // at 1, 2 and 3.
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        // Clears the tag bind() matched, so calling bind() again on this view throws.
        this.cardView.setTag(null);
        this.ivHead = (ImageView) bindings[1];
        this.tvContent = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(view);
        markAllDirty();
    }

    public static ItemCollectionBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_collection_0".equals(view.getTag())) {
            return new ItemCollectionBinding(bindingComponent, view);
        } else {
            // Any view whose tag differs from this layout's string, null included, is rejected
            // here.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void markAllDirty() {
        synchronized (this) {
            // Nonzero keeps hasPendingBindings() true until executeBindings() resets the flags to 0.
            mDirtyFlags = 1L;
        }
        // Queues a rebind that ends in executeBindings() resetting the flag to 0.
        requestRebind();
    }
}
