/*
 * Profile tab: shows the nickname, signature and avatar kept in SPManager, and opens other screens
 * from its cards and avatar. The view is inflated through data binding in onCreateView, and
 * onViewCreated runs init, which fills the profile and attaches the listeners. setUserInfo runs
 * again in each onResume, so right after creation it runs twice in a row. On a return from another
 * screen, the tab shows whatever profile values are stored by then.
 */
package cn.ixsario.confucianschool.ui.my;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elvetec.commonlib.manager.SPManager;
import cn.elvetec.commonlib.utils.ImgLoadUtil;
import cn.ixsario.confucianschool.MyApplication;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.base.BaseRequestFragment;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.FragmentMyBinding;
import cn.ixsario.confucianschool.touch.ElevationTouchListener;
import cn.ixsario.confucianschool.util.Navigator;

import com.bumptech.glide.request.animation.GlideAnimation;

public class MyFragment extends BaseRequestFragment {
    /**
     * Set in onCreateView; every other method reads views from it, so none of them may run before
     * the view exists.
     */
    private FragmentMyBinding binding;

    private void init() {
        setUserInfo();

        binding.cvAboutCs.setOnClickListener(onClickListener);
        binding.cvMyPrivilege.setOnClickListener(onClickListener);
        binding.cvSetting.setOnClickListener(onClickListener);
        binding.cvCollection.setOnClickListener(onClickListener);
        binding.piv.setOnClickListener(onClickListener);

        // All four cards share the single ElevationTouchListener instance, while the avatar gets
        // click handling only.
        binding.cvAboutCs.setOnTouchListener(ElevationTouchListener.getInstance());
        binding.cvMyPrivilege.setOnTouchListener(ElevationTouchListener.getInstance());
        binding.cvSetting.setOnTouchListener(ElevationTouchListener.getInstance());
        binding.cvCollection.setOnTouchListener(ElevationTouchListener.getInstance());

    }

    /**
     * Reads the three stored values with an empty string as the default, so a missing nickname or
     * signature shows as empty text.
     */
    private void setUserInfo() {
        binding.tvName.setText(SPManager.getString("nickName", ""));
        binding.tvSignature.setText(SPManager.getString("signature", ""));
        String headUrl = SPManager.getString("head", "");
        // The avatar download starts only for a non-empty URL; otherwise piv keeps its current
        // image. The bitmap is set in the callback, after this method has returned.
        if (!TextUtils.isEmpty(headUrl))
            ImgLoadUtil.downloadAsBitmap(this, headUrl, new ImgLoadUtil.GlideBitmapTarget() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                    binding.piv.setBitmap(resource);
                }
            });
        // Each time the profile is shown, the application-wide userInfoChanged flag is set back to
        // false.
        MyApplication.getInstance().userInfoChanged = false;
    }

    /**
     * One handler serves the avatar and the four cards, chosen by view id, and each case opens
     * another screen from the fragment's activity.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.piv://点击头像进入个人信息页面
                    Navigator.openMyInfo(getActivity());
                    break;
                case R.id.cv_about_cs://关于儒家说
                    // The about page opens in a web screen whose URL carries the stored token as
                    // the token query parameter, with its title taken from a string resource.
                    Navigator.openSimpleWeb(getActivity(), ApiConfig.baseUrl + "/SSME/app/aboutself/senddata.do?token=" + SPManager.getString("token", ""), getString(R.string.about_confucian_school));
                    break;
                case R.id.cv_my_privilege://我的权限
                    Navigator.openMyPrivilege(getActivity());
                    break;
                case R.id.cv_setting://系统设置
                    Navigator.openSetting(getActivity());
                    break;
                case R.id.cv_collection://我的收藏
                    Navigator.openCollection(getActivity());
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Refreshes the profile on every return to this tab, so values stored while another screen was
     * in front are shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        setUserInfo();
    }
}
