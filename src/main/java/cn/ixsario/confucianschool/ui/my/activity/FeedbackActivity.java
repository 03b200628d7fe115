/*
 * Collects a written feedback message, an optional phone number and an optional picture with its
 * description, and posts them to the server. Typing updates a live character counter. Tapping the
 * image slot starts the photo picker, and the picker's listener stores the chosen file and shows
 * it. The submit button builds the request from the current fields and imgFile. Picker results
 * come back through onActivityResult to the lazily created PhotoPicker, so the picker listener and
 * submitFeedback share imgFile, and an answer with code 1 closes the screen.
 */
package cn.ixsario.confucianschool.ui.my.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.elvetec.commonlib.http.GsonRequest;
import cn.elvetec.commonlib.http.HttpListener;
import cn.elvetec.commonlib.http.ObjectResponse;
import cn.elvetec.commonlib.manager.SPManager;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.base.BaseRequestActivity;
import cn.ixsario.confucianschool.bean.CSBean;
import cn.ixsario.confucianschool.config.ApiConfig;
import cn.ixsario.confucianschool.databinding.FeedbackBinding;
import cn.ixsario.confucianschool.util.PhotoPicker;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import java.io.File;

public class FeedbackActivity extends BaseRequestActivity {

    private FeedbackBinding binding;
    private PhotoPicker photoHelper;
    /**
     * Null until the picker returns a file; whether it is set decides which endpoint
     * submitFeedback posts to.
     */
    private File imgFile;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the current length against 400; for example, typing 12 characters shows
            // 12/400.
            binding.tvCount.setText(s.toString().length() + "/400");
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv:
                    getPhotoHelper().pickImage();
                    break;
                case R.id.bt_submit:
                    submitFeedback();
                    break;
            }
        }
    };

    private PhotoPicker.PhotographListener onPhotographGet = new PhotoPicker.PhotographListener() {
        @Override
        public void getPhotographData(File file) {
            // A null file leaves the earlier picture and imgFile as they were.
            if (file != null) {
                FeedbackActivity.this.imgFile = file;
                Glide.with(FeedbackActivity.this).load(file).into(binding.ivImage);
                // The picture description field only becomes editable once a picture exists, and
                // it takes focus so the description can be typed right away.
                binding.etImage.setEnabled(true);
                binding.etImage.requestFocus();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        init();
    }

    /**
     * Created on first use, which may be onActivityResult when the screen was recreated while the
     * camera or gallery was open.
     */
    private PhotoPicker getPhotoHelper() {
        if (photoHelper == null) {
            photoHelper = new PhotoPicker(this, onPhotographGet);
        }
        return photoHelper;
    }

    private void init() {
        setToolBar();
        binding.etContent.addTextChangedListener(textWatcher);
        // Sets the counter before any typing, because the watcher only fires on a change.
        binding.tvCount.setText(R.string.zero_400);
        binding.ivImage.setOnClickListener(onClickListener);
        binding.btSubmit.setOnClickListener(onClickListener);
    }

    private void setToolBar() {
        setSupportActionBar(binding.includeTitle.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.arrow_left_white);
        }
        binding.includeTitle.toolbarTitle.setText(R.string.problem_feedback);
        binding.includeTitle.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void submitFeedback() {
        // Only the message is required; an empty one stops here with a toast and sends no request.
        if (TextUtils.isEmpty(binding.etContent.getText())) {
            //意见或者建议不能为空
            showToast("请输入意见或建议");
        } else {
            GsonRequest<CSBean> request;
            // With a picture, the request goes to one endpoint and carries the file, plus the
            // description only when one was typed; without a picture, a different endpoint gets
            // the text fields only.
            if (imgFile != null) {
                request = new GsonRequest<>(ApiConfig.baseUrl + "/SSME/app/back/savemodel.do", GsonRequest.REQUEST_POST, new TypeToken<CSBean>() {
                }.getType());
                request.add("imge", imgFile);
                if (!TextUtils.isEmpty(binding.etImage.getText())) {
                    //有图片描述才带
                    request.add("imgDescribe", binding.etImage.getText().toString());
                }
            } else {
                request = new GsonRequest<>(ApiConfig.baseUrl + "/SSME/app/back/savemodels.do", GsonRequest.REQUEST_POST, new TypeToken<CSBean>() {
                }.getType());
            }
            // These fields are common to both endpoints: the stored token (an empty string when
            // none is saved), the message, and the phone only when it was filled in.
            request.add("token", SPManager.getString("token", ""));
            request.add("advise", binding.etContent.getText().toString());
            if (!TextUtils.isEmpty(binding.etPhone.getText())) {
                request.add("phone", binding.etPhone.getText().toString());
            }
            addRequest(1, request, new HttpListener<CSBean>() {
                @Override
                public void onSucceed(int what, ObjectResponse<CSBean> response) {
                    // Success needs both a parsed body and code 1. Anything else, including a null
                    // body, counts as failure and leaves the screen open for another try.
                    if (response.get() != null && 1 == response.get().getCode()) {
                        showToast("反馈成功");
                        finish();
                    } else {
                        showToast("提交失败");
                    }
                }

                @Override
                public void onFailed(int what, ObjectResponse<CSBean> response) {
                    showToast("提交失败");
                }
            }, true, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is forwarded without filtering; resultCode is not passed on.
        getPhotoHelper().onActivityResult(requestCode, data);
    }
}
