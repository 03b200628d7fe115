/*
 * Wraps an inflated view tree tagged "layout/item_course_display_0": a RelativeLayout root and
 * eight views found by id. Those views include a StandardGSYVideoPlayer and the app's ThumbUpView
 * alongside text views and a LinearLayout. The static id table assigns slots 1 to 8, and the
 * constructor casts each slot to its field type and queues a first rebind. Pending state is a
 * single flag guarded by the instance lock.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.view.ThumbUpView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class ItemCourseDisplayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.video_item_player, 3);
        sViewsWithIds.put(R.id.tv_look, 4);
        sViewsWithIds.put(R.id.ll_collection, 5);
        sViewsWithIds.put(R.id.tuv, 6);
        sViewsWithIds.put(R.id.tv_collection, 7);
        // Ids take slots 1 to 8, so mapBindings must allocate 9 slots including the root at 0.
        // Adding an id means raising that count.
        sViewsWithIds.put(R.id.tv_time, 8);
    }

    public final LinearLayout llCollection;
    public final RelativeLayout mRoot;
    public final ThumbUpView thumbUpView;
    public final TextView tvCollection;
    public final TextView tvContent;
    public final TextView tvLook;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final StandardGSYVideoPlayer videoItemPlayer;
    private long mDirtyFlags = -1L;

    public ItemCourseDisplayBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The count 9 must cover the highest slot in sViewsWithIds plus one, or the casts below
        // would index past the array.
        Object[] bindings = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.llCollection = (LinearLayout) bindings[5];
        this.mRoot = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind() matched, so a repeated bind() on this root throws.
        this.mRoot.setTag(null);
        // Slot 6 comes from R.id.tuv. If the layout places a view of another type at that id, this
        // cast throws a ClassCastException.
        this.thumbUpView = (ThumbUpView) bindings[6];
        this.tvCollection = (TextView) bindings[7];
        this.tvContent = (TextView) bindings[2];
        this.tvLook = (TextView) bindings[4];
        this.tvTime = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[1];
        // Slot 3 is R.id.video_item_player, cast to the GSY player type.
        this.videoItemPlayer = (StandardGSYVideoPlayer) bindings[3];
        setRootTag(view);
        markAllDirty();
    }

    public static ItemCourseDisplayBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_course_display_0".equals(view.getTag())) {
            return new ItemCourseDisplayBinding(bindingComponent, view);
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
            // Any nonzero value makes hasPendingBindings() report pending work until executeBindings() runs.
            this.mDirtyFlags = 1L;
        }
        // Schedules a rebind through the base class, which ends in executeBindings().
        requestRebind();
    }
}
