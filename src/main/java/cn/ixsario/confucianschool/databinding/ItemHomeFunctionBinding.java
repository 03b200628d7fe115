/*
 * Wraps an inflated view tree tagged "layout/item_home_function_0" whose root is a CardView,
 * exposed as cardView, plus two ImageViews and two TextViews found by id. The constructor casts
 * mapBindings' slots into these fields and queues a first rebind. A single dirty flag, read and
 * written under the instance lock, tracks pending work.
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

public class ItemHomeFunctionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_bk, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        // R.id.iv_icon takes slot 4, after the two text views, so ivIcon reads bindings[4] while
        // ivBk reads bindings[1].
        sViewsWithIds.put(R.id.iv_icon, 4);
    }

    public final CardView cardView;
    public final ImageView ivBk;
    public final ImageView ivIcon;
    public final TextView tvContent;
    public final TextView tvTitle;
    private long mDirtyFlags = -1L;

    public ItemHomeFunctionBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Five slots: the CardView root at 0 and the four ids at 1 to 4.
        Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        // Clears the layout tag bind() matched, so binding this view again throws.
        this.cardView.setTag(null);
        this.ivBk = (ImageView) bindings[1];
        this.ivIcon = (ImageView) bindings[4];
        this.tvContent = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(view);
        markAllDirty();
    }

    public static ItemHomeFunctionBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_home_function_0".equals(view.getTag())) {
            return new ItemHomeFunctionBinding(bindingComponent, view);
        } else {
            // Only the exact layout tag passes; other views, or views without a tag, throw here.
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
            // Any nonzero value keeps hasPendingBindings() true until executeBindings() clears the flags.
            mDirtyFlags = 1L;
        }
        // Schedules a rebind through the base class, which ends in executeBindings().
        requestRebind();
    }
}
