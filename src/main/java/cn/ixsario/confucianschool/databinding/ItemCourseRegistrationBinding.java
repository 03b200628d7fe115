/*
 * Wraps an inflated view tree tagged "layout/item_course_registration_0": a LinearLayout root and
 * six views found by id, namely a CardView, an ImageView and four TextViews. The static id table
 * maps R.id.cv and R.id.iv to the cardView and ivCover fields. The constructor casts each slot and
 * queues a first rebind. A dirty flag, read and written under the instance lock, records whether a
 * rebind is pending.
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

public class ItemCourseRegistrationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cv, 1);
        sViewsWithIds.put(R.id.iv, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.tv_person_time, 5);
        // Six ids take slots 1 to 6, so mapBindings allocates 7 slots with the root at 0.
        sViewsWithIds.put(R.id.tv_full, 6);
    }

    public final CardView cardView;
    public final ImageView ivCover;
    public final LinearLayout mRoot;
    public final TextView tvContent;
    public final TextView tvFull;
    public final TextView tvPersonTime;
    public final TextView tvTitle;
    private long mDirtyFlags = -1L;

    public ItemCourseRegistrationBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[1];
        this.ivCover = (ImageView) bindings[2];
        this.mRoot = (LinearLayout) bindings[0];
        // Clears the tag bind() checked, so binding this view again throws.
        this.mRoot.setTag(null);
        this.tvContent = (TextView) bindings[4];
        // The field order here does not follow slot order: tvFull reads slot 6 (R.id.tv_full) and
        // tvPersonTime reads slot 5 (R.id.tv_person_time).
        this.tvFull = (TextView) bindings[6];
        this.tvPersonTime = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(view);
        markAllDirty();
    }

    public static ItemCourseRegistrationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the exact layout tag is accepted; any other tag, or none, throws.
        if ("layout/item_course_registration_0".equals(view.getTag())) {
            return new ItemCourseRegistrationBinding(bindingComponent, view);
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
            // Nonzero keeps hasPendingBindings() true until executeBindings() clears it.
            mDirtyFlags = 1L;
        }
        // Queues a rebind through the base class, which ends in executeBindings().
        requestRebind();
    }
}
