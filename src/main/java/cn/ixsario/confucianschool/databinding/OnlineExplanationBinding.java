package cn.ixsario.confucianschool.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.ixsario.confucianschool.R;

/**
 * Handles for "layout/activity_online_explanation_0". It has the same slot layout as the other
 * title-plus-list screens: root 0, title 1, list 2.
 */
public class OnlineExplanationBinding extends android.a.g {
    private static final android.a.g.b sIncludes = new android.a.g.b(3);
    /**
     * No ids are mapped, so the root and the two includes fill all 3 slots.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final IncludeSimpleRvBinding includeSimpleRv;
    public final IncludeSimpleTitleBinding includeSimpleTitle;
    private final LinearLayout rootView;
    private long dirtyFlags = -1;

    static {
        sIncludes.a(0, new String[]{"include_simple_title", "include_simple_rv"}, new int[]{1, 2}, new int[]{R.layout.include_simple_title, R.layout.include_simple_rv});
    }

    public OnlineExplanationBinding(android.a.d bindingComponent, View view) {
        super(bindingComponent, view, 2);
        final Object[] bindings = a(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.includeSimpleRv = (IncludeSimpleRvBinding) bindings[2];
        // Each include is passed to b() right after its cast, and before invalidateAll touches it.
        b(this.includeSimpleRv);
        this.includeSimpleTitle = (IncludeSimpleTitleBinding) bindings[1];
        b(this.includeSimpleTitle);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        a(view);
        invalidateAll();
    }

    public static OnlineExplanationBinding bind(View view, android.a.d bindingComponent) {
        if (!"layout/activity_online_explanation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OnlineExplanationBinding(bindingComponent, view);
    }

    @Override
    protected void b() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Called outside the synchronized block, title first.
        a(includeSimpleTitle);
        a(includeSimpleRv);
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Either include being pending is enough; the list is not asked if the title already
        // answers true.
        if (includeSimpleTitle.c()) {
            return true;
        }
        if (includeSimpleRv.c()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is 1 << 2, in step with the 2 passed to super.
            dirtyFlags = 0x4L;
        }
        includeSimpleTitle.invalidateAll();
        includeSimpleRv.invalidateAll();
        e();
    }
}
