/*
 * Edits one profile field and hands the new value back to the caller through setResult. The intent
 * supplies key, title and the current value. init compares title with the gender and grade string
 * resources to pick one of three modes: radio buttons for gender, a grade list loaded from the
 * server, or a free text box. Gender and text are confirmed with the toolbar's complete button.
 * Grade mode hides that button and returns as soon as a row is tapped. Every result is an Intent
 * with "value", plus "sup" for a grade, and carries key as the result code.
 */
package cn.ixsario.confucianschool.ui.my.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;

import cn.elvetec.commonlib.http.GsonRequest;
import cn.elvetec.commonlib.http.HttpListener;
import cn.elvetec.commonlib.http.ObjectResponse;
import cn.elvetec.commonlib.manager.SPManager;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.adapter.GradeAdapter;
import cn.ixsario.confucianschool.base.BaseRequestActivity;
import cn.ixsario.confucianschool.bean.CSBean;
import cn.ixsario.confucianschool.bean.GradeList;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.ChangeInfoBinding;

public class ChangeInfoActivity extends BaseRequestActivity {
    private ChangeInfoBinding binding;
    private String title;
    private int type;//0代表变更信息，1代表性别，2代表年级/班级
    /**
     * Passed as the result code to every setResult call, so the returned code equals the key the
     * caller sent; 0 when the extra is absent.
     */
    private int key;
    private GradeAdapter adapter;

    private void init() {
        Intent intent = getIntent();
        key = intent.getIntExtra("key", 0);
        // title is read before setToolBar because the toolbar shows it as its text.
        title = intent.getStringExtra("title");
        setToolBar();
        // Current value of the field, used to preselect a gender or to fill the text box.
        String value = intent.getStringExtra("value");
        if (title.equals(getString(R.string.gender))) {//性别
            type = 1;
            binding.etContent.setVisibility(View.GONE);
            binding.rgGender.setVisibility(View.VISIBLE);

            int gender = -1;

            // Only "0" and "1" map to a gender. Any other string leaves gender at -1, so neither
            // radio button starts checked and the user must pick one before complete is accepted.
            switch (value) {
                case "0":
                    gender = 0;
                    break;
                case "1":
                    gender = 1;
                    break;
            }

            switch (gender) {
                case 0:
                    binding.rbMale.setChecked(true);
                    break;
                case 1:
                    binding.rbFemale.setChecked(true);
                    break;
            }
        } else if (title.equals(getString(R.string.student_grade))) {//年级/班级
            type = 2;
            binding.etContent.setVisibility(View.GONE);
            binding.rvList.setVisibility(View.VISIBLE);
            // Grade mode hides complete, so a result comes only from onItemClick.
            binding.includeTitle.toolbarTitleRight.setVisibility(View.GONE);

            binding.rvList.setLayoutManager(new LinearLayoutManager(this));
            // The adapter starts with no data, and initGrade fills it once the list arrives.
            adapter = new GradeAdapter(this, null, onItemClick);
            binding.rvList.setAdapter(adapter);
            initGrade();

        } else {//其他信息
            binding.etContent.setVisibility(View.VISIBLE);
            binding.rgGender.setVisibility(View.GONE);

            // An empty or missing value leaves the box empty.
            if (!TextUtils.isEmpty(value))
                binding.etContent.setText(value);
        }
    }

    private void initGrade() {
        GsonRequest<CSBean<GradeList>> request = new GsonRequest<>(ApiConfig.baseUrl + "/SSME/app/updata/getGradeList.do",
                GsonRequest.REQUEST_POST, new TypeToken<CSBean<GradeList>>() {
        }.getType());
        request.add("token", SPManager.getString("token", ""));

        addRequest(2, request, new HttpListener<CSBean<GradeList>>() {
            @Override
            public void onSucceed(int requestCode, ObjectResponse<CSBean<GradeList>> response) {
                // Code 1 counts as success, and its grade list goes into the adapter. Other codes
                // and failed requests both show the same server error toast.
                if (response.get() != null && 1 == response.get().getCode()) {
                    adapter.updateGrades(response.get().getObj().getGradeList());
                } else {
                    showToast("服务器异常");
                }
            }

            @Override
            public void onFailed(int requestCode, ObjectResponse<CSBean<GradeList>> response) {
                showToast("服务器异常");
            }
        }, true, true);
    }

    /**
     * Returns the tapped grade, with its numeric id as a string under "value" and its name under
     * "sup", then closes the screen.
     */
    private GradeAdapter.OnGradeClickListener onItemClick = new GradeAdapter.OnGradeClickListener() {
        @Override
        public void onClick(int id, String name) {
            Intent intent = new Intent();
            intent.putExtra("value", Integer.toString(id));
            intent.putExtra("sup", name);
            setResult(key, intent);
            finish();
        }
    };

    private void setToolBar() {
        setSupportActionBar(binding.includeTitle.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.arrow_left_white);
        }
        binding.includeTitle.toolbarTitle.setText(title);
        binding.includeTitle.toolbarTitleRight.setText(R.string.complete);

        binding.includeTitle.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.includeTitle.toolbarTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Text mode rejects empty input with a toast made of the title plus the not_null
                // string, and the screen stays open.
                if (type == 0) {
                    String content = binding.etContent.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        showToast(title + getString(R.string.not_null));
                        return;
                    } else {
                        intent.putExtra("value", content);
                    }

                } else if (1 == type) {
                    // Male returns "0" and female "1", the same mapping init uses to preselect a
                    // button.
                    if (binding.rbMale.isChecked()) {
                        intent.putExtra("value", "0");
                    } else if (binding.rbFemale.isChecked()) {
                        intent.putExtra("value", "1");
                    } else {
                        showToast(title + getString(R.string.not_null));
                        return;
                    }
                }
                // Both button modes finish with result code key and an Intent that holds only
                // "value".
                setResult(key, intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before init, which reads views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_info);
        init();

    }
}
