/*
 * Shows the user's collected courses in a two-column grid, loaded from the server page by page
 * with pageSize 16. getCollectionList serves three cases. The first load and pull-to-refresh
 * restart at page 1 and replace the list, while a scroll to the bottom asks for the next page and
 * appends it. page and isRequesting are shared between the scroll listener and the response
 * callbacks. The counter moves forward before each next-page request and moves back when that page
 * fails or comes back empty, so the same page is asked for again.
 */
package cn.ixsario.confucianschool.ui.my.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.reflect.TypeToken;

import cn.elvetec.commonlib.http.GsonRequest;
import cn.elvetec.commonlib.http.HttpListener;
import cn.elvetec.commonlib.http.ObjectResponse;
import cn.elvetec.commonlib.manager.SPManager;
import cn.elvetec.commonlib.utils.Logg;
import cn.elvetec.commonlib.utils.UIUtil;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.adapter.ClassCollectionAdapter;
import cn.ixsario.confucianschool.base.BaseRequestActivity;
import cn.ixsario.confucianschool.bean.CSBean;
import cn.ixsario.confucianschool.bean.ClassCollectionListBean;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.CollectionBinding;

import java.util.List;

public class CollectionActivity extends BaseRequestActivity {
    private CollectionBinding binding;
    /**
     * Number of the last page requested, starting at 1; a refresh resets it.
     */
    private int page;
    /**
     * Rows per request. It is set to 16 in init just before the first load, so that assignment
     * must stay ahead of the call.
     */
    private int pageSize;
    /**
     * Null until the first successful load. The scroll listener waits for it to be non-null, so
     * next pages are only appended to an existing list.
     */
    private List<ClassCollectionListBean.ClassCollectionBean> beanList;
    private ClassCollectionAdapter adapter;
    /**
     * True from a page request until its answer is in; a bottom scroll asks for no page meanwhile.
     */
    private boolean isRequesting;

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getCollectionList(false, false);
        }
    };

    /**
     * isUp true asks for page + 1 and appends it; false asks for page 1 and replaces the list.
     * isRequesting is set first, so a scroll event during the request starts no second one.
     */
    private void getCollectionList(final boolean isUp, boolean hasDialog) {
        isRequesting = true;
        if (isUp) {
            ++page;
        } else {
            page = 1;
        }

        GsonRequest<CSBean<ClassCollectionListBean>> request = new GsonRequest<>(ApiConfig.baseUrl + "/SSME/app/specialcourse/getcollectionlist.do",
                GsonRequest.REQUEST_POST, new TypeToken<CSBean<ClassCollectionListBean>>() {
        }.getType());

        request.add("token", SPManager.getString("token", ""));
        request.add("page", page);
        request.add("pageSize", pageSize);

        addRequest(1, request, new HttpListener<CSBean<ClassCollectionListBean>>() {
            @Override
            public void onSucceed(int requestCode, ObjectResponse<CSBean<ClassCollectionListBean>> response) {
                binding.includeList.srl.setRefreshing(false);
                isRequesting = false;
                // A response without data leaves the list as is. A next page without rows rolls
                // page back, so the next bottom scroll asks for the same page again.
                if (response.get() != null && response.get().getObj() != null && response.get().getObj().getDataList() != null) {
                    // Example: pages 1 and 2 are shown and a bottom scroll asks for page 3, which
                    // comes back empty. page returns to 2, nothing is added, and the next bottom
                    // scroll asks for page 3 again.
                    if (isUp) {
                        if (response.get().getObj().getDataList().size() == 0)
                            --page;
                        beanList.addAll(response.get().getObj().getDataList());
                    } else {
                        // A refresh replaces the list with the new first page, so rows from later
                        // pages disappear until the user scrolls to them again.
                        beanList = response.get().getObj().getDataList();
                    }
                    // setData receives the whole list after both appends and replacements.
                    adapter.setData(beanList);
                } else if (isUp) {
                    --page;
                }
            }

            @Override
            public void onFailed(int requestCode, ObjectResponse<CSBean<ClassCollectionListBean>> response) {
                // A failure stops the spinner and lets the scroll listener request again; a failed
                // next page rolls page back so that same page is retried.
                binding.includeList.srl.setRefreshing(false);
                isRequesting = false;
                if (isUp)
                    --page;
            }
        }, false, hasDialog);
    }


    private void init() {
        setToolBar();

        binding.includeList.rv.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter starts with no data until the first page arrives.
        adapter = new ClassCollectionAdapter(this, null);
        binding.includeList.rv.setAdapter(adapter);

        binding.includeList.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // reached the bottom: load the next page. A next page follows a first one, with no
                // page on its way.
                if (!isRequesting && beanList != null && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    Logg.d("底部");
                    getCollectionList(true, false);
                }
            }
        });

        binding.includeList.srl.setOnRefreshListener(onRefreshListener);
        binding.includeList.srl.setColorSchemeColors(UIUtil.getColor(R.color.themeBrown), Color.GREEN, Color.YELLOW, Color.RED);
        pageSize = 16;
        // The first load passes hasDialog true, while refreshes and next pages pass false.
        getCollectionList(false, true);

    }

    private void setToolBar() {
        setSupportActionBar(binding.includeTitle.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_white);
        }
        binding.includeTitle.toolbarTitle.setText(R.string.my_collection);
        binding.includeTitle.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_collection);
        // binding must be set before init, which reads every view from it.
        init();
    }
}
