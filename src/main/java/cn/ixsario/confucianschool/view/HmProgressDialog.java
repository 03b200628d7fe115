/*
 * Shows a full-screen loading dialog with an optional message line. The constructors chain to the
 * three-argument one, which inflates the layout, sets the cancel flag and applies the message.
 * Tapping the content dismisses the dialog only while it is cancelable, and an empty or null
 * message hides the text view. Titles are never displayed, because both setTitle overrides end in
 * an empty method.
 */
package cn.ixsario.confucianschool.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.ixsario.confucianschool.R;

public class HmProgressDialog extends Dialog {
    private static final int CHANGE_TITLE_WHAT = 1;
    private static final int CHANGE_TITLE_DELAYMILLIS = 300;
    private static final int MAX_SUFFIX_NUMBER = 3;
    private static final char SUFFIX = '.';
    private TextView mMsg_tv;
    /**
     * Mirrors Dialog's own flag, because the content click handler needs to read it. The
     * setCancelable override keeps the two in step.
     */
    private boolean cancelable = true;

    public HmProgressDialog(Context context) {
        this(context, true, null);
    }

    public HmProgressDialog(Context context, boolean cancelable) {
        this(context, cancelable, null);
    }

    public HmProgressDialog(Context context, boolean cancelable, String msg) {
        super(context, R.style.CustomProgressDialog);
        // init has to come before setMsg, because setMsg uses mMsg_tv, which init assigns.
        init();
        setCancelable(cancelable);
        setMsg(msg);
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.dialog_progress_hm, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable)
                    dismiss();
            }
        });
        mMsg_tv = view.findViewById(R.id.tv_loading_msg);

        Window window = getWindow();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Sizes the window to the display's full pixel width and height, so the clickable content
        // covers the screen.
        window.setLayout(dm.widthPixels, dm.heightPixels);

        setContentView(view);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void setCancelable(boolean flag) {
        // Stores the flag before passing it on, so the tap handler and Dialog's back-key handling
        // agree.
        cancelable = flag;
        super.setCancelable(flag);
    }

    public void setMsg(int resId) {
        setMsg(getContext().getString(resId));

    }

    public void setMsg(CharSequence msg) {
        // null and "" both hide the view. For example, new HmProgressDialog(context) passes null,
        // so the dialog shows no message line.
        if (!TextUtils.isEmpty(msg)) {
            mMsg_tv.setText(msg);
            mMsg_tv.setVisibility(View.VISIBLE);
        } else {
            mMsg_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(int resId) {
        // Resolves the string and hands it to setTitle(CharSequence), which does nothing, so no
        // title ever appears.
        setTitle(getContext().getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
    }

    @Override
    public void show() {
        super.show();
    }
}
