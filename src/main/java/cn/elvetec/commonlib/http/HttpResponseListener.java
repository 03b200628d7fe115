/*
 * Bridges NoHttp request events to an HttpListener while managing an optional loading dialog. With
 * an activity and isLoading set, a dialog (the caller's or a new WaitDialog) is shown on start,
 * cancels the request when the user cancels it, and is dismissed on finish. Success and failure
 * wrap the Response in ObjectResponse for the callback, then clean drops the activity, request and
 * callback references.
 */
package cn.elvetec.commonlib.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import cn.elvetec.commonlib.view.WaitDialog;

import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.Logger;

/**
 * Http response listener.
 * 请求队列进度条监控
 */
public class HttpResponseListener<T> implements OnResponseListener<T> {

    private Activity mActivity;
    private Request<?> mRequest;
    private HttpListener<T> callback;
    private Dialog mWaitDialog;

    public HttpResponseListener(Activity activity, Request<?> request,
                                HttpListener<T> callback, boolean canCancel, boolean isLoading) {
        this(activity, request, callback, canCancel, isLoading, null);
    }

    public HttpResponseListener(Activity activity, Request<?> request,
                                HttpListener<T> callback, boolean canCancel, boolean isLoading,
                                Dialog dialog) {
        mActivity = activity;
        mRequest = request;
        // Without an activity, or with isLoading false, mWaitDialog stays null and all dialog
        // handling is skipped.
        if (activity != null && isLoading) {
            if (dialog == null)
                mWaitDialog = new WaitDialog(mActivity);
            else
                mWaitDialog = dialog;
            // canCancel decides whether the user can cancel the dialog, and thereby the request.
            mWaitDialog.setCancelable(canCancel);
            mWaitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mRequest.cancel();
                }
            });
        }
        this.callback = callback;
    }

    /**
     * mWaitDialog is kept, so onFinish can still dismiss it after a result has been delivered.
     */
    private void clean() {
        this.mActivity = null;
        mRequest = null;
        this.callback = null;
    }

    /**
     * 请求失败
     */
    @Override
    public void onFailed(int what, Response<T> response) {
        Logger.e("错误：" + response.getException().getMessage());

        if (callback != null)
            callback.onFailed(what, new ObjectResponse<>(response));
        clean();
    }

    /**
     * 请求结束(成功或失败),可作为关闭进度条的逻辑位置
     */
    @Override
    public void onFinish(int what) {
        // Dismisses the dialog only while it is showing.
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    /**
     * 请求开始
     */
    @Override
    public void onStart(int what) {
        // The dialog is not shown while the activity is finishing, and is not shown twice.
        if (mWaitDialog != null && !mActivity.isFinishing()
                && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    /**
     * 请求成功
     */
    @Override
    public void onSucceed(int what, Response<T> response) {
        if (callback != null)
            callback.onSucceed(what, new ObjectResponse<T>(response));
        clean();
    }
}
