/*
 * Lists PrivilegeBean items in pages of 15, with pull to refresh, loading more at the bottom, and
 * a retry panel. getInfo is the single loader: a first load or refresh resets page to 1 and
 * replaces beanList, while a bottom scroll advances page and appends. The scroll listener and the
 * request callbacks share isRequesting, page and beanList and keep them in step. The flag blocks
 * overlapping loads, and a failed or empty next page rolls page back so that the same page is
 * asked for again.
 */
package cn.ixsario.confucianschool.ui.my.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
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
import cn.ixsario.confucianschool.adapter.PrivilegeAdapter;
import cn.ixsario.confucianschool.base.BaseRequestActivity;
import cn.ixsario.confucianschool.bean.CSBean;
import cn.ixsario.confucianschool.bean.PrivilegeListBean;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.MyPrivilegeBinding;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MyPrivilegeActivity extends BaseRequestActivity {
    private MyPrivilegeBinding binding;
    private PrivilegeAdapter adapter;
    /**
     * page is 0 until the first load, and pageSize is set in init before any request.
     */
    private int page, pageSize;
    /**
     * Null until the first successful load, which also keeps bottom loads off until then; later
     * pages are appended to this same list.
     */
    private List<PrivilegeListBean.PrivilegeBean> beanList;
    /**
     * True from a page request until its answer is in; a bottom scroll asks for no page meanwhile.
     */
    private boolean isRequesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_privilege);
        init();
    }

    private void init() {
        setToolBar();
        binding.includeSimpleRv.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new PrivilegeAdapter(this, null);
        binding.includeSimpleRv.rv.setAdapter(adapter);
        binding.includeSimpleRv.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 控件是否下滑到底部. A next page follows a first one, with no page on its way.
                if (!isRequesting && beanList != null && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    Logg.d("底部");
                    getInfo(true, false);
                }
            }
        });
        binding.includeSimpleRv.srl.setOnRefreshListener(onRefreshListener);
        binding.includeSimpleRv.srl.setColorSchemeColors(UIUtil.getColor(R.color.themeBrown), Color.GREEN,
                Color.YELLOW, Color.RED);
        // Must be set before the first getInfo, because the request sends it.
        pageSize = 15;
        // The first load shows the dialog; refreshes and next pages do not.
        getInfo(false, true);
        binding.includeSimpleRv.btRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reloads page 1 and hides the panel until the result decides again.
                getInfo(false, true);
                binding.includeSimpleRv.llWifi.setVisibility(View.GONE);
            }
        });
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getInfo(false, false);
        }
    };

    private void setToolBar() {
        setSupportActionBar(binding.includeSimpleTitle.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.arrow_left_white);
        }
        binding.includeSimpleTitle.toolbarTitle.setText(R.string.my_privilege);
        binding.includeSimpleTitle.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void getInfo(final boolean isUp, boolean showDialog) {
        // This is set for refreshes too, so a bottom scroll cannot start a next page while page 1
        // reloads.
        isRequesting = true;
        if (isUp) {
            // For example, after page 2 has loaded, a bottom scroll asks for page 3; a refresh
            // goes back to page 1.
            ++page;
        } else {
            page = 1;
        }
        GsonRequest<CSBean<PrivilegeListBean>> request = new GsonRequest<>(ApiConfig.baseUrl + "/SSME/app/privilege/privilegelist.do", GsonRequest.REQUEST_POST, new TypeToken<CSBean<PrivilegeListBean>>() {
        }.getType());
        request.add("token", SPManager.getString("token", ""));
        request.add("page", page);
        request.add("pageSize", pageSize);
        addRequest(1, request, new HttpListener<CSBean<PrivilegeListBean>>() {
            @Override
            public void onSucceed(int what, ObjectResponse<CSBean<PrivilegeListBean>> response) {
                binding.includeSimpleRv.srl.setRefreshing(false);
                binding.includeSimpleRv.llWifi.setVisibility(View.GONE);
                isRequesting = false;
                // A null body, object or data list leaves the list as it was, and a next page's
                // number is rolled back.
                if (response.get() != null && response.get().getObj() != null && response.get().getObj().getDataList() != null) {
                    // An empty next page means the end of the list: page goes back, for example
                    // from 3 to 2, so the next bottom scroll asks for 3 again.
                    if (isUp) {
                        if (response.get().getObj().getDataList().size() == 0) {
                            --page;
                        } else {
                            beanList.addAll(response.get().getObj().getDataList());
                            adapter.updatePrivileges(beanList);
                        }
                    } else {
                        // A refresh replaces the list entirely, dropping any appended pages.
                        beanList = response.get().getObj().getDataList();
                        adapter.updatePrivileges(beanList);
                    }
                } else if (isUp) {
                    --page;
                }
            }

            @Override
            public void onFailed(int what, ObjectResponse<CSBean<PrivilegeListBean>> response) {
                binding.includeSimpleRv.srl.setRefreshing(false);
                isRequesting = false;
                if (isUp) {
                    --page;
                }
                // The retry panel only shows when nothing is listed, so a failed next page keeps
                // the current items visible.
                if (beanList == null || beanList.size() == 0) {
                    binding.includeSimpleRv.llWifi.setVisibility(View.VISIBLE);
                }
            }
        }, true, showDialog);
    }
}
