/*
 * Exposes the nineteen id-bearing views of the layout tagged "layout/activity_register_0" over a
 * private RelativeLayout root: four EditTexts, four FrameLayouts, an ImageView, a ProgressButton,
 * three TextViews and six plain Views. The static map gives each id a slot from 1 to 19, and the
 * constructor casts a 20-slot array from mapBindings into the fields, so each slot number appears
 * in both places. bind() guards the tag, and dirtyFlags moves between 0x1 from invalidateAll and 0
 * from executeBindings.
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

public class RegisterBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Its slot order follows the map below, not the field order; e.g. the ProgressButton is slot 1
     * and et_phone is slot 15.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final EditText etName;
    public final EditText etPassword;
    public final EditText etPhone;
    public final EditText etVerCode;
    public final FrameLayout flPassword;
    public final FrameLayout flPasswordAgain;
    public final FrameLayout flPhone;
    public final FrameLayout flVerCode;
    public final ImageView ivLook;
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
    private final RelativeLayout rootView;
    private long dirtyFlags = -1;

    static {
        // A slot changed here but not in the constructor casts the wrong view; e.g. slot 1 cast as
        // ProgressButton would fail with ClassCastException if it held a FrameLayout.
        sViewsWithIds.put(R.id.pb_sign_in, 1);
        sViewsWithIds.put(R.id.fl_password_again, 2);
        sViewsWithIds.put(R.id.v_password_line_again, 3);
        sViewsWithIds.put(R.id.et_name, 4);
        sViewsWithIds.put(R.id.fl_password, 5);
        sViewsWithIds.put(R.id.v_password_line, 6);
        sViewsWithIds.put(R.id.et_password, 7);
        sViewsWithIds.put(R.id.iv_look, 8);
        sViewsWithIds.put(R.id.fl_ver_code, 9);
        sViewsWithIds.put(R.id.v_code_line, 10);
        sViewsWithIds.put(R.id.et_ver_code, 11);
        sViewsWithIds.put(R.id.tv_get_code, 12);
        sViewsWithIds.put(R.id.fl_phone, 13);
        sViewsWithIds.put(R.id.v_account_line, 14);
        sViewsWithIds.put(R.id.et_phone, 15);
        sViewsWithIds.put(R.id.v_phone, 16);
        sViewsWithIds.put(R.id.v_icon, 17);
        sViewsWithIds.put(R.id.tv_welcome, 18);
        sViewsWithIds.put(R.id.tv_return, 19);
    }

    public RegisterBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 20 is one more than the largest slot, 19, since slot 0 holds the root.
        final Object[] bindings = mapBindings(bindingComponent, view, 20, sIncludes, sViewsWithIds);
        this.etName = (EditText) bindings[4];
        this.etPassword = (EditText) bindings[7];
        this.etPhone = (EditText) bindings[15];
        this.etVerCode = (EditText) bindings[11];
        this.flPassword = (FrameLayout) bindings[5];
        this.flPasswordAgain = (FrameLayout) bindings[2];
        this.flPhone = (FrameLayout) bindings[13];
        this.flVerCode = (FrameLayout) bindings[9];
        this.ivLook = (ImageView) bindings[8];
        this.rootView = (RelativeLayout) bindings[0];
        // Clearing the tag that bind() matched means a later bind() on this same root throws.
        this.rootView.setTag(null);
        this.pbSignIn = (ProgressButton) bindings[1];
        this.tvGetCode = (TextView) bindings[12];
        this.tvReturn = (TextView) bindings[19];
        this.tvWelcome = (TextView) bindings[18];
        this.vAccountLine = (View) bindings[14];
        this.vCodeLine = (View) bindings[10];
        this.vIcon = (View) bindings[17];
        this.vPasswordLine = (View) bindings[6];
        this.vPasswordLineAgain = (View) bindings[3];
        this.vPhone = (View) bindings[16];
        setRootTag(view);
        // Called after every field is set, so the rebind it schedules sees a complete binding.
        invalidateAll();
    }

    public static RegisterBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegisterBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Reset under the lock, so hasPendingBindings() returns false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because invalidateAll leaves
            // 0x1.
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind runs outside the synchronized block, so the lock is not held while
        // scheduling.
        requestRebind();
    }
}
