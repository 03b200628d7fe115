/*
 * Shows a server-paged list in a RecyclerView inside a SwipeRefreshLayout, with a retry panel when
 * nothing could be loaded. Once the view exists, init wires up the list, the refresh gesture and
 * the retry button, then requests page 1. getCharacteristic is the one path to the server:
 * pull-to-refresh and retry reload page 1 and replace the list, while reaching the bottom appends
 * the next page. The page counter, the request flag and beanList are shared between these triggers
 * and the request callbacks, which move page back when a next page brings nothing or fails.
 */
package cn.ixsario.confucianschool.ui.characteristic;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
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
import cn.ixsario.confucianschool.adapter.CharacteristicAdapter;
import cn.ixsario.confucianschool.base.BaseRequestFragment;
import cn.ixsario.confucianschool.bean.CSBean;
import cn.ixsario.confucianschool.bean.CharacteristicListBean;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.FragmentCharacteristicBinding;
import cn.ixsario.confucianschool.view.DividerItemDecoration;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CharacteristicFragment extends BaseRequestFragment {

    /**
     * Set in onCreateView; init and the request callbacks reach every view through it.
     */
    private FragmentCharacteristicBinding binding;

    private CharacteristicAdapter adapter;

    /**
     * Null until the first successful answer, so bottom-scroll loading stays off until then; a
     * reload replaces it and a next page is appended to it.
     */
    private List<CharacteristicListBean.CharacteristicBean> beanList;
    /**
     * True from a page request until its answer is in; a bottom scroll asks for no page meanwhile.
     */
    private boolean isRequesting;

    /**
     * Rows asked for per page; init sets it to 15 before the first request reads it.
     */
    private int pageSize;
    /**
     * Number of the last page asked for, starting at 1.
     */
    private int page;

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Starts over at page 1, so a successful answer replaces the rows instead of adding to
            // them.
            getCharacteristic(false, false);
        }
    };

    /**
     * isUP true asks for the page after the current one, false goes back to page 1; isShow goes to
     * addRequest as its last argument and is true only for the first load and for retry. Refresh
     * and retry call this whatever isRequesting holds.
     */
    private void getCharacteristic(boolean isUP, boolean isShow) {
        isRequesting = true;
        binding.includeSimpleRv.llWifi.setVisibility(View.GONE);
        if (isUP) {
            page++;
        } else {
            page = 1;
        }
        // The TypeToken carries the generic type CSBean<CharacteristicListBean> so the response
        // body is parsed into it.
        GsonRequest<CSBean<CharacteristicListBean>> request = new GsonRequest<>(ApiConfig.baseUrl + "/SSME/app/specialcolumn/sendlistdata.do", GsonRequest.REQUEST_POST, (new TypeToken<CSBean<CharacteristicListBean>>() {}).getType());
        request.add("token", SPManager.getString("token", ""));
        request.add("page", page);
        request.add("pageSize", pageSize);
        addRequest(1, request, new HttpListener<CSBean<CharacteristicListBean>>() {
            @Override
            public void onSucceed(int what, ObjectResponse<CSBean<CharacteristicListBean>> response) {
                binding.includeSimpleRv.srl.setRefreshing(false);
                binding.includeSimpleRv.llWifi.setVisibility(View.GONE);
                isRequesting = false;
                // If any link in this chain is null, the list stays as it was; the refresh
                // indicator is still cleared. A next page without rows rolls page back.
                if (null != response.get() && null != response.get().getObj() && null != response.get().getObj().getDataList()) {
                    if (isUP) {
                        // Example: with page 2 shown, a bottom scroll asks for page 3; zero rows
                        // set page back to 2, so the next bottom scroll asks for page 3 again.
                        if (response.get().getObj().getDataList().size() == 0)
                            page--;
                        beanList.addAll(response.get().getObj().getDataList());
                    } else {
                        // The received list becomes beanList itself, so later pages are added to
                        // it in place.
                        beanList = response.get().getObj().getDataList();
                    }
                    // The background is set only once rows have arrived; a failure with no rows
                    // clears it again.
                    binding.includeSimpleRv.rv.setBackgroundResource(R.color.light_brown);
                    adapter.setData(beanList);
                } else if (isUP) {
                    page--;
                }
            }

            @Override
            public void onFailed(int what, ObjectResponse<CSBean<CharacteristicListBean>> response) {
                binding.includeSimpleRv.srl.setRefreshing(false);
                isRequesting = false;
                // roll back the page that failed to load
                if (isUP) {
                    page--;
                }
                // With rows already shown, a failure leaves them in place and shows no retry
                // panel.
                if (null == beanList || beanList.size() == 0) {
                    binding.includeSimpleRv.rv.setBackgroundResource(0);
                    binding.includeSimpleRv.llWifi.setVisibility(View.VISIBLE);
                }
            }
        }, true, isShow);
    }

    private void init() {
        binding.includeSimpleRv.rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts without data; the first successful answer fills it through setData.
        adapter = new CharacteristicAdapter(getActivity(), null);
        binding.includeSimpleRv.rv.setAdapter(adapter);
        binding.includeSimpleRv.rv.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        binding.includeSimpleRv.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // list can't scroll further down: load the next page. A next page follows a first
                // one, with no page on its way.
                if (!isRequesting && beanList != null && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    Logg.d("底部");
                    getCharacteristic(true, false);
                }
            }
        });
        binding.includeSimpleRv.srl.setOnRefreshListener(onRefreshListener);
        binding.includeSimpleRv.srl.setColorSchemeColors(UIUtil.getColor(R.color.themeBrown), Color.GREEN, Color.YELLOW, Color.RED);
        // Has to be set before the request below, which sends it.
        pageSize = 15;
        getCharacteristic(false, true);
        binding.includeSimpleRv.llWifi.setVisibility(View.GONE);
        binding.includeSimpleRv.btRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads from page 1, the same way as the first load.
                getCharacteristic(false, true);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_characteristic, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, because init needs the binding created there.
        init();
    }

}
