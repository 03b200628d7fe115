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
        // Slot 1 belongs to the included title, so the eight ids take 2–9.
        sViewsWithIds = new SparseIntArray();
        FeedbackBinding.sViewsWithIds.put(R.id.et, 2);
        FeedbackBinding.sViewsWithIds.put(R.id.tv_count, 3);
        // R.id.iv maps to ivImage and R.id.et_img to etImage; field names differ from the ids.
        FeedbackBinding.sViewsWithIds.put(R.id.iv, 4);
        FeedbackBinding.sViewsWithIds.put(R.id.et_img, 5);
        FeedbackBinding.sViewsWithIds.put(R.id.fl_current_version, 6);
        FeedbackBinding.sViewsWithIds.put(R.id.tv_phone, 7);
        FeedbackBinding.sViewsWithIds.put(R.id.et_phone, 8);
        FeedbackBinding.sViewsWithIds.put(R.id.bt_submit, 9);
    }
    
    public FeedbackBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // 10 = root, the title include and eight ids; it matches IncludedLayouts(10) above.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 10, FeedbackBinding.sIncludes, FeedbackBinding.sViewsWithIds);
        this.btSubmit = (Button)mapBindings[9];
        this.etContent = (EditText)mapBindings[2];
        this.etImage = (EditText)mapBindings[5];
        this.etPhone = (EditText)mapBindings[8];
        this.flCurrentVersion = (FrameLayout)mapBindings[6];
        this.setContainedBinding(this.includeTitle = (IncludeSimpleTitleBinding)mapBindings[1]);
        this.ivImage = (ImageView)mapBindings[4];
        this.rootLayout = (LinearLayout)mapBindings[0];
        this.rootLayout.setTag((Object)null);
        this.tvCount = (TextView)mapBindings[3];
        this.tvPhone = (TextView)mapBindings[7];
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    public static FeedbackBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // The expected tag is activity_feedback_0; anything else, including null, throws.
        if ("layout/activity_feedback_0".equals(view.getTag())) {
            return new FeedbackBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    // executes the pending bindings, then those of the included title
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Called outside the lock, after the local flags are already 0.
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
        // Asked only when this binding's own flags are clear.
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
