/*
 * Loads the URL from the "url" extra in an in-app WebView with JavaScript enabled. The URL itself
 * is the title until a finished page supplies a non-empty title of its own. Back steps through the
 * WebView history before closing the activity.
 */
package com.selnodex.control.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selnodex.R;
import com.selnodex.base.BaseNewActivity;

/**
 * 应用内浏览器：打开公告详情的扩展链接（extra "url"）
 */
public class WebViewActivity extends BaseNewActivity {
    private WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        String url = getIntent().getStringExtra("url");
        // A missing extra gives an empty title, and no page is loaded.
        setCusTitleBar(url == null ? "" : url, 0, "", 1, null);
        web_view = findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Pages with a null or empty title keep the previous title.
                if (view.getTitle() != null && !view.getTitle().isEmpty()) {
                    tv_title_center.setText(view.getTitle());
                }
            }
        });
        if (url != null) {
            web_view.loadUrl(url.startsWith("http") ? url : "http://" + url);
        }
    }

    @Override
    public void onBackPressed() {
        if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
