/*
 * Fetches the signed-in user's profile from the server and caches it in shared preferences. load
 * posts the stored token to the user endpoint through the shared request queue. A reply carrying a
 * profile has each field written under its own key and is handed to the callback; every other
 * outcome gives the callback null. The callback is optional, and a null one just skips the notice.
 */
package cn.ixsario.confucianschool.util;

import cn.elvetec.commonlib.http.CallServer;
import cn.elvetec.commonlib.http.GsonRequest;
import cn.elvetec.commonlib.http.HttpListener;
import cn.elvetec.commonlib.http.ObjectResponse;
import cn.elvetec.commonlib.manager.SPManager;
import cn.ixsario.confucianschool.bean.CSBean;
import cn.ixsario.confucianschool.bean.InfoBean;
import cn.ixsario.confucianschool.config.ApiConfig;

import com.google.gson.reflect.TypeToken;

public class UserInfoLoader {
    private UserInfoCallback callback;

    public UserInfoLoader(UserInfoCallback callback) {
        this.callback = callback;
    }

    public interface UserInfoCallback {
        void onGetInfo(InfoBean infoBean);
    }

    public void load() {
        // The TypeToken keeps the generic type CSBean<InfoBean>, so Gson can parse the reply into
        // the nested object.
        GsonRequest<CSBean<InfoBean>> request = new GsonRequest<>(
                ApiConfig.baseUrl + "/SSME/app/updata/updatauser.do", GsonRequest.REQUEST_POST,
                new TypeToken<CSBean<InfoBean>>() {
                }.getType());
        // An absent token is sent as an empty string.
        request.add("token", SPManager.getString("token", ""));
        CallServer.getRequestInstance().add(null, 0, request, new HttpListener<CSBean<InfoBean>>() {
            @Override
            public void onSucceed(int what, ObjectResponse<CSBean<InfoBean>> response) {
                CSBean<InfoBean> csBean = response.get();
                // Both the envelope and its obj must be present; otherwise nothing is written.
                if (csBean != null && csBean.getObj() != null) {
                    InfoBean infoBean = response.get().getObj();
                    // Some keys differ from the getter names: the sign goes under "signature", the
                    // nick under "nickName" and the user type under "type", so readers must use
                    // these keys.
                    SPManager.saveString("phone", infoBean.getPhone());
                    SPManager.saveInt("sex", infoBean.getSex());
                    SPManager.saveInt("userId", infoBean.getUserId());
                    SPManager.saveString("name", infoBean.getName());
                    SPManager.saveInt("age", infoBean.getAge());
                    SPManager.saveInt("organizationId", infoBean.getOrganizationId());
                    SPManager.saveString("head", infoBean.getHead());
                    SPManager.saveString("loginName", infoBean.getLoginName());
                    SPManager.saveString("signature", infoBean.getSign());
                    SPManager.saveString("nickName", infoBean.getNick());
                    SPManager.saveInt("type", infoBean.getUserType());
                    SPManager.saveString("stuName", infoBean.getStuName());
                    SPManager.saveString("gradeName", infoBean.getGradeName());
                    // The callback runs after every field is saved, so it can read the cached
                    // values.
                    if (callback != null) callback.onGetInfo(infoBean);
                } else if (callback != null) {
                    // A reply with no profile leaves earlier cached values untouched.
                    callback.onGetInfo(null);
                }
            }

            // A failed request is reported to the callback as null too.
            @Override
            public void onFailed(int what, ObjectResponse<CSBean<InfoBean>> response) {
                if (callback != null) callback.onGetInfo(null);
            }
        }, false, false);
    }
}
