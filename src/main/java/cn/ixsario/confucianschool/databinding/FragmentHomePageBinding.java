/*
 * Binds fragment_home_page, exposing the title TextView, the SwipeRefreshLayout srl and the
 * RecyclerView rv, all found by id, while keeping the root LinearLayout private. The constructor
 * fills these fields from the mapped array, clears the root's layout tag, attaches itself with
 * setRootTag and calls markAllDirty, which schedules a rebind. Since executeBindings binds
 * nothing, that rebind only clears the flag.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixsario.confucianschool.R;

public class FragmentHomePageBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  private long mDirtyFlags = -1L;
  
  private final LinearLayout rootLayout;
  
  public final RecyclerView rv;
  
  public final SwipeRefreshLayout srl;
  
  public final TextView tvTitle;
  
  // View id -> index in the mapped bindings
  static {
    // Indices 1 to 3 follow the root at 0; together with the root they make up the count of 4 used
    // in the constructor.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.srl, 2);
    sViewsWithIds.put(R.id.rv, 3);
  }
  
  public FragmentHomePageBinding(DataBindingComponent bindingComponent, View view) {
    super(bindingComponent, view, 0);
    Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.rv = (RecyclerView)bindings[3];
    this.srl = (SwipeRefreshLayout)bindings[2];
    this.tvTitle = (TextView)bindings[1];
    setRootTag(view);
    markAllDirty();
  }
  
  /**
   * Throws for a view whose tag is not fragment_home_page's root tag, including a view already
   * bound here, whose tag the constructor cleared.
   */
  public static FragmentHomePageBinding bind(View view, DataBindingComponent bindingComponent) {
    if ("layout/fragment_home_page_0".equals(view.getTag()))
      return new FragmentHomePageBinding(bindingComponent, view); 
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }
  
  @Override
  protected void executeBindings() {
    // Reset under the lock so hasPendingBindings() reports nothing pending afterwards.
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
  
  /**
   * Calling this again after binding makes hasPendingBindings true until the scheduled rebind runs
   * executeBindings.
   */
  public void markAllDirty() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
}
