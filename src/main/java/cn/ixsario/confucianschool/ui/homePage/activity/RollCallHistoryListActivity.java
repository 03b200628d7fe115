/*
 * Lists past roll calls for the id passed in the "id" intent extra, page by page from the roll
 * call history endpoint, in a vertical list with dividers. init wires the toolbar, list,
 * bottom-scroll listener, pull-to-refresh and retry, then loads page 1 through getRollCallHistory,
 * the single request path. A refresh, first load or retry resets page to 1 and replaces the list,
 * while a bottom scroll appends the next page through DiffTask. These callers share page, beanList
 * and isRequesting, and a failed or empty next page rolls page back.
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
import cn.ixsario.confucianschool.adapter.RollCallHistoryAdapter;
import cn.ixsario.confucianschool.base.BaseRequestActivity;
import cn.ixsario.confucianschool.bean.CSBean;
import cn.ixsario.confucianschool.bean.RollCallHistoryListBean;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.RollCallHistoryListBinding;
import cn.ixsario.confucianschool.helper.DiffTask;
import cn.ixsario.confucianschool.view.DividerItemDecoration;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 历史点名
 */
public class RollCallHistoryListActivity extends BaseRequestActivity {

    private RollCallHistoryListBinding binding;
    private List<RollCallHistoryListBean.RollCallHistoryBean> beanList;
    private RollCallHistoryAdapter adapter;
    /**
     * True from a page request until its answer, and for an appended page its diff, is in; a
     * bottom scroll asks for no page meanwhile.
     */
    private boolean isRequesting;
    /**
     * Last page number requested, 0 before the first load. A bottom scroll after page 1 sends 2; a
     * failed or empty reply returns it to 1, so the next scroll asks for 2 again.
     */
    private int page;
    private int pageSize;
    /**
     * Taken from the "id" intent extra in init (0 when absent) before the first request, and sent
     * with every page request.
     */
    private int informationid;

    /**
     * isUp chooses the next page over a reload from page 1. isLoading goes to addRequest as its
     * last argument: true for the first load and retry, false for a pull.
     */
    private void getRollCallHistory(final boolean isUp, boolean isLoading) {
        isRequesting = true;
        binding.includeSimpleRv.llWifi.setVisibility(View.GONE);
        if (isUp) {
            page++;
        } else {
            page = 1;
        }
        GsonRequest<CSBean<RollCallHistoryListBean>> request = new GsonRequest<>(ApiConfig.baseUrl + "/SSME/app/rollcall/historycount.do", GsonRequest.REQUEST_POST, new TypeToken<CSBean<RollCallHistoryListBean>>() {
        }.getType());
        request.add("token", SPManager.getString("token", ""));
        request.add("page", page);
        request.add("pageSize", pageSize);
        // Sent on every page, so refreshes and next pages share the same informationid.
        request.add("informationid", informationid);
        addRequest(1, request, new HttpListener<CSBean<RollCallHistoryListBean>>() {
            @Override
            public void onFailed(int what, ObjectResponse<CSBean<RollCallHistoryListBean>> response) {
                binding.includeSimpleRv.srl.setRefreshing(false);
                isRequesting = false;
                // Rolls back this next page's number so it is requested again on the next bottom
                // scroll.
                if (isUp)
                    page--;
                // Rows already shown stay after a failure; the error view appears only when
                // nothing is shown.
                if (beanList == null || beanList.size() == 0)
                    binding.includeSimpleRv.llWifi.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSucceed(int what, ObjectResponse<CSBean<RollCallHistoryListBean>> response) {
                binding.includeSimpleRv.srl.setRefreshing(false);
                binding.includeSimpleRv.llWifi.setVisibility(View.GONE);
                isRequesting = false;
                // A reply missing obj or dataList changes nothing in the list; a next page's
                // number is rolled back.
                if (response.get() != null && response.get().getObj() != null && response.get().getObj().getDataList() != null) {
                    if (isUp) {
                        if (response.get().getObj().getDataList().size() == 0) {
                            page--;
                        } else {
                            // The diff is dispatched to the adapter first, then beanList's
                            // contents are replaced in place by the result's list.
                            // Still under way until the diff is applied.
                            isRequesting = true;
                            new DiffTask<RollCallHistoryListBean.RollCallHistoryBean>() {
                                @Override
                                protected void onPostExecute(Pair<List<RollCallHistoryListBean.RollCallHistoryBean>, DiffUtil.DiffResult> result) {
                                    result.second.dispatchUpdatesTo(adapter);
                                    beanList.clear();
                                    beanList.addAll(result.first);
                                    isRequesting = false;
                                }
                            }.execute(beanList, response.get().getObj().getDataList());
                        }
                    } else {
                        // A refresh adopts the server's list object as beanList; later pages are
                        // merged into this same object in place.
                        beanList = response.get().getObj().getDataList();
                        adapter.setItems(beanList);
                    }
                } else if (isUp) {
                    page--;
                }
            }
        }, true, isLoading);
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh always starts again from page 1, with isLoading false.
            getRollCallHistory(false, false);
        }
    };

    private void init() {
        setToolBar();
        informationid = getIntent().getIntExtra("id", 0);
        binding.includeSimpleRv.rv.setLayoutManager(new LinearLayoutManager(this));
        // No items at first. beanList stays null until the first success, so the bottom-scroll
        // listener asks for no next page before page 1 is in.
        adapter = new RollCallHistoryAdapter(this, null);
        binding.includeSimpleRv.rv.setAdapter(adapter);
        binding.includeSimpleRv.rv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        binding.includeSimpleRv.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Direction 1 is downward. Being unable to scroll further means the last row is
                // showing, so the next page is requested. A next page follows a first one, with no
                // page on its way.
                if (!isRequesting && beanList != null && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    Logg.d("底部");
                    getRollCallHistory(true, false);
                }
            }
        });
        binding.includeSimpleRv.srl.setOnRefreshListener(onRefreshListener);
        binding.includeSimpleRv.srl.setColorSchemeColors(UIUtil.getColor(R.color.themeBrown), Color.GREEN, Color.YELLOW, Color.RED);
        // Set before the first request, which sends it.
        pageSize = 14;
        getRollCallHistory(false, true);
        binding.includeSimpleRv.btRetry.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry reloads from page 1, just as the first load does.
                        getRollCallHistory(false, true);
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
        // Both the back arrow and its navigation click go through onBackPressed.
        binding.includeSimpleTitle.toolbarTitle.setText(R.string.history);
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
        super.onCreate(savedInstanceState);
        // binding is set before init because init and the request callbacks reach every view
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_roll_call_history_list);
        init();
    }
}
