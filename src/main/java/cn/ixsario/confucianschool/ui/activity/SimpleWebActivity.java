/*
 * Shows a web page whose address and fallback title come from the launch intent's "url" and
 * "title" extras, inside a pull-to-refresh layout that reloads that address. Refresh stays
 * disabled until the first page finishes loading. At that point a non-empty page title replaces
 * the toolbar title and a script is injected that makes every image clickable. An image click
 * calls back through the "detail" JavaScript interface, which opens an image pager at the clicked
 * position. Link clicks inside the page are not followed, and the WebView tracks the activity's
 * pause, resume and destroy.
 */
package cn.ixsario.confucianschool.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.elvetec.commonlib.utils.Logg;
import cn.elvetec.commonlib.utils.UIUtil;
import cn.ixsario.confucianschool.R;
import cn.ixsario.confucianschool.base.BaseRequestActivity;
import cn.ixsario.confucianschool.databinding.WebBinding;
import cn.ixsario.confucianschool.util.Navigator;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Simple web page
 *
 */
public class SimpleWebActivity extends BaseRequestActivity {
    private WebBinding binding;
    private String url;
    private String title;

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        Logg.d(TAG, url);

        setToolBar();
        binding.progressBar.setVisibility(View.VISIBLE);


        // Disabled until onPageFinished, so a pull cannot start before the first load ends.
        binding.srl.setEnabled(false);
        binding.srl.setOnRefreshListener(onRefreshListener);
        binding.srl.setColorSchemeColors(UIUtil.getColor(R.color.themeBrown),
                Color.GREEN, Color.YELLOW, Color.RED);

        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);//启用JS脚本


        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(false);


        // Exposes this activity to page scripts as window.detail; only methods annotated
        // JavascriptInterface are callable from the page.
        binding.webView.addJavascriptInterface(this, "detail");

        binding.webView.setWebViewClient(new SimpleWebClient());
        binding.webView.loadUrl(url);
    }


    private class SimpleWebClient extends WebViewClient {
        /**
         * Both overloads return true, so the WebView loads nothing for a clicked link and nothing
         * else handles it; the String overload serves devices below Lollipop.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return true;
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // TODO: 这里是需要url跳转的吗？

            return true;
        }

        /**
         * Runs after every load, refreshes included. The injected script records each img src in
         * page order and stores each element's index on it. Its onclick passes the whole list and
         * that index to detail.onWebContentImgClick, so clicking the third image passes 2.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // 结束刷新
            binding.srl.setRefreshing(false);
            binding.srl.setEnabled(true);
            binding.progressBar.setVisibility(View.GONE);
            // When the page has no title, the intent title set in setToolBar stays.
            String title = view.getTitle();
            if (!TextUtils.isEmpty(title)) {
                binding.includeSimpleTitle.toolbarTitle.setText(title);
            }
            //页面加载完成之后为图片添加点击事件
            view.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "var imgurls = [];" +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{    " +
                    "imgurls[i] = objs[i].src;    " +
                    "objs[i].i = i;    " +
                    "objs[i].onclick=(function()      " +
                    "{          " +
                    "window.detail.onWebContentImgClick(imgurls,this.i);       " +
                    "});  " +
                    "}" +
                    "})()"
            );
        }

    }

    @JavascriptInterface
    public void onWebContentImgClick(String[] imageUrls, int index) {
        Logg.d(TAG, "onWebContentImgClick: " + imageUrls[index]);
        ArrayList<String> list = new ArrayList<>();
        Collections.addAll(list, imageUrls);
        Navigator.openImagePager(this, index, list);
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Always reloads the intent URL.
            binding.webView.loadUrl(url);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web);
        init();
    }

    @Override
    protected void onDestroy() {
        // Loads a blank page and stops loading, drops pending handler messages, and detaches the
        // WebView from the refresh layout. It then clears state and calls destroy last, after
        // which the WebView must not be used.
        binding.webView.loadUrl("about:blank");
        binding.webView.stopLoading();
        binding.webView.getHandler().removeCallbacksAndMessages(null);
        binding.webView.removeAllViews();
        binding.srl.removeView(binding.webView);

        binding.webView.setTag(null);
        binding.webView.clearHistory();
        binding.webView.destroy();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding pause and resume lets the WebView suspend and resume its own work with the
        // activity.
        binding.webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    private void setToolBar() {
        setSupportActionBar(binding.includeSimpleTitle.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in title is hidden because the toolbarTitle view shows the text; the
            // navigation icon acts as back.
            actionBar.setDisplayShowTitleEnabled(false);
            // 设置actionbar 返回按钮
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_white);


        }
        binding.includeSimpleTitle.toolbarTitle.setText(title);
        binding.includeSimpleTitle.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

}
