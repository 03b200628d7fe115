/*
 * Holds the views of the activity_leave layout: a card, a class chooser, start and end date and
 * time texts, a day-count edit text, a reason text and edit text, a submit button and an included
 * simple title. The constructor walks the tree once into twelve slots, casts them into final
 * fields and invalidates so the first rebind is requested. executeBindings, hasPendingBindings and
 * invalidateAll share mDirtyFlags under the object's lock; executeBindings and invalidateAll then
 * reach the title, and hasPendingBindings asks it only when the flags are zero.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixsario.confucianschool.R;

public class LeaveBinding extends ViewDataBinding
{
    /**
     * Slot 0 holds one include, include_simple_title, whose binding lands in slot 1.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button btSubmit;
    public final CardView cvAboutCs;
    public final EditText etLeaveDays;
    public final EditText etLeaveReason;
    public final IncludeSimpleTitleBinding includeTitle;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    public final TextView tvChooseClass;
    public final TextView tvEndDate;
    public final TextView tvEndTime;
    public final TextView tvLeaveReason;
    public final TextView tvStartDate;
    public final TextView tvStartTime;
    
    static {
        (sIncludes = new IncludedLayouts(12)).setIncludes(0, new String[] { "include_simple_title" }, new int[] { 1 }, new int[] { R.layout.include_simple_title });
        // Ten ids fill slots 2 to 11 in on-screen field order, from the card down to the submit
        // button, and the constructor casts each slot to its view type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_about_cs, 2);
        sViewsWithIds.put(R.id.tv_choose_class, 3);
        sViewsWithIds.put(R.id.tv_start_date, 4);
        sViewsWithIds.put(R.id.tv_start_time, 5);
        sViewsWithIds.put(R.id.tv_end_date, 6);
        sViewsWithIds.put(R.id.tv_end_time, 7);
        sViewsWithIds.put(R.id.et_leave_days, 8);
        sViewsWithIds.put(R.id.tv_leave_reason, 9);
        sViewsWithIds.put(R.id.et_leave_reason, 10);
        sViewsWithIds.put(R.id.bt_submit, 11);
    }
    
    public LeaveBinding(final DataBindingComponent bindingComponent, final View root) {
        // One local field is declared, so invalidateAll's flag is 2L (1 << 1).
        super(bindingComponent, root, 1);
        // All bits set marks everything pending until invalidateAll narrows it to 2L.
        this.mDirtyFlags = -1L;
        // 12 = root at 0, title at 1, ten ids at 2–11, matching IncludedLayouts(12) above.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btSubmit = (Button)bindings[11];
        this.cvAboutCs = (CardView)bindings[2];
        this.etLeaveDays = (EditText)bindings[8];
        this.etLeaveReason = (EditText)bindings[10];
        // Registering the title as contained links it to this binding, which later drives it
        // through includeTitle.
        this.setContainedBinding(this.includeTitle = (IncludeSimpleTitleBinding)bindings[1]);
        this.rootLayout = (LinearLayout)bindings[0];
        // Clearing the root's tag removes the layout-name string that bind() checked.
        this.rootLayout.setTag(null);
        this.tvChooseClass = (TextView)bindings[3];
        this.tvEndDate = (TextView)bindings[6];
        this.tvEndTime = (TextView)bindings[7];
        this.tvLeaveReason = (TextView)bindings[9];
        this.tvStartDate = (TextView)bindings[4];
        this.tvStartTime = (TextView)bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    public static LeaveBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // The tag must equal this exact string; a null or other tag throws, with the tag shown in
        // the message.
        if ("layout/activity_leave_0".equals(view.getTag())) {
            return new LeaveBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    // executes the pending bindings, then those of the included title
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The title runs after this binding's own flags have been cleared.
        executeBindingsOn(this.includeTitle);
    }
    
    // whether this or the included title has pending bindings
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Reached only when this binding's own flags are zero; it is checked outside the lock.
        return this.includeTitle.hasPendingBindings();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The title is marked before requestRebind, so the rebind that follows finds it pending.
        this.includeTitle.markAllDirty();
        this.requestRebind();
    }
}
