/*
 * Binds fragment_characteristic, whose root LinearLayout includes include_simple_rv. That include
 * gets its own IncludeSimpleRvBinding, exposed as includeSimpleRv and attached as a contained
 * binding. Each lifecycle call is forwarded to it: markAllDirty dirties both bindings,
 * executeBindings clears this binding's flags and then executes the include, and
 * hasPendingBindings reports true when either side is pending.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.ixsario.confucianschool.R;

public class FragmentCharacteristicBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
  
  private static final SparseIntArray sViewsWithIds;
  
  public final IncludeSimpleRvBinding includeSimpleRv;
  
  private long mDirtyFlags = -1L;
  
  public final LinearLayout rootLayout;
  
  // The root layout includes include_simple_rv as binding index 1
  static {
    // The table size of 2 matches the binding count passed to mapBindings in the constructor;
    // changing one needs the other to follow.
    sIncludes.setIncludes(0, new String[] { "include_simple_rv" }, new int[] { 1 }, new int[] { R.layout.include_simple_rv });
    sViewsWithIds = null;
  }
  
  public FragmentCharacteristicBinding(DataBindingComponent bindingComponent, View view) {
    super(bindingComponent, view, 1);
    Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
    this.includeSimpleRv = (IncludeSimpleRvBinding)bindings[1];
    // Links the include to this binding, so rebind requests the include makes are routed through
    // this one.
    setContainedBinding(this.includeSimpleRv);
    this.rootLayout = (LinearLayout)bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    // Must run after includeSimpleRv is assigned, because markAllDirty dereferences it.
    markAllDirty();
  }
  
  public static FragmentCharacteristicBinding bind(View view, DataBindingComponent bindingComponent) {
    if ("layout/fragment_characteristic_0".equals(view.getTag()))
      return new FragmentCharacteristicBinding(bindingComponent, view); 
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    // Runs the include's own pending bindings after this binding's flags are reset.
    executeBindingsOn(this.includeSimpleRv);
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    // Checked after this binding's lock is released, so the child's own synchronized check never
    // nests inside it.
    if (this.includeSimpleRv.hasPendingBindings())
      return true; 
    return false;
  }
  
  public void markAllDirty() {
    synchronized (this) {
      // Only a non-zero value matters to hasPendingBindings, so this marks the binding pending.
      this.mDirtyFlags = 2L;
    } 
    this.includeSimpleRv.markAllDirty();
    requestRebind();
  }
}
