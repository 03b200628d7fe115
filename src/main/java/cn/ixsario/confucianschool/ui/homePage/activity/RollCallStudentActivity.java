/*
 * Shows, in a three-column grid, the students of the roll call whose id arrives as the "id" intent
 * extra, and posts each student's status back to the server. onCreate binds the layout and runs
 * init. init wires the toolbar, the list, pull-to-refresh and the retry button, then starts the
 * first load. getRollCallStudent is the one loader for the first load, pull-to-refresh and retry,
 * and its success keeps the fetched list in beanList. submitRollCallStudent later turns beanList
 * into one comma-separated string. Both requests send the stored token and informationid.
 */
package cn.ixsario.confucianschool.ui.homePage.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.google.gson.reflect.TypeToken;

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
import cn.ixsario.confucianschool.util.Navigator;

import java.util.List;

public class RollCallStudentActivity extends BaseRequestActivity {
    /**
     * Roll call id from the "id" extra, or 0 when the extra is missing. It is sent with both the
     * list and the submit request, and handed to the history screen.
     */
    private int informationid;

    private RollCallStudentBinding binding;
    /**
     * Last list the server returned, and null until the first successful load. The submit action
     * reads it, so it sends the beans as they are held at click time.
     */
    private List<LeaveStudentListBean.LeaveStudentBean> beanList;
    private LeaveStudentAdapter adapter;

    /**
     * Pull-to-refresh reloads with hasDialog false, while the first load and retry pass true.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getRollCallStudent(false);
        }
    };

    /**
     * Loads the student list for informationid. The retry panel is hidden up front so it does not
     * stay on screen while a new attempt runs; the outcome decides whether it comes back.
     */
    private void getRollCallStudent(boolean hasDialog) {
        binding.includeSimpleRv.llWifi.setVisibility(View.GONE);
        GsonRequest<CSBean<LeaveStudentListBean>> request = new GsonRequest<>(ApiConfig.baseUrl + "/SSME/app/rollcall/getstudentlist.do",
                GsonRequest.REQUEST_POST, new TypeToken<CSBean<LeaveStudentListBean>>() {
        }.getType());
        request.add("token", SPManager.getString("token", ""));
        request.add("informationid", informationid);

        addRequest(1, request, new HttpListener<CSBean<LeaveStudentListBean>>() {
            @Override
            public void onSucceed(int requestCode, ObjectResponse<CSBean<LeaveStudentListBean>> response) {
                // Stops the pull-to-refresh spinner on either outcome; otherwise it would keep
                // spinning after a refresh.
                binding.includeSimpleRv.srl.setRefreshing(false);
                binding.includeSimpleRv.llWifi.setVisibility(View.GONE);
                // Only a response whose body, object and data list are all present replaces
                // beanList. Anything less leaves the current grid untouched.
                if (response.get() != null && response.get().getObj() != null && response.get().getObj().getDataList() != null) {
                    beanList = response.get().getObj().getDataList();
                    adapter.setItems(beanList);
                }
            }

            @Override
            public void onFailed(int requestCode, ObjectResponse<CSBean<LeaveStudentListBean>> response) {
                binding.includeSimpleRv.srl.setRefreshing(false);
                // The retry panel appears only when nothing is on screen yet. After an earlier
                // success, a failed refresh keeps the old grid visible.
                if (beanList == null || beanList.size() == 0) {
                    binding.includeSimpleRv.llWifi.setVisibility(View.VISIBLE);
                }
            }
        }, true, hasDialog);

    }

    private void init() {
        setToolBar();

        informationid = getIntent().getIntExtra("id", 0);

        binding.includeSimpleRv.rv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new LeaveStudentAdapter(this, null, true);
        binding.includeSimpleRv.rv.setAdapter(adapter);
        binding.includeSimpleRv.rv.addItemDecoration(new LeaveStudentAdapter.SpacingItemDecoration(6));//设置间距

        binding.includeSimpleRv.srl.setOnRefreshListener(onRefreshListener);
        binding.includeSimpleRv.srl.setColorSchemeColors(UIUtil.getColor(R.color.themeBrown), Color.GREEN, Color.YELLOW, Color.RED);
        // The first load runs after the refresh listener and colours are set.
        getRollCallStudent(true);

        binding.includeSimpleRv.btRetry.setOnClickListener(new View.OnClickListener() {//点击重新加载
            @Override
            public void onClick(View v) {
                getRollCallStudent(true);
            }
        });

        // The submit row and the toolbar's right icon share onClickListener, which tells them
        // apart by view id.
        binding.llSubmit.setOnClickListener(onClickListener);
    }

    private void setToolBar() {
        setSupportActionBar(binding.includeTitle.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_white);
        }
        binding.includeTitle.toolbarTitle.setText(R.string.roll_call);
        binding.includeTitle.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The right toolbar icon opens the roll call history for the same informationid.
        binding.includeTitle.ivTitleRight.setImageResource(R.drawable.colokwhite);
        binding.includeTitle.ivTitleRight.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_title_right://查看点名记录
                    Navigator.openRollCallHistoryList(RollCallStudentActivity.this,informationid);
                    break;
                case R.id.ll_submit://提交学生点名信息
                    submitRollCallStudent();
                    break;
            }
        }
    };

    /**
     * Returns without a request when no list has loaded or the list is empty. Otherwise each
     * student becomes "id-name-status" and the entries are joined by commas; for example, students
     * 5/A/1 and 7/B/0 give "5-A-1,7-B-0".
     */
    private void submitRollCallStudent() {
        if(beanList == null || beanList.size() == 0)
            return;
        StringBuilder sb = new StringBuilder();
        for (LeaveStudentListBean.LeaveStudentBean studentBean : beanList) {
            sb.append(studentBean.getStudentId()).append("-").append(studentBean.getStudentName()).append("-").append(studentBean.getStatus()).append(",");
        }
        // Every entry ends with a comma, so the last character here is always the trailing comma.
        // Dropping it turns "5-A-1,7-B-0," into "5-A-1,7-B-0".
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        GsonRequest<CSBean> request = new GsonRequest<>(ApiConfig.baseUrl + "/SSME/app/rollcall/savestudent.do", GsonRequest.REQUEST_POST, new TypeToken<CSBean>() {
        }.getType());

        request.add("token", SPManager.getString("token", ""));
        request.add("informationid", informationid);
        request.add("student", sb.toString());
        addRequest(2, request, new HttpListener<CSBean>() {
            @Override
            public void onSucceed(int requestCode, ObjectResponse<CSBean> response) {
                // Only a non-null body with code 1 counts as success. Any other code shows the
                // same failure toast as a failed request.
                if(response.get() != null && 1 == response.get().getCode()){
                    showToast("提交成功");
                }else{
                    showToast("提交失败");
                }
            }

            @Override
            public void onFailed(int requestCode, ObjectResponse<CSBean> response) {
                showToast("提交失败");
            }
        }, true, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before init, since every step of init reads views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_roll_call_student);
        init();
    }
}
