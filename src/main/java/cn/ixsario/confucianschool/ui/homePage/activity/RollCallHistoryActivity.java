/*
 * Shows one roll call's students in a three-column grid, with totals for arrived, not arrived and
 * on leave. init reads the roll call id from the intent, sets up the grid, refresh and retry,
 * restyles the summary text and loads the list. getRollCallStudent posts the id; on success it
 * replaces the whole list, counts each student's status into the summary texts and hands the list
 * to the adapter. There is no paging, so each refresh fetches the full list again.
 */
package cn.ixsario.confucianschool.ui.homePage.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import cn.elvetec.commonlib.http.GsonRequest;
import cn.elvetec.commonlib.http.HttpListener;
import cn.elvetec.commonlib.http.ObjectResponse;
import cn.elvetec.commonlib.manager.SPManager;
import cn.elvetec.commonlib.utils.UIUtil;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.adapter.LeaveStudentAdapter;
import cn.ixsario.confucianschool.base.BaseRequestActivity;
import cn.ixsario.confucianschool.bean.CSBean;
import cn.ixsario.confucianschool.bean.LeaveStudentListBean;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.RollCallStudentBinding;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 点名历史详情
 */
public class RollCallHistoryActivity extends BaseRequestActivity {

    private RollCallStudentBinding binding;
    private List<LeaveStudentListBean.LeaveStudentBean> beanList;
    private LeaveStudentAdapter adapter;
    /**
     * Roll call id from the intent extra "id", or 0 when absent; init reads it before the first
     * request sends it.
     */
    private int id;

    private void getRollCallStudent(boolean isLoading) {
        binding.includeSimpleRv.llWifi.setVisibility(View.GONE);
        GsonRequest<CSBean<LeaveStudentListBean>> request = new GsonRequest<>(ApiConfig.baseUrl + "/SSME/app/rollcall/historylist.do", GsonRequest.REQUEST_POST, new TypeToken<CSBean<LeaveStudentListBean>>() {
        }.getType());
        request.add("token", SPManager.getString("token", ""));
        request.add("id", id);
        addRequest(1, request, new HttpListener<CSBean<LeaveStudentListBean>>() {
            @Override
            public void onFailed(int what, ObjectResponse<CSBean<LeaveStudentListBean>> response) {
                binding.includeSimpleRv.srl.setRefreshing(false);
                // A failed refresh keeps the rows and counts already on screen; the error view
                // appears only when nothing is shown.
                if (beanList == null || beanList.size() == 0)
                    binding.includeSimpleRv.llWifi.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSucceed(int what, ObjectResponse<CSBean<LeaveStudentListBean>> response) {
                binding.includeSimpleRv.srl.setRefreshing(false);
                binding.includeSimpleRv.llWifi.setVisibility(View.GONE);
                // A response missing obj or dataList leaves the list and summary counts as they
                // were, although the spinner and error view have already been reset.
                if (response.get() != null && response.get().getObj() != null && response.get().getObj().getDataList() != null) {
                    beanList = response.get().getObj().getDataList();
                    // Status 0 counts as arrived, 1 as leave and 2 as not arrived; any other value
                    // falls in none of these but still counts in the total. For example, statuses
                    // 0, 0, 1, 2, 5 give total 5, arrived 2, leave 1 and not arrived 1.
                    int notArrive = 0, arrive = 0, leave = 0;
                    for (LeaveStudentListBean.LeaveStudentBean bean : beanList) {
                        switch (bean.getStatus()) {
                            case 0:
                                arrive++;
                                break;
                            case 1:
                                leave++;
                                break;
                            case 2:
                                notArrive++;
                                break;
                        }

                    }
                    // Each summary text is its label string, a colon and the count, and it
                    // replaces the placeholder set in init.
                    binding.tvSubmit.setText(UIUtil.getString(R.string.total_number) + ":" + beanList.size());
                    binding.tvArrived.setText(UIUtil.getString(R.string.arrived) + ":" + arrive);
                    binding.tvNotArrived.setText(UIUtil.getString(R.string.not_arrived) + ":" + notArrive);
                    binding.tvLeave.setText(UIUtil.getString(R.string.leave) + ":" + leave);
                    adapter.setItems(beanList);
                }
            }
        }, true, isLoading);
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A pull reloads the full list, passing false where the first load and retry pass
            // true.
            getRollCallStudent(false);
        }
    };

    private void init() {
        setToolBar();
        id = getIntent().getIntExtra("id", 0);
        binding.includeSimpleRv.rv.setLayoutManager(new GridLayoutManager(this, 3));
        // Starts empty until the first success hands it a list.
        adapter = new LeaveStudentAdapter(this, null, false);
        binding.includeSimpleRv.rv.setAdapter(adapter);
        binding.includeSimpleRv.rv.addItemDecoration(new LeaveStudentAdapter.SpacingItemDecoration(6));
        binding.includeSimpleRv.srl.setOnRefreshListener(onRefreshListener);
        binding.includeSimpleRv.srl.setColorSchemeColors(UIUtil.getColor(R.color.themeBrown), Color.GREEN, Color.YELLOW, Color.RED);
        // The submit area is reused as a plain summary line: no background, small gray text, and a
        // placeholder until the counts arrive.
        binding.llSubmit.setBackground(null);
        binding.tvSubmit.setTextColor(UIUtil.getColor(R.color.gray_2));
        binding.tvSubmit.setText(R.string.total_number_spot);
        binding.tvSubmit.setTextSize(12);
        getRollCallStudent(true);
        binding.includeSimpleRv.btRetry.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getRollCallStudent(true);
                    }
                });
    }

    private void setToolBar() {
        setSupportActionBar(binding.includeTitle.toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.arrow_left_white);
        }
        binding.includeTitle.toolbarTitle.setText(R.string.roll_call_history);
        binding.includeTitle.toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        // The right-hand title icon is hidden on this screen.
        binding.includeTitle.ivTitleRight.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before init, which reaches every view through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_roll_call_student);
        init();
    }
}
