/*
 * Holds the views of the activity_change_password layout: input rows for phone, verification code,
 * password and repeated password, each with a frame, an edit text and a line view, plus two eye
 * icons, a get-code text, a ProgressButton and header texts. No include and no bound variable are
 * declared, so the only binding state is mDirtyFlags, which invalidateAll sets and executeBindings
 * clears. The constructor walks the tree once, fills every final field from its slot and then
 * invalidates so a first rebind is requested.
 */
package cn.ixsario.confucianschool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.view.ProgressButton;

public class ChangePasswordBinding extends ViewDataBinding
{
    /**
     * No includes, so mapBindings gets null here and slot assignment comes from the id table
     * alone.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final EditText etPassword;
    public final EditText etPasswordAgain;
    public final EditText etPhone;
    public final EditText etVerCode;
    public final FrameLayout flPassword;
    public final FrameLayout flPasswordAgain;
    public final FrameLayout flPhone;
    public final FrameLayout flVerCode;
    private long mDirtyFlags;
    public final ImageView ivLook;
    public final ImageView ivLookAgain;
    private final RelativeLayout rootLayout;
    public final ProgressButton pbSignIn;
    public final TextView tvGetCode;
    public final TextView tvReturn;
    public final TextView tvWelcome;
    public final View vAccountLine;
    public final View vCodeLine;
    public final View vIcon;
    public final View vPasswordLine;
    public final View vPasswordLineAgain;
    public final View vPhone;
    
    static {
        // Twenty ids take slots 1 to 20 and the root takes slot 0, which is why the constructor
        // asks mapBindings for 21 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb_sign_in, 1);
        sViewsWithIds.put(R.id.fl_password_again, 2);
        sViewsWithIds.put(R.id.v_password_line_again, 3);
        sViewsWithIds.put(R.id.et_password_again, 4);
        sViewsWithIds.put(R.id.iv_look_again, 5);
        sViewsWithIds.put(R.id.fl_password, 6);
        sViewsWithIds.put(R.id.v_password_line, 7);
        sViewsWithIds.put(R.id.et_password, 8);
        sViewsWithIds.put(R.id.iv_look, 9);
        sViewsWithIds.put(R.id.fl_ver_code, 10);
        sViewsWithIds.put(R.id.v_code_line, 11);
        sViewsWithIds.put(R.id.et_ver_code, 12);
        sViewsWithIds.put(R.id.tv_get_code, 13);
        sViewsWithIds.put(R.id.fl_phone, 14);
        sViewsWithIds.put(R.id.v_account_line, 15);
        sViewsWithIds.put(R.id.et_phone, 16);
        sViewsWithIds.put(R.id.v_phone, 17);
        sViewsWithIds.put(R.id.v_icon, 18);
        sViewsWithIds.put(R.id.tv_welcome, 19);
        sViewsWithIds.put(R.id.tv_return, 20);
    }
    
    public ChangePasswordBinding(final DataBindingComponent bindingComponent, final View root) {
        // Zero local fields are declared, so invalidateAll's flag is bit 0, value 1L.
        super(bindingComponent, root, 0);
        // All bits set marks everything pending until invalidateAll replaces it with 1L.
        this.mDirtyFlags = -1L;
        // The count 21 must exceed the largest slot, 20; with a shorter array the read of
        // bindings[20] below would throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        // Field order and slot order differ, for example etPassword reads slot 8 while
        // etPasswordAgain reads slot 4, so each cast follows the id table above, not the
        // declaration list.
        this.etPassword = (EditText)bindings[8];
        this.etPasswordAgain = (EditText)bindings[4];
        this.etPhone = (EditText)bindings[16];
        this.etVerCode = (EditText)bindings[12];
        this.flPassword = (FrameLayout)bindings[6];
        this.flPasswordAgain = (FrameLayout)bindings[2];
        this.flPhone = (FrameLayout)bindings[14];
        this.flVerCode = (FrameLayout)bindings[10];
        this.ivLook = (ImageView)bindings[9];
        this.ivLookAgain = (ImageView)bindings[5];
        this.rootLayout = (RelativeLayout)bindings[0];
        // Clearing the root's tag removes the layout-name string that bind() checked.
        this.rootLayout.setTag(null);
        this.pbSignIn = (ProgressButton)bindings[1];
        this.tvGetCode = (TextView)bindings[13];
        this.tvReturn = (TextView)bindings[20];
        this.tvWelcome = (TextView)bindings[19];
        this.vAccountLine = (View)bindings[15];
        this.vCodeLine = (View)bindings[11];
        this.vIcon = (View)bindings[18];
        this.vPasswordLine = (View)bindings[7];
        this.vPasswordLineAgain = (View)bindings[3];
        this.vPhone = (View)bindings[17];
        this.setRootTag(root);
        // Runs after every field is assigned; it sets the flag to 1L and requests a rebind.
        this.invalidateAll();
    }
    
    public static ChangePasswordBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this string is accepted; any other tag, null included,
        // ends in the exception, whose message prints the tag.
        if ("layout/activity_change_password_0".equals(view.getTag())) {
            return new ChangePasswordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    // executes the pending bindings
    @Override
    protected void executeBindings() {
        // Clearing under the lock pairs with invalidateAll(): an invalidation that lands after
        // this reset keeps hasPendingBindings() returning true.
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    // whether bindings are pending
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock that invalidateAll and executeBindings write with; any nonzero
            // value means a rebind is still owed.
            return this.mDirtyFlags != 0L;
        }
    }
    
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
