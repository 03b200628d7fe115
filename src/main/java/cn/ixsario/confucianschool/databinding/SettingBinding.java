/*
 * Binds the layout tagged "layout/activity_setting_0": a LinearLayout root holding an
 * IncludeSimpleTitleBinding in slot 1, a CardView in slot 2 and five TextViews in slots 3 to 7.
 * bind() checks the tag, and the constructor casts each of the eight slots and links the title as
 * a contained binding. invalidateAll marks both this binding and the title dirty. executeBindings
 * clears this binding's flags and then runs the title, and hasPendingBindings checks in that same
 * order.
 */
package cn.ixsario.confucianschool.databinding;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixsario.confucianschool.R;

public class SettingBinding extends android.databinding.ViewDataBinding {
    /**
     * Sized 8, matching the array passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CardView cvAboutCs;
    public final IncludeSimpleTitleBinding includeSimpleTitle;
    public final TextView tvAboutUs;
    public final TextView tvContactUs;
    public final TextView tvFeedback;
    public final TextView tvLogOut;
    public final TextView tvWipeCache;
    private final LinearLayout rootView;
    private long dirtyFlags = -1;

    static {
        sIncludes.setIncludes(0, new String[]{"include_simple_title"}, new int[]{1}, new int[]{R.layout.include_simple_title});
        // Slots start at 2 since slot 1 is reserved for the title include; the slot order differs
        // from the field order, e.g. tv_wipe_cache is slot 7.
        sViewsWithIds.put(R.id.cv_about_cs, 2);
        sViewsWithIds.put(R.id.tv_contact_us, 3);
        sViewsWithIds.put(R.id.tv_feedback, 4);
        sViewsWithIds.put(R.id.tv_about_us, 5);
        sViewsWithIds.put(R.id.tv_log_out, 6);
        sViewsWithIds.put(R.id.tv_wipe_cache, 7);
    }

    public SettingBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // 1 for the single include.
        super(bindingComponent, view, 1);
        final Object[] bindings = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.cvAboutCs = (CardView) bindings[2];
        this.includeSimpleTitle = (IncludeSimpleTitleBinding) bindings[1];
        setContainedBinding(this.includeSimpleTitle);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.tvAboutUs = (TextView) bindings[5];
        this.tvContactUs = (TextView) bindings[3];
        this.tvFeedback = (TextView) bindings[4];
        this.tvLogOut = (TextView) bindings[6];
        this.tvWipeCache = (TextView) bindings[7];
        setRootTag(view);
        invalidateAll();
    }

    public static SettingBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The title's pending work runs only after this binding's flags are zeroed.
        executeBindingsOn(includeSimpleTitle);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Only reached when this binding's own flags are 0.
        if (includeSimpleTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 as in the other one-include bindings.
            dirtyFlags = 0x2L;
        }
        includeSimpleTitle.markAllDirty();
        requestRebind();
    }
}
