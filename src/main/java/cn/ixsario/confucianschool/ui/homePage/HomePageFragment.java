/*
 * Builds the home screen as a two-column grid that holds carousel images, four fixed function
 * tiles and a paged information list. init creates the adapter and then starts both the carousel
 * request and the first information page. A pull-to-refresh repeats both. The information list
 * grows 15 items per page when the grid is scrolled to the bottom. page and isRequesting keep two
 * page requests from overlapping and roll the counter back when a page fails or is empty.
 */
package cn.ixsario.confucianschool.ui.homePage;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elvetec.commonlib.http.GsonRequest;
import cn.elvetec.commonlib.http.HttpListener;
import cn.elvetec.commonlib.http.ObjectResponse;
import cn.elvetec.commonlib.manager.SPManager;
import cn.elvetec.commonlib.utils.Logg;
import cn.elvetec.commonlib.utils.UIUtil;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.adapter.HomeAdapter;
import cn.ixsario.confucianschool.base.BaseRequestFragment;
import cn.ixsario.confucianschool.bean.CSBean;
import cn.ixsario.confucianschool.bean.CarouselListBean;
import cn.ixsario.confucianschool.bean.HomeFunctionBean;
import cn.ixsario.confucianschool.bean.HomeInformationListBean;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.FragmentHomePageBinding;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends BaseRequestFragment {
    private FragmentHomePageBinding binding;


    /**
     * The three arrays are read by the same index, so each must hold exactly four entries,
     * matching the loop bound and the result size.
     */
    private HomeFunctionBean[] createFunctionBean(){
        String[] titles = new String[]{"在线讲解","报名预约","我要请假","教师点名"};
        String[] contents = new String[]{"仁者见仁，智者见智","仰之弥高，钻之弥坚","人无远虑，必有近忧","己所不欲，勿施于人"};
        int ids[] = new int[]{R.drawable.huodong,R.drawable.yuyue,R.drawable.qingjia,R.drawable.dianming};
        HomeFunctionBean[] homeFunctionBeans = new HomeFunctionBean[4];
        for (int i =0;i< 4;i++){
            homeFunctionBeans[i] = new HomeFunctionBean();
            homeFunctionBeans[i].setTitle(titles[i]);
            homeFunctionBeans[i].setContent(contents[i]);
            homeFunctionBeans[i].setIcon(ids[i]);
        }
        return homeFunctionBeans;
    }

    private int page;
    private int pageSize;
    /**
     * This same list object is given to the adapter, and getCarousel refills it in place rather
     * than replacing it.
     */
    private List<Object> imgList;
    /**
     * Null until the first page arrives. The scroll listener waits for it, and a failure shows the
     * toast only while it is still null.
     */
    private List<HomeInformationListBean.InformationBean> beanList;
    /**
     * True from a page request until its answer is in; a bottom scroll asks for no page meanwhile.
     */
    private boolean isRequesting;
    private HomeAdapter adapter;

    /**
     * Refresh reloads page one of the information list and the carousel together.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getInformationList(false,false);
            getCarousel();
        }
    };

    /**
     * Sent with the token only. An empty or missing image list, or a failure, leaves the current
     * images as they are.
     */
    private void getCarousel(){
        GsonRequest<CSBean<CarouselListBean>> request = new GsonRequest<>(ApiConfig.baseUrl + "/SSME/app/carouseimg/carousels.do", new TypeToken<CSBean<CarouselListBean>>() {
        }.getType());
        request.add("token", SPManager.getString("token",""));
        addRequest(1, request, new HttpListener<CSBean<CarouselListBean>>() {
            @Override
            public void onSucceed(int requestCode, ObjectResponse<CSBean<CarouselListBean>> response) {
                if (response.get() != null && response.get().getObj() != null && response.get().getObj().getDataList() != null && response.get().getObj().getDataList().size() > 0) {
                    imgList.clear();
                    imgList.addAll(response.get().getObj().getDataList());
                    // Only adapter position 0 is redrawn after the images change.
                    adapter.notifyItemChanged(0);
                }
            }

            @Override
            public void onFailed(int requestCode, ObjectResponse<CSBean<CarouselListBean>> response) {

            }
        }, false, false);
    }

        /**
         * showLoading is passed on to addRequest; init passes true and both the scroll and refresh
         * paths pass false.
         */
        private void getInformationList(boolean isUp, boolean showLoading){
        isRequesting = true;
        if(isUp){
            page++;
        }else{
            page = 1;
        }
        GsonRequest<CSBean<HomeInformationListBean>> request = new GsonRequest<>(ApiConfig.baseUrl + "/SSME/app/information/list.do", GsonRequest.REQUEST_POST, new TypeToken<CSBean<HomeInformationListBean>>() {
        }.getType());
        request.add("token", SPManager.getString("token",""));
        request.add("page",page);
        request.add("pageSize",pageSize);
        addRequest(1, request, new HttpListener<CSBean<HomeInformationListBean>>(){
            @Override
            public void onSucceed(int requestCode, ObjectResponse<CSBean<HomeInformationListBean>> response) {
                binding.srl.setRefreshing(false);
                isRequesting = false;
                if(response.get()!=null && response.get().getObj()!=null && response.get().getObj().getDataList()!=null){
                    if(isUp){
                        if(response.get().getObj().getDataList().size()==0){
                            page--;
                        }else{
                            // The page is appended to the existing list, and the whole list is
                            // passed to the adapter again. For example, two pages of 15 give 30
                            // items.
                            beanList.addAll(response.get().getObj().getDataList());
                            adapter.updateInformations(beanList);
                        }
                    }else{
                        // A first page replaces the list reference, so the pages loaded before are
                        // dropped.
                        beanList = response.get().getObj().getDataList();
                        adapter.updateInformations(beanList);
                    }
                }else if(isUp){
                    // A next page without data rolls the counter back too.
                    page--;
                }
            }

            @Override
            public void onFailed(int requestCode, ObjectResponse<CSBean<HomeInformationListBean>> response) {
                binding.srl.setRefreshing(false);
                isRequesting = false;
                // The network toast appears only when nothing has loaded yet; a failure after that
                // keeps the shown list silently.
                if(beanList==null){
                    showToast("网络无法连接，请检查您的网络");
                }
                if(isUp){
                    page--;
                }
            }
        },true,showLoading);
    }

    private void init(){
        binding.rv.setLayoutManager(new GridLayoutManager(getActivity(),2));
        imgList = new ArrayList<>();
        // imgList must exist before this line because the adapter is given that same list; the
        // information list starts as null.
        adapter = new HomeAdapter(getActivity(),imgList,createFunctionBean(),null);
        binding.rv.setAdapter(adapter);
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //如果列表无法向下滑动，说明列表见底. A next page follows a first one, with no page on
                // its way.
                if (!isRequesting && beanList != null && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    Logg.d("底部");
                    getInformationList(true,false);
                }
            }
        });
        binding.srl.setOnRefreshListener(onRefreshListener);
        binding.srl.setColorSchemeColors(UIUtil.getColor(R.color.themeBrown),Color.GREEN, Color.YELLOW, Color.RED);
        // Set before the first request below, which sends it.
        pageSize = 15;
        getInformationList(false,true);
        getCarousel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_page, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

}
