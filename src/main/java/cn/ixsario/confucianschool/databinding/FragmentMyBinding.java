/*
 * Binds fragment_my: the FrameLayout root, a PaletteImageView piv, name and signature TextViews
 * and four CardViews are pulled by id into public final fields. The static table assigns indices 1
 * to 7, and the constructor casts each slot to its field type, then marks everything dirty so that
 * a rebind is requested at once. There are no data variables, so the only state is the dirty flag,
 * which markAllDirty, executeBindings and hasPendingBindings share under the binding's lock.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.view.PaletteImageView;

public class FragmentMyBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public final CardView cvAboutCs;
  
  public final CardView cvCollection;
  
  public final CardView cvMyPrivilege;
  
  public final CardView cvSetting;
  
  private long mDirtyFlags = -1L;
  
  public final PaletteImageView piv;
  
  public final FrameLayout rootLayout;
  
  public final TextView tvName;
  
  public final TextView tvSignature;
  
  // View id -> index in the mapped bindings
  static {
    // Index 0 belongs to the root, so ids start at 1; adding a view means a new index here and
    // raising the count of 8 passed to mapBindings.
    sViewsWithIds.put(R.id.piv, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
    sViewsWithIds.put(R.id.tv_signature, 3);
    sViewsWithIds.put(R.id.cv_about_cs, 4);
    sViewsWithIds.put(R.id.cv_my_privilege, 5);
    sViewsWithIds.put(R.id.cv_setting, 6);
    sViewsWithIds.put(R.id.cv_collection, 7);
  }
  
  public FragmentMyBinding(DataBindingComponent bindingComponent, View view) {
    super(bindingComponent, view, 0);
    Object[] bindings = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
    this.cvAboutCs = (CardView)bindings[4];
    this.cvCollection = (CardView)bindings[7];
    this.cvMyPrivilege = (CardView)bindings[5];
    this.cvSetting = (CardView)bindings[6];
    // The cast requires the layout's piv element to be a PaletteImageView or a subclass of it.
    this.piv = (PaletteImageView)bindings[1];
    this.rootLayout = (FrameLayout)bindings[0];
    // The root is the only view whose tag is cleared; the seven id-mapped views are not touched.
    this.rootLayout.setTag(null);
    this.tvName = (TextView)bindings[2];
    this.tvSignature = (TextView)bindings[3];
    setRootTag(view);
    markAllDirty();
  }
  
  /**
   * The tag checked is the one set on the root at inflation; the constructor clears it, so binding
   * the same view twice throws.
   */
  public static FragmentMyBinding bind(View view, DataBindingComponent bindingComponent) {
    if ("layout/fragment_my_0".equals(view.getTag()))
      return new FragmentMyBinding(bindingComponent, view); 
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
      // hasPendingBindings() only tests for non-zero, so this leaves the binding pending until executeBindings() runs.
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
}
