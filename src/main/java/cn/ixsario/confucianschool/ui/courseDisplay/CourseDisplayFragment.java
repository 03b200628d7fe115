/*
 * Shows a horizontal strip of tabs above a ViewPager with one CourseDisplayItemFragment per tab,
 * both built from a tab list fetched once from the server. init sets up the strip, asks for the
 * tabs, then attaches the pager adapter and the page listener; a retry button repeats the request.
 * tabBeanList is shared: its select flags drive the highlighted tab, and its size and ids drive
 * the pager. Clicking a tab moves the pager and moving the pager re-marks the tabs, so the two
 * stay in step. Hiding the fragment pauses the video player.
 */
package cn.ixsario.confucianschool.ui.courseDisplay;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elvetec.commonlib.http.GsonRequest;
import cn.elvetec.commonlib.http.HttpListener;
import cn.elvetec.commonlib.http.ObjectResponse;
import cn.elvetec.commonlib.manager.SPManager;
import cn.elvetec.commonlib.utils.Logg;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.adapter.CourseDisplayTabAdapter;
import cn.ixsario.confucianschool.bean.CSBean;
import cn.ixsario.confucianschool.bean.CourseDisplayTabListBean;
import cn.ixsario.confucianschool.base.BaseRequestFragment;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.FragmentCourseDisplayBinding;
import cn.ixsario.confucianschool.ui.courseDisplay.fragment.CourseDisplayItemFragment;
import cn.ixsario.confucianschool.view.DividerItemDecoration;

import com.google.gson.reflect.TypeToken;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;

public class CourseDisplayFragment extends BaseRequestFragment {

    private FragmentCourseDisplayBinding binding;

    private CourseDisplayTabAdapter tabAdapter;

    private FragmentAdapter fragmentAdapter;

    /**
     * Null until the first successful answer; the pager reports zero pages while it is null. Each
     * bean's select flag marks the highlighted tab.
     */
    private List<CourseDisplayTabListBean.CourseDisplayTabBean> tabBeanList;

    /**
     * Largest number of tabs asked for; only page 1 is ever requested, so tabs past this count are
     * not fetched.
     */
    private int tabPageSize;
    /**
     * Pager position last handled by the page listener; the tab strip scrolls to it.
     */
    private int tabPosition;

    private View.OnClickListener onTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < tabBeanList.size(); i++) {
                CourseDisplayTabListBean.CourseDisplayTabBean bean = tabBeanList.get(i);
                // Compares the clicked view's tag with each tab id: the match is selected and the
                // pager jumps to its page without animation, and every other tab is cleared.
                if (v.getTag().equals(bean.getId())) {
                    bean.setSelect(true);
                    binding.vp.setCurrentItem(i, false);
                } else {
                    bean.setSelect(false);
                }
            }
            tabAdapter.notifyDataSetChanged();
            // Scrolls the strip to tabPosition, the position the page listener last recorded.
            binding.rvLabel.smoothScrollToPosition(tabPosition);
        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // onPageScrolled fires on every frame of a swipe, and the check rebuilds the selection
            // only when the reported position changes. For example, settling from page 0 onto page
            // 1 marks tab 1 once and stores 1 in tabPosition.
            if (tabPosition != position) {
                for (int i = 0; i < tabBeanList.size(); i++) {
                    CourseDisplayTabListBean.CourseDisplayTabBean bean = tabBeanList.get(i);
                    if (i == position) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                }
                tabAdapter.notifyDataSetChanged();
                tabPosition = position;
                binding.rvLabel.smoothScrollToPosition(tabPosition);
            }
        }
    };

    private void getTab() {
        binding.llWifi.setVisibility(View.GONE);
        GsonRequest<CSBean<CourseDisplayTabListBean>> request = new GsonRequest<>(ApiConfig.baseUrl + "/SSME/app/specialcolumn/sendlistname.do", GsonRequest.REQUEST_POST, (new TypeToken<CSBean<CourseDisplayTabListBean>>() {}).getType());
        request.add("token", SPManager.getString("token", ""));
        // All tabs come in a single request for page 1.
        request.add("page", 1);
        request.add("pageSize", tabPageSize);
        addRequest(1, request, new HttpListener<CSBean<CourseDisplayTabListBean>>() {
            @Override
            public void onSucceed(int what, ObjectResponse<CSBean<CourseDisplayTabListBean>> response) {
                binding.llWifi.setVisibility(View.GONE);
                if (null != response.get() && null != response.get().getObj() && null != response.get().getObj().getDataList()) {
                    // Replaces any earlier tabs; the first tab is selected and the pager is
                    // rebuilt for the new list.
                    tabBeanList = response.get().getObj().getDataList();
                    if (tabBeanList.size() > 0) {
                        tabBeanList.get(0).setSelect(true);
                        fragmentAdapter.notifyDataSetChanged();
                        binding.vp.setVisibility(View.VISIBLE);
                    } else {
                        // An empty list hides the pager and shows the retry panel instead.
                        binding.llWifi.setVisibility(View.VISIBLE);
                        binding.vp.setVisibility(View.GONE);
                    }
                    tabAdapter.setData(tabBeanList);
                } else if (null == tabBeanList || tabBeanList.size() == 0) {
                    binding.llWifi.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int what, ObjectResponse<CSBean<CourseDisplayTabListBean>> response) {
                if (null == tabBeanList || tabBeanList.size() == 0) {
                    binding.llWifi.setVisibility(View.VISIBLE);
                }
            }
        }, false, false);
    }

    private void init() {
        // Number of tabs asked for in the single request.
        tabPageSize = 100;
        tabPosition = 0;
        binding.rvLabel.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Starts empty; getTab fills it through setData on success.
        tabAdapter = new CourseDisplayTabAdapter(null, onTabClickListener);
        binding.rvLabel.setAdapter(tabAdapter);
        binding.rvLabel.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL));
        getTab();
        // Uses the child fragment manager, so the page fragments belong to this fragment.
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager());
        binding.vp.setAdapter(fragmentAdapter);
        binding.vp.addOnPageChangeListener(onPageChangeListener);
        binding.llWifi.setVisibility(View.GONE);
        binding.btRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTab();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_course_display, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Logg.d(TAG, "hidden:" + hidden);
        // stop video playback when this fragment is hidden
        if (hidden) {
            // The player may be null when nothing has been played; showing the fragment again does
            // not resume playback.
            if (GSYVideoManager.instance().getMediaPlayer() != null) {
                GSYVideoManager.instance().getMediaPlayer().pause();
            }
        }
    }

    /**
     * Pager adapter whose pages follow tabBeanList: one page per tab, each built from that tab's
     * id.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {

        FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return null == tabBeanList ? 0 : tabBeanList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when the fragment manager holds no fragment for this position yet.
            return CourseDisplayItemFragment.newInstance(tabBeanList.get(position).getId());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem may return a fragment already kept for this position and made
            // for an earlier tab list; upDate hands it the current tab id so a reloaded list shows
            // the right content.
            CourseDisplayItemFragment fragment = (CourseDisplayItemFragment) super.instantiateItem(container, position);
            fragment.upDate(tabBeanList.get(position).getId());
            return fragment;
        }

        // makes notifyDataSetChanged rebind every page
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

}
