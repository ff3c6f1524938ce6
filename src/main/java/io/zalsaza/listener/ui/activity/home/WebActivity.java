/*
 * Opens a titled WebView for the "name" and "url" intent extras and keeps link navigation inside
 * the view. If either extra is missing or empty, the activity finishes immediately without loading
 * anything.
 */
package io.zalsaza.listener.ui.activity.home;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import io.zalsaza.listener.R;
import io.zalsaza.listener.ui.custom.BaseCustomActivity;
import io.zalsaza.listener.ui.custom.myview.toolbar.ToolbarManager;

public class WebActivity extends BaseCustomActivity{

    WebView mWebView;
    LinearLayout mycollectionRootview;
    private String mName,mUrl;

    @Override
    public int getLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    public void initParameter() {
        super.initParameter();
    }

    @Override
    public void initView() {
        super.initView();
        mName=getIntent().getStringExtra("name");
        mUrl=getIntent().getStringExtra("url");
        if(!TextUtils.isEmpty(mName)&&!TextUtils.isEmpty(mUrl)){
            mycollectionRootview = (LinearLayout) findViewById(R.id.login_layout);
            ToolbarManager toolbarManager = new ToolbarManager(this,mycollectionRootview);
            // The title is set on the toolbar inside login_layout, and then that layout is hidden
            // with GONE.
            toolbarManager.setTitle(mName);
            mycollectionRootview.setVisibility(View.GONE);
            mWebView=(WebView)findViewById(R.id.webView);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.loadUrl(mUrl);
            //如果不设置WebViewClient，请求会跳转系统浏览器
            mWebView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url){
                    // Loading the URL in the same view and returning true keeps every clicked link
                    // inside this activity.
                    view.loadUrl(url);
                    return true;
                }
            });
        }else{
            finish();
        }
    }
}
