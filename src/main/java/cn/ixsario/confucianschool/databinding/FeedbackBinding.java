/*
 * Holds the views of the activity_feedback layout: two edit texts and an image view for content
 * and picture, a counter text, a version row, a phone row with its edit text, a submit button and
 * an included simple title. The constructor walks the tree once into ten slots, casts them into
 * final fields and invalidates to request the first rebind. mDirtyFlags is shared under the
 * object's lock by executeBindings, hasPendingBindings and invalidateAll, and the title binding is
 * reached from executeBindings and invalidateAll, and from hasPendingBindings when the flags are
 * zero.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixsario.confucianschool.R;

public class FeedbackBinding extends ViewDataBinding
{
    /**
     * Slot 0 holds a single include, include_simple_title, whose binding is placed in slot 1.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button btSubmit;
    public final EditText etContent;
    public final EditText etImage;
    public final EditText etPhone;
    public final FrameLayout flCurrentVersion;
    public final IncludeSimpleTitleBinding includeTitle;
    private long mDirtyFlags;
    public final ImageView ivImage;
    private final LinearLayout rootLayout;
    public final TextView tvCount;
    public final TextView tvPhone;
    
    static {
        (sIncludes = new IncludedLayouts(10)).setIncludes(0, new String[] { "include_simple_title" }, new int[] { 1 }, new int[] { R.layout.include_simple_title });
        // Eight ids take slots 2 to 9, after the root in 0 and the title in 1; the constructor
        // reads back each slot with the cast its view needs.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et, 2);
        sViewsWithIds.put(R.id.tv_count, 3);
        sViewsWithIds.put(R.id.iv, 4);
        sViewsWithIds.put(R.id.et_img, 5);
        sViewsWithIds.put(R.id.fl_current_version, 6);
        sViewsWithIds.put(R.id.tv_phone, 7);
        sViewsWithIds.put(R.id.et_phone, 8);
        sViewsWithIds.put(R.id.bt_submit, 9);
    }
    
    public FeedbackBinding(final DataBindingComponent bindingComponent, final View root) {
        // One local field is declared, so invalidateAll's flag is 2L (1 << 1).
        super(bindingComponent, root, 1);
        // All bits set marks everything pending until invalidateAll sets 2L.
        this.mDirtyFlags = -1L;
        // 10 = root, the title include and eight ids; it matches IncludedLayouts(10) above.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btSubmit = (Button)bindings[9];
        this.etContent = (EditText)bindings[2];
        this.etImage = (EditText)bindings[5];
        this.etPhone = (EditText)bindings[8];
        this.flCurrentVersion = (FrameLayout)bindings[6];
        // Registering the title as contained ties it to this binding; executeBindings and
        // invalidateAll then reach it through includeTitle.
        this.setContainedBinding(this.includeTitle = (IncludeSimpleTitleBinding)bindings[1]);
        this.ivImage = (ImageView)bindings[4];
        this.rootLayout = (LinearLayout)bindings[0];
        // Clearing the root's tag removes the layout-name string that bind() checked.
        this.rootLayout.setTag(null);
        this.tvCount = (TextView)bindings[3];
        this.tvPhone = (TextView)bindings[7];
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    public static FeedbackBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // The tag must equal this string exactly; any other value, null included, ends in the
        // exception.
        if ("layout/activity_feedback_0".equals(view.getTag())) {
            return new FeedbackBinding(bindingComponent, view);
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
        // Runs after this binding's own flags are cleared, so the title is processed second.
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
        // Consulted only when this binding's own flags are already zero.
        return this.includeTitle.hasPendingBindings();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock before the include is invalidated, so hasPendingBindings() already reports pending
            // when the include is marked.
            this.mDirtyFlags = 2L;
        }
        this.includeTitle.markAllDirty();
        this.requestRebind();
    }
}
