/*
 * Binds the layout tagged "layout/activity_web_0". Under its FrameLayout root sit an
 * IncludeSimpleTitleBinding in slot 1 and three id-mapped views in slots 2 to 4: a
 * SwipeRefreshLayout, a WebView and a ProgressBar. The constructor casts the five slots and links
 * the title as a contained binding; invalidateAll then marks this binding and the title dirty and
 * asks for one rebind. That rebind zeroes this binding's flags and executes the title.
 */
package cn.ixsario.confucianschool.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import cn.ixsario.confucianschool.R;

public class WebBinding extends android.databinding.ViewDataBinding {
    /**
     * Five slots: root, title include and three mapped views.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final IncludeSimpleTitleBinding includeSimpleTitle;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout srl;
    public final WebView webView;
    private final FrameLayout rootView;
    private long dirtyFlags = -1;

    static {
        sIncludes.setIncludes(0, new String[]{"include_simple_title"}, new int[]{1}, new int[]{R.layout.include_simple_title});
        sViewsWithIds.put(R.id.srl, 2);
        // The field names differ from the ids: R.id.wv fills webView and R.id.pb fills
        // progressBar.
        sViewsWithIds.put(R.id.wv, 3);
        sViewsWithIds.put(R.id.pb, 4);
    }

    public WebBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 1);
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.includeSimpleTitle = (IncludeSimpleTitleBinding) bindings[1];
        setContainedBinding(this.includeSimpleTitle);
        this.rootView = (FrameLayout) bindings[0];
        // Clears the tag that bind() compared, so the same root can't pass bind() twice.
        this.rootView.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.srl = (SwipeRefreshLayout) bindings[2];
        this.webView = (WebView) bindings[3];
        setRootTag(view);
        invalidateAll();
    }

    public static WebBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WebBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(includeSimpleTitle);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked only if this binding's own flags are 0.
        if (includeSimpleTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2, the value used by the one-include bindings.
            dirtyFlags = 0x2L;
        }
        includeSimpleTitle.markAllDirty();
        requestRebind();
    }
}
