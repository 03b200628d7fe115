/*
 * Shows a paged list of course entries for one course id, fetched by POST and loaded 15 per page.
 * The first page is loaded in init once the view exists, and a pull-to-refresh also reloads from
 * page one. Scrolling to the bottom asks for the next page, and that page is merged in through a
 * background DiffTask. page and isRequesting are shared between the refresh path and the scroll
 * path. The shared GSYVideoManager player is paused when the fragment is hidden or paused.
 */
package cn.ixsario.confucianschool.ui.courseDisplay.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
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
import cn.ixsario.confucianschool.adapter.CourseDisplayAdapter;
import cn.ixsario.confucianschool.base.BaseRequestFragment;
import cn.ixsario.confucianschool.bean.CSBean;
import cn.ixsario.confucianschool.bean.CourseDisplayListBean;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.ItemFragmentCourseDisplayBinding;
import cn.ixsario.confucianschool.helper.DiffTask;
import cn.ixsario.confucianschool.view.DividerItemDecoration;

import com.google.gson.reflect.TypeToken;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;

public class CourseDisplayItemFragment extends BaseRequestFragment {

    private ItemFragmentCourseDisplayBinding binding;
    /**
     * Stays null until the first page arrives, and the scroll listener treats null as "nothing
     * loaded yet". A refresh swaps in the response's own list, while an appended page refills this
     * same list object in place.
     */
    private List<CourseDisplayListBean.CourseDisplayBean> beanList;
    /**
     * True from a page request until its answer, and for an appended page its diff, is in; a
     * bottom scroll asks for no page meanwhile.
     */
    private boolean isRequesting;
    private CourseDisplayAdapter adapter;
    /**
     * One-based page counter. It is raised before a next-page request and lowered again when that
     * request fails or brings nothing, so the next bottom scroll asks for the same page. For
     * example, with page 1 shown, a scroll sends page 2; if that page is empty, page goes back to
     * 1.
     */
    private int page;
    private int pageSize;

    /**
     * Read from the arguments in onCreate and sent with every request; upDate can change it.
     */
    private int id;



    /**
     * Pull-to-refresh always restarts from page one.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener(){
        @Override
        public void onRefresh() {
            getCourseDisplay(false);
        }
    };

    /**
     * isUp true appends the next page; false reloads page one and replaces the whole list.
     */
    private void getCourseDisplay(boolean isUp){
        isRequesting = true;
        if(isUp){
            page++;
        }else{
            page = 1;
        }
        // The body carries token, id, page and pageSize. pageSize must already be set, which init
        // does before its first call.
        GsonRequest<CSBean<CourseDisplayListBean>> request = new GsonRequest<>(ApiConfig.baseUrl + "/SSME/app/specialcourse/sendcourselist.do", GsonRequest.REQUEST_POST, new TypeToken<CSBean<CourseDisplayListBean>>() {
        }.getType());
        request.add("token", SPManager.getString("token",""));
        request.add("id",id);
        request.add("page",page);
        request.add("pageSize",pageSize);
        addRequest(1, request, new HttpListener<CSBean<CourseDisplayListBean>>(){
            @Override
            public void onSucceed(int requestCode, ObjectResponse<CSBean<CourseDisplayListBean>> response) {
                // Both outcomes stop the refresh spinner, whichever path started the request.
                binding.srl.setRefreshing(false);
                isRequesting = false;
                if(response.get()!=null && response.get().getObj()!=null && response.get().getObj().getDataList()!=null){
                    if(isUp){
                        // An empty next page leaves the list and adapter untouched and rolls the
                        // counter back.
                        if(response.get().getObj().getDataList().size()>0){
                            // Still under way until the diff is applied.
                            isRequesting = true;
                            // DiffTask gets the current list and the new page. Its result pair
                            // holds the list to show and a DiffResult, so only the changed rows
                            // are dispatched to the adapter.
                            new DiffTask<CourseDisplayListBean.CourseDisplayBean>(){
                                @Override
                                protected void onPostExecute(Pair<List<CourseDisplayListBean.CourseDisplayBean>, DiffUtil.DiffResult> result) {
                                    // Clearing and refilling keeps the same list object that
                                    // beanList already points to.
                                    beanList.clear();
                                    beanList.addAll(result.first);
                                    result.second.dispatchUpdatesTo(adapter);
                                    isRequesting = false;
                                }
                            }.execute(beanList,response.get().getObj().getDataList());
                        }else{
                            page--;
                        }
                    }else{
                        // A first-page answer replaces the list outright, so earlier pages are
                        // dropped.
                        beanList = response.get().getObj().getDataList();
                        adapter.setData(beanList);
                    }
                }else if(isUp){
                    // A refresh that brings no data keeps the old list; only a next-page request
                    // rolls the counter back.
                    page--;
                }
            }

            @Override
            public void onFailed(int requestCode, ObjectResponse<CSBean<CourseDisplayListBean>> response) {
                binding.srl.setRefreshing(false);
                isRequesting = false;
                if(isUp){
                    page--;
                }
            }
        }, false, false);
    }

    /**
     * Must run after onCreateView, because every step uses binding. pageSize is set before the
     * first request at the end.
     */
    private void init() {
        pageSize = 15;
        binding.srl.setOnRefreshListener(onRefreshListener);
        binding.srl.setColorSchemeColors(UIUtil.getColor(R.color.themeBrown),Color.GREEN, Color.YELLOW, Color.RED);
        binding.rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data until the first response arrives.
        adapter = new CourseDisplayAdapter(getActivity(),null);
        binding.rv.setAdapter(adapter);
        binding.rv.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //如果列表无法向下滑动，说明列表见底. A next page follows a first one, with no page on
                // its way.
                if (!isRequesting && beanList != null && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    Logg.d("底部");
                   getCourseDisplay(true);
                }
            }
        });
        getCourseDisplay(false);
    }

    /**
     * The id goes into the arguments so onCreate can read it back.
     */
    public static CourseDisplayItemFragment newInstance(int id){
        CourseDisplayItemFragment fragment = new CourseDisplayItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getArguments().getInt("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.item_fragment_course_display, container, false);
        return binding.getRoot();
    }


    /**
     * Hiding only pauses the player; nothing here resumes it when the fragment is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        Logg.d(TAG,"hidden:"+hidden);
        System.out.println("hidden:"+hidden);
        if(hidden) {
            if (GSYVideoManager.instance().getMediaPlayer() != null) {
                GSYVideoManager.instance().getMediaPlayer().pause();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("onPause");
        if (GSYVideoManager.instance().getMediaPlayer() != null) {
            GSYVideoManager.instance().getMediaPlayer().pause();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * The same id does nothing; a new id reloads from page one.
     */
    public void upDate(int id){
        if(this.id==id){
            return;
        }
        this.id = id;
        getCourseDisplay(false);
    }
}
