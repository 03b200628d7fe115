/*
 * Holds the views of the activity_change_info layout for one inflated root: an edit text, a
 * two-button radio group, a recycler view and an included common-title binding. The constructor
 * walks the view tree once into a slot array, casts each slot into a final field and then
 * invalidates everything so a first rebind is requested. executeBindings, hasPendingBindings and
 * invalidateAll share mDirtyFlags under the object's lock and also pass the call on to the
 * included title, so its pending state follows this binding's.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.ixsario.confucianschool.R;

public class ChangeInfoBinding extends ViewDataBinding
{
    /**
     * Slot 0, the root, contains one include, include_common_title, whose binding is placed in
     * slot 1 of the array the constructor reads back.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    public final EditText etContent;
    public final IncludeCommonTitleBinding includeTitle;
    private final LinearLayout rootLayout;
    public final RadioButton rbFemale;
    public final RadioButton rbMale;
    public final RadioGroup rgGender;
    public final RecyclerView rvList;
    
    static {
        (sIncludes = new IncludedLayouts(7)).setIncludes(0, new String[] { "include_common_title" }, new int[] { 1 }, new int[] { R.layout.include_common_title });
        // Each put maps a view id to its slot; slots 2 to 6 are read back in the constructor with
        // matching casts, so moving an id here means changing the cast there as well.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et, 2);
        sViewsWithIds.put(R.id.rg, 3);
        sViewsWithIds.put(R.id.rb_male, 4);
        sViewsWithIds.put(R.id.rb_female, 5);
        sViewsWithIds.put(R.id.rv, 6);
    }
    
    public ChangeInfoBinding(final DataBindingComponent bindingComponent, final View root) {
        // One local field is declared, and the flag invalidateAll sets, 2L, is the bit just above
        // it (1 << 1).
        super(bindingComponent, root, 1);
        // All bits set marks everything pending until invalidateAll narrows it to 2L at the end of
        // the constructor.
        this.mDirtyFlags = -1L;
        // 7 = root at 0, the include at 1, and five ids at 2–6; the IncludedLayouts(7) above uses the same
        // count.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.etContent = (EditText)bindings[2];
        this.setContainedBinding(this.includeTitle = (IncludeCommonTitleBinding)bindings[1]);
        this.rootLayout = (LinearLayout)bindings[0];
        // Clearing the root's tag removes the layout-name string that bind() matched on.
        this.rootLayout.setTag(null);
        this.rbFemale = (RadioButton)bindings[5];
        this.rbMale = (RadioButton)bindings[4];
        this.rgGender = (RadioGroup)bindings[3];
        this.rvList = (RecyclerView)bindings[6];
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    public static ChangeInfoBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // The tag must equal this exact string; any other tag, null included, falls through to the
        // exception, whose message prints the tag.
        if ("layout/activity_change_info_0".equals(view.getTag())) {
            return new ChangeInfoBinding(bindingComponent, view);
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
        // Reached only when this binding's own flags are zero, and checked outside the lock.
        return this.includeTitle.hasPendingBindings();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The title is marked dirty before requestRebind, so the rebind that follows finds it
        // pending when executeBindingsOn runs.
        this.includeTitle.markAllDirty();
        this.requestRebind();
    }
}
