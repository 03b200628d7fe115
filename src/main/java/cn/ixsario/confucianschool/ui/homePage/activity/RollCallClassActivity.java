/*
 * Shows the user's classes as a two-column grid, loaded page by page from the roll call class list
 * endpoint. onCreate inflates the layout and runs init, which wires the toolbar, grid,
 * bottom-scroll listener, pull-to-refresh and retry button, then loads page 1. getRollCallClass is
 * the single path to the server. A refresh, first load or retry resets page to 1 and replaces the
 * list, while a bottom scroll appends the next page through DiffTask. These callers share page,
 * beanList and isRequesting, and a failed or empty next page rolls page back so the same page is
 * asked for again.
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
import cn.ixsario.confucianschool.adapter.CourseClassAdapter;
import cn.ixsario.confucianschool.base.BaseRequestActivity;
import cn.ixsario.confucianschool.bean.CSBean;
import cn.ixsario.confucianschool.bean.CourseClassListBean;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.RollCallClassBinding;
import cn.ixsario.confucianschool.helper.DiffTask;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 班级点名
 */
public class RollCallClassActivity extends BaseRequestActivity {

    private RollCallClassBinding binding;
    private List<CourseClassListBean.CourseClassBean> beanList;
    private CourseClassAdapter adapter;
    /**
     * True from a page request until its answer, and for an appended page its diff, is in; a
     * bottom scroll asks for no page meanwhile.
     */
    private boolean isRequesting;
    /**
     * Number of the last page asked for; it is 0 until the first load makes it 1. For example,
     * after page 1 a bottom scroll sends page 2. If page 2 fails or comes back empty, page returns
     * to 1, so the next bottom scroll asks for page 2 again.
     */
    private int page;
    /**
     * Rows per page sent with each request; init sets it to 14 before the first request.
     */
    private int pageSize;

    /**
     * isUp picks appending the next page over reloading from page 1. isLoading is handed to
     * addRequest as its last argument: true for the first load and the retry button, false for a
     * pull-to-refresh.
     */
    private void getRollCallClass(final boolean isUp, boolean isLoading) {
        isRequesting = true;
        // The error view stays hidden while a request runs; onFailed shows it again only when no
        // rows are on screen.
        binding.includeSimpleRv.llWifi.setVisibility(View.GONE);
        if (isUp) {
            page++;
        } else {
            page = 1;
        }
        GsonRequest<CSBean<CourseClassListBean>> request = new GsonRequest<>(ApiConfig.baseUrl + "/SSME/app/rollcall/getclasslist.do", GsonRequest.REQUEST_POST, new TypeToken<CSBean<CourseClassListBean>>() {
        }.getType());
        request.add("token", SPManager.getString("token", ""));
        request.add("page", page);
        request.add("pageSize", pageSize);
        // Both outcomes stop the pull-to-refresh spinner and clear isRequesting, so a failed
        // request never blocks later bottom scrolls.
        addRequest(1, request, new HttpListener<CSBean<CourseClassListBean>>() {
            @Override
            public void onFailed(int what, ObjectResponse<CSBean<CourseClassListBean>> response) {
                binding.includeSimpleRv.srl.setRefreshing(false);
                isRequesting = false;
                // Undoes the increment made for this next page, so the failed page is requested
                // again.
                if (isUp)
                    page--;
                // With rows already shown, a failure leaves them in place and shows no error view.
                if (beanList == null || beanList.size() == 0)
                    binding.includeSimpleRv.llWifi.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSucceed(int what, ObjectResponse<CSBean<CourseClassListBean>> response) {
                binding.includeSimpleRv.srl.setRefreshing(false);
                binding.includeSimpleRv.llWifi.setVisibility(View.GONE);
                isRequesting = false;
                // A response missing obj or dataList leaves the grid as it is; a next page's
                // number is rolled back.
                if (response.get() != null && response.get().getObj() != null && response.get().getObj().getDataList() != null) {
                    if (isUp) {
                        if (response.get().getObj().getDataList().size() == 0) {
                            page--;
                        } else {
                            // The diff result reaches the adapter before beanList's contents are
                            // swapped in place for the result's list.
                            // Still under way until the diff is applied.
                            isRequesting = true;
                            new DiffTask<CourseClassListBean.CourseClassBean>() {
                                @Override
                                protected void onPostExecute(Pair<List<CourseClassListBean.CourseClassBean>, DiffUtil.DiffResult> result) {
                                    result.second.dispatchUpdatesTo(adapter);
                                    beanList.clear();
                                    beanList.addAll(result.first);
                                    isRequesting = false;
                                }
                            }.execute(beanList, response.get().getObj().getDataList());
                        }
                    } else {
                        // A refresh takes the server's list object itself as beanList; later
                        // appended pages are merged into this same object.
                        beanList = response.get().getObj().getDataList();
                        adapter.setItems(beanList);
                    }
                } else if (isUp) {
                    page--;
                }
            }
        }, true, isLoading);
    }

    /**
     * Created with the activity but registered only in init, so binding exists by the time a pull
     * calls it; a pull always reloads from page 1.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getRollCallClass(false, false);
        }
    };

    private void init() {
        setToolBar();
        binding.includeSimpleRv.rv.setLayoutManager(new GridLayoutManager(this, 2));
        // Starts with no items. beanList also stays null until the first success, which keeps the
        // bottom-scroll listener from asking for a next page before then.
        adapter = new CourseClassAdapter(this, null);
        binding.includeSimpleRv.rv.setAdapter(adapter);
        binding.includeSimpleRv.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Direction 1 is downward. Being unable to scroll that way means the end of the
                // grid is reached, so the next page is requested. A next page follows a first one,
                // with no page on its way.
                if (!isRequesting && beanList != null && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    Logg.d("底部");
                    getRollCallClass(true, false);
                }
            }
        });
        binding.includeSimpleRv.srl.setOnRefreshListener(onRefreshListener);
        binding.includeSimpleRv.srl.setColorSchemeColors(UIUtil.getColor(R.color.themeBrown), Color.GREEN, Color.YELLOW, Color.RED);
        // Set before the first request, whose body includes it.
        pageSize = 14;
        getRollCallClass(false, true);
        binding.includeSimpleRv.btRetry.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry reloads from page 1, like the first load.
                        getRollCallClass(false, true);
                    }
                });
    }

    private void setToolBar() {
        setSupportActionBar(binding.includeSimpleTitle.toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.arrow_left_white);
        }
        binding.includeSimpleTitle.toolbarTitle.setText(R.string.choose_class);
        binding.includeSimpleTitle.toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // binding must be set before init, since init and every request callback reach views
        // through it.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_roll_call_class);
        init();
    }
}
