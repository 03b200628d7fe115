/*
 * A base activity that sends HTTP requests through the shared CallServer queue and cancels them
 * when the activity is destroyed. Each request is stamped with this activity's own sign object, so
 * cancelBySign drops only this activity's requests.
 */
package cn.ixsario.confucianschool.base;

import android.os.Bundle;

import cn.elvetec.commonlib.base.CommonBaseActivity;
import cn.elvetec.commonlib.http.CallServer;
import cn.elvetec.commonlib.http.GsonRequest;
import cn.elvetec.commonlib.http.HttpListener;
import cn.elvetec.commonlib.utils.UIUtil;
import cn.ixsario.confucianschool.view.HmProgressDialog;

public class BaseRequestActivity extends CommonBaseActivity {

    public static final int REQUEST = 1;
    public static final int REQUEST_2 = 2;
    public static final String TRANSITION = "TRANSITION";
    /**
     * A fresh object per instance, used only for its identity as a cancel key.
     */
    private Object httpSign = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the activity goes down, so their callbacks do not
        // reach a destroyed screen.
        CallServer.getRequestInstance().cancelBySign(httpSign);
        super.onDestroy();
    }

    /**
     * When isLoading is true, a new HmProgressDialog is shown while the request runs; canCancel is
     * passed on to CallServer unchanged.
     */
    public <T> void addRequest(int what, GsonRequest<T> request, HttpListener<T> callback, boolean canCancel, boolean isLoading) {
        request.setCancelSign(httpSign);
        if (isLoading) {
            CallServer.getRequestInstance().add(this, what, request, callback, canCancel, true, new HmProgressDialog(this));
        } else {
            CallServer.getRequestInstance().add(this, what, request, callback, canCancel, false);
        }
    }

    protected void showToast(String content) {
        UIUtil.showToastShort(content);
    }
}
