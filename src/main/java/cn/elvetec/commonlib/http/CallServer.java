package cn.elvetec.commonlib.http;

import android.app.Activity;
import android.app.Dialog;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.NoHttp;

public class CallServer {

    private static CallServer callServer;
    private RequestQueue requestQueue;

    /**
     * Built on the first getDownloadInstance call and reused on every later call.
     */
    private static DownloadQueue downloadQueue;

    private CallServer() {
        requestQueue = NoHttp.newRequestQueue();
    }

    /**
     * 获取下载队列
     *
     * @return
     */
    public static DownloadQueue getDownloadInstance() {
        if (downloadQueue == null) {
            downloadQueue = NoHttp.newDownloadQueue(2);
        }
        return downloadQueue;
    }


    /**
     * Synchronized so concurrent first calls create only one CallServer and one requestQueue.
     */
    public static synchronized CallServer getRequestInstance() {
        if (callServer == null) {
            callServer = new CallServer();
        }
        return callServer;
    }

    /**
     * 添加一个请求到请求队列
     * @param activity       activity
     * @param what           what
     * @param request        请求对象
     * @param callback       回调对象
     * @param canCancel      是否允许用户取消请求
     * @param isLoading      是否显示dialog:
     */
    public <T> void add(Activity activity, int what, Request<T> request,
                        HttpListener<T> callback, boolean canCancel,
                        boolean isLoading) {
        // Each call builds a fresh HttpResponseListener, so wait dialog state is never shared
        // between requests.
        requestQueue.add(what, request,
                new HttpResponseListener<>(activity, request,
                        callback, canCancel, isLoading));
    }

    /**
     * 添加一个请求到请求队列
     * @param activity       activity
     * @param what           what
     * @param request        请求对象
     * @param waitDialog     等待对话框
     * @param callback       回调对象
     * @param canCancel      是否允许用户取消请求
     * @param isLoading      是否显示dialog:
     */
    public <T> void add(Activity activity, int what, Request<T> request,
                        HttpListener<T> callback, boolean canCancel,
                        boolean isLoading, Dialog waitDialog) {
        // Same as above, but the caller's dialog replaces the default WaitDialog.
        requestQueue.add(what, request,
                new HttpResponseListener<>(activity, request,
                        callback, canCancel, isLoading, waitDialog));
    }

    /**
     * 取消队列中所有请求
     */
    public void cancelAll() {
        requestQueue.cancelAll();
    }

    /**
     * 根据请求的Sign取消请求
     *
     * @param sign
     */
    public void cancelBySign(Object sign) {
        requestQueue.cancelBySign(sign);
    }

    /**
     * 结束请求队列中的所有请求
     */
    public void stopAll() {
        requestQueue.stop();
    }
}
