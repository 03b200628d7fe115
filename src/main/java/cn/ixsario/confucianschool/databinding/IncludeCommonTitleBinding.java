/*
 * Binds include_common_title, whose root is a Toolbar holding two TextViews found by id,
 * toolbarTitle and toolbarTitleRight. The root itself is exposed as the public toolbar field. The
 * dirty-flag cycle is the same as in the other bindings: the constructor sets the flag through
 * markAllDirty, executeBindings clears it and hasPendingBindings reads it.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.ixsario.confucianschool.R;

public class IncludeCommonTitleBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private long mDirtyFlags = -1L;
  
  public final Toolbar toolbar;
  
  public final TextView toolbarTitle;
  
  public final TextView toolbarTitleRight;
  
  // View id -> index in the mapped bindings
  static {
    sViewsWithIds.put(R.id.toolbar_title, 1);
    sViewsWithIds.put(R.id.toolbar_title_right, 2);
  }
  
  public IncludeCommonTitleBinding(DataBindingComponent bindingComponent, View view) {
    super(bindingComponent, view, 0);
    // A count of 3 covers the root at index 0 plus the two id entries from the static table.
    Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
    this.toolbar = (Toolbar)bindings[0];
    // Clearing the root tag is what makes a second bind() on this view fail.
    this.toolbar.setTag(null);
    this.toolbarTitle = (TextView)bindings[1];
    this.toolbarTitleRight = (TextView)bindings[2];
    setRootTag(view);
    markAllDirty();
  }
  
  /**
   * Valid only on the include's own root, which carries the include_common_title_0 layout tag when
   * inflated; any other tag throws.
   */
  public static IncludeCommonTitleBinding bind(View view, DataBindingComponent bindingComponent) {
    if ("layout/include_common_title_0".equals(view.getTag()))
      return new IncludeCommonTitleBinding(bindingComponent, view); 
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
  }
  
  /**
   * Reads the flag under the same lock the writers use, so a value set by markAllDirty on another
   * thread is seen here.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      boolean pending;
      if (this.mDirtyFlags != 0L) {
        pending = true;
      } else {
        pending = false;
      } 
      return pending;
    } 
  }
  
  public void markAllDirty() {
    // Set under the lock; requestRebind() is called only after the lock is released.
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
}
