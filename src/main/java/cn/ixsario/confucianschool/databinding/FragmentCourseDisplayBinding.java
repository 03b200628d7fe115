/*
 * Binds fragment_course_display by mapping its RelativeLayout root and five views found by id into
 * public final fields: a title TextView, the RecyclerView rvLabel, the ViewPager vp, the
 * LinearLayout llWifi and the retry Button. The static table fixes each id's slot in the array
 * that mapBindings returns, and the constructor casts each slot to the view type the layout must
 * supply. After construction the binding holds only dirty-flag state: markAllDirty sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixsario.confucianschool.R;

public class FragmentCourseDisplayBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public final Button btRetry;
  
  public final LinearLayout llWifi;
  
  public final RelativeLayout rootLayout;
  
  public final RecyclerView rvLabel;
  
  public final TextView tvTitle;
  
  private long mDirtyFlags = -1L;
  
  public final ViewPager vp;
  
  // View id -> index in the mapped bindings
  static {
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.rv_label, 2);
    sViewsWithIds.put(R.id.vp, 3);
    sViewsWithIds.put(R.id.ll_wifi, 4);
    sViewsWithIds.put(R.id.bt_retry, 5);
  }
  
  public FragmentCourseDisplayBinding(DataBindingComponent bindingComponent, View view) {
    super(bindingComponent, view, 0);
    // Six slots: index 0 for the root plus indices 1 to 5 from the id table. A view of another
    // type under one of these ids fails with a ClassCastException at the casts below.
    Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
    this.btRetry = (Button)bindings[5];
    this.llWifi = (LinearLayout)bindings[4];
    this.rootLayout = (RelativeLayout)bindings[0];
    // Only the root's layout tag is cleared, so bind() cannot succeed a second time on this view.
    this.rootLayout.setTag(null);
    this.rvLabel = (RecyclerView)bindings[2];
    this.tvTitle = (TextView)bindings[1];
    this.vp = (ViewPager)bindings[3];
    setRootTag(view);
    markAllDirty();
  }
  
  public static FragmentCourseDisplayBinding bind(View view, DataBindingComponent bindingComponent) {
    if ("layout/fragment_course_display_0".equals(view.getTag()))
      return new FragmentCourseDisplayBinding(bindingComponent, view); 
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
