/*
 * Loads one page into a WebView, with a progress bar that shows until loading finishes. initView
 * reads the extras, sets the title, configures the WebView and only then loads the link, so the
 * settings apply to the first page. Links are followed inside the view, and Back steps through its
 * history before leaving.
 */
package io.zalsaza.listener.ui.activity.home;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;

/**
 * Shows the page in the "link" extra under the toolbar titled by the "title" extra (legal
 * pages from the about screen, through Helpers.startUrl2).
 */
public class AdWebViewActivity extends BaseCustomActivity {

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private LinearLayout mRootView;

    @Override
    public int getLayoutID() {
        return R.layout.ad_webview;
    }

    @Override
    public void initView() {
        super.initView();
        String link = getIntent().getStringExtra("link");
        String title = getIntent().getStringExtra("title");
        mRootView = (LinearLayout) findViewById(R.id.layout);
        mWebView = (WebView) findViewById(R.id.page_detail);
        mProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);
        ToolbarManager toolbarManager = new ToolbarManager(this, mRootView);
        // An empty or missing title leaves the toolbar's default title.
        if (!TextUtils.isEmpty(title)) {
            toolbarManager.setTitle(title);
        }
        initWebView();
        // With no link, the WebView stays blank.
        if (!TextUtils.isEmpty(link)) {
            mWebView.loadUrl(link);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // JavaScript and DOM storage are on for pages that need scripts and local storage. File
        // access is off, so loaded pages can't open local files through file URLs.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A wide viewport with overview mode scales pages laid out for wider screens to fit the
        // view's width.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any lower value, including one from a new navigation,
                // shows it again with that percentage.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Links inside the page open in this view, not in a browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the URL itself instead of handing it to
                // another app.
                return false;
            }
        });
    }

    /**
     * Back walks the page history first, then closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The null check covers a key event arriving before initView has set mWebView.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
