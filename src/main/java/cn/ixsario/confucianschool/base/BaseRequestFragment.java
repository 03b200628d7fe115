/*
 * The fragment form of the request base: requests run on CallServer with the hosting activity as
 * context, carry this fragment's own cancel sign, and are cancelled in onDestroy.
 */
package cn.ixsario.confucianschool.base;

import cn.elvetec.commonlib.base.CommonBaseFragment;
import cn.elvetec.commonlib.http.CallServer;
import cn.elvetec.commonlib.http.GsonRequest;
import cn.elvetec.commonlib.http.HttpListener;
import cn.elvetec.commonlib.utils.UIUtil;
import cn.ixsario.confucianschool.view.HmProgressDialog;

public class BaseRequestFragment extends CommonBaseFragment {

    public static final int REQUEST = 1;
    public static final String TRANSITION = "TRANSITION";
    /**
     * A fresh object per fragment, so cancelling by it never touches another screen's requests.
     */
    private Object httpSign = new Object();

    @Override
    public void onDestroy() {
        CallServer.getRequestInstance().cancelBySign(httpSign);
        super.onDestroy();
    }

    public <T> void addRequest(int what, GsonRequest<T> request, HttpListener<T> callback, boolean canCancel, boolean isLoading) {
        // With no host activity the request is silently dropped and the callback never runs.
        if(getActivity() == null)
            return ;
        request.setCancelSign(httpSign);
        if (isLoading) {
            CallServer.getRequestInstance().add(getActivity(), what, request, callback, canCancel, true, new HmProgressDialog(getActivity()));
        } else {
            CallServer.getRequestInstance().add(getActivity(), what, request, callback, canCancel, false);
        }
    }

    protected void showToast(String content) {
        UIUtil.showToastShort(content);
    }
}
