/*
 * Binds the dialog_progress_hm layout: the constructor maps the root LinearLayout to index 0 and
 * the view with id tv_loading_msg to index 1. The text view is exposed as loadingMsg, while the
 * layout stays private. markAllDirty sets the dirty flag, executeBindings clears it and
 * hasPendingBindings reads it; no values are pushed into the views.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixsario.confucianschool.R;

public class DialogProgressHmBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public final TextView loadingMsg;
  
  private long mDirtyFlags = -1L;
  
  private final LinearLayout progressLayout;
  
  // View id -> index in the mapped bindings
  static {
    sViewsWithIds.put(R.id.tv_loading_msg, 1);
  }
  
  public DialogProgressHmBinding(DataBindingComponent bindingComponent, View view) {
    super(bindingComponent, view, 0);
    // A count of 2 sizes the array for the root plus the one id entry registered in the static
    // table.
    Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
    this.progressLayout = (LinearLayout)bindings[0];
    this.progressLayout.setTag(null);
    // Only the root has its tag cleared; loadingMsg is located by id, and its tag is not touched
    // here.
    this.loadingMsg = (TextView)bindings[1];
    setRootTag(view);
    markAllDirty();
  }
  
  public static DialogProgressHmBinding bind(View view, DataBindingComponent bindingComponent) {
    if ("layout/dialog_progress_hm_0".equals(view.getTag()))
      return new DialogProgressHmBinding(bindingComponent, view); 
    // Reached for any view that is not the layout's tagged root, including a root already bound
    // here, whose tag the constructor set to null.
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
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
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
}
