/*
 * Shows a full-screen bottom popup with camera, photo and cancel choices, and shades the host
 * activity while it is open. create must run first: it inflates the layout, stores the activity's
 * window, and routes clicks on the three choices and the mask layer to one listener, which must
 * tell them apart by view id. show sets the window's alpha to 0.5 with FLAG_DIM_BEHIND and anchors
 * the popup at the bottom. Any dismissal brings onDismiss, which restores full alpha, and release
 * clears the references, so it must come last.
 */
package cn.ixsario.confucianschool.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ixsario.confucianschool.R;

public class PhotoUploadPopup implements PopupWindow.OnDismissListener {
    private Window window;
    private WindowManager.LayoutParams windowParams;
    private PopupWindow popupWindow;

    public PopupWindow create(Activity activity, View.OnClickListener listener) {
        window = activity.getWindow();
        windowParams = window.getAttributes();
        View rootView = LayoutInflater.from(activity).inflate(
                R.layout.popup_photo_upload_choice, (ViewGroup) window.getDecorView(), false);
        // Full-screen and focusable, so the popup takes the touches and the back key.
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        // A background drawable is set so that outside touches and back presses dismiss the popup
        // on older platforms too.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 触摸其他位置可以取消
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this);
        FrameLayout maskLayer = rootView.findViewById(R.id.flMaskLayer);
        TextView tvCamera = rootView.findViewById(R.id.camera);
        TextView tvPhoto = rootView.findViewById(R.id.photo);
        TextView tvCancel = rootView.findViewById(R.id.cancel);
        // Tapping the mask layer reaches the same listener as the buttons; closing the popup is
        // left to that listener.
        maskLayer.setOnClickListener(listener);
        tvCamera.setOnClickListener(listener);
        tvCancel.setOnClickListener(listener);
        tvPhoto.setOnClickListener(listener);
        popupWindow.setAnimationStyle(R.style.pic_sel_pop_anim_style);
        return popupWindow;
    }

    public void show() {
        // The alpha change takes effect only once setAttributes is called below.
        windowParams.alpha = 0.5f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(windowParams);
        popupWindow.showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        // Triggers onDismiss, which restores the window's alpha.
        popupWindow.dismiss();
    }

    /**
     * Clears the references without dismissing, so it belongs after the popup is closed; show,
     * dismiss or onDismiss afterwards hit null fields.
     */
    public void release() {
        popupWindow = null;
        windowParams = null;
        window = null;
    }

    @Override
    public void onDismiss() {
        // Runs for every dismissal, including outside touches and back, so the window returns to
        // full alpha each time.
        windowParams.alpha = 1.0f;
        window.setAttributes(windowParams);
    }
}
