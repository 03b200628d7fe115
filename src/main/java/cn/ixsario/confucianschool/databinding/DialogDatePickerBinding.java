/*
 * Wraps the root DatePicker of dialog_date_picker in a binding object. bind() checks the root's
 * layout tag, and the constructor maps the single view and then marks itself dirty. No expression
 * is bound, so the dirty flag only drives what hasPendingBindings reports.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;

public class DialogDatePickerBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = null;
  
  public final DatePicker datePicker;
  
  /**
   * Starts with every bit set, so hasPendingBindings() reports pending work even before markAllDirty runs.
   */
  private long mDirtyFlags = -1L;
  
  public DialogDatePickerBinding(DataBindingComponent bindingComponent, View view) {
    super(bindingComponent, view, 0);
    // With no includes and no id table, a count of 1 maps just the root, so bindings[0] is the
    // DatePicker itself.
    Object[] bindings = mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds);
    this.datePicker = (DatePicker)bindings[0];
    // Clearing the root's layout tag means a later bind() on the same view sees a null tag and
    // throws.
    this.datePicker.setTag(null);
    setRootTag(view);
    markAllDirty();
  }
  
  /**
   * Accepts only a view carrying the root tag of dialog_date_picker; any other tag, including
   * null, throws a RuntimeException that shows the tag found.
   */
  public static DialogDatePickerBinding bind(View view, DataBindingComponent bindingComponent) {
    if ("layout/dialog_date_picker_0".equals(view.getTag()))
      return new DialogDatePickerBinding(bindingComponent, view); 
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }
  
  // Nothing is bound; only the dirty flags are cleared.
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
