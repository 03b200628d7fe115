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
import cn.ixsario.confucianschool.adapter.OnlineExplanationAdapter;
import cn.ixsario.confucianschool.base.BaseRequestActivity;
import cn.ixsario.confucianschool.bean.CSBean;
import cn.ixsario.confucianschool.bean.OnlineExplanationListBean;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.OnlineExplanationBinding;
import cn.ixsario.confucianschool.helper.DiffTask;
import cn.ixsario.confucianschool.view.DividerItemDecoration;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 提问讲解
 */
public class OnlineExplanationActivity extends BaseRequestActivity {

    /**
     * Set in onCreate before init runs. Every method here dereferences it, so init must not move
     * ahead of setContentView.
     */
    private OnlineExplanationBinding binding;
    private List<OnlineExplanationListBean.OnlineExplanationBean> beanList;
    private OnlineExplanationAdapter adapter;
    /**
     * True from a page request until its answer, and for an appended page its diff, is in; a
     * bottom scroll asks for no page meanwhile.
     */
    private boolean isRequesting;
    /**
     * This is the 1-based page number. getInfo moves it before sending and moves it back when a
     * load-more fails or returns empty, so the next bottom scroll asks for the same page again.
     */
    private int page;
    /**
     * Zero until init sets it to 15, which happens before the first request.
     */
    private int pageSize;

    /**
     * Pull-to-refresh restarts at page 1 with isLoading false. Both callbacks clear the swipe
     * spinner.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getInfo(false, false);
        }
    };

    /**
     * Loads one page. isUp true appends the next page; false restarts at page 1 and replaces the
     * list. isLoading goes straight to addRequest, and only the first load and the reload button
     * pass true.
     */
    private void getInfo(final boolean isUp, boolean isLoading) {
        isRequesting = true;
        binding.includeSimpleRv.llWifi.setVisibility(View.GONE);
        // The page moves before the request is built, so the request carries the new number. For
        // example, page 2 becomes 3, and a failure restores 2.
        if (isUp) {
            page++;
        } else {
            page = 1;
        }
        GsonRequest<CSBean<OnlineExplanationListBean>> request = new GsonRequest<>(ApiConfig.baseUrl + "/SSME/app/online/sendlist.do", GsonRequest.REQUEST_POST, new TypeToken<CSBean<OnlineExplanationListBean>>() {
        }.getType());
        request.add("token", SPManager.getString("token", ""));
        request.add("page", page);
        request.add("pageSize", pageSize);
        addRequest(1, request, new HttpListener<CSBean<OnlineExplanationListBean>>() {
            @Override
            public void onFailed(int what, ObjectResponse<CSBean<OnlineExplanationListBean>> response) {
                binding.includeSimpleRv.srl.setRefreshing(false);
                isRequesting = false;
                // Undo the increment so a failed load-more retries the same page.
                if (isUp) {
                    page--;
                }
                // The error view only covers an empty screen. If items are already shown, a
                // failure leaves them in place.
                if (beanList == null || beanList.size() == 0) {
                    binding.includeSimpleRv.llWifi.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSucceed(int what, ObjectResponse<CSBean<OnlineExplanationListBean>> response) {
                binding.includeSimpleRv.srl.setRefreshing(false);
                binding.includeSimpleRv.llWifi.setVisibility(View.GONE);
                isRequesting = false;
                // A missing level anywhere in the response is treated as no data. The list is
                // untouched, while the spinner and error view have already been reset above; a
                // next page's number is rolled back.
                if (response.get() != null && response.get().getObj() != null && response.get().getObj().getDataList() != null) {
                    if (isUp) {
                        // An empty page marks the end, so stepping back keeps page at the last
                        // page that had items.
                        if (response.get().getObj().getDataList().size() == 0) {
                            page--;
                        } else {
                            // The old list and the new page go to DiffTask. On completion the diff
                            // is dispatched to the adapter first, then beanList's contents are
                            // replaced in place by the result's list, keeping the same list
                            // object.
                            // Still under way until the diff is applied.
                            isRequesting = true;
                            new DiffTask<OnlineExplanationListBean.OnlineExplanationBean>() {
                                @Override
                                protected void onPostExecute(Pair<List<OnlineExplanationListBean.OnlineExplanationBean>, DiffUtil.DiffResult> result) {
                                    result.second.dispatchUpdatesTo(adapter);
                                    beanList.clear();
                                    beanList.addAll(result.first);
                                    isRequesting = false;
                                }
                            }.execute(beanList, response.get().getObj().getDataList());
                        }
                    } else {
                        // A refresh replaces beanList outright with the server's list.
                        beanList = response.get().getObj().getDataList();
                        // An empty refresh also toasts, and the adapter shows the empty list.
                        if (beanList.size() == 0) {
                            showToast("暂时没有讲解");
                        }
                        adapter.updateExplanations(beanList);
                    }
                } else if (isUp) {
                    page--;
                }
            }
        }, true, isLoading);
    }

    private void init() {
        setToolBar();
        binding.includeSimpleRv.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts without items; the first successful load fills it through updateExplanations.
        adapter = new OnlineExplanationAdapter(this, null);
        binding.includeSimpleRv.rv.setAdapter(adapter);
        binding.includeSimpleRv.rv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL));
        binding.includeSimpleRv.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Direction 1 is downward. When the list cannot scroll further down it is at its
                // end, so the next page is requested. A next page follows a first one, with no page
                // on its way.
                if (!isRequesting && beanList != null && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    Logg.d("底部");
                    getInfo(true, false);
                }
            }
        });
        binding.includeSimpleRv.srl.setOnRefreshListener(onRefreshListener);
        binding.includeSimpleRv.srl.setColorSchemeColors(UIUtil.getColor(R.color.themeBrown), Color.GREEN, Color.YELLOW, Color.RED);
        // Must be set before the first getInfo below, otherwise page 1 would be requested with
        // pageSize 0.
        pageSize = 15;
        getInfo(false, true);
        // Retries from page 1 with the loading flag, the same as the first load.
        binding.includeSimpleRv.btRetry.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getInfo(false, true);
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
        binding.includeSimpleTitle.toolbarTitle.setText(R.string.online_explanation);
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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_online_explanation);
        init();
    }
}
