/*
 * Gives typed public handles to the fourteen id-bearing views of the layout whose root is tagged
 * "layout/activity_login_0", and keeps the RelativeLayout root private. The static id map assigns
 * each view a slot. The constructor has the data binding library's mapBindings walk the inflated
 * tree into a 15-slot array, then casts each slot into its field, so the map and the casts must
 * agree. No expressions are bound, so the only state is dirtyFlags.
 */
package cn.ixsario.confucianschool.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.view.ProgressButton;

public class LoginBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the array mapBindings returns; slot 0 is left for
     * the root, which is why the largest slot, 14, leads to an array size of 15.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final EditText etAccount;
    public final EditText etDebug;
    public final EditText etPassword;
    public final FrameLayout flAccount;
    public final FrameLayout flPassword;
    public final ImageView ivEdit;
    public final ImageView ivLook;
    public final ProgressButton pbSignIn;
    public final TextView tvForgetPassword;
    public final TextView tvRegister;
    public final TextView tvWelcome;
    public final View vAccountLine;
    public final View vIcon;
    public final View vPasswordLine;
    private final RelativeLayout rootView;
    /**
     * Any nonzero value makes hasPendingBindings() report true until executeBindings() clears it; the constructor's invalidateAll
     * replaces it with 0x1.
     */
    private long dirtyFlags = -1;

    static {
        // Each slot number here must match the index cast in the constructor; e.g. moving et_debug
        // off slot 1 without changing the cast of bindings[1] would put the wrong view, a null or
        // a ClassCastException into etDebug.
        sViewsWithIds.put(R.id.et_debug, 1);
        sViewsWithIds.put(R.id.v_icon, 2);
        sViewsWithIds.put(R.id.tv_welcome, 3);
        sViewsWithIds.put(R.id.fl_account, 4);
        sViewsWithIds.put(R.id.et_account, 5);
        sViewsWithIds.put(R.id.iv_edit, 6);
        sViewsWithIds.put(R.id.v_account_line, 7);
        sViewsWithIds.put(R.id.fl_password, 8);
        sViewsWithIds.put(R.id.et_password, 9);
        sViewsWithIds.put(R.id.iv_look, 10);
        sViewsWithIds.put(R.id.v_password_line, 11);
        sViewsWithIds.put(R.id.pb_sign_in, 12);
        sViewsWithIds.put(R.id.tv_forget_password, 13);
        sViewsWithIds.put(R.id.tv_register, 14);
    }

    public LoginBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds);
        this.etAccount = (EditText) bindings[5];
        this.etDebug = (EditText) bindings[1];
        this.etPassword = (EditText) bindings[9];
        this.flAccount = (FrameLayout) bindings[4];
        this.flPassword = (FrameLayout) bindings[8];
        this.ivEdit = (ImageView) bindings[6];
        this.ivLook = (ImageView) bindings[10];
        this.rootView = (RelativeLayout) bindings[0];
        // Clears the "layout/activity_login_0" tag that bind() checked, so a second bind() on the
        // same root fails its check.
        this.rootView.setTag(null);
        this.pbSignIn = (ProgressButton) bindings[12];
        this.tvForgetPassword = (TextView) bindings[13];
        this.tvRegister = (TextView) bindings[14];
        this.tvWelcome = (TextView) bindings[3];
        this.vAccountLine = (View) bindings[7];
        this.vIcon = (View) bindings[2];
        this.vPasswordLine = (View) bindings[11];
        setRootTag(view);
        invalidateAll();
    }

    public static LoginBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The literal is the receiver, so a null tag does not throw NullPointerException here but
        // the RuntimeException below, reading "view tag isn't correct on view:null".
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Cleared under the same lock that hasPendingBindings() and invalidateAll use, so hasPendingBindings() returns false
            // until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Called after the lock is released; it schedules the pass that later runs
        // executeBindings.
        requestRebind();
    }
}
