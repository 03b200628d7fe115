/*
 * Lists classes in a two-column grid, loaded page by page from the enroll class list endpoint.
 * onCreate binds the layout and calls init, which sets up the grid, pull-to-refresh and retry,
 * then asks for page 1 through getLeaveClass. A reload replaces beanList and passes it to the
 * adapter, while a bottom scroll asks for the next page and merges it with DiffTask. page,
 * beanList and isRequesting are shared by the request callbacks and the scroll listener.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.elvetec.commonlib.http.GsonRequest;
import cn.elvetec.commonlib.http.HttpListener;
import cn.elvetec.commonlib.http.ObjectResponse;
import cn.elvetec.commonlib.manager.SPManager;
import cn.elvetec.commonlib.utils.Logg;
import cn.elvetec.commonlib.utils.UIUtil;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.adapter.RollCallClassAdapter;
import cn.ixsario.confucianschool.base.BaseRequestActivity;
import cn.ixsario.confucianschool.bean.CSBean;
import cn.ixsario.confucianschool.bean.CourseClassListBean;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.RollCallClassBinding;
import cn.ixsario.confucianschool.helper.DiffTask;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LeaveClassActivity extends BaseRequestActivity {
    private RollCallClassBinding binding;
    /**
     * Starts with no rows; updateClasses and DiffResult dispatches fill it.
     */
    private RollCallClassAdapter adapter;
    /**
     * The 1-based page last asked for. It is reset to 1 on a reload and stepped back when a next
     * page fails or comes back empty, so that page is asked for again on the next bottom scroll.
     */
    private int page;
    /**
     * Set to 14 in init before the first request, which fills seven full rows of the two-column
     * grid.
     */
    private int pageSize;
    /**
     * Null until a first answer carries a dataList. Until then the scroll listener starts no
     * load-more.
     */
    private List<CourseClassListBean.CourseClassBean> beanList;
    /**
     * True from a page request until its answer, and for an appended page its diff, is in; a
     * bottom scroll asks for no page meanwhile.
     */
    private boolean isRequesting;

    /**
     * A pull-down reloads page 1 with showProgress false. Both callbacks stop the spinner.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getLeaveClass(false,false);
        }
    };

    /**
     * isUp true moves to the next page; false starts over at page 1. showProgress goes to
     * addRequest. The retry layout stays hidden while the request runs.
     */
    private void getLeaveClass(boolean isUp,boolean showProgress) {
        isRequesting = true;
        binding.includeSimpleRv.llWifi.setVisibility(View.GONE);
        if (isUp) {
            page++;
        } else {
            page = 1;
        }
        // The anonymous TypeToken keeps the generic CSBean<CourseClassListBean> type available to
        // Gson at run time.
        GsonRequest<CSBean<CourseClassListBean>> request = new GsonRequest<>(ApiConfig.baseUrl
                + "/SSME/app/enroll/information/classlist.do", GsonRequest.REQUEST_POST,
                new TypeToken<CSBean<CourseClassListBean>>() {
                }.getType());
        // The saved token is sent, or an empty string when none is stored.
        request.add("token", SPManager.getString("token",""));
        request.add("page", page);
        request.add("pageSize", pageSize);
        addRequest(1, request, new HttpListener<CSBean<CourseClassListBean>>() {

            @Override
            public void onFailed(int what, ObjectResponse<CSBean<CourseClassListBean>> response) {
                // Both outcomes stop the spinner and clear isRequesting, so bottom scrolls can ask
                // again.
                binding.includeSimpleRv.srl.setRefreshing(false);
                isRequesting = false;
                // For example, a failed page 4 sets page back to 3, and the next bottom scroll
                // asks for 4 again.
                if (isUp) {
                    page--;
                }
                //没数据时显示没数据的布局
                if (beanList == null || beanList.size() == 0) {
                    binding.includeSimpleRv.llWifi.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSucceed(int what, ObjectResponse<CSBean<CourseClassListBean>> response) {
                binding.includeSimpleRv.srl.setRefreshing(false);
                binding.includeSimpleRv.llWifi.setVisibility(View.GONE);
                isRequesting = false;
                // A missing body, obj or dataList leaves the list untouched; a next page's number
                // is rolled back.
                if (response.get()!=null&&response.get().getObj()!=null&&response.get().getObj().getDataList()!=null) {
                    if (isUp) {
                        //如果上拉的时候没有获取到数据
                        if (response.get().getObj().getDataList().size() == 0) {
                            page--;
                        }
                        else {
                            // The diff runs on the current list and the new page. result.second is
                            // dispatched to the adapter, then beanList is refilled from
                            // result.first.
                            // Still under way until the diff is applied.
                            isRequesting = true;
                            new DiffTask<CourseClassListBean.CourseClassBean>() {
                                @Override
                                protected void onPostExecute(Pair<List<CourseClassListBean
                                        .CourseClassBean>, DiffUtil.DiffResult> result) {
                                    // Here the adapter is told of the changes before beanList is
                                    // refilled with the merged rows.
                                    result.second.dispatchUpdatesTo(adapter);
                                    beanList.clear();
                                    beanList.addAll(result.first);
                                    isRequesting = false;
                                }
                            }.execute(beanList, response.get().getObj().getDataList());
                        }
                    } else {
                        // A reload takes the response's list object itself and drops earlier rows.
                        // An empty first page shows an empty grid with no toast.
                        beanList = response.get().getObj().getDataList();
                        adapter.updateClasses(beanList);
                    }
                } else if (isUp) {
                    page--;
                }
            }
        }, true, showProgress);
    }

    private void init() {
        setToolBar();
        RecyclerView recyclerView = binding.includeSimpleRv.rv;
        // Two items per row; "bottom" is where the last row ends.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new RollCallClassAdapter(this, null);
        recyclerView.setAdapter(adapter);
        // Any scroll event that reaches the bottom edge can start a load-more.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With direction 1 this is false once the list cannot scroll further down. Each
                // scroll event in that state starts a load-more once a first page is in, with no
                // page on its way.
                boolean isBottom = !ViewCompat.canScrollVertically(recyclerView, 1);
                if (isBottom && !isRequesting && beanList != null) {
                    Logg.d("底部");
                    getLeaveClass(true,false);
                }
            }
        });
        binding.includeSimpleRv.srl.setOnRefreshListener(onRefreshListener);
        // The spinner cycles through these colours, themeBrown first.
        binding.includeSimpleRv.srl.setColorSchemeColors(UIUtil.getColor(R.color.themeBrown),
                Color.GREEN, Color.YELLOW, Color.RED);

        // Must come before the first getLeaveClass, or that request would send a pageSize of 0.
        pageSize = 14;
        getLeaveClass(false,true);
        //点击重试
        binding.includeSimpleRv.btRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reloads page 1 with the progress display, like the first load.
                getLeaveClass(false,true);
            }
        });
    }

    /**
     * Replaces the built-in title with toolbarTitle's text and adds a back arrow that acts like
     * the back key.
     */
    private void setToolBar() {
        setSupportActionBar(binding.includeSimpleTitle.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_white);
        }
        binding.includeSimpleTitle.toolbarTitle.setText(R.string.choose_class);

        binding.includeSimpleTitle.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding has to be set before init, which reads all views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_roll_call_class);
        init();
    }
}
