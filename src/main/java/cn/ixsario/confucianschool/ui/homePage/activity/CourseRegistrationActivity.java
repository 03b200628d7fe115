/*
 * Shows a paged list of course registrations. onCreate binds the layout and calls init, which sets
 * up the list, pull-to-refresh and the retry button, then loads page 1 through getInfo. A reload
 * replaces beanList and hands it to the adapter, while a bottom scroll asks for the next page and
 * merges it through DiffTask. The page counter, beanList and isRequesting are shared by the
 * request callbacks and the scroll listener.
 */
package cn.ixsario.confucianschool.ui.homePage.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.elvetec.commonlib.http.GsonRequest;
import cn.elvetec.commonlib.http.HttpListener;
import cn.elvetec.commonlib.http.ObjectResponse;
import cn.elvetec.commonlib.manager.SPManager;
import cn.elvetec.commonlib.utils.Logg;
import cn.elvetec.commonlib.utils.UIUtil;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.adapter.CourseRegistrationAdapter;
import cn.ixsario.confucianschool.base.BaseRequestActivity;
import cn.ixsario.confucianschool.bean.CSBean;
import cn.ixsario.confucianschool.bean.CourseRegistrationListBean;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.CourseRegistrationBinding;
import cn.ixsario.confucianschool.helper.DiffTask;
import cn.ixsario.confucianschool.view.DividerItemDecoration;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CourseRegistrationActivity extends BaseRequestActivity {

    /**
     * Built with no rows. It gets them from updateRegistrations after a reload and from DiffResult
     * dispatches after each added page.
     */
    private CourseRegistrationAdapter adapter;
    private CourseRegistrationBinding binding;
    /**
     * The 1-based page last asked for. A reload resets it to 1, and a next page that fails or
     * comes back empty steps it back. For example, page 2 empty gives page 1 again, so the next
     * bottom scroll asks for page 2 once more.
     */
    private int page;
    /**
     * Rows asked per request. init sets it to 15 before the first load.
     */
    private int pageSize;
    /**
     * Null until a first answer carries a dataList. The scroll listener checks this null to hold
     * back load-more until then.
     */
    private List<CourseRegistrationListBean.CourseRegistrationBean> beanList;
    /**
     * True from a page request until its answer, and for an appended page its diff, is in; a
     * bottom scroll asks for no page meanwhile.
     */
    private boolean isRequesting;
    /**
     * A pull-down reloads from page 1 with showProgress false. Both callbacks stop the refresh
     * spinner.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener=new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getInfo(false,false);
        }
    };

    /**
     * isUp true asks for the page after the current one; false reloads page 1. showProgress is
     * passed on to addRequest. The retry layout is hidden as soon as a request starts.
     */
    private void getInfo(boolean isUp,boolean showProgress){
        isRequesting = true;
        binding.includeList.llWifi.setVisibility(View.GONE);
        if(isUp){
            page++;
        }else {
            page=1;
        }

        // The answer is parsed into CSBean<CourseRegistrationListBean>. The anonymous TypeToken
        // subclass keeps that generic type available to Gson at run time.
        GsonRequest<CSBean<CourseRegistrationListBean>> request=new GsonRequest<>(ApiConfig.baseUrl + "/SSME/app/enroll/information/list.do",
                GsonRequest.REQUEST_POST,new TypeToken<CSBean<CourseRegistrationListBean>>(){}.getType());
        // The stored token is sent, or an empty string when none is saved, along with page and
        // pageSize.
        request.add("token", SPManager.getString("token",""));
        request.add("page",page);
        request.add("pageSize",pageSize);
        addRequest(1, request, new HttpListener<CSBean<CourseRegistrationListBean>>() {

            @Override
            public void onFailed(int what, ObjectResponse<CSBean<CourseRegistrationListBean>> response) {
                // Each answer stops the spinner and clears isRequesting, so a later bottom scroll
                // can ask again.
                binding.includeList.srl.setRefreshing(false);
                isRequesting = false;
                // A failed next page gives its number back. For example, page 3 fails and page
                // returns to 2, so the next bottom scroll asks for page 3 again.
                if(isUp){
                    page--;
                }
                //没数据时显示没数据的布局
                if (beanList == null || beanList.size() == 0)
                    binding.includeList.llWifi.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSucceed(int what, ObjectResponse<CSBean<CourseRegistrationListBean>> response) {
                binding.includeList.srl.setRefreshing(false);
                binding.includeList.llWifi.setVisibility(View.GONE);
                isRequesting = false;
                // A missing body, obj or dataList leaves the list as it was; a next page's number
                // is rolled back.
                if(response.get()!=null&&response.get().getObj()!=null&&response.get().getObj().getDataList()!=null){
                    if(isUp){
                        //如果上拉的时候没有获取到数据
                        if(response.get().getObj().getDataList().size()==0){
                            page--;
                        }else {
                            // DiffTask is given the current list and the new page. In
                            // onPostExecute, result.first becomes the contents of beanList and
                            // result.second is dispatched to the adapter.
                            // Still under way until the diff is applied.
                            isRequesting = true;
                            new DiffTask<CourseRegistrationListBean.CourseRegistrationBean>(){
                                @Override
                                protected void onPostExecute(Pair<List<CourseRegistrationListBean.
                                        CourseRegistrationBean>, DiffUtil.DiffResult> result) {
                                    beanList.clear();
                                    beanList.addAll(result.first);
                                    result.second.dispatchUpdatesTo(adapter);
                                    isRequesting = false;
                                }
                            }.execute(beanList,response.get().getObj().getDataList());
                        }
                    }else {
                        // A reload takes the response's own list object as beanList. The earlier
                        // rows are dropped, not merged.
                        beanList=response.get().getObj().getDataList();
                        // An empty first page also shows a toast, and the adapter shows the empty
                        // list.
                        if(beanList.size()==0) {
                            showToast("暂时没有课程可以报名");
                        }
                        adapter.updateRegistrations(beanList);
                    }
                }else if(isUp){
                    page--;
                }
            }
        },true,showProgress);
    }

    private void init() {
        setToolBar();
        RecyclerView recyclerView=binding.includeList.rv;
        // A vertical list that is not reversed, so the scroll listener's "bottom" is the end of
        // the data.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CourseRegistrationAdapter(this, null);
        recyclerView.setAdapter(adapter);
        // Draws a divider between vertical rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        // Load-more is started by reaching the bottom edge during any scroll event.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically with direction 1 is false once the list cannot move further
                // down. A scroll event in that state starts a load-more once a first page is in,
                // with no page on its way.
                boolean isBottom = !ViewCompat.canScrollVertically(recyclerView, 1);
                if (isBottom && !isRequesting && beanList != null) {
                    Logg.d("底部");
                    getInfo(true,false);
                }
            }
        });
        binding.includeList.srl.setOnRefreshListener(onRefreshListener);
        // The refresh spinner cycles through these colours, starting with themeBrown.
        binding.includeList.srl.setColorSchemeColors(UIUtil.getColor(R.color.themeBrown),
                Color.GREEN,Color.YELLOW,Color.RED);

        // Must be set before the first getInfo; otherwise that request would send a pageSize of 0.
        pageSize=15;
        getInfo(false,true);
        //点击重试
        binding.includeList.btRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reloads page 1 with the progress display, the same as the first load.
                getInfo(false,true);
            }
        });
    }

    /**
     * Hides the built-in title, shows toolbarTitle's text instead and adds a back arrow. Tapping
     * the arrow acts like the back key.
     */
    private void setToolBar() {
        setSupportActionBar(binding.includeTitle.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_white);
        }
        binding.includeTitle.toolbarTitle.setText(R.string.course_registration);

        binding.includeTitle.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding has to exist before init, because init and every later method read views through
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_course_registration);
        init();
    }
}
