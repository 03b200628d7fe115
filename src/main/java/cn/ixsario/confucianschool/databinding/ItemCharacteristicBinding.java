/*
 * Wraps an inflated view tree tagged "layout/item_characteristic_0": a LinearLayout root plus five
 * views found by id. The static id table sends each view to a slot after the root, and the
 * constructor casts the slots into public fields. Some field names differ from their ids: R.id.cv
 * fills cardView and R.id.iv fills ivCover. Pending state is one flag guarded by the instance
 * lock, set by markAllDirty() and cleared by executeBindings().
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixsario.confucianschool.R;

public class ItemCharacteristicBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cv, 1);
        sViewsWithIds.put(R.id.iv, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        // Ids take slots 1 to 5, which with the root at 0 fills the 6 slots mapBindings allocates.
        sViewsWithIds.put(R.id.tv_look_time, 5);
    }

    public final CardView cardView;
    public final ImageView ivCover;
    public final LinearLayout mRoot;
    public final TextView tvContent;
    public final TextView tvLookTime;
    public final TextView tvTitle;
    /**
     * Starts nonzero, so the binding counts as pending even before the constructor's
     * markAllDirty() runs.
     */
    private long mDirtyFlags = -1L;

    public ItemCharacteristicBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[1];
        this.ivCover = (ImageView) bindings[2];
        this.mRoot = (LinearLayout) bindings[0];
        // Slot 0 is the root. Its layout tag is cleared here, so a repeated bind() on it throws.
        this.mRoot.setTag(null);
        this.tvContent = (TextView) bindings[4];
        this.tvLookTime = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(view);
        markAllDirty();
    }

    public static ItemCharacteristicBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's string passes; anything else, including a
        // null tag, throws.
        if ("layout/item_characteristic_0".equals(view.getTag())) {
            return new ItemCharacteristicBinding(bindingComponent, view);
        } else {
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
            // Nonzero means pending, so hasPendingBindings() returns true until executeBindings() resets it.
            mDirtyFlags = 1L;
        }
        // Schedules a rebind through the base class, which later calls executeBindings().
        requestRebind();
    }
}
