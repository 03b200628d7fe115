/*
 * Wraps an inflated view tree tagged "layout/include_simple_rv_0" with a FrameLayout root and four
 * views found by id: a SwipeRefreshLayout, a RecyclerView, a LinearLayout and a Button. The static
 * id table gives each view a slot after the root in slot 0, and the constructor casts those slots
 * into fields and queues a first rebind. The only pending state is mDirtyFlags, read and written
 * inside synchronized(this): markAllDirty() sets it, executeBindings() clears it and
 * hasPendingBindings() reads it.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.ixsario.confucianschool.R;

public class IncludeSimpleRvBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button btRetry;
    public final LinearLayout llWifi;
    public final RecyclerView rv;
    public final SwipeRefreshLayout srl;
    private long mDirtyFlags = -1L;
    private final FrameLayout mRoot;

    static {
        // There are no included layouts, so mapBindings resolves only the root and the ids listed
        // below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srl, 1);
        sViewsWithIds.put(R.id.rv, 2);
        sViewsWithIds.put(R.id.ll_wifi, 3);
        sViewsWithIds.put(R.id.bt_retry, 4);
    }

    public IncludeSimpleRvBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots hold the root at 0 plus the four ids at 1 to 4. Adding an id requires raising
        // this count.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds);
        this.btRetry = (Button) bindings[4];
        this.llWifi = (LinearLayout) bindings[3];
        this.mRoot = (FrameLayout) bindings[0];
        // Clears the layout tag that bind() matched, so a second bind() on this view throws.
        this.mRoot.setTag(null);
        this.rv = (RecyclerView) bindings[2];
        this.srl = (SwipeRefreshLayout) bindings[1];
        setRootTag(root);
        markAllDirty();
    }

    /**
     * Accepts only a view whose tag equals this layout's string. Any other view, including one
     * with a null tag, gets a RuntimeException.
     */
    public static IncludeSimpleRvBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/include_simple_rv_0".equals(view.getTag())) {
            return new IncludeSimpleRvBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 is what makes hasPendingBindings() return false afterwards.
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
            // Any nonzero value makes hasPendingBindings() report pending work until executeBindings() runs.
            this.mDirtyFlags = 1L;
        }
        // Schedules a rebind through the base class, which later calls executeBindings().
        requestRebind();
    }
}
