/*
 * Binds include_right_img_title, whose root Toolbar holds a title TextView and an ImageView,
 * ivTitleRight. Both are located by id and exposed, together with the Toolbar, as public fields.
 * bind() checks the root tag, and the constructor maps and casts the three views and then calls
 * markAllDirty. hasPendingBindings then stays true until executeBindings resets the flag.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixsario.confucianschool.R;

public class IncludeRightImgTitleBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public final ImageView ivTitleRight;
  
  private long mDirtyFlags = -1L;
  
  public final Toolbar toolbar;
  
  public final TextView toolbarTitle;
  
  // View id -> index in the mapped bindings
  static {
    sViewsWithIds.put(R.id.toolbar_title, 1);
    sViewsWithIds.put(R.id.iv_title_right, 2);
  }
  
  public IncludeRightImgTitleBinding(DataBindingComponent bindingComponent, View view) {
    super(bindingComponent, view, 0);
    // Three slots, per the static table: the Toolbar root at 0, toolbarTitle at 1 and ivTitleRight
    // at 2.
    Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
    this.ivTitleRight = (ImageView)bindings[2];
    this.toolbar = (Toolbar)bindings[0];
    this.toolbar.setTag(null);
    this.toolbarTitle = (TextView)bindings[1];
    setRootTag(view);
    markAllDirty();
  }
  
  public static IncludeRightImgTitleBinding bind(View view, DataBindingComponent bindingComponent) {
    if ("layout/include_right_img_title_0".equals(view.getTag()))
      return new IncludeRightImgTitleBinding(bindingComponent, view); 
    // Any view lacking the include_right_img_title_0 root tag lands here, including a root whose
    // tag this class already cleared.
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      long dirtyFlags = this.mDirtyFlags;
      // Reset under the lock so hasPendingBindings() reports nothing pending afterwards.
      this.mDirtyFlags = 0L;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      boolean pending;
      // Any non-zero value, whether the initial -1L or the 1L set by markAllDirty, counts as
      // pending.
      if (this.mDirtyFlags != 0L) {
        pending = true;
      } else {
        pending = false;
      } 
      return pending;
    } 
  }
  
  /**
   * Can be called again after binding to force another pass; it only sets the flag and asks for a
   * rebind.
   */
  public void markAllDirty() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
}
