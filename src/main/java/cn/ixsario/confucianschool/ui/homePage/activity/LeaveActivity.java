/*
 * Collects a leave request and posts it to the leave apply endpoint. The request holds a class
 * picked on another screen, start and end date and time, a day count and a reason. The four date
 * and time labels share one DatePickerDialog and one TimePickerDialog. The isEnd flag, set on each
 * click before a dialog opens, tells the shared listeners whether to write the start or end slots
 * of dateFields and which label to update. The picked class comes back through onActivityResult,
 * and submit sends nothing without it.
 */
package cn.ixsario.confucianschool.ui.homePage.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import cn.elvetec.commonlib.http.GsonRequest;
import cn.elvetec.commonlib.http.HttpListener;
import cn.elvetec.commonlib.http.ObjectResponse;
import cn.elvetec.commonlib.manager.SPManager;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.base.BaseRequestActivity;
import cn.ixsario.confucianschool.bean.CSBean;
import cn.ixsario.confucianschool.bean.CourseClassListBean;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.LeaveBinding;
import cn.ixsario.confucianschool.util.Navigator;

import com.google.gson.reflect.TypeToken;

import java.util.Calendar;

public class LeaveActivity extends BaseRequestActivity {
    /**
     * Request code for the class picker opened in onClick; onActivityResult matches on it.
     */
    private final int REQUEST_CODE_CLASS = 400;
    private LeaveBinding binding;
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    /**
     * Ten slots. 0–2 hold the start year, month (1–12) and day, and 3–4 the start hour and minute.
     * 5–7 hold the end date and 8–9 the end hour and minute.
     */
    private int[] dateFields;
    /**
     * False sends picker results to the start slots, true to the end slots. It keeps whatever the
     * last label clicked set.
     */
    private boolean isEnd;
    /**
     * Null until a class comes back from the picker.
     */
    private CourseClassListBean.CourseClassBean courseClassBean;
    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The picker gives months 0-based, so +1 stores them 1-based. For example, 2 from the
            // picker is stored as 3.
            if (!isEnd) {
                dateFields[0] = year;
                dateFields[1] = month + 1;
                dateFields[2] = day;
                binding.tvStartDate.setText(getDate(dateFields[0],dateFields[1],dateFields[2]));
            }else {
                dateFields[5]=year;
                dateFields[6]=month+1;
                dateFields[7]=day;
                binding.tvEndDate.setText(getDate(dateFields[5],dateFields[6],dateFields[7]));
            }

        }
    };

    /**
     * Pads month and day to two digits and writes the year unchanged. For example, getDate(y, 3,
     * 7) gives "y-03-07". It returns a StringBuilder, which setText takes as a CharSequence.
     */
    private StringBuilder getDate(int year,int month,int day){
        StringBuilder builder = new StringBuilder();
        builder.append(year).append("-");
        if (10 > month) {
            builder.append("0");
        }
        builder.append(month).append("-");
        if (10 > day) {
            builder.append("0");
        }
        builder.append(day);
        return builder;
    }

    /**
     * Builds 24-hour "HH:mm" text with both parts padded. For example, (9, 5) gives "09:05" and
     * (14, 30) gives "14:30".
     */
    private StringBuilder getTime(int hour,int minute){
        StringBuilder builder = new StringBuilder();
        if (10 > hour) {
            builder.append("0");
        }
        builder.append(hour).append(":");
        if (10 > minute) {
            builder.append("0");
        }
        builder.append(minute);
        return builder;
    }

    private TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.
            OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hour, int minute) {

            // Picks the target the same way as the date listener. The hour comes in 0–23 because
            // the dialog is built with the 24-hour flag.
            if (!isEnd) {
                dateFields[3] = hour;
                dateFields[4] = minute;
                binding.tvStartTime.setText(getTime(dateFields[3],dateFields[4]));
            }
            else {
                dateFields[8] = hour;
                dateFields[9] = minute;
                binding.tvEndTime.setText(getTime(dateFields[8],dateFields[9]));
            }

        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each date or time label sets isEnd and loads its own stored values into the shared
            // dialog. The dialog then opens on the field being edited, not on the value picked
            // last.
            switch (v.getId()) {
                case R.id.tv_choose_class:
                    // Opens the class picker for a result. The choice comes back in
                    // onActivityResult under REQUEST_CODE_CLASS.
                    Navigator.openLeaveClass(LeaveActivity.this,REQUEST_CODE_CLASS);
                    break;
                case R.id.tv_start_date:
                    isEnd = false;
                    // One is subtracted to turn the stored month back into the picker's 0-based
                    // month.
                    datePickerDialog.updateDate(dateFields[0], dateFields[1] - 1, dateFields[2]);
                    datePickerDialog.show();
                    break;
                case R.id.tv_start_time:
                    isEnd = false;
                    timePickerDialog.updateTime(dateFields[3], dateFields[4]);
                    timePickerDialog.show();
                    break;
                case R.id.tv_end_date:
                    isEnd = true;
                    datePickerDialog.updateDate(dateFields[5], dateFields[6] - 1, dateFields[7]);
                    datePickerDialog.show();
                    break;
                case R.id.tv_end_time:
                    isEnd = true;
                    timePickerDialog.updateTime(dateFields[8], dateFields[9]);
                    timePickerDialog.show();
                    break;
                case R.id.bt_submit:
                    //提交申请
                    submit();
                    break;
            }
        }
    };


    /**
     * initDate must run first, because it creates dateFields and both dialogs that the labels and
     * listeners use.
     */
    private void init() {
        setToolBar();
        //默认显示当前日期和时间，结束时间比开始晚一小时
        initDate();
        binding.tvStartDate.setText(getDate(dateFields[0],dateFields[1],dateFields[2]));
        binding.tvStartTime.setText(getTime(dateFields[3],dateFields[4]));
        binding.tvEndDate.setText(getDate(dateFields[5],dateFields[6],dateFields[7]));
        binding.tvEndTime.setText(getTime(dateFields[8],dateFields[9]));

        binding.tvChooseClass.setOnClickListener(onClickListener);
        binding.tvStartDate.setOnClickListener(onClickListener);
        binding.tvStartTime.setOnClickListener(onClickListener);
        binding.tvEndDate.setOnClickListener(onClickListener);
        binding.tvEndTime.setOnClickListener(onClickListener);
        binding.btSubmit.setOnClickListener(onClickListener);

    }

    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        dateFields = new int[10];
        dateFields[0] = calendar.get(Calendar.YEAR);
        dateFields[1] = calendar.get(Calendar.MONTH) + 1;
        dateFields[2] = calendar.get(Calendar.DAY_OF_MONTH);
        dateFields[3] = calendar.get(Calendar.HOUR_OF_DAY);
        dateFields[4] = calendar.get(Calendar.MINUTE);
        //结束时间默认比开始晚一小时，跨天时日期随之变化
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        dateFields[5] = calendar.get(Calendar.YEAR);
        dateFields[6] = calendar.get(Calendar.MONTH) + 1;
        dateFields[7] = calendar.get(Calendar.DAY_OF_MONTH);
        dateFields[8] = calendar.get(Calendar.HOUR_OF_DAY);
        // Moving by a whole hour never changes the minute, so the end minute is copied from the
        // start.
        dateFields[9] = dateFields[4];

        // Both dialogs are built once here and reused by every label click.
        datePickerDialog = new DatePickerDialog(this, onDateSetListener, dateFields[0],
                dateFields[1], dateFields[2]);
        timePickerDialog = new TimePickerDialog(this, onTimeSetListener, dateFields[3],
                dateFields[4], true);
    }

    private void setToolBar() {
        setSupportActionBar(binding.includeTitle.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_white);
        }
        binding.includeTitle.toolbarTitle.setText(R.string.leave);

        binding.includeTitle.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Checks run in order: class, then day count, then reason. The first missing one shows its
     * toast and stops the submit.
     */
    private void submit() {
        if (null==courseClassBean){
            showToast(getString(R.string.please_choose_class));
            return;
        }
        if (TextUtils.isEmpty(binding.etLeaveDays.getText())) {
            showToast(getString(R.string.please_input_leave_day));
            return;
        }
        if (TextUtils.isEmpty(binding.etLeaveReason.getText())) {
            showToast(getString(R.string.please_input_leave_reason));
            return;
        }
        //提交申请
        GsonRequest<CSBean> request = new GsonRequest<>(ApiConfig.baseUrl + "/SSME/app/leave/apply.do",
                GsonRequest.REQUEST_POST,new TypeToken<CSBean>(){}.getType());
        request.add("token",SPManager.getString("token",""));
        // Start and end are sent as the label texts, date and time joined by one space, for
        // example "y-03-07 09:05".
        request.add("startTime",binding.tvStartDate.getText().toString()+" "+binding.tvStartTime.getText().toString());
        request.add("endTime",binding.tvEndDate.getText().toString()+" "+binding.tvEndTime.getText().toString());
        request.add("days",binding.etLeaveDays.getText().toString());
        request.add("reason",binding.etLeaveReason.getText().toString());
        // These come from the picked class: its information id is sent as num1, along with the
        // teacher id and name.
        request.add("num1",courseClassBean.getInformationId());
        request.add("teacherId",courseClassBean.getTeacherId());
        request.add("teacherName",courseClassBean.getTeacherName());
        addRequest(1, request, new HttpListener<CSBean>() {
            @Override
            public void onFailed(int what, ObjectResponse<CSBean> response) {
                showToast("提交失败");
            }

            @Override
            public void onSucceed(int what, ObjectResponse<CSBean> response) {
                // Only a body with code 1 counts as accepted, and the screen then closes. A
                // missing body or any other code shows the failure toast and keeps the form.
                if(null!=response.get()&&1==response.get().getCode()){
                    showToast("提交成功");
                    finish();
                }else {
                    showToast("提交失败");
                }
            }
        },true,true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case REQUEST_CODE_CLASS:
                // Only the request code is checked. A null intent keeps the earlier class and
                // label unchanged.
                if(null!=data){
                    courseClassBean=data.getParcelableExtra("bean");
                    binding.tvChooseClass.setText(courseClassBean.getTitle());
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding has to be set before init, which reads every view through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_leave);
        init();
    }
}
